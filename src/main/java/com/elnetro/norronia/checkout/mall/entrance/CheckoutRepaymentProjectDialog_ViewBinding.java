/*
 * ButterKnife-style binder for the repayment dialog. Its constructor looks up the required close
 * ImageView by id with Utils.findRequiredViewAsType, which fails with the quoted field name in its
 * message when the view is absent or has the wrong type.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CheckoutRepaymentProjectDialog_ViewBinding implements Unbinder {
  public CheckoutRepaymentProjectDialog_ViewBinding(CheckoutRepaymentProjectDialog target,
      View source) {
    ImageView closeView = Utils.findRequiredViewAsType(source, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
