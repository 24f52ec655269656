/*
 * Process-wide setup for the app: attachBaseContext hands the Architecture layer this Application
 * before anything else runs. onCreate then registers the activity lifecycle tracker, sets the
 * default pull-to-refresh header and footer, configures screen-size adaptation, and gives each
 * process its own WebView data directory. Last, it runs SDK initialisation only in the main
 * process and only when privacy consent is recorded. The static instance is set partway through
 * onCreate, so getInstance returns null before that point. refreshUser logs in again with the
 * saved account and reloads basic user info, and startRefreshTimer renews the token every ten
 * minutes on a background Timer thread.
 */
package com.elnetro.norronia.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cn.jiguang.api.utils.JCollectionAuth;

import com.android.volley.mynet.BaseRequestAgent;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.elnetro.app.architecture.Architecture;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.elnetro.norronia.model.bean.response.UserBasisInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

import app.api.MallApi;
import app.common.EventBus;
import common.UmengHelper;
import app.common.UserManager2;
import app.common.UserManager;
import delegate.ArchitectureDelegate;
import display.DensityScaler;
import app.network.TokenManager;
import prefs.UserPrefs;

import org.xutils.x;

public class BaseApplication extends Application {
    /**
     * Set true in onCreate and cleared when /proc shows this is the push core process; only while
     * it is true does the consent-gated initialisation run.
     */
    private boolean isMainProcess;
    /**应用程序生命周期的跟踪器*/
    public ActivityLifecycleTracker lifecycleTracker;
    /**单例*/
    private static BaseApplication instance;

    /**
     * Returns null until onCreate has reached its assignment of instance.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    private static RefreshHeader createHeader(Context context, RefreshLayout layout) {
        //指定为经典Header
        return new ClassicsHeader(context);
    }

    private static RefreshFooter createFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context);
    }

    /**
     * 在Application构造函数之后调用
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so Architecture and its delegate are ready before onCreate and
        // before any component of this process starts.
        Architecture.init(this);
        Architecture.setDelegate(new ArchitectureDelegate(this));
    }

    /**刷新登陆信息*/
    public void refreshLoginInfo() {
        refreshUser(null);
    }

    /**刷新登陆用户的信息*/
    public void refreshUser(LoginCallback callback) {
        // When no user is logged in nothing is sent and the callback is never called, so callers
        // must not wait on it in that case.
        if (UserManager.getInstance().isLogin()) {
            // Logs in again with the stored account and password; this request and the basic-info
            // request below are independent and may finish in either order.
            MallApi.loginByUser(null, UserManager.getInstance().getAccount(), UserManager.getInstance().getPassword(), new BaseRequestAgent.ResponseListener<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    // The token in the response is replaced with the one TokenManager currently
                    // holds before the login data is saved and broadcast.
                    response.data.accessToken = TokenManager.getTokenOrEmpty();
                    UserManager.getInstance().saveLoginInfo(response.data, false);
                    // Success and error objects both go on the EventBus, so listeners get the
                    // result even when the callback is null.
                    EventBus.post(response.data);
                    //刷新登陆信息后
                    if (callback != null) {
                        callback.onSuccess(response.data);
                    }
                }

                @Override
                public void onError(BaseBean error) {
                    EventBus.post(error);

                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });

            //刷新用户的基本信息
            MallApi.getUserBasisInfo(null, new BaseRequestAgent.ResponseListener<UserBasisInfo>() {
                @Override
                public void onSuccess(UserBasisInfo response) {
                    // Only a non-null payload is saved; an error for this request is ignored.
                    if (response != null && response.data != null) {
                        UserManager2.getInstance().saveUserBasisInfo(response.data);
                    }
                }

                @Override
                public void onError(BaseBean error) {

                }
            });
        }
    }

    /**刷新定时器*/
    private Timer refreshTimer;
    /**开始刷新定时器，每10分钟执行一次*/
    public void startRefreshTimer() {
        // 要刷新先清除掉
        if (refreshTimer != null) {
            // An earlier timer is cancelled first so repeated calls leave only one schedule
            // running.
            refreshTimer.cancel();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        // Both the first delay and the period are 10 * 60 * 1000 = 600000 ms, so the first renewal
        // happens ten minutes after the call, not at once.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread, and asks TokenManager to
                // renew the current token, or the empty one if none is held.
                TokenManager.fetchToken(null, TokenManager.getTokenOrEmpty());
            }
        }, 10 * 60 * 1000, 10 * 60 * 1000);
    }

    public interface LoginCallback {
        void onSuccess(LoginResponse loginInfo);
        void onError(BaseBean error);
    }

    /**
     * 创建后的准备
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //注册应用程序生命周期的跟踪器
        lifecycleTracker = new ActivityLifecycleTracker();
        // Registered in onCreate so the tracker sees every activity created afterwards.
        registerActivityLifecycleCallbacks(lifecycleTracker);

        //设置全局默认的Header和Footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> {
            return createHeader(context, layout);
        });
        // Both creators are set before any activity inflates a SmartRefreshLayout, so each layout
        // gets the classic header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((Context context, RefreshLayout layout) -> {
            return createFooter(context, layout);
        });

        //初始化xUtils
        x.Ext.init(this);
        x.Ext.setDebug(false); // 关闭debug日志

        // 触发缩放
        DensityScaler.applyScale(this);

        // 修改自适配为自定义的fragment
        AutoSizeConfig.getInstance().setCustomFragment(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // Screen size is read again before each adaptation so the values follow rotation
                // and window changes.
                int screenWidth = ScreenUtils.getScreenSize(activity)[0];
                int screenHeight = ScreenUtils.getScreenSize(activity)[1];
                AutoSizeConfig.getInstance().setScreenWidth(screenWidth);
                AutoSizeConfig.getInstance().setScreenHeight(screenHeight);

                // 判断当前横向或竖向，重新设置设计稿尺寸
                int orientation = activity.getResources().getConfiguration().orientation;
                // 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the design size swaps to
                // 812 by 375 dp, otherwise it is 375 by 812 dp.
                if (orientation == 2) {
                    // 横向
                    AutoSizeConfig.getInstance().setDesignWidthInDp(812).setDesignHeightInDp(375);
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(375).setDesignHeightInDp(812);
                }

            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });

        // From Android P each process that uses WebView needs its own data directory, so the
        // process name is used as the suffix; this must happen before any WebView is created in
        // the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
        try {
            instance = this;
            UmengHelper.init();
            isMainProcess = true;
            try {
                // /proc/<pid>/cmdline holds the process name followed by NUL bytes; trim() strips
                // them because it removes every leading and trailing character up to U+0020.
                File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
                BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
                String processName = mBufferedReader.readLine().trim();
                mBufferedReader.close();
                // If the file cannot be read, the exception is printed and the process is treated
                // as the main one.
                if (processName.equals("com.elnetro.norronia:pushcore")) {
                    isMainProcess = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isMainProcess) {
                // A stored state of 1 starts InitializeService on its worker thread; any other
                // value leaves the SDKs uninitialised and passes false to JCollectionAuth.setAuth.
                if (UserPrefs.getPrivacyAgreeState() == 1) {
                    InitializeService.start(this);
                } else {
                    JCollectionAuth.setAuth(this, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
