/*
 * Shows the participation restrictions passed by the caller in a centred tips dialog, with a fixed
 * title and one button that only closes it.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;

/**
 * 商品的参与限制说明（接口返回的 restrictions）。
 */
public class ShopPromotionDialog extends BaseDialog {

    public ShopPromotionDialog(Activity activity, String content) {
        // The content goes onto tv_dialog_content under mContentView once the base constructor has
        // returned.
        super(activity, R.layout.dialog_detail_tips, R.style.ConfirmDialogStyle, Gravity.CENTER, false);
        ((TextView) mContentView.findViewById(R.id.tv_dialog_content)).setText(content);
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("参与限制");
        TextView confirm = view.findViewById(R.id.tv_dialog_confirm);
        confirm.setText("我知道了");
        confirm.setOnClickListener(v -> dismiss());
    }
}
