/*
 * Wires RequestPasswordActivity's fields and click handler to views found by id in a root view.
 * The constructor assigns six fields and routes clicks on next, send-code and "not received"
 * through debouncing listeners to the activity's onClick. The three clicked views are kept so that
 * unbind can detach their listeners. unbind nulls everything and can run only once.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.ClickEnabledTextView;
import com.elnetro.norronia.widget.EditView;
import com.elnetro.norronia.widget.SendCodeTextView;

public class RequestPasswordActivity_ViewBinding implements Unbinder {
    private RequestPasswordActivity target;
    /**
     * Kept only so unbind can remove the listeners; tv_unreceived has no matching field in the
     * activity.
     */
    private View viewNext;
    private View viewSendCode;
    private View viewUnreceived;

    public RequestPasswordActivity_ViewBinding(final RequestPasswordActivity target, View source) {
        this.target = target;
        // Utils throws if a required id is missing or of another type, and the description string
        // names the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditView.class);
        target.etVertificationCode = Utils.findRequiredViewAsType(source, R.id.et_vertification_code, "field 'etVertificationCode'", EditText.class);
        View view;
        // One lookup serves both the tvNext field and the click source, and the description covers
        // both uses.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ClickEnabledTextView.class);
        viewNext = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
        // single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.tvTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tvTitleTips'", TextView.class);
        // Bound only for its click, so the description mentions just the method.
        view = Utils.findRequiredView(source, R.id.tv_unreceived, "method 'onClick'");
        viewUnreceived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RequestPasswordActivity target = this.target;
        // A second unbind fails fast, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etPhone = null;
        target.etVertificationCode = null;
        target.tvNext = null;
        target.tvSendCode = null;
        target.tvTitleText = null;
        target.tvTitleTips = null;
        // Clearing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewUnreceived.setOnClickListener(null);
        viewUnreceived = null;
    }
}
