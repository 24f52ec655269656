/*
 * Binds the permission RecyclerView into SysPermissionCompanyActivity from a root view, failing if
 * the id is missing or not a RecyclerView. unbind clears the field and can run only once.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class SysPermissionCompanyActivity_ViewBinding implements Unbinder {
    private SysPermissionCompanyActivity target;
    
    public SysPermissionCompanyActivity_ViewBinding(SysPermissionCompanyActivity target, View source) {
        this.target = target;
        target.mRecyclerView =  Utils.findRequiredViewAsType(source, R.id.permission_list, "field 'mRecyclerView'", RecyclerView.class);
    }
    
    @Override
    public void unbind() {
        SysPermissionCompanyActivity target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}
