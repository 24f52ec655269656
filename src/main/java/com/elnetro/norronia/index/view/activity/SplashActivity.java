/*
 * Launch screen that starts the startup network work and then opens MainActivity at page 0,
 * forwarding the launching intent's turn flag and extra bundle. A token fetch runs once; its
 * callback fetches the control config, and a one-time startup report runs on the token result or
 * after a one-second fallback, whichever comes first. Navigation goes through handler message 100,
 * sent one second after consent (or after create when consent already exists), with a ten-second
 * retry armed from onResume. Until consent is given, a privacy dialog holds the jump back.
 */
package com.elnetro.norronia.index.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.mynet.BaseRequestAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.model.bean.local.LocationInfo;
import com.elnetro.norronia.model.bean.response.ControlResponse;
import com.elnetro.norronia.widget.dialog.PrivacyDialog;

import app.network.TokenManager;

import app.api.MallApi;
import app.common.AppUtils;
import common.DeviceUtils;
import app.common.EventBus;
import common.IntentUtils;
import app.common.Logger;

import event.ContralChangeEvent;
import app.common.ImageLoader;
import home.PerfTracer;
import androidx.core.content.PermissionChecker;
import location.LocationUtils;
import prefs.UserPrefs;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set true by onResume and cleared by onPause; tryFinish navigates only when it is already
     * true.
     */
    private boolean resumeReady;
    private PrivacyDialog privacyDialog;
    /**
     * True while the privacy dialog is open, so onResume does not arm the ten-second retry behind
     * it.
     */
    private boolean privacyShowing;

    public static String EXTRA_NEED_TURN_KEY = "NEED_TURN_KEY";

    /**
     * Created on the activity's thread, so message 100 and posted runnables run there; onDestroy
     * removes all of them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                goMainAndFinish();
            }
        }
    };

    private void sendJumpDelayed() {
        handler.sendEmptyMessageDelayed(100, 1000L);
    }

    private boolean requestStarted = false;
    /**
     * Makes reportStartup run once, whether the token result or the one-second fallback arrives
     * first.
     */
    private boolean initDone = false;

    /**
     * The success flag is not used: the control config is fetched after every token attempt.
     */
    private void onRequestFinished(boolean success) {
        fetchControlConfig();
    }

    /**
     * Starts the startup requests only once.
     */
    private void startRequests() {
        if (requestStarted) return;
        requestStarted = true;
        doRequests();
    }

    private void doRequests() {
        UserPrefs.getToken();
        requestWithTimeout();
    }

    private void requestWithTimeout() {
        // The token result is posted to the handler before reportStartup runs, while the control
        // fetch starts directly in the callback.
        TokenManager.fetchToken(new TokenManager.TokenCallback() {
            @Override
            public void afterRequest(boolean success) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportStartup(success);
                    }
                });
                onRequestFinished(success);
            }
        },"");
        // Fallback: if no token result has reported within one second, the report runs with false;
        // whichever runs second returns at the initDone check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportStartup(false);
            }
        }, 1000L);
    }
    /**
     * Does its work at most once. Device info is uploaded only when a token exists and privacy
     * consent has been given, with location only if fine location is granted and a last location
     * exists. The refresh timer starts either way.
     */
    private void reportStartup(boolean success) {
        // The unlocked check skips the lock on the common path; the second check inside the lock
        // keeps two callers from both passing.
        if (initDone) return;
        synchronized (SplashActivity.class) {
            if (initDone) return;
            initDone = true;
        }
        if (!TextUtils.isEmpty(UserPrefs.getToken()) && UserPrefs.getPrivacyState() == 1) {
            Logger.log("AppChannel-->" + UserPrefs.getChannel());
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                LocationInfo location = LocationUtils.getLastLocation(BaseApplication.getInstance());
                if (location != null) {
                    MallApi.uploadDeviceInfo(this, UserPrefs.getToken(), AppUtils.getVersionCode(), UserPrefs.getChannel(),
                            UserPrefs.getAppVersion(), "Android", DeviceUtils.getModel(), DeviceUtils.getImei(),
                            DeviceUtils.getMacAddress(), DeviceUtils.getAndroidId(), "android",
                            UserPrefs.getDeviceId(), location.latitude, location.longitude,
                            location.provice, location.city, location.region, null);
                } else {
                    MallApi.uploadDeviceInfo(this, UserPrefs.getToken(), AppUtils.getVersionCode(), UserPrefs.getChannel(),
                            UserPrefs.getAppVersion(), "Android", DeviceUtils.getModel(), DeviceUtils.getImei(),
                            DeviceUtils.getMacAddress(), DeviceUtils.getAndroidId(), "android",
                            UserPrefs.getDeviceId(), null, null,
                            null, null, null, null);
                }
            } else {
                MallApi.uploadDeviceInfo(this, UserPrefs.getToken(), AppUtils.getVersionCode(), UserPrefs.getChannel(),
                        UserPrefs.getAppVersion(), "Android", DeviceUtils.getModel(), DeviceUtils.getImei(),
                        DeviceUtils.getMacAddress(), DeviceUtils.getAndroidId(), "android",
                        UserPrefs.getDeviceId(), null, null,
                        null, null, null, null);
            }
        }
        BaseApplication.getInstance().startRefreshTimer();
    }

    private void fetchControlConfig() {
        MallApi.getControl(null,new BaseRequestAgent.ResponseListener<ControlResponse>() {

            @Override
            public void onSuccess(ControlResponse response) {
                // Only a response carrying data updates the stored flags and is posted sticky, so
                // subscribers registered later still receive it.
                if (response != null && response.data != null) {
                    UserPrefs.setOpenFlag(response.data.isOpen);
                    UserPrefs.setOverrideUrl(response.data.overrideEntranceUrlV1);
                    UserPrefs.setOneKeyOpen(response.data.oneKeyOpen);
                    UserPrefs.setCustomServiceUrl(response.data.customServiceUrl);
                    EventBus.postSticky(response.data);
                } else {
                    // Missing data resets the open flag and override URL but leaves the stored
                    // one-key and custom-service values unchanged.
                    UserPrefs.setOpenFlag(false);
                    UserPrefs.setOverrideUrl(null);
                }

                EventBus.post(new ContralChangeEvent());
            }

            @Override
            public void onError(BaseBean errorCommonResult) {
                UserPrefs.setOpenFlag(false);
                UserPrefs.setOverrideUrl(null);

                // Success and error both end with a change event, so listeners re-read the prefs
                // in every case.
                EventBus.post(new ContralChangeEvent());
            }
        });
    }

    private void tryFinish() {
        if (resumeReady) {
            goMainAndFinish();
        }
        else {
            resumeReady = true;
        }
    }

    private void startMainActivity() {
        // Launches the main page without finishing; the caller must finish this activity itself.
        MainActivity.startWithPage(0, SplashActivity.this, SplashActivity.class.getName(),
                getIntent().getBooleanExtra(EXTRA_NEED_TURN_KEY, false), IntentUtils.getExtraBundle(getIntent()));
    }

    protected void goMainAndFinish() {
        MainActivity.startWithPage(0, SplashActivity.this, SplashActivity.class.getName(),
                getIntent().getBooleanExtra(EXTRA_NEED_TURN_KEY, false), IntentUtils.getExtraBundle(getIntent()));
        // Skips finish when the activity is already finishing, as when the dialog callback and the
        // handler jump both fire.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PerfTracer.log("首页优化", "SplashActivity onCreate() before");
        super.onCreate(savedInstanceState);


        ImmersionBar.with(this).init();
        startRequests();
        // When the task already holds other activities, the splash is skipped before any layout or
        // dialog is set up, though requests have already started.
        if (!isTaskRoot()) {
            startMainActivity();
            finish();
            return;
        }
        setContentView(R.layout.layout_splash);
        // Show the privacy dialog until the user has agreed, otherwise jump to the main page after a delay
        if (UserPrefs.getPrivacyState() != 1) {
            if (null == privacyDialog) {
                privacyDialog = new PrivacyDialog(this);
            }
            privacyDialog.show(new PrivacyDialog.CallBack() {
                @Override
                public void onAgree() {
                    // Consent leads to the same one-second delayed jump as a returning user.
                    privacyShowing = false;
                    sendJumpDelayed();
                }

                @Override
                public void onDisAgree() {
                    // Disagreeing also opens the main page, but without the delay.
                    goMainAndFinish();
                    privacyShowing = false;
                }
            });
            privacyShowing = true;
        } else {
            if (UserPrefs.isLoggedIn()) {
                sendJumpDelayed();
            } else {
                sendJumpDelayed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        if (null != privacyDialog) {
            privacyDialog.dismiss();
        }
        ImageLoader.clearCache(this);
        // Drops the pending jump and any unrun startup-report runnable so none runs on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumeReady = false;
        // Cancels the pending jump so navigation does not happen from the background; the next
        // onResume arms a ten-second retry.
        handler.removeMessages(100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startRequests();
        if (privacyShowing) {
            resumeReady = true;
            return;
        }
        // resumeReady is true here only after an earlier resume with no pause between, since
        // onPause clears it.
        if (resumeReady) {
            tryFinish();
        }
        else {
            //超过10秒没有finish，尝试再finish一次
            handler.sendEmptyMessageDelayed(100, 10 * 1000);
        }
        resumeReady = true;
    }


}
