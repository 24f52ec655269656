/*
 * Bottom sheet with a customer service phone number and, when a link is given, a button to the
 * online service page; each button closes the sheet after starting its action.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;

import app.databinding.DialogBottomCheckCustomerServiceBinding;

/**
 * 底部客服弹窗：拨打客服电话；有链接时还可打开在线客服页。
 */
public class BottomCheckCustomerServiceDialog extends BaseDialog {

    public BottomCheckCustomerServiceDialog(Activity activity, String phone, String customUrl) {
        // Inflated inside the this(...) call because nothing can run before super, and the private
        // constructor needs the binding for the root it passes to super as well as for the
        // buttons.
        this(activity, DialogBottomCheckCustomerServiceBinding.inflate(LayoutInflater.from(activity), null, false), phone, customUrl);
    }

    private BottomCheckCustomerServiceDialog(Activity activity, DialogBottomCheckCustomerServiceBinding binding, String phone, String customUrl) {
        super(activity, binding.getRoot(), R.style.customerDialog, Gravity.BOTTOM, true);
        binding.btnCallPhone.setText(phone);
        binding.btnCallPhone.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in; it places no call by itself.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            dismiss();
        });
        // A null or empty customUrl hides both the link button and its divider line.
        boolean hasUrl = !TextUtils.isEmpty(customUrl);
        binding.btnCustomUrl.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
        binding.viewLine1.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
        binding.btnCustomUrl.setOnClickListener(v -> {
            CustomWebViewActivity.launchWithTitle(activity, customUrl, null);
            dismiss();
        });
    }
}
