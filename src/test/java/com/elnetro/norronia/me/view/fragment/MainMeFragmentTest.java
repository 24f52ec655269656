/*
 * Exercises the "我的" tab of MainActivity under Robolectric against a per-test mall server. It
 * covers the logged-in profile, a new user, an avatar upload, the logged-out entry and the
 * settings screen. openMeTab builds the main activity, sends it a new intent that carries fragment
 * index 1 and waits until meFragment is resumed; text reads a TextView from that fragment's view.
 * placeOrder calls MallApi directly to add a SKU to the cart and confirm it, so the tab has an
 * order count to show. The controller field is shared with closeMainScreen, which waits for the
 * server to go quiet before destroying the activity; a test that never opens the tab leaves the
 * field null and skips that teardown.
 */
package com.elnetro.norronia.me.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.MallApi;
import app.common.AppConstants;
import app.common.UserManager;
import app.common.UserManager2;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.AccountManagementActivity;
import com.elnetro.norronia.me.view.activity.LoginActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.devio.takephoto.app.TakePhotoImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;
import prefs.UserPrefs;
import testsupport.TestLogin;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class MainMeFragmentTest {

    private MallServer mall;
    /**
     * Set only by openMeTab; null means there is no main screen to close.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startMall() {
        mall = TestMall.start();
    }

    /**
     * Lets the main screen's requests answer, then destroys it: an answer still on its way, or a
     * subscriber left on the event bus, would reach the next test's app.
     */
    @After
    public void closeMainScreen() {
        if (controller == null) {
            return;
        }
        // quiet[0] holds the last served count seen and quiet[1] the time it last changed; arrays
        // are used because the lambda updates them.
        long[] quiet = {mall.served(), System.currentTimeMillis()};
        TestMall.waitFor(() -> {
            if (mall.served() != quiet[0]) {
                quiet[0] = mall.served();
                quiet[1] = System.currentTimeMillis();
            }
            // The wait ends only after 500 ms with no new request served. For example, a request
            // served at 1000 ms restarts the clock, so the wait lasts until after 1500 ms if
            // nothing else arrives.
            return System.currentTimeMillis() - quiet[1] > 500;
        });
        // Destruction runs through pause and stop in lifecycle order, and only after the quiet
        // period.
        controller.pause().stop().destroy();
    }

    /** Starts the app's main screen and turns to the "我的" page as startAtFragment(1) does. */
    private MainActivity openMeTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab switch arrives through newIntent on the already created activity, so setup must
        // have run first.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(AppConstants.fragmentKey, 1));
        // The switch is waited for rather than assumed, and the helpers read meFragment's views
        // only after this point.
        TestMall.waitFor(() -> controller.get().meFragment.isResumed());
        return controller.get();
    }

    /**
     * The id is looked up only inside meFragment's view, so it must belong to that fragment's
     * layout.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.meFragment.getView().findViewById(id)).getText().toString();
    }

    /** One unpaid order from the cart to the demo user's first address, as the cart's checkout places it. */
    private static void placeOrder(String skuCode) {
        // The flag lives in an array so the listener can set it, and both requests share this one
        // flag and listener.
        final boolean[] done = new boolean[1];
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                done[0] = true;
            }

            @Override
            public void onError(BaseBean bean) {
                // Any error answer throws an AssertionError that carries the server's message.
                throw new AssertionError(bean.message);
            }
        };
        MallApi.addLiveChannelSku(null, skuCode, null, listener);
        TestMall.waitFor(() -> done[0]);
        // Resetting the flag makes the second wait see only the confirm request's answer.
        done[0] = false;
        AddressListResponse address = new AddressListResponse();
        address.id = "A1";
        // Only the address id is filled in, and the confirm request sends it with the single SKU
        // as the cart selection.
        MallApi.getShoppingCarConfirmOrder(null, Collections.singletonList(skuCode), address, null, null, null, listener);
        TestMall.waitFor(() -> done[0]);
    }

    @Test
    public void loggedInShowsProfilePointsAndOrderCounts() {
        TestLogin.login(mall);
        // The order is placed before the tab opens, so the tab's first load already counts one
        // unpaid order.
        placeOrder("SKU2001");

        MainActivity activity = openMeTab();

        // The points value is waited for first, as the sign that the profile has loaded.
        TestMall.waitFor(() -> text(activity, R.id.tv_point_value).equals("1200"));
        // the demo user's name "演示用户" is shown masked
        assertEquals("演**户", text(activity, R.id.tv_login));
        TextView waitingPay = activity.meFragment.waitingPayCount;
        // The unpaid badge stays hidden until its count arrives, so visibility is polled before
        // its text is read.
        TestMall.waitFor(() -> waitingPay.getVisibility() == View.VISIBLE);
        assertEquals("1", waitingPay.getText().toString());
        RecyclerView recommend = activity.findViewById(R.id.rv_recommend);
        TestMall.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() > 0);
    }

    /** A user who just signed up by SMS has no avatar yet: the tab still shows his name and points. */
    @Test
    public void newUserShowsNameAndPoints() {
        // Logs in with a different phone number from the one-argument login, so this user starts
        // with no points.
        TestLogin.login(mall, "13800138099");
        MainActivity activity = openMeTab();
        TestMall.waitFor(() -> text(activity, R.id.tv_point_value).equals("0"));
        assertEquals("用****9", text(activity, R.id.tv_login));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        TestLogin.login(mall);
        // A 40×30 PNG written to a temp file becomes the device picture that TakePhotoImpl returns
        // when the album is picked.
        File picture = File.createTempFile("avatar", ".png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TakePhotoImpl.setDevicePicture(picture);
        // Both permissions are granted before the tab opens, so no permission request interrupts
        // the pick.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity activity = openMeTab();

        activity.meFragment.getView().findViewById(R.id.iv_avatar).performClick();
        // The avatar click opens a popup window, found through the application's shadow, and the
        // album button is in its content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pop_album).performClick();

        TestMall.waitFor(() -> "更新头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored avatar path must end with "crop.jpg", which shows that the cropped file is
        // the one kept.
        assertTrue(UserManager2.getInstance().getAvatar().endsWith("crop.jpg"));
    }

    @Test
    public void loggedOutShowsTheLoginEntry() {
        MainActivity activity = openMeTab();

        assertEquals("登录/注册", text(activity, R.id.tv_login));
        assertEquals("-", text(activity, R.id.tv_point_value));
        // Clearing first makes the next started activity the one the click launched, not one
        // started while the screen opened.
        shadowOf(activity).clearNextStartedActivities();
        activity.meFragment.getView().findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsRowSendsTheSwitchToTheMallAndLogoutClearsTheUser() {
        TestLogin.login(mall);
        MainActivity activity = openMeTab();
        shadowOf(activity).clearNextStartedActivities();

        activity.meFragment.getView().findViewById(R.id.btn_setting).performClick();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity call
        // below still returns it.
        TestMall.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        AccountManagementActivity settings = Robolectric.buildActivity(AccountManagementActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        SwitchCompat notice = settings.findViewById(R.id.switch_notice);
        // The notice switch starts checked for this user.
        assertTrue(notice.isChecked());
        notice.setPressed(true); // the screen heeds only changes the user made
        notice.performClick();
        // The test waits until UserPrefs records the switch as off.
        TestMall.waitFor(() -> !UserPrefs.isNoticeOn());

        settings.findViewById(R.id.tv_finish).performClick();
        // Logout asks for confirmation in a dialog, and the user is cleared only after its confirm
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        // Exactly one reportDeviceId report must reach the server after logout.
        TestMall.waitFor(() -> mall.telemetry("reportDeviceId").size() == 1);
    }
}
