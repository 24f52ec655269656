/*
 * Finds the account info row as a LinearLayout and stores it in the activity, then nulls it on
 * unbind; a second unbind throws.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    this.target = target;

    // Checks the view's type as well as its presence, failing with the quoted field name
    // otherwise.
    target.llAccountIcon = Utils.findRequiredViewAsType(source, R.id.ll_account_info, "field 'llAccountIcon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAccountIcon = null;
  }
}
