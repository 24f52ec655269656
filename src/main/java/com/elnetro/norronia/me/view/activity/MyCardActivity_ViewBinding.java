/*
 * Butter Knife binder for MyCardActivity: it finds the viewpager and tabLayout views under the
 * source view and stores them in the activity's fields. unbind nulls those fields once.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.NoScrollViewPager;

public class MyCardActivity_ViewBinding implements Unbinder {
    private MyCardActivity target;

    public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, and names the quoted field in the
        // error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyCardActivity target = this.target;
        // The binder drops its activity reference below, so a second unbind hits this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
