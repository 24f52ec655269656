/*
 * Binds TransactionPwdActivity's text field and password input view from a source view by resource
 * id, with no click handling; unbind nulls both fields and the target.
 */
package com.elnetro.norronia.index.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.PassWordInputView;

public class TransactionPwdActivity_ViewBinding implements Unbinder {
    private TransactionPwdActivity target;


    public TransactionPwdActivity_ViewBinding(TransactionPwdActivity target, View source) {
        this.target = target;

        target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
        // Throws if the id is missing or the view is not a PassWordInputView.
        target.inputViewPwd = Utils.findRequiredViewAsType(source, R.id.input_view_pwd, "field 'inputViewPwd'", PassWordInputView.class);


    }

    @Override
    public void unbind() {
        TransactionPwdActivity target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvString = null;
        target.inputViewPwd = null;

    }
}
