/*
 * ConfirmDialog with a fixed title and text and only the confirm button left visible.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;

/**
 * 下载个人信息的说明框：告诉用户如何获取个人信息副本，只有一个“知道了”按钮。
 */
public class PrivacyPersonInfoDownloadDialog extends ConfirmDialog {

    public PrivacyPersonInfoDownloadDialog(Activity activity) {
        super(activity);
        setTitle("下载个人信息");
        setContent("如需获取您的个人信息副本，请联系在线客服提交申请，我们将在核实身份后的15个工作日内处理。");
        setConfirmStr("知道了");
        hideCancelButton();
        // Both handlers only dismiss, so whichever button is visible just closes the dialog.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void cancel() {
                dismiss();
            }

            @Override
            public void confirm() {
                dismiss();
            }
        });
    }
}
