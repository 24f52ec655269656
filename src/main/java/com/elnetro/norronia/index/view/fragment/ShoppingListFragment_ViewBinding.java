/*
 * Looks up six views of ShoppingListFragment by id, a pull-to-refresh list, a radio group with
 * three radio buttons and a TextView, and stores them in its fields; unbind sets those fields back
 * to null. A lookup fails at bind time if its id is absent from the given view tree.
 */
package com.elnetro.norronia.index.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

public class ShoppingListFragment_ViewBinding implements Unbinder {
  private ShoppingListFragment target;

  public ShoppingListFragment_ViewBinding(ShoppingListFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.shopping_list_listview, "field 'mRefreshView'", PullToRefreshListView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.shopping_list_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.shopping_list_radio_all, "field 'rbAll'", RadioButton.class);
    target.rbSale = Utils.findRequiredViewAsType(source, R.id.shopping_list_radio_sale, "field 'rbSale'", RadioButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.shopping_list_radio_price, "field 'rbPrice'", RadioButton.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.shopping_empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingListFragment target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mRadioGroup = null;
    target.rbAll = null;
    target.rbSale = null;
    target.rbPrice = null;
    target.emptyView = null;
  }
}
