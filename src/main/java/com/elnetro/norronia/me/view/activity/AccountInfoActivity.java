/*
 * Screen that inflates the account info layout, titles it and binds its container row; launch
 * opens it from any activity.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

public class AccountInfoActivity extends BaseActivity {

  @BindView(R.id.ll_account_info) LinearLayout llAccountIcon;

  /**
   * Starts the screen with an explicit Intent and no extras.
   */
  public static void launch(Activity activity) {
    activity.startActivity(new Intent(activity, AccountInfoActivity.class));
  }

  @Override public void setData() {

  }

  @Override public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_account_info);
    baseLayout.setTitle("个人信息");
  }
}
