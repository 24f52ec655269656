/*
 * Binds LoginActivity's views and click handlers in the way ButterKnife bindings work. The
 * constructor looks up each required view by id and casts it into the matching activity field. It
 * gives the two clear icons, the login button, the send-code button and the back button a
 * debouncing listener that forwards to the activity's single onClick, which switches on the view
 * id. unbind reverses this once: it nulls the fields, detaches the five listeners and throws if
 * called again.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.ClickEnabledTextView;
import com.elnetro.norronia.widget.SendCodeTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Held so unbind can detach the listeners; for the back button this is the only reference
     * kept.
     */
    private View deleteAccountView;
    private View deletePwdView;
    private View loginView;
    private View loginVerificationView;
    private View backView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", AppCompatEditText.class);
        target.etVertificationCode = Utils.findRequiredViewAsType(source, R.id.et_vertification_code, "field 'etVertificationCode'", AppCompatEditText.class);
        // Lookups throw when the layout lacks a required id, so the layout must contain every id
        // bound here.
        view = Utils.findRequiredView(source, R.id.iv_delete_account, "field 'ivDeleteAccount' and method 'onClick'");
        target.ivDeleteAccount = Utils.castView(view, R.id.iv_delete_account, "field 'ivDeleteAccount'", ImageView.class);
        deleteAccountView = view;
        // The debouncing listener drops clicks that arrive before the main thread has re-enabled
        // it, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'ivDeletePwd' and method 'onClick'");
        target.ivDeletePwd = Utils.castView(view, R.id.iv_delete_pwd, "field 'ivDeletePwd'", ImageView.class);
        deletePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", ClickEnabledTextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_verification, "field 'tvLoginVerification' and method 'onClick'");
        target.tvLoginVerification = Utils.castView(view, R.id.tv_login_verification, "field 'tvLoginVerification'", SendCodeTextView.class);
        loginVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // Only the click is bound for the back button, since the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etVertificationCode = null;
        target.ivDeleteAccount = null;
        target.ivDeletePwd = null;
        target.clContent = null;
        target.tvLogin = null;
        target.tvLoginVerification = null;
        target.tvAgreement = null;
        target.cbAgreement = null;

        // Detaching the listeners stops these views from calling into the activity after
        // unbinding.
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
        deletePwdView.setOnClickListener(null);
        deletePwdView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        loginVerificationView.setOnClickListener(null);
        loginVerificationView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
