/*
 * Binds PrivacyPersonInfoActivity. The constructor assigns the avatar, account and level views to
 * the activity's fields, then attaches debouncing listeners to the bank info, address and download
 * entries, which forward to onViewClicked. unbind clears the three fields, detaches the three
 * listeners and can run only once.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class PrivacyPersonInfoActivity_ViewBinding implements Unbinder {
  private PrivacyPersonInfoActivity target;

  /**
   * The three entry views are kept here only so unbind can remove their listeners.
   */
  private View bankInfoView;

  private View addressView;

  private View downloadPersonInfoView;

  public PrivacyPersonInfoActivity_ViewBinding(final PrivacyPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // These three fields are assigned before any listener is attached, and each lookup throws if
    // the view is missing or of another type.
    target.ivPersonHead = Utils.findRequiredViewAsType(source, R.id.iv_person_head, "field 'ivPersonHead'", ImageView.class);
    target.tvLoginAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tvLoginAccount'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_info, "method 'onViewClicked'");
    bankInfoView = view;
    // Forwards the clicked view so onViewClicked can switch on its id; the debouncing listener
    // drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_person_info, "method 'onViewClicked'");
    downloadPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so activity code that
    // uses them after unbind will find null.
    target.ivPersonHead = null;
    target.tvLoginAccount = null;
    target.tvVipLevel = null;

    bankInfoView.setOnClickListener(null);
    bankInfoView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    downloadPersonInfoView.setOnClickListener(null);
    downloadPersonInfoView = null;
  }
}
