/*
 * Butter Knife binder shape for the holder. The constructor looks up tv_agreement as a TextView
 * and then throws. unbind throws IllegalStateException on every call, since there is no stored
 * target to clear.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class MyBankCardSituationSelectDialog$LocalAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  public MyBankCardSituationSelectDialog$LocalAdapter$LocalViewHolder_ViewBinding(MyBankCardSituationSelectDialog$LocalAdapter$LocalViewHolder target,
      View source) {
    TextView agreementView = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
