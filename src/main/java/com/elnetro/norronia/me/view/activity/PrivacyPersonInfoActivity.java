/*
 * Shows the signed-in user's account details and links to related screens. initView reads the
 * avatar, phone or user name, and VIP level from UserManager2. It loads the avatar, masks the
 * account before showing it and falls back to a default label when the level is empty. Clicks
 * reach onViewClicked through the binding and open address management, a bank info web page
 * carrying the token, or a download dialog.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.cash.view.activity.AddressManageActivity;
import com.elnetro.norronia.widget.dialog.PrivacyPersonInfoDownloadDialog;

import app.common.ImageLoader;
import app.common.StringUtils;
import app.common.UserManager2;
import app.network.AppUrls;
import app.network.TokenManager;

public class PrivacyPersonInfoActivity extends BaseActivity {

  @BindView(R.id.iv_person_head) ImageView ivPersonHead;
  @BindView(R.id.tv_login_account) TextView tvLoginAccount;
  @BindView(R.id.tv_vip_level) TextView tvVipLevel;

  /**
   * Created on the first download click and reused after that, so repeated taps show the same
   * dialog instance.
   */
  private PrivacyPersonInfoDownloadDialog downloadDialog;

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, PrivacyPersonInfoActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void setData() {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_privacy_person_info);
    baseLayout.setTitle("个人账号资料");

    // The avatar is loaded only when non-empty, with ic_default_avatar as the placeholder.
    if (StringUtils.isNotEmpty(UserManager2.getInstance().getAvatar())) {
      ImageLoader.loadImage(mBaseContext, UserManager2.getInstance().getAvatar(), R.drawable.ic_default_avatar,
          ivPersonHead);
    }

    String loginAccount = UserManager2.getInstance().getPhone();
    // Falls back to the user name when there is no phone; if both are empty, the account text is
    // left unset.
    if (StringUtils.isEmpty(loginAccount)) {
      loginAccount = UserManager2.getInstance().getUserName();
    }
    if (StringUtils.isNotEmpty(loginAccount)) {
      // Mask the middle of the account before showing it
      char[] chars = loginAccount.toCharArray();
      // Eleven characters keep the first three and last four, e.g. "abcdefghijk" becomes
      // "abc****hijk"; this check runs first, so it wins over the general rule below.
      if (chars.length == 11) {
        for (int i = 3; i <= 6; i++) {
          chars[i] = '*';
        }
      } else if (chars.length == 2) {
        chars[1] = '*';
      } else if (chars.length > 2) {
        // Any other length above two keeps only the first and last characters, e.g. "alice"
        // becomes "a***e".
        for (int start = 1; start < chars.length - 1; start++) {
          chars[start] = '*';
        }
      }
      tvLoginAccount.setText("登录账号：" + String.valueOf(chars));
    }

    // An empty or null level shows the ordinary-user label instead of an empty value.
    if (TextUtils.isEmpty(UserManager2.getInstance().getVipLevel())) {
      tvVipLevel.setText("会员身份：普通用户");
    } else {
      tvVipLevel.setText("会员身份：" + UserManager2.getInstance().getVipLevel());
    }
  }

  @OnClick({R.id.tv_address, R.id.tv_bank_info, R.id.btn_download_person_info})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_address:
        AddressManageActivity.start(mBaseContext);
        break;
      case R.id.tv_bank_info:
        // The same token is sent as both the access_token and the third_login_sign query
        // parameters, and the title is null rather than empty.
        CustomWebViewActivity.launchWithTitle(mBaseContext,
            AppUrls.PageUrls.bankInfo + "?access_token=" + TokenManager.getTokenOrEmpty() + "&third_login_sign=" + TokenManager.getTokenOrEmpty(),
            null);
        break;
      case R.id.btn_download_person_info:
        if (downloadDialog == null) {
          downloadDialog = new PrivacyPersonInfoDownloadDialog(mBaseContext);
        }
        downloadDialog.show();
        break;
      default:
        break;
    }
  }
}
