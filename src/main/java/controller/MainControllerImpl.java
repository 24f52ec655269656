package controller;

import android.content.Intent;

import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.MessageActivity;

import app.common.ImageLoader;
import app.common.UserManager;

public class MainControllerImpl implements MainController {
    private final MainActivity activity;

    public MainControllerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openMessage() {
        UserManager.getInstance().requireLogin(activity, () -> {
            activity.startActivity(new Intent(activity, MessageActivity.class));
        });
    }

    /**
     * The home list pauses image loading while it scrolls; leaving the app mid-scroll must not
     * leave it paused.
     */
    @Override
    public void onResume() {
        ImageLoader.resumeLoading(activity);
    }

    /**
     * The token refresh timer runs from the splash screen; a main screen opened without it starts
     * it here.
     */
    @Override
    public void initIdleTasks() {
        BaseApplication.getInstance().startRefreshTimer();
    }

    /**
     * 刷新登陆用户的信息 (does nothing when nobody is logged in).
     */
    @Override
    public void preloadData() {
        BaseApplication.getInstance().refreshLoginInfo();
    }
}
