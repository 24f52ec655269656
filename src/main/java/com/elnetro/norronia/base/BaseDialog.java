/*
 * Wraps Dialog so each instance is built from a layout or a view, sized from the screen width and
 * placed by gravity and an optional vertical offset. It is then shown and dismissed only while its
 * activity is alive. Every constructor ends in init, which stores the settings, runs the initView
 * hook on the content view and then calls createDialog, which applies getWindowLayoutParams to the
 * window.
 */
package com.elnetro.norronia.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.common.DisplayUtils;

public class BaseDialog extends Dialog {

    protected View mContentView;
    protected Activity mAttachActivity = null;
    protected int mTheme = 0;
    protected int mWindowGravity = 0;
    protected boolean mIsFullScreen = false;
    /**
     * Horizontal margin in dp, subtracted from the screen width when the dialog is neither
     * wrap-content nor full screen.
     */
    private float margin = 60;
    /**
     * Vertical offset, written to the window's y only when it is nonzero.
     */
    private int bottomMargin = 0;

    public BaseDialog(Activity activity, int layoutId, int theme, int gravity, boolean isFullScreen) {
        this(activity, LayoutInflater.from(activity).inflate(layoutId, null), theme, gravity, isFullScreen);
    }

    public BaseDialog(Activity activity, View contentView, int theme, int gravity, boolean isFullScreen) {
        super(activity, theme);
        init(activity, contentView, theme, gravity, isFullScreen);
    }

    public BaseDialog(Activity activity, View contentView, int theme, int gravity, boolean isFullScreen, float margin) {
        super(activity, theme);
        this.margin = margin;
        init(activity, contentView, theme, gravity, isFullScreen);
    }

    public BaseDialog(Activity activity, View contentView, int theme, int gravity, boolean isFullScreen, int bottomMargin) {
        super(activity, theme);
        this.bottomMargin = bottomMargin;
        init(activity, contentView, theme, gravity, isFullScreen);
    }

    private void init(Activity activity, View contentView, int theme, int gravity, boolean isFullScreen) {
        mAttachActivity = activity;
        mContentView = contentView;
        mTheme = theme;
        mWindowGravity = gravity;
        mIsFullScreen = isFullScreen;
        // initView runs inside the constructor, so a subclass override runs before that subclass's
        // own field initializers.
        initView(mContentView);
        createDialog();
    }

    /**
     * Fixes the gravity to 80 and uses the last argument as the bottom offset, not as the side
     * margin.
     */
    public BaseDialog(Activity activity, View contentView, int theme, boolean isFullScreen, int margin) {
        super(activity, theme);
        this.bottomMargin = margin;
        init(activity, contentView, theme, 80, isFullScreen);
    }

    protected void initView(View mContentView) {

    }

    /**
     * Subclasses return true to size the window to its content and center the content view.
     */
    public boolean isWrapContent() {
        return false;
    }

    /**
     * 根据内容信息创建Dialog
     */
    protected void createDialog() {
        setContentView(mContentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params = getWindowLayoutParams(params, mContentView);
        window.setAttributes(params);
        // Both the back key and a tap outside the window close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Dismissing is skipped while the activity is finishing and when the dialog is not
        // showing.
        if (mAttachActivity != null && mAttachActivity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 获取窗体属性，设置宽度和底部偏移量，调整对话框的显示位置
     */
    protected WindowManager.LayoutParams getWindowLayoutParams(WindowManager.LayoutParams params, View mContentView) {
        if (isWrapContent()) {
            mContentView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int screenWidth = DisplayUtils.getScreenWidth();
            if (mIsFullScreen) {
                params.width = screenWidth;
            } else {
                // Example: if dpToPx(60) gives 180 on a screen 1080 pixels wide, the window is 900
                // pixels wide.
                params.width = screenWidth - DisplayUtils.dpToPx(margin);
            }
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**调整显示在屏幕中的位置*/
        params.gravity = mWindowGravity;
        if (bottomMargin != 0) {
            params.y = bottomMargin;
        }
        return params;
    }

    /**
     * Replaces the activity that show and dismiss check; with null, show does nothing.
     */
    public void setContext(Activity activity) {
        mAttachActivity = activity;
    }

    @Override
    public void show() {
        // A dialog with no attached activity is never shown, and calling show twice does not show
        // it again.
        if (mAttachActivity != null && !mAttachActivity.isFinishing() && !isShowing()) {
            super.show();
        }
    }
}
