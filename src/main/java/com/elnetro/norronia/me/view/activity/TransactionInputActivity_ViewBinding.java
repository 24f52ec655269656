/*
 * Binds the password input view into TransactionInputActivity from a root view, failing if the id
 * is missing or of another type. unbind clears the field and can run only once.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.PassWordInputView;

public class TransactionInputActivity_ViewBinding implements Unbinder {
    private TransactionInputActivity target;
    
    public TransactionInputActivity_ViewBinding(TransactionInputActivity target, View source) {
        this.target = target;
        target.inputViewPwd = Utils.findRequiredViewAsType(source, R.id.input_view_pwd, "field 'inputViewPwd'", PassWordInputView.class);
    }
    
    @Override
    public void unbind() {
        TransactionInputActivity target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.inputViewPwd = null;
    }
}
