/*
 * Builds ConfirmDialogs for one activity; getDialogMode1 only adds a title to what
 * getDialogModeOneHint builds.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.elnetro.norronia.base.BaseDialog;

/**
 * 常用对话框的构建：点击按钮先关闭对话框，再调用按钮的监听（可为 null）。
 */
public class CustomDialogUtil {

    private final Activity activity;

    public CustomDialogUtil(Activity activity) {
        this.activity = activity;
    }

    /** 带标题的对话框，右按钮文字为空时只显示左按钮 */
    public BaseDialog getDialogMode1(String title, String content, String leftText, String rightText,
                                     View.OnClickListener leftListener, View.OnClickListener rightListener) {
        ConfirmDialog dialog = getDialogModeOneHint(content, leftText, rightText, leftListener, rightListener);
        dialog.setTitle(title);
        return dialog;
    }

    /** 无标题的提示对话框 */
    public ConfirmDialog getDialogModeOneHint(String content, String leftText, String rightText,
                                              final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContent(content);
        dialog.setCancleStr(leftText);
        dialog.setConfirmStr(rightText);
        // A null or empty rightText hides the confirm button and leaves only the left one; an
        // empty leftText still leaves the cancel button showing, with empty text.
        if (TextUtils.isEmpty(rightText)) {
            dialog.hideConfirmButton();
        }
        // Each button dismisses the captured dialog first; a null listener leaves the tap as a
        // plain close.
        dialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                if (leftListener != null) {
                    // The listener gets null as its View, so a listener passed here must not use
                    // its argument.
                    leftListener.onClick(null);
                }
            }

            @Override
            public void confirm() {
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(null);
                }
            }
        });
        return dialog;
    }
}
