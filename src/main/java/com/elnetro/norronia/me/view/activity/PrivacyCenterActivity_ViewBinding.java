/*
 * Connects the six entries of the privacy center layout to PrivacyCenterActivity.onViewClicked.
 * The constructor finds each required view under source, keeps it in a field and gives it a
 * debouncing click listener that forwards the clicked view. unbind removes every listener and
 * drops the stored views and the target, so it may run only once.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class PrivacyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind checks it to detect a repeated call.
   */
  private PrivacyCenterActivity target;

  /**
   * Each of the six view fields exists only so unbind can reach the same view again to detach its
   * listener.
   */
  private View privacyInfoManagerView;

  private View privacyPolicyView;

  private View personalInfoCollectionListView;

  private View sdkListView;

  private View accountCancellationView;

  private View filingsView;

  public PrivacyCenterActivity_ViewBinding(final PrivacyCenterActivity target, View source) {
    this.target = target;

    // Reused for every lookup; each result is copied to its own field before the next lookup
    // overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_privacy_info_manager, "method 'onViewClicked'");
    privacyInfoManagerView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, because onViewClicked tells the six entries apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_information_collection_list, "method 'onViewClicked'");
    personalInfoCollectionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sdk_list, "method 'onViewClicked'");
    sdkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_cancellation, "method 'onViewClicked'");
    accountCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filings, "method 'onViewClicked'");
    filingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyCenterActivity target = this.target;
    // target is cleared before the views, so a second unbind fails on this check rather than on a
    // null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds the activity, so detaching them stops the views from
    // referencing it after unbinding.
    privacyInfoManagerView.setOnClickListener(null);
    privacyInfoManagerView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    personalInfoCollectionListView.setOnClickListener(null);
    personalInfoCollectionListView = null;
    sdkListView.setOnClickListener(null);
    sdkListView = null;
    accountCancellationView.setOnClickListener(null);
    accountCancellationView = null;
    filingsView.setOnClickListener(null);
    filingsView = null;
  }
}
