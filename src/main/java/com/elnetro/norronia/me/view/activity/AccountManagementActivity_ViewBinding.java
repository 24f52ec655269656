/*
 * Connects the views of an AccountManagementActivity to its fields and click handlers, and undoes
 * this in unbind. The constructor looks up each required view by id in the source view and stores
 * some of them in the activity's fields. It attaches a DebouncingOnClickListener that forwards
 * clicks to onClick, or for tv_version to clickDevSecret. Each clicked view is also kept in this
 * object so unbind can remove its listener. unbind works once: it sets target to null, and a
 * second call throws IllegalStateException.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

/**
 * Binds AccountManagementActivity's views; the rows of its @OnClick go to onClick, the hidden
 * developer-secret view to clickDevSecret.
 */
public class AccountManagementActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private AccountManagementActivity target;
  /**
   * Views that carry click listeners, kept so unbind can detach them; rows without a matching
   * activity field are reachable only through these.
   */
  private View finishView;
  private View clearCacheView;
  private View cancelAccountView;
  private View changePhoneNumberView;
  private View changeTransactionPwdView;
  private View bankCardView;
  private View addressView;
  private View privacyPolicyView;
  private View aboutMallView;
  private View systemPermissionView;
  private View devSecretView;

  /**
   * Uses the window's decor view as the root, so every id must be inside the activity's current
   * content.
   */
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws when the id is missing from the source, with a message built from
    // the description string that names the field and method.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    // castView checks the found view against TextView before it is stored in the field.
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    finishView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are only stored in fields; they get no click listener here.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.switchNotice = Utils.findRequiredViewAsType(source, R.id.switch_notice, "field 'switchNotice'", SwitchCompat.class);
    target.switchGoodsRecommend = Utils.findRequiredViewAsType(source, R.id.switch_goods_recommend, "field 'switchGoodsRecommend'", SwitchCompat.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onClick'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_account, "field 'llCancelAccount' and method 'onClick'");
    target.llCancelAccount = Utils.castView(view, R.id.ll_cancel_account, "field 'llCancelAccount'", LinearLayout.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on only a listener is attached and the activity gets no field. All rows share
    // target.onClick and pass the clicked view, so that view is the only thing that tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.ll_change_phone_number, "method 'onClick'");
    changePhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_transaction_pwd, "method 'onClick'");
    changeTransactionPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'onClick'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_mall, "method 'onClick'");
    aboutMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system_permission, "method 'onClick'");
    systemPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text goes to clickDevSecret, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'clickDevSecret'");
    devSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDevSecret();
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagementActivity target = this.target;
    // A second unbind fails fast instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases the views from it.
    target.tvFinish = null;
    target.tvCacheSize = null;
    target.switchNotice = null;
    target.switchGoodsRecommend = null;
    target.ivUpdate = null;
    target.llClearCache = null;
    target.llCancelAccount = null;

    // Removing each listener drops its reference to the activity; the stored view is released
    // after that.
    finishView.setOnClickListener(null);
    finishView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    changePhoneNumberView.setOnClickListener(null);
    changePhoneNumberView = null;
    changeTransactionPwdView.setOnClickListener(null);
    changeTransactionPwdView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    aboutMallView.setOnClickListener(null);
    aboutMallView = null;
    systemPermissionView.setOnClickListener(null);
    systemPermissionView = null;
    devSecretView.setOnClickListener(null);
    devSecretView = null;
  }
}
