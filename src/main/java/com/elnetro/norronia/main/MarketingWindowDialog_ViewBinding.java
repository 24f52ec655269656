/*
 * Generated ButterKnife binder for the queued marketing dialog. Its constructor finds each view in
 * the source layout and assigns the seven bound fields. It gives the two close views, the content
 * image and the renew button click listeners that all call onViewClicked. unbind clears the fields
 * and the listeners again.
 */
package com.elnetro.norronia.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class MarketingWindowDialog_ViewBinding implements Unbinder {
  private MarketingWindowDialog target;

  private View viewDialogClose;

  private View viewDialogContent;

  private View viewBtnClose;

  private View viewGoRenew;

  public MarketingWindowDialog_ViewBinding(final MarketingWindowDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // lacking any of these views fails when the dialog is constructed.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onViewClicked'");
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    viewDialogClose = view;
    // Debouncing drops a repeated tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_content, "field 'mIvDialogContent' and method 'onViewClicked'");
    target.mIvDialogContent = Utils.castView(view, R.id.iv_dialog_content, "field 'mIvDialogContent'", ImageView.class);
    viewDialogContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no clicks, so each is found and cast in one call and no view reference is
    // kept for unbind.
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.clVipRenew = Utils.findRequiredViewAsType(source, R.id.cl_vip_renew, "field 'clVipRenew'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRenewPay = Utils.findRequiredViewAsType(source, R.id.tv_renew_pay, "field 'tvRenewPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The renew button has a listener but no field, so only its view is stored for later
    // detaching.
    view = Utils.findRequiredView(source, R.id.btn_go_renew, "method 'onViewClicked'");
    viewGoRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketingWindowDialog target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, showNext returns early because mIvDialogContent is null.
    target.mIvDialogClose = null;
    target.mIvDialogContent = null;
    target.rlImage = null;
    target.clVipRenew = null;
    target.tvTitle = null;
    target.tvRenewPay = null;
    target.btnClose = null;

    // Removing the listeners stops taps from reaching the dialog after unbinding.
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
    viewDialogContent.setOnClickListener(null);
    viewDialogContent = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewGoRenew.setOnClickListener(null);
    viewGoRenew = null;
  }
}
