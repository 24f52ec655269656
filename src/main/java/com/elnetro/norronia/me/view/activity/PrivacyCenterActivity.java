/*
 * Privacy center screen that lists six entries and sends each tap to another screen. The
 * ButterKnife binding delivers clicks to onViewClicked, which switches on the view id. Three
 * entries open fixed page URLs in CustomWebViewActivity with an empty title, and one opens the
 * filings screen. The info-manager and account-cancellation entries are handed to
 * UserManager.checkAndRun, so that call decides whether the target screen opens.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

import app.common.UserManager;
import app.network.AppUrls;

public class PrivacyCenterActivity extends BaseActivity {

  /**
   * Starts this screen from any activity; no extras are put on the intent.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, PrivacyCenterActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void setData() {

  }


  /**
   * The id list must match the cases below; an id bound here but not handled falls to default and
   * does nothing.
   */
  @OnClick({R.id.tv_privacy_info_manager, R.id.tv_privacy_policy,
      R.id.tv_personal_information_collection_list, R.id.tv_sdk_list,
      R.id.tv_account_cancellation,R.id.tv_filings
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_privacy_info_manager:
        // The screen is opened through a lambda rather than directly, so checkAndRun decides
        // whether it runs; the account-cancellation entry uses the same pattern.
        UserManager.getInstance().checkAndRun(mBaseContext, ()-> openPrivacyInfoManager());
        break;
      case R.id.tv_privacy_policy:
        //隐私政策
        CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.privacyPolicy, "");
        break;
      case R.id.tv_personal_information_collection_list:
        //个人信息清单
        CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.personalInfoCollectionList, "");
        break;
      case R.id.tv_sdk_list:
        //第三方SDK清单
        CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.sdkList, "");
        break;
      case R.id.tv_account_cancellation:
        UserManager.getInstance().checkAndRun(mBaseContext, ()-> openAccountCancellation());
        break;
      case R.id.tv_filings:
        //备案信息
        FilingsActivity.Companion.start(mBaseContext);
        break;
      default:
        break;
    }
  }

  private void openPrivacyInfoManager() {
    //个人隐私信息管理
    PrivacyInfoManagerActivity.start(mBaseContext);
  }

  private void openAccountCancellation() {
    CancelAccountActivity.start(mBaseContext);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Sets the layout that holds the six entries, then sets the title on the base layout.
    setContentView(R.layout.activity_privacy_center);
    baseLayout.setTitle("隐私中心");
  }
}
