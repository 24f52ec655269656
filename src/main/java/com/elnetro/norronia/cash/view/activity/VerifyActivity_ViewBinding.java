/*
 * Finds VerifyActivity's four views in a root view and sends taps on the send-code and
 * not-received views to the activity's onClick. The taps go through DebouncingOnClickListener, so
 * quick repeat taps are dropped. unbind undoes all of this and may run only once.
 */
package com.elnetro.norronia.cash.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.SendCodeTextView02;
import com.elnetro.norronia.widget.SplitEditTextView;

public class VerifyActivity_ViewBinding implements Unbinder {
    private VerifyActivity target;

    /**
     * These views are kept so unbind can remove the click listeners from exactly the views that
     * received them.
     */
    private View viewSendCode;
    private View viewUnreceived;

    public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a missing view gives an
        // error that points at both.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView02.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.inputViewPwd = Utils.findRequiredViewAsType(source, R.id.input_view_pwd, "field 'inputViewPwd'", SplitEditTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_unreceived, "field 'tvUnreceived' and method 'onClick'");
        target.tvUnreceived = Utils.castView(view, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
        viewUnreceived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSendCode = null;
        target.inputViewPwd = null;
        target.tvPhone = null;
        target.tvUnreceived = null;

        // Removing the listeners stops a late tap from calling onClick on an activity whose fields
        // are already null.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewUnreceived.setOnClickListener(null);
        viewUnreceived = null;
    }
}
