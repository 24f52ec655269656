/*
 * Robolectric tests open the points goods detail through the H5 bridge's goJfShoppingDetail
 * message or through JfShoppingDetailActivity.launch. They choose a quantity in the selector
 * dialog and confirm. A signed-out user is sent to login; the helper then logs in and posts
 * LoginSuccessEvent so the page goes on. They check the points confirm intent's extras, the
 * too-few-points toast, the selector after a rotation, and the off-shelf screen.
 */
package com.elnetro.norronia.shopping.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.web.NativeJsHandler;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.LoginActivity;
import com.elnetro.norronia.me.view.activity.OfftheShelfActivity;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.shopping.confirm02.JfConfirmOrderAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.AppConstants;
import app.common.EventBus;
import event.LoginSuccessEvent;
import prefs.UserPrefs;
import testsupport.TestLogin;
import testsupport.TestMall;

/**
 * The points goods detail, opened from an H5 page's goJfShoppingDetail: choose the quantity, exchange,
 * sign in when asked, and the points confirm page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class JfShoppingDetailActivityTest {

    /** Opens the sku from the H5 bridge, chooses the quantity and confirms; the user is signed out. */
    private static Activity exchange(String skuCode, int quantity) {
        // A bare activity plays the H5 host; the JSON message asks the bridge to open the points
        // detail for the sku.
        Activity h5 = Robolectric.buildActivity(Activity.class).setup().get();
        new NativeJsHandler(h5).handleMessage("{\"method\":\"goJfShoppingDetail\",\"data\":{\"skuCode\":\"" + skuCode + "\",\"type\":\"1\"}}", null);
        // peek leaves the intent in place, so getNextStartedActivity can take it on the next line.
        TestMall.waitFor(() -> shadowOf(h5).peekNextStartedActivity() != null);
        Activity detail = Robolectric.buildActivity(JfShoppingDetailActivity.class, shadowOf(h5).getNextStartedActivity()).setup().get();
        TextView price = detail.findViewById(R.id.tv_bottom_price);
        // The bottom price is filled from the goods answer; the wait ends once it carries the
        // points text.
        TestMall.waitFor(() -> price.getText().toString().contains("积分"));

        detail.findViewById(R.id.ll_choose_attr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog selector = ShadowDialog.getLatestDialog();
        // The selector starts at 1, so quantity - 1 taps of plus reach the wanted count: one tap
        // for 2.
        for (int i = 1; i < quantity; i++) {
            selector.findViewById(R.id.tv_plus).performClick();
        }
        selector.findViewById(R.id.tv_confirm).performClick();
        // The user is signed out, so confirming opens login, not the confirm page.
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Logs in against a freshly started server, then posts the event the page waits for; the
        // confirm page is started afterwards, so callers wait for it.
        TestLogin.login(TestMall.start());
        EventBus.post(new LoginSuccessEvent());
        return detail;
    }

    /** After a rotation the buy button acts on the page that is shown and opens its selector. */
    @Test
    public void buyAfterRotationOpensTheSelector() {
        // No login in this test: the selector opens without one.
        TestMall.start();
        Activity h5 = Robolectric.buildActivity(Activity.class).setup().get();
        new NativeJsHandler(h5).handleMessage("{\"method\":\"goJfShoppingDetail\",\"data\":{\"skuCode\":\"JF5001\",\"type\":\"1\"}}", null);
        TestMall.waitFor(() -> shadowOf(h5).peekNextStartedActivity() != null);
        ActivityController<JfShoppingDetailActivity> controller =
                Robolectric.buildActivity(JfShoppingDetailActivity.class, shadowOf(h5).getNextStartedActivity()).setup();
        // After recreate, controller.get() returns the new activity, so every view is looked up
        // after this line.
        controller.recreate();
        TextView price = controller.get().findViewById(R.id.tv_bottom_price);
        TestMall.waitFor(() -> price.getText().toString().contains("积分"));

        controller.get().findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog selector = ShadowDialog.getLatestDialog();
        assertTrue(selector.isShowing() && selector.findViewById(R.id.tv_confirm) != null);
    }

    @Test
    public void exchangeOpensThePointsConfirmPageWithTheChosenGoods() {
        TestMall.start();
        Activity detail = exchange("JF5001", 2);

        // The confirm page starts only after the login event is handled, so the test polls for it.
        TestMall.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(JfConfirmOrderAct.class.getName(), confirm.getComponent().getClassName());
        assertEquals("JF5001", confirm.getStringExtra("skuCode"));
        assertEquals(2, confirm.getIntExtra("quantity", 0));
        // The id extra is the sku code without its JF prefix.
        assertEquals("5001", confirm.getStringExtra("id"));
        OrderDetailResponse.SkuInfoBean skuInfo = (OrderDetailResponse.SkuInfoBean) confirm.getSerializableExtra("skuInfo");
        assertEquals("500", skuInfo.integral);
    }

    /** Signed in before: the points the Me tab fetched let the exchange go straight to the confirm page. */
    @Test
    public void signedInUserExchangesWithThePointsTheMeTabFetched() {
        TestLogin.login(TestMall.start());
        // The new intent with fragmentKey 1 switches the main screen to the tab whose load stores
        // the user's points in UserPrefs.
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(AppConstants.fragmentKey, 1));
        // 1200 is the demo user's points in the mall's data.
        TestMall.waitFor(() -> UserPrefs.getPoints() == 1200);
        Activity h5 = Robolectric.buildActivity(Activity.class).setup().get();
        JfShoppingDetailActivity.launch(h5, "JF5001", "1");
        Activity detail = Robolectric.buildActivity(JfShoppingDetailActivity.class, shadowOf(h5).getNextStartedActivity()).setup().get();
        TextView price = detail.findViewById(R.id.tv_bottom_price);
        TestMall.waitFor(() -> price.getText().toString().contains("积分"));

        detail.findViewById(R.id.ll_choose_attr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = null;
        // Several dialogs are shown; the loop keeps the last one that has a confirm button, and
        // null stays only if none has.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) { // the main screen's windows show too
            confirm = dialog.findViewById(R.id.tv_confirm) != null ? dialog.findViewById(R.id.tv_confirm) : confirm;
        }
        confirm.performClick();
        assertEquals(JfConfirmOrderAct.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** 1000 points a piece, two of them, and the demo user holds 1200. */
    @Test
    public void tooFewPointsStopsTheExchange() {
        TestMall.start();
        // Two at 1000 points come to 2000, more than the 1200 the user holds.
        Activity detail = exchange("JF5002", 2);

        TestMall.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the confirm page was never started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Goods taken off the shelf close the page on its next load and show the off-shelf screen. */
    @Test
    public void offShelfGoodsOpenTheOffShelfScreen() {
        // Marks the seventh seeded sku off the shelf before the page loads it.
        TestMall.start().seed().getAsJsonArray("skus").get(6).getAsJsonObject().addProperty("offShelf", true); // JF5001
        Activity h5 = Robolectric.buildActivity(Activity.class).setup().get();
        JfShoppingDetailActivity.launch(h5, "JF5001", "1");
        Activity detail = Robolectric.buildActivity(JfShoppingDetailActivity.class, shadowOf(h5).getNextStartedActivity()).setup().get();

        // The page finishes itself once the load reports the goods off the shelf.
        TestMall.waitFor(detail::isFinishing);
        assertEquals(OfftheShelfActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
