/*
 * Shows the checkout screen for a mall order. It reads the order number and source from the
 * launching intent, builds the payment-method list and asks the presenter to load channels. It
 * then renders what the presenter pushes back through the view callbacks: amounts, channels, the
 * no-method state and the end of loading. Picks made in the list go to the presenter, and the pay
 * button refuses with a toast until a settlement type has been picked. Both the title back button
 * and the back key go through confirmLeave. Bank cards are reloaded after returning from the
 * add-card web page and whenever a RefreshBankEvent arrives.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.ActivityLifecycleTracker;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.BankCardListResponse;
import com.elnetro.norronia.model.bean.response.UserBasisInfo;
import com.elnetro.norronia.order.detail.OrderDetailActivity;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;

import checkout.CheckoutBasePresenter;

import app.api.MallApi;

import checkout.view.CheckoutPresenter;
import checkout.view.CheckoutPresenterImpl;
import checkout.view.CheckoutView;

import event.RefreshBankEvent;

import org.greenrobot.eventbus.Subscribe;

import app.network.AppUrls;
import app.network.TokenManager;

import toast.ToastUtils;

import java.util.List;

import track.TrackUtils;

import app.common.AppStatusHelper;
import app.common.DisplayUtils;
import app.common.SafeRunner;
import app.common.SpanUtils;
import app.common.StringUtils;
import app.common.UserManager2;

import org.greenrobot.eventbus.ThreadMode;

public class CheckoutFromMallActivity extends CheckoutBasePresenter implements CheckoutView {

    @BindView(R.id.tv_checkout_order_amount)
    TextView mTvCheckoutOrderAmount; // 支付金额
    @BindView(R.id.tv_checkout_order_daypay)
    TextView mTvCheckoutOrderDayPay; // 日供金额
    @BindView(R.id.btn_go_pay)
    LinearLayout mBtnGoPay;
    @BindView(R.id.ll_button_container)
    ViewGroup mLlButtonContainer;
    @BindView(R.id.tv_mall_order_amount)
    TextView mTvMallOrderAmount;
    @BindView(R.id.container_service)
    LinearLayout mContainerService;
    @BindView(R.id.rv_settlement_type)
    RecyclerView rvSettlementType;
    @BindView(R.id.container_loading)
    View mContainerLoading;
    @BindView(R.id.tv_button_tips)
    TextView tvButtonTips;

    private boolean webReturnPending; // 标记：从外部H5页面（如添加银行卡）返回
    private CheckoutPayTypeAdapter payTypeAdapter;
    private CheckoutPresenter presenter;
    private ConfirmDialog leaveDialog;
    private ConfirmDialog noPayDialog;
    /**
     * Set only by a settlement-type pick and never cleared here; onViewClicked checks it before
     * handing payment to the presenter.
     */
    private boolean payTypeSelected;
    private String orderNo;
    /**
     * May be null; it is only compared with "VIP".equals, so a null source takes the non-VIP path
     * and opens the order detail page on leaving.
     */
    private String orderSource;
    private boolean refreshPending = false;

    /**
     * 初始化支付方式列表（结算方式RecyclerView）
     * 设置适配器、布局管理器以及各种支付方式选择的监听器
     */
    private void setupPayTypeList() {
        payTypeAdapter = new CheckoutPayTypeAdapter();
        // Each callback hands the user's pick to the presenter, so the presenter must already
        // exist; setData creates it before calling this method.
        payTypeAdapter.setListener(new CheckoutPayTypeAdapter.PayTypeListener() {
            @Override
            public void onSettlementSelected(CheckOutBean.SettlementTypeItem item) {
                payTypeSelected = true;
                // The pink background marks the pay button as usable once a settlement type is
                // picked.
                mBtnGoPay.setBackgroundResource(R.drawable.bg_pinks_c18);
                presenter.selectPayItem(item);
            }

            @Override
            public void onBankSelected(BankCardListResponse.BankInfoListBean bank) {
                presenter.selectBank(bank);
                // The adapter is updated as well as the presenter so the list shows the newly
                // chosen card.
                payTypeAdapter.updateSelectedBank(bank);
            }

            @Override
            public void onNewCardClick() {
                // Raised before the web page opens, so onResume knows to reload bank cards once
                // the user comes back.
                webReturnPending = true;
                CustomWebViewActivity.launchWithTitle(
                        mBaseContext,
                        AppUrls.PageUrls.addCardUrl +"?access_token="+ TokenManager.getTokenOrEmpty()+"&third_login_sign="+TokenManager.getTokenOrEmpty(),
                        null
                );
            }
        });
        rvSettlementType.setLayoutManager(new LinearLayoutManager(mBaseContext));
        rvSettlementType.setAdapter(payTypeAdapter);
    }

    public static void launch(Context context, String orderno) {
        // The default source is "SHOP"; any source other than "VIP" leads to the order detail page
        // when the user leaves.
        launchWithSource(context, orderno, "SHOP");
    }

    public static void launchWithSource(Context context, String orderno, String source) {
        Intent intent = new Intent(context, CheckoutFromMallActivity.class);
        // These extra keys must match the ones setData reads; a missing order number makes setData
        // close the screen.
        intent.putExtra("EXTRA_ORDER_NO", orderno);
        intent.putExtra("EXTRA_ORDER_SOURCE", source);
        context.startActivity(intent);
    }

    @Override
    public void showPayChannels(int i, String s, List<CheckOutBean.SettlementTypeItem> list) {
        // The adapter is only built in setData after the order-number check, so it can still be
        // null here.
        if(payTypeAdapter!=null)
            payTypeAdapter.setData(true, s, list);
    }

    @Override
    public void showAmount(boolean AdjustForFreeze, double totalBalance, double totalAmount, String tips, String amount) {
        // A non-empty preformatted amount wins and clears the daily figure. Otherwise the total is
        // formatted and a daily amount may be added.
        if(!TextUtils.isEmpty(amount))
        {
            mTvCheckoutOrderAmount.setText(amount);
            mTvCheckoutOrderDayPay.setText("");
        }
        else {
            String perDayStr = "";
            if(AppStatusHelper.isDayPayEnabled())
            {
                if(AdjustForFreeze){
                    // The daily figure is the balance split over 30 days, e.g. a balance of 300
                    // gives 10 before formatting. It is shown only when day pay is enabled and
                    // AdjustForFreeze is true.
                    double perDay = totalBalance/30;
                    perDayStr = StringUtils.formatPrice(perDay);
                }
            }
            mTvCheckoutOrderAmount.setText("总支付 ¥ "+ StringUtils.formatPrice(totalAmount));
            if(!TextUtils.isEmpty(perDayStr))
                mTvCheckoutOrderDayPay.setText("(日供¥"+perDayStr+")");
            else
                mTvCheckoutOrderDayPay.setText("");
        }
        if(TextUtils.isEmpty(tips)) {
            tvButtonTips.setVisibility(View.GONE);
        } else {
            tvButtonTips.setVisibility(View.VISIBLE);
            // The first line of the tips is highlighted in red. A tips string made only of
            // newlines, such as "\n", splits into an empty array, so it is shown as plain text
            // instead.
            String[] split = tips.split("\n");
            if (split.length > 0) {
                SpannableStringBuilder builder = SpanUtils.highlight(tips, split[0], Color.parseColor("#FF0000"));
                tvButtonTips.setText(builder);
            } else {
                tvButtonTips.setText(tips);
            }
        }
    }

    @Override
    public void showPayButton() {
        // Called when no payment method is available: the service area is hidden and the pay
        // button is greyed and disabled.
        mContainerService.setVisibility(View.GONE);
        mBtnGoPay.setEnabled(false);
        mBtnGoPay.setBackgroundResource(R.color.color_a8a8a8);
        // 没有可用的支付方式
        if(noPayDialog==null)
        {
            // The dialog is built once and reused. It cannot be cancelled and both of its buttons
            // dismiss it and go to the main screen, so the user cannot stay on this order.
            noPayDialog = new ConfirmDialog(this);
            noPayDialog.hideCancelButton();
            noPayDialog.setContent(StringUtils.styled("此订单无支付方式可选择，请换商品下单", R.color.color_343434, 14));
            noPayDialog.setConfirmStr(StringUtils.styled("确定", R.color.color_434343, 14));
            noPayDialog.setCancelable(false);
            noPayDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
                @Override
                public void cancel() {
                    noPayDialog.dismiss();
                    MainActivity.start(CheckoutFromMallActivity.this);
                }

                @Override
                public void confirm() {
                    noPayDialog.dismiss();
                    MainActivity.start(CheckoutFromMallActivity.this);
                }
            });
        }

        noPayDialog.show();
    }

    /**
     * 确认离开收银台提示
     * 首次弹出确认框，之后直接离开（非VIP订单跳转订单详情）
     */
    public void confirmLeave(){
        // The first call builds and shows the prompt. Any later call leaves straight away without
        // asking again, even if the user chose to stay the first time.
        if(leaveDialog==null) {
            leaveDialog = new ConfirmDialog(this);
            leaveDialog.setContent("\n确认要离开吗？\n\n下单成功有机会获得免单特权，机不可失~");
            leaveDialog.setCancleStr("狠心离开");
            leaveDialog.setConfirmStr("继续支付");
            leaveDialog.setCanceledOnTouchOutside(false);
            leaveDialog.setCancelable(false);
            leaveDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
                @Override
                public void cancel() {
                    leaveDialog.dismiss();
                    finish();
                    // VIP orders just close the screen, while all others also open the order's
                    // detail page.
                    if(!"VIP".equals(orderSource))
                        OrderDetailActivity.launch(mBaseContext, orderNo);
                }

                @Override
                public void confirm() {
                    leaveDialog.dismiss();
                }
            });
            leaveDialog.show();
        }else {
            finish();
            if(!"VIP".equals(orderSource))
                OrderDetailActivity.launch(mBaseContext, orderNo);
        }
    }

    /**
     * 设置订单商品总金额
     * @param amount 商品总金额
     */
    @Override
    public void setOrderAmount(double amount) {
        // The yen sign and the formatted price are passed with two sizes, given in dp and
        // converted to pixels.
        mTvMallOrderAmount.setText(SpanUtils.priceSpan("\u00A5",
                StringUtils.formatPrice(amount), DisplayUtils.dpToPx(14.0F), DisplayUtils.dpToPx(28.0F)));
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.checkout_mall_activity_entrance);
        // Switches off a static tracking flag while this screen is set up.
        ActivityLifecycleTracker.enabled = false;
        TrackUtils.track();
        baseLayout.setTitle("收银台");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLeave();
            }
        });
        // Loading stays visible until the presenter calls hideProgress.
        mContainerLoading.setVisibility(View.VISIBLE);
        // Registers the screen with the event bus so that refreshBank receives RefreshBankEvent.
        registerEventBus();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed so the leave prompt runs instead of the default finish.
                // Other keys return false without calling the superclass.
                confirmLeave();
                return true;
            default:
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only acts once the presenter exists; the flag is cleared only after the presenter has
        // been called.
        if (refreshPending) {
            if (presenter != null) {
                presenter.onBalanceToggled(true);
                refreshPending = false;
            }
        }
        // Cleared before reloading, so the cards are fetched once for each visit to the add-card
        // page.
        if (webReturnPending) {
            webReturnPending = false;
            if (presenter != null) {
                presenter.loadBankCards();
            }
        }
    }

    @OnClick({R.id.btn_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_pay:
                if(!payTypeSelected)
                {
                    ToastUtils.show("请选择支付方式");
                    return;
                }
                // Reached only after a settlement type has been picked; the presenter carries on
                // with payment from here.
                presenter.onBalanceToggled(false);
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBank(RefreshBankEvent bankEvent) {
        // Runs on the main thread; a presenter that is still null means the event is ignored.
        if (presenter != null) {
            presenter.loadBankCards();
        }
    }

    /**
     * 初始化业务数据
     * 获取传入参数，初始化Presenter，并加载支付通道列表
     */
    @Override
    public void setData() {
        // The presenter is created before the intent is checked, so list callbacks and onResume
        // can use it.
        presenter = new CheckoutPresenterImpl(this);
        orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
        orderSource = getIntent().getStringExtra("EXTRA_ORDER_SOURCE");
        if(orderNo==null){
            ToastUtils.show("页面数据初始化失败，请重新下单");
            SafeRunner.logMessage("页面数据初始化失败，请重试");
            finish();
            return;
        }

        // 初始化支付方式列表（含银行卡区域）
        setupPayTypeList();
        // Only caches the user's basic info when data is present; errors are ignored and do not
        // block checkout.
        MallApi.getUserBasisInfo(this, new BaseRequestAgent.ResponseListener<UserBasisInfo>()
        {
            @Override
            public void onSuccess(UserBasisInfo response) {
                if(response!=null&&response.data!=null){
                    // 缓存用户基本信息
                    UserManager2.getInstance().setUserBasis(response.data);
                }
            }
            @Override
            public void onError(BaseBean response) { }
        });
        // Starts loading the payment channels for this order and source.
        presenter.changePayChannel(orderNo, orderSource);
    }

    @Override
    public void hideProgress() {
        mContainerLoading.setVisibility(View.GONE);
    }
}
