/*
 * Drives the account settings screen and the screens it opens, running under Robolectric against a
 * mall started by TestMall. Each test sets up a login or logs out, opens settings from a bare host
 * activity, then clicks rows and switches and checks the preferences, dialogs, toasts and started
 * intents that result. Moving between screens always goes through next(): the intent the previous
 * activity started is read back, its target class is asserted, and the new screen is built from
 * that intent, so each step also checks where the app navigated. The main looper is idled after
 * clicks so that queued work and the next click are handled.
 */
package com.elnetro.norronia.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.elnetro.norronia.widget.dialog.CustomTipsDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.CacheManager;
import app.common.UserManager;
import mallserver.MallServer;
import prefs.UserPrefs;
import testsupport.TestLogin;
import testsupport.TestMall;

/** The settings screen's switches, and the privacy and about rows it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {

    /**
     * Opens settings through the activity's own static launch method, so the test uses exactly the
     * intent that launch builds; next() then asserts the class and runs the screen's lifecycle up
     * to resumed.
     */
    private static AccountManagementActivity openSettings() {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManagementActivity.launch(me);
        return next(me, AccountManagementActivity.class).get();
    }

    /** Taps the row and starts the screen it opens. */
    private static <T extends Activity> ActivityController<T> tap(Activity from, int id, Class<T> opened) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper has run
        return next(from, opened);
    }

    /**
     * Consumes the next started intent from the launching activity, so each call sees only what
     * was started since the last call. If nothing was started, intent is null and getComponent
     * throws NullPointerException instead of failing the assertion. setup() takes the new activity
     * through create, start and resume.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> opened) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(opened, intent).setup();
    }

    private static void pressSwitch(SwitchCompat view) {
        view.setPressed(true); // the screen heeds only changes the user made
        view.performClick();
        // Idling lets the click handler's posted work run before the caller checks the switch or
        // the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedSwitchIsPutBackLoggedOutSwitchStaysLocalAndCacheClears() throws Exception {
        // The saved user is not signed in through the mall, so only the user id is set on the
        // login response.
        TestMall.start();
        LoginResponse stranger = new LoginResponse();
        stranger.userId = "99999"; // unknown to the mall: the change is refused
        UserManager.getInstance().saveLoginInfo(stranger, false);
        SwitchCompat notice = openSettings().findViewById(R.id.switch_notice);
        pressSwitch(notice);
        // After the press, the test waits for the mall's refusal to show the switch checked again,
        // then checks that the stored notice preference is still on.
        TestMall.waitFor(notice::isChecked);
        assertTrue(UserPrefs.isNoticeOn());

        UserManager.getInstance().logout();
        // Puts a file in the cache directory so that clearing has something to remove;
        // createNewFile returns false if the file is already there, so the assertion also catches
        // a leftover file.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp").createNewFile());
        AccountManagementActivity settings = openSettings();
        // While logged out, the press is expected to change only the stored preference, which then
        // reads false.
        pressSwitch(settings.findViewById(R.id.switch_goods_recommend));
        assertFalse(UserPrefs.isGoodsRecommend());

        settings.findViewById(R.id.ll_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // clicks on again for the next test
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // After the dialog is confirmed, the cache size is reported as the formatted string
        // "0.00MB".
        assertEquals("0.00MB", CacheManager.getCacheSize());
    }

    @Test
    public void privacyCenterShowsTheMaskedAccountAndTheDownloadNotice() {
        // A real login through TestLogin gives the privacy screens an account phone number to
        // show.
        TestLogin.login(TestMall.start());
        Activity privacy = tap(openSettings(), R.id.ll_privacy_policy, PrivacyCenterActivity.class).get();
        Activity manager = tap(privacy, R.id.tv_privacy_info_manager, PrivacyInfoManagerActivity.class).get();
        Activity info = tap(manager, R.id.tv_person_info, PrivacyPersonInfoActivity.class).get();
        // The expected text keeps the first three and the last four digits of the phone number and
        // puts four asterisks in place of the rest.
        assertEquals("登录账号：138****0000", ((TextView) info.findViewById(R.id.tv_login_account)).getText().toString());
        info.findViewById(R.id.btn_download_person_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The privacy center's pending intents were used up by the tap at the manager row, so the
        // next started intent is the one this click produces.
        tap(privacy, R.id.tv_privacy_policy, CustomWebViewActivity.class);
    }

    @Test
    public void systemPermissionsShowTheLiveState() {
        TestMall.start();
        ActivityController<SysPermissionCompanyActivity> controller =
                tap(openSettings(), R.id.ll_system_permission, SysPermissionCompanyActivity.class);
        RecyclerView list = controller.get().findViewById(R.id.permission_list);
        // Before the grant, the first row (camera) offers "去设置". After CAMERA is granted and the
        // screen is paused and resumed, it reads "已允许", so the status is read again on resume and
        // not only when the screen is created.
        assertEquals("去设置", cameraRowStatus(list));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        assertEquals("已允许", cameraRowStatus(list));
        // Clicking the status text is expected to open the system's app details settings.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_permission_setting).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                shadowOf(controller.get()).getNextStartedActivity().getAction());
    }

    /**
     * Idles first so that the adapter's pending updates are applied. measure(0, 0) uses
     * UNSPECIFIED specs, and an explicit layout of 1000 by 2000 creates the view holders; without
     * a layout, findViewHolderForAdapterPosition returns null.
     */
    private static String cameraRowStatus(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_permission_setting)).getText().toString();
    }

    @Test
    public void aboutDownloadsTheNewerVersionAndAsksToInstallIt() {
        MallServer mall = TestMall.start();
        // Sets the mall's appVersion versionCode to 2, which the test expects the app to report as
        // a newer version.
        mall.seed().getAsJsonObject("appVersion").addProperty("versionCode", 2);
        // Write access to storage is granted ahead of time, so the download can start once the
        // permission step is confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity about = tap(openSettings(), R.id.ll_about_mall, ContactUsActivity.class).get();
        about.findViewById(R.id.ll_version_update).performClick();
        TestMall.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomTipsDialog);
        assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick(); // 立即更新
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick(); // 去授权
        // The download runs off the main thread, so the test waits until an activity start is
        // queued before consuming it with getNextStartedActivity.
        TestMall.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A completed update offer also leaves the new-version flag set in the user preferences.
        assertTrue(UserPrefs.hasNewVersion());
    }

    @Test
    public void aboutSaysCurrentWhenNoNewerVersion() {
        // With the mall's version data left unchanged, the check ends in the "暂无更新" toast and not
        // in a dialog.
        TestMall.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity about = tap(openSettings(), R.id.ll_about_mall, ContactUsActivity.class).get();
        ViewGroup versionRow = about.findViewById(R.id.ll_version_update);
        assertEquals("当前版本", ((TextView) versionRow.getChildAt(0)).getText().toString());
        versionRow.performClick();
        TestMall.waitFor(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast()));
    }
}
