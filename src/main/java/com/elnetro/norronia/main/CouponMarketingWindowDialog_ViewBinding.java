/*
 * Generated ButterKnife binder that links the coupon dialog's layout to its field and click
 * handler. The constructor looks up both image views, stores the content view in the dialog, and
 * routes clicks from both views to onViewClicked. unbind detaches them again.
 */
package com.elnetro.norronia.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CouponMarketingWindowDialog_ViewBinding implements Unbinder {
  private CouponMarketingWindowDialog target;

  private View viewDialogContent;

  private View viewDialogClose;

  public CouponMarketingWindowDialog_ViewBinding(final CouponMarketingWindowDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_dialog_content, "field 'mIvDialogContent' and method 'onViewClicked'");
    target.mIvDialogContent = Utils.castView(view, R.id.iv_dialog_content, "field 'mIvDialogContent'", ImageView.class);
    viewDialogContent = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onViewClicked'");
    viewDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponMarketingWindowDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDialogContent = null;

    // Removing the listeners stops later taps from reaching the dialog.
    viewDialogContent.setOnClickListener(null);
    viewDialogContent = null;
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
  }
}
