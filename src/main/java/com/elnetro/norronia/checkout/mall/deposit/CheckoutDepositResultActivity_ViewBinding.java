/*
 * ButterKnife binding for the result screen. The constructor fills the five view fields from the
 * source view by id, and unbind clears them once. A missing view fails when binding and a repeated
 * unbind throws.
 */
package com.elnetro.norronia.checkout.mall.deposit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CheckoutDepositResultActivity_ViewBinding implements Unbinder {
  private CheckoutDepositResultActivity target;

  public CheckoutDepositResultActivity_ViewBinding(CheckoutDepositResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if that id is absent from the layout or the
    // view has another type.
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'mTvResultTips'", TextView.class);
    target.tvColorAction = Utils.findRequiredViewAsType(source, R.id.tv_color_action, "field 'tvColorAction'", TextView.class);
    target.tvWhiteAction = Utils.findRequiredViewAsType(source, R.id.tv_white_action, "field 'tvWhiteAction'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutDepositResultActivity target = this.target;
    // The target is cleared right after this check, so only the first unbind reaches the nulling
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvResultTips = null;
    target.tvColorAction = null;
    target.tvWhiteAction = null;
  }
}
