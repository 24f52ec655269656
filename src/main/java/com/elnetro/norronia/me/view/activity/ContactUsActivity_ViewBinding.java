/*
 * Binds ContactUsActivity's views from a source view and clears them again, in the way ButterKnife
 * bindings work. The constructor looks up each required view, stores it in the activity's fields
 * and routes clicks on the version-update row to the activity's onClick. unbind is then called at
 * most once to null those fields and detach the click listener.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    /**
     * Kept so unbind can remove the click listener that the constructor set on the version-update
     * row.
     */
    private View versionUpdateView;

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_version_update, "field 'llVersionUpdate' and method 'onClick'");
        target.llVersionUpdate = Utils.castView(view, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
        versionUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llVersionUpdate = null;
        target.tvVersionName = null;
        target.ivUpdate = null;

        versionUpdateView.setOnClickListener(null);
        versionUpdateView = null;
    }
}
