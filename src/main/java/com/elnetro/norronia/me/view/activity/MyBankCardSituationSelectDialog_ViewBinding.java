/*
 * Butter Knife binder shape for the dialog. The constructor requires iv_checkout_dialog_close to
 * be an ImageView and then throws. unbind throws IllegalStateException on every call.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class MyBankCardSituationSelectDialog_ViewBinding implements Unbinder {
  public MyBankCardSituationSelectDialog_ViewBinding(MyBankCardSituationSelectDialog target,
      View source) {
    // findRequiredView fails first if the view is missing; castView then fails if it is not an
    // ImageView.
    ImageView closeView = Utils.castView(Utils.findRequiredView(source, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose' and method 'onViewClicked'"), R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
