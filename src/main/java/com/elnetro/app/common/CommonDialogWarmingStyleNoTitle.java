/*
 * Adapts ConfirmDialog to a left and right button style: the left text and click map to the cancel
 * button, the right ones to confirm, and clicks go to an OnDialogClickListener together with this
 * dialog.
 */
package com.elnetro.app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.elnetro.norronia.widget.dialog.ConfirmDialog;

/**
 * 无标题的提醒框：一段内容和左右两个按钮，左按钮文字为 null 时只有右按钮。
 */
public class CommonDialogWarmingStyleNoTitle extends ConfirmDialog {

    public CommonDialogWarmingStyleNoTitle(Context context) {
        // The context must be an Activity; any other context fails this cast with
        // ClassCastException.
        super((Activity) context);
    }

    public void setMessageGravity(int gravity) {
        setContentGravity(gravity);
    }

    public void setButtonText(String leftText, String rightText) {
        if (leftText == null) {
            hideCancelButton();
        } else {
            setCancleStr(leftText);
        }
        setConfirmStr(rightText);
    }

    public void setOnDialogClickListener(final OnDialogClickListener listener) {
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void cancel() {
                // The listener receives this dialog itself, so one listener can tell which dialog
                // was clicked and act on it.
                listener.onClickLeftButton(CommonDialogWarmingStyleNoTitle.this);
            }

            @Override
            public void confirm() {
                listener.onClickRightButton(CommonDialogWarmingStyleNoTitle.this);
            }
        });
    }

    public interface OnDialogClickListener {
        void onClickLeftButton(Dialog dialog);

        void onClickRightButton(Dialog dialog);
    }
}
