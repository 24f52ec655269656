/*
 * Looks up AddressManageActivity's pull-to-refresh list, its add-address row and its empty-state
 * tips layout in a root view and stores them in the activity's fields. unbind clears those fields
 * again and may run only once.
 */
package com.elnetro.norronia.cash.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

/**
 * Function: 收货地址管理 ViewBinding
 */
public class AddressManageActivity_ViewBinding implements Unbinder
{
    
    /**
     * Points to the bound activity until unbind; null afterwards means the bindings are already
     * cleared.
     */
    private AddressManageActivity activity;
    
    public AddressManageActivity_ViewBinding(AddressManageActivity target, View source)
    {
        this.activity = target;
        
        // Each lookup throws if the id is missing or the view is of another type, and the message
        // names the field.
        target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
        target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
        target.llNoneTips = Utils.findRequiredViewAsType(source, R.id.ll_none_tips, "field 'llNoneTips'", LinearLayout.class);
    }
    
    @Override
    public void unbind()
    {
        AddressManageActivity target = activity;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.ptrlv = null;
        target.llAddAddress = null;
        target.llNoneTips = null;
    }
}
