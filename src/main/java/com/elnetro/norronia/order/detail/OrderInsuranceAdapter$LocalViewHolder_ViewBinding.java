/*
 * Binds the nine view fields of an OrderInsuranceAdapter.LocalViewHolder to views in one insurance
 * row and clears them again. The constructor resolves each id under the source view with
 * Utils.findRequiredViewAsType, which throws if a view is missing or is not the expected TextView
 * or LinearLayout. The row layout must therefore hold all nine ids. unbind nulls the same fields
 * and may run once; a second call throws because the stored target is already gone.
 */
package com.elnetro.norronia.order.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class OrderInsuranceAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private OrderInsuranceAdapter.LocalViewHolder target;

  public OrderInsuranceAdapter$LocalViewHolder_ViewBinding(OrderInsuranceAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    // Lookups are limited to this row's root view, so each holder gets its own row's widgets.
    target.mTvInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'mTvInsuranceStatus'", TextView.class);
    // This one is a LinearLayout, not a TextView; a layout change to that id must keep the type,
    // or binding throws.
    target.mLlInsuranceDetail = Utils.findRequiredViewAsType(source, R.id.ll_insurance_detail, "field 'mLlInsuranceDetail'", LinearLayout.class);
    target.mTvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'mTvPhoneNo'", TextView.class);
    target.mTvInsuranceNo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_no, "field 'mTvInsuranceNo'", TextView.class);
    target.mTvInsuranceCopy = Utils.findRequiredViewAsType(source, R.id.tv_insurance_copy, "field 'mTvInsuranceCopy'", TextView.class);
    target.mTvInsuranceTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_time, "field 'mTvInsuranceTime'", TextView.class);
    target.mTvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'mTvInsuranceName'", TextView.class);
    target.mTvInsuranceStartTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_start_time, "field 'mTvInsuranceStartTime'", TextView.class);
    target.mTvInsuranceEndTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_end_time, "field 'mTvInsuranceEndTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderInsuranceAdapter.LocalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what makes the null check above catch
    // repeat calls.
    this.target = null;

    // Field order here mirrors the constructor, and every field bound there is nulled.
    target.mTvInsuranceStatus = null;
    target.mLlInsuranceDetail = null;
    target.mTvPhoneNo = null;
    target.mTvInsuranceNo = null;
    target.mTvInsuranceCopy = null;
    target.mTvInsuranceTime = null;
    target.mTvInsuranceName = null;
    target.mTvInsuranceStartTime = null;
    target.mTvInsuranceEndTime = null;
  }
}
