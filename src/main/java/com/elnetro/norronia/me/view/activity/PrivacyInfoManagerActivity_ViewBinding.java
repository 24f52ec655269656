/*
 * Wires the two entries of the privacy info manager layout to
 * PrivacyInfoManagerActivity.onViewClicked through debouncing click listeners, and keeps each view
 * so unbind can detach its listener. A lookup throws if either id is missing. unbind throws on a
 * second call because the first call sets target to null.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class PrivacyInfoManagerActivity_ViewBinding implements Unbinder {
  private PrivacyInfoManagerActivity target;

  private View personInfoView;

  private View orderRecordView;

  public PrivacyInfoManagerActivity_ViewBinding(final PrivacyInfoManagerActivity target,
      View source) {
    this.target = target;

    // The shared local is copied into personInfoView or orderRecordView before the next lookup
    // replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_person_info, "method 'onViewClicked'");
    personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_record, "method 'onViewClicked'");
    orderRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyInfoManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners hold the final target, so removing them stops the views from referencing the
    // activity.
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    orderRecordView.setOnClickListener(null);
    orderRecordView = null;
  }
}
