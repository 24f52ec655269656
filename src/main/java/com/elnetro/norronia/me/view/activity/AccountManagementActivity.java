/*
 * Settings screen for account actions: cache clearing, notice and recommendation switches, logout,
 * and links to phone, password, bank card, address, privacy and permission pages. initView builds
 * the ItemSwitchPresenter, shows or hides rows by login state, and queues an idle task that fills
 * in the cache size and builds the clear-cache dialog, which the clear-cache click then shows. A
 * pressed switch goes to the presenter when logged in and straight to UserPrefs otherwise, while
 * the ItemSwitchView callbacks onSettingChanged and updateSwitch store a setting in UserPrefs or
 * set a switch.
 */
package com.elnetro.norronia.me.view.activity;

import event.LoginOutEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.cash.view.activity.AddressManageActivity;
import com.elnetro.norronia.index.view.activity.TransactionPwdActivity;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.dialog.CustomDialogUtil;

import app.api.MallApi;
import app.card.presenter.ItemSwitchPresenter;
import app.common.AppStatusHelper;
import app.common.CacheManager;
import app.common.EventBus;
import app.common.EventTracker;
import app.common.Logger;
import app.common.StringUtils;
import app.common.UserManager;
import app.network.AppUrls;
import app.network.TokenManager;

import callback.ClickCallback;

import prefs.UserPrefs;

import view.ItemSwitchView;

public class AccountManagementActivity extends BaseActivity implements
    ItemSwitchView {
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.switch_notice)
    SwitchCompat switchNotice;
    @BindView(R.id.switch_goods_recommend)
    SwitchCompat switchGoodsRecommend;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    ItemSwitchPresenter presenter;
    private ConfirmDialog confirmDialog;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_cancel_account)
    LinearLayout llCancelAccount;
    /**
     * 连续点击开发者密钥所用
     */
    private int devSecretClickCount = 0;
    /**
     * Time of the first click in the current count, set when the count is at zero.
     */
    private long firstClickTime;
    private final long clickWindowMillis = 10 * 1000;

    /**
     * Builds the dialog but does not show it; the ll_clear_cache click does, so that click depends
     * on the idle handler in initView having run.
     */
    private void showClearCacheDialog() {
        confirmDialog = new ConfirmDialog(mBaseContext);
        confirmDialog.setContent("您确定需要清除缓存吗？");
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void confirm() {
                // On confirm the cache is cleared and the size label emptied rather than
                // recomputed.
                CacheManager.clearCache();
                tvCacheSize.setText("");
                confirmDialog.dismiss();
            }
        });
    }


    private void onNoticeSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked from code also fires this listener, but only a touch leaves the button
        // pressed, so changes made from initView or updateSwitch return here without a request or
        // save.
        if (!buttonView.isPressed()) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // Flags use 0 for on and 1 for off, with the other switch read from UserPrefs; e.g.
            // turning notice on while recommendation is stored off sends toggleSwitch(0, 1, 1),
            // the last argument 1 marking the notice switch.
            presenter.toggleSwitch(isChecked ? 0 : 1, UserPrefs.isGoodsRecommend() ? 0 : 1, 1);
        } else {
            // When logged out, the choice is only kept locally.
            UserPrefs.setNotice(isChecked);
            onNoticeChanged(isChecked);
        }
    }

    private void onNoticeChanged(boolean isChecked) {
    }

    private void onRecommendSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // Same encoding with 2 as the last argument; the notice flag comes from UserPrefs, not
            // from the switch.
            presenter.toggleSwitch(UserPrefs.isNoticeOn() ? 0 : 1, isChecked ? 0 : 1, 2);
        } else {
            UserPrefs.setGoodsRecommend(isChecked);
        }
    }

    /**
     * The cancel button gets a null listener; only confirm acts.
     */
    private void showLogoutDialog() {
        new CustomDialogUtil(mBaseContext).getDialogModeOneHint("是否要退出登录？", "取消", "确定",
            null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logout runs before LoginOutEvent is posted; the device-id report's callbacks
                    // are empty and finish() is called without waiting for it.
                    UserManager.getInstance().logout();
                    EventBus.post(new LoginOutEvent());
                    Logger.log("logout----" + ">");
                    MallApi.reportDeviceId(null, new BaseRequestAgent.ResponseListener<BaseBean>() {
                        @Override
                        public void onError(BaseBean response) {

                        }

                        @Override
                        public void onSuccess(BaseBean response) {

                        }
                    });
                    finish();
                }
            }).show();
    }

    @Override
    public void setData() {

    }

    public static void launch(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, AccountManagementActivity.class));
    }

    @Override
    public void onSettingChanged(int type, boolean isOpen) {
        // Type 1 stores the notice setting; any other type stores the recommendation setting.
        if (type == 1) {
            UserPrefs.setNotice(isOpen);
            onNoticeChanged(isOpen);
        } else {
            UserPrefs.setGoodsRecommend(isOpen);
        }
    }


    public boolean checkTransactionPwd() {
        // True only when a phone is bound and the password is verified; bound but unverified opens
        // TransactionPwdActivity with the phone number and returns false, while unbound returns
        // false with no navigation.
        boolean phoneBound = UserManager.getInstance().isPhoneBound(mBaseContext);
        if (phoneBound) {
            if (!UserManager.getInstance().isPwdVerified()) {
                TransactionPwdActivity.launch(mBaseContext, UserManager.getInstance().getPhoneNumber());
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected BasePresenter[] initPresenters() {
        // Returns whatever presenter holds at call time; it is assigned in initView.
        return new BasePresenter[]{presenter};
    }

    @Override
    public void updateSwitch(int type, boolean isOpen) {
        // Sets the switch to the opposite of isOpen; since the call is not a press, the listener
        // ignores it and no new request goes out.
        if (type == 1) {
            switchNotice.setChecked(!isOpen);
        } else {
            switchGoodsRecommend.setChecked(!isOpen);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_management);
        baseLayout.setTitle("设置中心");
        presenter = new ItemSwitchPresenter(this);
        //区分登录跟未登录
        if (!UserManager.getInstance().isLogin()) {
            tvFinish.setVisibility(View.GONE);
        }
        // The cancel row appears only when the app allows cancelling and the user is logged in.
        if (AppStatusHelper.isAccountCancelable() && UserManager.getInstance().isLogin()) {
            llCancelAccount.setVisibility(View.VISIBLE);
        }

        // Runs once when the main queue next goes idle, since returning false removes the handler;
        // an empty size string leaves the label as laid out.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                String cacheSize = CacheManager.getCacheSize();
                if (StringUtils.isNotEmpty(cacheSize)) {
                    tvCacheSize.setText(cacheSize);
                }
                showClearCacheDialog();
                return false;
            }
        });

        if (UserPrefs.hasNewVersion()) {
            ivUpdate.setVisibility(View.VISIBLE);
        } else {
            ivUpdate.setVisibility(View.GONE);
        }
        // Initial states are set before the listeners are attached, so they fire no callback.
        switchNotice.setChecked(UserPrefs.isNoticeOn());
        switchNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onNoticeSwitchChanged(buttonView, isChecked);
        });
        switchGoodsRecommend.setChecked(UserPrefs.isGoodsRecommend());
        switchGoodsRecommend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onRecommendSwitchChanged(buttonView, isChecked);
        });
    }


    @OnClick({R.id.ll_change_phone_number, R.id.ll_change_transaction_pwd, R.id.ll_bank_card,
        R.id.ll_address, R.id.ll_cancel_account, R.id.ll_privacy_policy, R.id.ll_clear_cache, R.id.ll_about_mall,
        R.id.ll_system_permission, R.id.tv_finish})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_about_mall:
                ContactUsActivity.start(mBaseContext);
                break;
            case R.id.ll_clear_cache:
                confirmDialog.show();
                break;
            case R.id.ll_address:
                // The navigation is passed as a callback to requireLogin for both the address and
                // bank-card rows.
                UserManager.getInstance().requireLogin(mBaseContext, new ClickCallback() {
                    @Override public void execute() {
                        AddressManageActivity.launch(mBaseContext);
                    }
                });
                break;
            case R.id.ll_bank_card:
                UserManager.getInstance().requireLogin(mBaseContext, new ClickCallback() {
                    @Override
                    public void execute() {
                        // The same token value is appended as both access_token and
                        // third_login_sign.
                        String bankCardUrl = AppUrls.PageUrls.BANK_CARD + "?access_token=" + TokenManager.getTokenOrEmpty() + "&third_login_sign="+ TokenManager.getTokenOrEmpty();
                        CustomWebViewActivity.launchWithTitle(mBaseContext, bankCardUrl, null);
                    }
                });
                break;
            case R.id.ll_privacy_policy:
                PrivacyCenterActivity.start(mBaseContext);
                break;
            case R.id.ll_change_phone_number:
                // Tracking fires whether or not the password check passes.
                if (checkTransactionPwd()) {
                    TransactionInputActivity.launch(mBaseContext);
                }
                EventTracker.track(mBaseContext, "p_24");
                break;
            case R.id.ll_change_transaction_pwd:
                if (checkTransactionPwd()) {
                    RequestPasswordActivity.start(mBaseContext, 4);
                }
                EventTracker.track(mBaseContext, "p_26");
                break;
            case R.id.ll_cancel_account:
            // Both the cancel-account row and the finish button open the logout dialog and log
            // event p_14.
            case R.id.tv_finish:
                showLogoutDialog();
                EventTracker.track(mBaseContext, "p_14");
                break;
            case R.id.ll_system_permission:
                SysPermissionCompanyActivity.start(mBaseContext);
                break;
        }
    }

    /**
     * 统计开发者密钥入口的连续点击次数，超过十次后重新计数
     */
    @OnClick(2131363885)
    public void clickDevSecret() {
        if (devSecretClickCount == 0) {
            firstClickTime = System.currentTimeMillis();
        }
        devSecretClickCount++;
        // The count runs from 1 to 10; the 11th click exceeds 10 and resets it to 0, so the next
        // click starts a new run with a fresh firstClickTime.
        if (devSecretClickCount > 10) {
            devSecretClickCount = 0;
            System.currentTimeMillis();
        }
    }
}
