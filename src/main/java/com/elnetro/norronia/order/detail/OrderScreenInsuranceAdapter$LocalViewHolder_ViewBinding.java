/*
 * Binds the holder's single mTvPhoneNo field to the tv_phone_no view under the row's source view
 * and nulls it on unbind. unbind works once; a repeat call throws.
 */
package com.elnetro.norronia.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class OrderScreenInsuranceAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private OrderScreenInsuranceAdapter$LocalViewHolder target;

  /**
   * Requires tv_phone_no to be a TextView.
   */
  public OrderScreenInsuranceAdapter$LocalViewHolder_ViewBinding(OrderScreenInsuranceAdapter$LocalViewHolder target,
      View source) {
    this.target = target;

    target.mTvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'mTvPhoneNo'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderScreenInsuranceAdapter$LocalViewHolder target = this.target;
    // Reaching this means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNo = null;
  }
}
