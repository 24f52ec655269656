package com.elnetro.norronia.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class OrderScreenInsuranceAdapter$LocalViewHolder_ViewBinding implements Unbinder {

  /**
   * Requires tv_phone_no to be a TextView, then always throws a NullPointerException, so
   * construction never completes.
   */
  public OrderScreenInsuranceAdapter$LocalViewHolder_ViewBinding(OrderScreenInsuranceAdapter$LocalViewHolder target,
      View source) {
    TextView phoneNoView = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'mTvPhoneNo'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
