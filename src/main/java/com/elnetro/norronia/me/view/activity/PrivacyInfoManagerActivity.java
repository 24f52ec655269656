/*
 * Screen for managing personal privacy data with two entries. Tapping one opens
 * PrivacyPersonInfoActivity, and tapping the other opens MyOrderActivity with the flag "0". Clicks
 * arrive through the ButterKnife binding at onViewClicked, which picks the target by view id.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

public class PrivacyInfoManagerActivity extends BaseActivity {



  public static void start(Activity activity) {
    Intent intent = new Intent(activity, PrivacyInfoManagerActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void setData() {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_privacy_info_manager);
    baseLayout.setTitle("个人隐私信息管理");
  }

  @OnClick({R.id.tv_person_info, R.id.tv_order_record})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_person_info:
        //个人账号资料
        PrivacyPersonInfoActivity.launch(mBaseContext);
        break;
      case R.id.tv_order_record:
        //订单信息
        MyOrderActivity.startWithFlag(mBaseContext, "0");
        break;
      default:
        break;
    }
  }
}
