/*
 * Tells the user an appointment succeeded, in a centred tips dialog with a fixed title and text.
 * Its one button closes the dialog and then hands the tap to the page through
 * CallBack.shareHelp().
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;

/**
 * 预约成功提示；按钮经 CallBack.shareHelp() 交给页面处理。
 */
public class AppointmentSuccessDialog extends BaseDialog {

    public interface CallBack {
        void shareHelp();
    }

    /**
     * Stays null until setCallBack is called; without it the button only closes the dialog.
     */
    private CallBack callBack;

    public AppointmentSuccessDialog(Activity activity) {
        super(activity, R.layout.dialog_detail_tips, R.style.ConfirmDialogStyle, Gravity.CENTER, false);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("预约成功");
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("请关注抢购时间及时抢购，先抢先得");
        TextView confirm = view.findViewById(R.id.tv_dialog_confirm);
        confirm.setText("查看我的预约");
        confirm.setOnClickListener(v -> {
            // Dismissed first, so the dialog is already closing when shareHelp runs.
            dismiss();
            if (callBack != null) {
                callBack.shareHelp();
            }
        });
    }
}
