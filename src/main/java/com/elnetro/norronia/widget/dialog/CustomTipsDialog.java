/*
 * ConfirmDialog filled from constructor arguments, with the back key and outside taps both
 * controlled by one flag.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.content.Context;

/**
 * 提示框：标题、可选内容和两个按钮，点击按钮先关闭再回调。
 */
public class CustomTipsDialog extends ConfirmDialog {

    /**
     * @param cancelable 能否点返回键或对话框外关闭
     */
    public CustomTipsDialog(Context context, String title, String content, String btnOne, String btnTwo, boolean cancelable) {
        // context must be an Activity, or this cast throws ClassCastException.
        super((Activity) context);
        setTitle(title);
        setContent(content);
        setCancleStr(btnOne);
        setConfirmStr(btnTwo);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public CustomTipsDialog setCallBack(final CallBack callBack) {
        // callBack is called without a null check, so it must not be null; until setCallBack is
        // used, both buttons just close the dialog.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void cancel() {
                dismiss();
                callBack.btnOneClicked();
            }

            @Override
            public void confirm() {
                dismiss();
                callBack.btnTwoClicked();
            }
        });
        // Returns this so setCallBack can be chained right after the constructor.
        return this;
    }

    public interface CallBack {
        void btnOneClicked();

        void btnTwoClicked();
    }
}
