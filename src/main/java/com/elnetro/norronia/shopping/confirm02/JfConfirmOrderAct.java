/*
 * Drives a confirmation screen for buying one goods item with points, or points plus cash, and
 * submits the exchange. launch packs the item, quantity and ids into an Intent, and setData reads
 * them back. setData then builds a ConfirmOrderPresenter, registers for EventBus time-selection
 * events, fills the item card and totals from the sku, asks the presenter to load order info and
 * fetches the user's addresses. The presenter calls back through the ConfirmOrderView methods to
 * fill the freight, coupon, membership and delivery rows. Tapping container_ok sends the stored
 * address and the Intent quantity to MallApi.exchangeJfGoods, and back presses go through
 * handleExit, which asks once before leaving.
 */
package com.elnetro.norronia.shopping.confirm02;

import events.SelectTimeEvent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import app.api.MallApi;
import app.checkout.confirm.ConfirmOrderPresenter;
import app.checkout.confirm.ConfirmOrderView;
import app.common.AppUtils;
import com.elnetro.app.common.CommonDialogWarmingStyleNoTitle;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.SpanUtils;
import app.common.StringUtils;
import app.common.UserManager;
import com.elnetro.app.data.BaseBean;
import app.network.AppUrls;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.cash.view.activity.AddressManageActivity;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.checkout.mall.result.JfCheckoutMallResultActivity;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderRecommendGoodsResponse;
import com.elnetro.norronia.model.bean.response.CreateOrderResponse;
import com.elnetro.norronia.model.bean.response.ExchangeJfGoodsResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

import prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that implements ConfirmOrderView so the presenter can push state into the bound views.
 * The presenter is assigned only in setData, so click handlers and view callbacks that forward to
 * it depend on setData having run first.
 */
public class JfConfirmOrderAct extends BaseActivity implements ConfirmOrderView {

    @BindView(R.id.ll_bottom_container)
    LinearLayout mLlBottomContainer;
    @BindView(R.id.tv_marketing_copy)
    TextView mTvMarketingCopy;
    @BindView(R.id.tv_truth_price)
    TextView mTvTruthPrice;
    @BindView(R.id.tv_initial_price)
    TextView mTvInitialPrice;
    @BindView(R.id.container_ok)
    View mContainer_ok;
    @BindView(R.id.tv_ok_tips)
    TextView mTvOkTips;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.confirm_order_empty_text)
    TextView mConfirmOrderEmptyText;
    @BindView(R.id.confirm_order_empty)
    RelativeLayout mConfirmOrderEmpty;
    @BindView(R.id.address_logo)
    ImageView mAddressLogo;
    @BindView(R.id.confirm_order_address_name)
    TextView mConfirmOrderAddressName;
    @BindView(R.id.confirm_order_address_phone)
    TextView mConfirmOrderAddressPhone;
    @BindView(R.id.confirm_order_address_content)
    TextView mConfirmOrderAddressContent;
    @BindView(R.id.confirm_order_address_ic_right)
    ImageView mConfirmOrderAddressIcRight;
    @BindView(R.id.confirm_order_add_address)
    LinearLayout mConfirmOrderAddAddress;
    @BindView(R.id.confirm_order_address_layout)
    RelativeLayout mConfirmOrderAddressLayout;
    @BindView(R.id.rl_receiving_address)
    RelativeLayout mRlReceivingAddress;
    @BindView(R.id.tv_shopping_order_amount)
    TextView mTvShoppingOrderAmount;
    @BindView(R.id.confirm_order_skuinfo_icon)
    ImageView mIvSkuInfoIcon;
    @BindView(R.id.confirm_order_skuinfo_name)
    TextView mConfirmOrderSkuinfoName;
    @BindView(R.id.confirm_order_skuinfo_specs)
    FlowLayout mConfirmOrderSkuinfoSpecs;
    @BindView(R.id.confirm_order_skuinfo_price)
    TextView mConfirmOrderSkuinfoPrice;
    @BindView(R.id.confirm_order_skuinfo_quantity)
    TextView mConfirmOrderSkuinfoQuantity;
    @BindView(R.id.tv_freight_cost)
    TextView mTvFreightCost;
    @BindView(R.id.container_freight_cost)
    View mContainerFreightCost;
    @BindView(R.id.tv_freight_reduce_title)
    TextView mTvFreightReduceTitle;
    @BindView(R.id.tv_freight_reduce_all)
    TextView mTvFreightReduceAll;
    @BindView(R.id.container_freight_reduce)
    View mContainerFreightReduce;
    @BindView(R.id.rv_shopping_service)
    RecyclerView mRvShoppingService;
    @BindView(R.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R.id.iv_coupon_more)
    ImageView mIvCouponMore;
    @BindView(R.id.shopping_coupon_line)
    View mLineShoppingCoupon;
    @BindView(R.id.tv_msg_left)
    TextView mTvMsgLeft;
    @BindView(R.id.tv_msg_right)
    EditText mTvMsgRight;
    @BindView(R.id.tv_remark)
    TextView mRemark;
    @BindView(R.id.tv_order_tips)
    TextView mOrderTips;
    @BindView(R.id.cb_ai_card)
    CheckBox mCbAiCard;
    @BindView(R.id.tv_ai_card_tips)
    TextView mTvAiCardTips;
    @BindView(R.id.tv_ai_card_title)
    TextView mTvAiCardTitle;
    @BindView(R.id.rl_membership_reduction_container)
    RelativeLayout mRlMembershipReductionContainer;
    @BindView(R.id.tv_membership_reduction)
    TextView mTvMembershipReduction;
    @BindView(R.id.rl_application_container)
    RelativeLayout mRlApplicationContainer;
    @BindView(R.id.line_coupon)
    View mLineCoupon;
    @BindView(R.id.tv_application_install_time)
    TextView mTvApplicationInstallTime;
    @BindView(R.id.tv_application_send_time)
    TextView mTvApplicationSendTime;
    @BindView(R.id.iv_appliances_more)
    ImageView mIvAppliancesMore;
    @BindView(R.id.cl_ai_card)
    ConstraintLayout mClAiCard;
    @BindView(R.id.tax_reduction_line)
    View mTaxReductionLine;
    @BindView(R.id.cl_limited_time_offer)
    ConstraintLayout mClLimitedTimeOffer;
    @BindView(R.id.tv_limited_time_offer_content)
    TextView mTvLimitedTimeOffer;
    @BindView(R.id.tv_jf_account)
    TextView tvJfAccount;
    @BindView(R.id.tv_jfAmount)
    TextView tvJfAmount;

    /**
     * Created in setData with the travelId extra; every click and checkbox handler that forwards
     * to the presenter needs it to be non-null.
     */
    ConfirmOrderPresenter presenter;
    private ShoppingServiceAdapter serviceAdapter = new ShoppingServiceAdapter();
    /**
     * String list passed in through launch; onResume only checks whether it is null or empty to
     * set the adapter's empty state.
     */
    private ArrayList<String> valueAddList = null;
    /**
     * Quantity from the Intent extra, sent with the exchange request; the on-screen amounts use
     * skuInfo.quantity instead.
     */
    int quantity = 0;
    /**
     * Item passed in through launch. showBalance and setData parse its amount, integral, quantity
     * and salePrice strings as numbers, so these fields must hold numeric text.
     */
    private OrderDetailResponse.SkuInfoBean skuInfo;
    String skuCode = "skuCode";
    String travelId = "";
    /**
     * Last formatted total from showTotalPrice, never below zero because negative prices are
     * clamped first.
     */
    private String payPrice;
    /**
     * Built lazily on the first back press; a non-null value is how handleExit knows the user was
     * already asked.
     */
    private ConfirmDialog leaveDialog = null;
    /**
     * Created once and reused across showPaymentInfo calls, with its content and listener replaced
     * on each call.
     */
    private CommonDialogWarmingStyleNoTitle warningDialog;

    /**
     * Set from the membership recommendation and opened in a web page when the membership tips
     * icon is tapped; while it is null or empty, the tap does nothing.
     */
    private String agreementUrl;
    private String vipUrl;

    /**
     * Writes the presenter's message into the order tips line, using an empty string when the
     * message is null or empty.
     */
    @Override
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            mOrderTips.setText("");
        } else {
            mOrderTips.setText(message);
        }
    }

    /**
     * With isError false this only closes any open warning dialog. Otherwise it shows the reason
     * in a single-button dialog, and for type 2 pressing the button also opens the help page.
     */
    @Override
    public void showPaymentInfo(int type, boolean isError, String msg, String bottomMsg, int orderSource) {
        if (!isError) {
            if (warningDialog != null) {
                warningDialog.dismiss();
            }
            return;
        }
        // 显示失败原因的弹框
        if (TextUtils.isEmpty(msg)) {
            msg = "缺失弹窗数据！";
        }

        // Defaults keep the dialog from showing blank text when the presenter passes no message or
        // no button label.
        if (TextUtils.isEmpty(bottomMsg)) {
            bottomMsg = "确定";
        }

        if (warningDialog == null) {
            warningDialog = new CommonDialogWarmingStyleNoTitle(this);
        }
        warningDialog.setContent(msg);
        warningDialog.setButtonText(null, bottomMsg);
        // The listener is replaced on every call so the captured type matches the latest error.
        // The left button gets null text and an empty handler.
        warningDialog.setOnDialogClickListener(new CommonDialogWarmingStyleNoTitle.OnDialogClickListener() {
            @Override
            public void onClickRightButton(Dialog dialog) {
                if (type == 2) {
                    CustomWebViewActivity.launchWithTitle(getAct(), AppUrls.PageUrls.helpUrl, null);
                }
                dialog.dismiss();
            }

            @Override
            public void onClickLeftButton(Dialog dialog) {
            }
        });
        warningDialog.show();
    }

    /**
     * Shows the freight and recomputes the pay line from the sku, adding freight only to the cash
     * part. For localJfType "2" with amount "10.5", quantity "2", integral "100" and freight 8,
     * items is 21.0, total is 29.0 and the text is "¥29.00 + 200积分". Other types show points only,
     * such as "200积分", so freight does not appear in that line.
     */
    @Override
    public void showBalance(double freight) {
        mTvFreightCost.setText("+ ¥ " + StringUtils.formatPrice(freight));
        // Type "2" is displayed as cash plus points; the same check picks the order-type argument
        // in setData.
        if(!TextUtils.isEmpty(skuInfo.localJfType) && "2".equals(skuInfo.localJfType)) {
            double items = Double.parseDouble(skuInfo.amount) * Integer.parseInt(skuInfo.quantity);
            double total = items + freight;
            tvJfAmount.setText("¥" + String.format("%.2f",total) +" + "+ Integer.parseInt(skuInfo.integral) * Integer.parseInt(skuInfo.quantity) + "积分");
        } else {
            tvJfAmount.setText(Integer.parseInt(skuInfo.integral) * Integer.parseInt(skuInfo.quantity) + "积分");
        }
    }

    /**
     * Toggles the limited-time offer banner: hidden for null or empty text, otherwise shown with
     * that text.
     */
    @Override
    public void showError(String offerText) {
        if (TextUtils.isEmpty(offerText)) {
            mClLimitedTimeOffer.setVisibility(View.GONE);
        } else {
            mClLimitedTimeOffer.setVisibility(View.VISIBLE);
            mTvLimitedTimeOffer.setText(offerText);
        }
    }

    /**
     * Builds and shows the leave prompt only when none exists yet, so it appears at most once per
     * activity.
     */
    private void showLeaveConfirmDialog() {
        if (leaveDialog == null) {
            leaveDialog = new ConfirmDialog(mBaseContext);
            // Both flags force a choice between the two buttons instead of dismissal by the back
            // key or an outside tap.
            leaveDialog.setCancelable(false);
            leaveDialog.setCanceledOnTouchOutside(false);
            leaveDialog.setContent("\n确认要离开吗？\n\n下单成功有机会获得免单特权，机不可失~");
            leaveDialog.setCancleStr("狠心离开");
            leaveDialog.setConfirmStr("继续支付");
            leaveDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
                @Override
                public void cancel() {
                    // Cancel finishes the screen directly without going through handleExit.
                    finish();
                }

                @Override
                public void confirm() {
                    // Confirm only dismisses and keeps leaveDialog non-null, so the next back
                    // press goes to MainActivity.
                    leaveDialog.dismiss();
                }
            });
            leaveDialog.show();

        }
    }

    /**
     * Starts this screen. The keys must match those read in setData and the "id" read in the
     * submit handler. skuInfo is required, because setData reads its fields without a null check.
     */
    public static void launch(Context context,
                              int quantity, String skuCode, int type, String travelId, ArrayList<String> valueAddList, OrderDetailResponse.SkuInfoBean skuInfo, String id) {
        Intent intent = new Intent(context, JfConfirmOrderAct.class);
        intent.putExtra("quantity", quantity);
        intent.putExtra("paymentType", type);
        intent.putExtra("skuCode", skuCode);
        intent.putExtra("travelId", travelId);
        intent.putStringArrayListExtra("valueAddList", valueAddList);
        intent.putExtra("skuInfo", skuInfo);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public void hideLoading2() {
    }

    /**
     * 支付总价
     */
    @Override
    public void showTotalPrice(double price) {
        // Negative totals are shown as zero.
        if(price < 0) {
             price = 0;
        }
        payPrice = StringUtils.formatPrice(price);
        // Position of the decimal point in the formatted price; the span ranges below depend on it
        // being present.
        int len = payPrice.indexOf(".");
        SpannableString spannableString = new SpannableString("待支付¥" + payPrice);
        AbsoluteSizeSpan tips = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_26), false);
        AbsoluteSizeSpan tipsEnd = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_26), false);
        AbsoluteSizeSpan priceAbsoluteSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_36), false);
        // Offsets add 4 for the "待支付¥" prefix: 0 to 4 is the small prefix, 4 to len+4 is the large
        // integer part, and the rest is the small decimal part. With payPrice "12.50", len is 2,
        // so "12" spans 4 to 6 and ".50" spans 6 to 9.
        spannableString.setSpan(tips, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(priceAbsoluteSizeSpan, 4, len + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(tipsEnd, len + 4, payPrice.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan zeroSpan = new ForegroundColorSpan(Color.parseColor("#363636"));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F63337"));
        //颜色
        spannableString.setSpan(zeroSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours split differently from sizes: the first three characters are dark grey, and
        // everything from the currency sign onward is red.
        spannableString.setSpan(redSpan, 3, +payPrice.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Reveals the content with the empty-state overlay shown and stops loading; refreshOrder is
     * the counterpart that hides the overlay.
     */
    @Override
    public void showEmptyState() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        mConfirmOrderEmpty.setVisibility(View.VISIBLE);
        hideLoading();
    }

    /**
     * Cash-back hint: an exact zero hides it, and any other value is shown truncated to cents.
     */
    @Override
    public void showDiscount(double price) {
        //仅在有返现金额时显示该控件
        if (price == 0) {
            mTvOkTips.setVisibility(View.GONE);
        } else {
            mTvOkTips.setVisibility(View.VISIBLE);
            //显示返现金额
            double formatDouble = Math.floor(price * 100) / 100;
            // The floor drops partial cents: 3.456 becomes 345.6, floors to 345 and is shown as
            // 3.45.
            mTvOkTips.setText("(可返现" + StringUtils.formatPrice(formatDouble) + "元)");
        }
    }

    @Override
    public void showSkuPrice(OrderDetailResponse.SkuInfoBean skuInfo, double price) {
    }

    /**
     * Shows the freight reduction row only when canDiscount is set. Within it, the amount title is
     * hidden when hideTitle is set and otherwise shown as a negative price.
     */
    @Override
    public void showPriceDetail(boolean canDiscount, boolean hideTitle, String formatContent, double price) {
        if (canDiscount) {
            mContainerFreightReduce.setVisibility(View.VISIBLE);
            mTvFreightReduceAll.setText(formatContent);
            if (hideTitle) {
                mTvFreightReduceTitle.setVisibility(View.GONE);
            } else {
                mTvFreightReduceTitle.setVisibility(View.VISIBLE);
                mTvFreightReduceTitle.setText("- ¥" + StringUtils.formatPrice(price));
            }
        } else {
            mContainerFreightReduce.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecommendGoods(ConfirmOrderRecommendGoodsResponse recommendGoods) {
    }

    /**
     * The remark row is visible only when the tip has text.
     */
    @Override
    public void showNotice(String tip) {
        mRemark.setText(tip);
        mRemark.setVisibility(StringUtils.isNotEmpty(tip) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the layout first, then wires the service list, title bar and membership checkbox. The
     * title-bar back button and the hardware back key share handleExit.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.jf_shopping_activity_confirm);
        mRlReceivingAddress.setVisibility(View.VISIBLE);

        mRvShoppingService.setLayoutManager(new LinearLayoutManager(this));
        mRvShoppingService.setAdapter(serviceAdapter);
        // Adapter selections reach the presenter through onValueAddItemSelected.
        serviceAdapter.setOnItemSelectListener(this::onValueAddItemSelected);

        baseLayout.setTitle("订单信息确认");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExit();
            }
        });

        mCbAiCard.setOnCheckedChangeListener(this::onMembershipChecked);
    }

    /**
     * Replaces the adapter's items and refreshes the whole list.
     */
    @Override
    public void showValueAddItems(List<CreateOrderResponse.ValueAddItem> valueAddList) {
        serviceAdapter.setItems(valueAddList);
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Only a successful result from the address picker that carries an "address" extra updates the
     * presenter; a cancelled pick leaves the current address unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 105 是地址选择界面的请求码
        if (requestCode == 105 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("address") != null) {
                AddressListResponse address = (AddressListResponse) data.getSerializableExtra("address");
                presenter.setAddress(address);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Dismisses any open dialogs so they do not outlive the window. It also unregisters from
     * EventBus to match the register call in setData.
     */
    @Override
    protected void onDestroy() {
        if (leaveDialog != null && leaveDialog.isShowing()) {
            leaveDialog.dismiss();
            leaveDialog = null;
        }
        if (warningDialog != null) {
            warningDialog.dismiss();
            warningDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Consumes the back key and returns true so the default finish does not run; handleExit
     * decides what happens instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first call shows the leave prompt. Any later call, once the prompt exists, opens
     * MainActivity and finishes this screen.
     */
    public void handleExit() {
        if (leaveDialog == null) {
            showLeaveConfirmDialog();
        } else {
            MainActivity.start(this);
            finish();
        }
    }

    /**
     * Refreshes the service list's empty state each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateServiceEmptyState();
    }

    /**
     * One handler covers all tappable rows. The address row opens the address manager for a result
     * with code 105, which onActivityResult matches.
     */
    @OnClick({R.id.rl_receiving_address, R.id.rl_coupon_container,
            R.id.rl_application_container, R.id.container_freight_reduce,
            R.id.iv_ai_card_tips,
            R.id.container_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_receiving_address://收货地址
                Intent intent = new Intent(mBaseContext, AddressManageActivity.class);
                intent.putExtra("canClick", true);
                startActivityForResult(intent, 105);
                break;
            case R.id.rl_coupon_container:
                presenter.onCouponClick();
                break;
            case R.id.rl_application_container:
                presenter.onApplicationClick();
                break;
            case R.id.container_freight_reduce:
                presenter.onFreightReduceClick();
                break;
            case R.id.iv_ai_card_tips:
                // Opens the membership agreement page only when showVipRecommend supplied one.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    CustomWebViewActivity.launchWithTitle(this, agreementUrl, null);
                }
                break;
            // Submits the exchange with the "id" extra, the address last passed to showAddressList
            // (null if none was loaded) and the Intent quantity.
            case R.id.container_ok:
                //提交订单
                MallApi.exchangeJfGoods(mBaseContext, getIntent().getStringExtra("id"), address, quantity, new BaseRequestAgent.ResponseListener<ExchangeJfGoodsResponse>() {
                    @Override
                    public void onSuccess(ExchangeJfGoodsResponse res) {
                        // When payment is needed, the order number goes to the checkout screen and
                        // this one closes. Otherwise the result screen opens and this activity is
                        // not finished.
                        if(res != null && res.data != null && res.data.needPay){
                            CheckoutFromMallActivity.launch(mBaseContext, res.data.orderNo);
                            finish();
                        } else {
                            //跳转向结果页
                            JfCheckoutMallResultActivity.start(mBaseContext);
                        }
                    }

                    @Override
                    public void onError(BaseBean resultInfo) {
                        // A failed request only shows a toast, leaving the screen as it was so the
                        // user can submit again.
                        CommonLoadingView.showErrorToast(resultInfo);
                    }
                });
                break;
        }
    }

    /**
     * Reads the launch extras, creates the presenter, registers for events and fills the item card
     * before any network reply arrives.
     */
    @Override
    public void setData() {
        if (getIntent() != null) {
            quantity = getIntent().getIntExtra("quantity", 0);
            skuCode = getIntent().getStringExtra("skuCode");
            travelId = getIntent().getStringExtra("travelId");
            valueAddList = getIntent().getStringArrayListExtra("valueAddList");
        }

        // Must come before loadOrderInfo and before any click handler forwards to the presenter.
        presenter = new ConfirmOrderPresenter(this, travelId);

        // Pairs with the unregister call in onDestroy; onSelectTime receives events only after
        // this point.
        EventBus.getDefault().register(this);
        // Read outside the Intent null check above and dereferenced right away, so launch must
        // always supply it.
        skuInfo = (OrderDetailResponse.SkuInfoBean) getIntent().getSerializableExtra("skuInfo");
        // The image URL is built only when both host and path are present; otherwise the view
        // keeps whatever it already shows.
        if (StringUtils.isNotEmpty(skuInfo.src) && StringUtils.isNotEmpty(skuInfo.srcIp)) {
            String url = skuInfo.srcIp + "/" + skuInfo.src;
            ImageLoader.loadDefaultImage(mBaseContext, url, mIvSkuInfoIcon);
        }
        if (StringUtils.isNotEmpty(skuInfo.name)) {
            mConfirmOrderSkuinfoName.setText(StringUtils.formatText(skuInfo.name));
        }
        // The order-type argument is "2" for localJfType "2" and "1" for every other value,
        // including null or empty.
        if(!TextUtils.isEmpty(skuInfo.localJfType) && "2".equals(skuInfo.localJfType)) {
            presenter.loadOrderInfo(mBaseContext, skuCode, skuInfo.quantity, "2");
        } else {
            presenter.loadOrderInfo(mBaseContext, skuCode, skuInfo.quantity, "1");
        }

        // Goods amount is salePrice times quantity; for example, "59.9" and "2" give 119.8 before
        // formatting.
        mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatPrice(Double.parseDouble(skuInfo.salePrice) * Integer.parseInt(skuInfo.quantity)));
        mConfirmOrderSkuinfoQuantity.setText("× " + skuInfo.quantity);
        // Clears the old spec chips so that repeated calls do not stack them.
        mConfirmOrderSkuinfoSpecs.removeAllViews();
        if (AppUtils.isListNotEmpty(skuInfo.goodsSpecs)) {
            for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean sku : skuInfo.goodsSpecs) {
                TextView textView = new TextView(mBaseContext);
                textView.setText(sku.specAlias + " : " + sku.specValue);
                styleSpecView(textView);
                mConfirmOrderSkuinfoSpecs.addView(textView);
            }
        }
        // The points balance comes from stored preferences, not from this order's request.
        tvJfAccount.setText("积分账户：" + UserPrefs.getIntegral() + "积分");
        // Same pay line as showBalance but without freight; showBalance recomputes it with freight
        // added when it is called.
        if(!TextUtils.isEmpty(skuInfo.localJfType) && "2".equals(skuInfo.localJfType)) {
            double v = Double.parseDouble(skuInfo.amount) * Integer.parseInt(skuInfo.quantity);
            tvJfAmount.setText("¥" + String.format("%.2f",v) +" + "+ Integer.parseInt(skuInfo.integral) * Integer.parseInt(skuInfo.quantity) + "积分");
        } else {
            tvJfAmount.setText(Integer.parseInt(skuInfo.integral) * Integer.parseInt(skuInfo.quantity) + "积分");
        }
        //获取地址
        MallApi.getAddressList(mBaseContext, UserManager.getInstance().getUserId(), "5", new BaseRequestAgent.ResponseListener<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse res) {
                // Only the first returned address is shown. An empty or failed reply leaves the
                // address field unset.
                if (res != null && res.data != null && !res.data.isEmpty()) {
                    showAddressList(res.data.get(0));
                }
            }

            @Override
            public void onError(BaseBean resultInfo) {
                CommonLoadingView.showErrorToast(resultInfo);
            }
        });
    }

    @Override
    public void showGiveaways(List<CreateOrderResponse.GiveawayInfo> giveawayInfoList) {
    }

    /**
     * With no recommendation, this hides the membership card and unchecks it, which fires
     * onMembershipChecked if the box was checked. Otherwise it fills the card name, slogans, title
     * and prices.
     */
    @Override
    public void showVipRecommend(CreateOrderResponse.VipRecommend vipRecommend, String totalReducePrice) {
        //更新有关会员的信息
        if (vipRecommend == null) {
            mClAiCard.setVisibility(View.GONE);
            mCbAiCard.setChecked(false);
            return;
        } else {
            agreementUrl = vipRecommend.agreementUrl;
            vipUrl = vipRecommend.vipUrl;
            mClAiCard.setVisibility(View.VISIBLE);
            mTvAiCardTitle.setText(vipRecommend.cardName);
            StringBuilder label = new StringBuilder();
            List<String> labelList = vipRecommend.marketSloganList;
            // Slogans are joined with " | " and then the last two characters are dropped, so
            // ["A","B"] builds "A | B | " and shows "A | B ".
            if (labelList != null && labelList.size() > 0) {//拼接标签
                for (String s : vipRecommend.marketSloganList) {
                    label.append(s).append(" | ");
                }
            }
            //去掉末尾的分隔符
            String substring = label.length() >= 2 ? label.substring(0, label.length() - 2) : "";
            String saleAmount = vipRecommend.saleAmount;
            String originalAmount = vipRecommend.originalAmount;
            String title = vipRecommend.title;
            // When StringUtils finds highlight text in the title, that part is drawn at 20sp in
            // red; other titles show as plain text.
            if (StringUtils.hasHighlightText(title)) {
                SpannableStringBuilder spannableStringBuilder = SpanUtils.buildHighlightText
                        (title, StringUtils.getHighlightText(title),
                                DisplayUtils.spToPx(20f), getResources().getColor(R.color.color_f63337));
                mTvAiCardTips.setText(spannableStringBuilder);
            } else {
                mTvAiCardTips.setText(title);
            }
            mTvMarketingCopy.setText(substring);
            // Price labels are set only when a value is present, so earlier text stays when one is
            // missing.
            if (!TextUtils.isEmpty(saleAmount)) {
                mTvTruthPrice.setText("¥ " + saleAmount);
            }
            if (!TextUtils.isEmpty(originalAmount)) {
                mTvInitialPrice.setText("¥" + originalAmount);
            }
        }
        // Reached only with a recommendation; an empty reduction shows as zero.
        if (!TextUtils.isEmpty(totalReducePrice)) {
            mTvMembershipReduction.setText("- ¥ " + totalReducePrice);
        } else {
            mTvMembershipReduction.setText("- ¥ 0.00");
        }
    }

    /**
     * 如果选中了会员相关
     * 则处理 会员相关内容
     */
    private void onMembershipChecked(CompoundButton buttonView, boolean isChecked) {
        //选中则修改“确认按钮”内容
        presenter.setMembershipChecked(isChecked);
        // The presenter is updated before the views. The reduction row, its divider and the submit
        // label then switch together.
        if (isChecked) {//显示会员特权 和 修改提交按钮内容
            mRlMembershipReductionContainer.setVisibility(View.VISIBLE);
            mTaxReductionLine.setVisibility(View.VISIBLE);
            mTvOk.setText("开通会员");
        } else {//隐藏其他两项和修改提交按钮内容
            mRlMembershipReductionContainer.setVisibility(View.GONE);
            mTaxReductionLine.setVisibility(View.GONE);
            mTvOk.setText("提交订单");
        }
    }

    //优惠卷选择
    @Override
    public void showCard(CreateOrderResponse.CardListBean cardBean) {
        // A null card, or a price that parses to zero, shows the grey no-coupon text; any other
        // price shows in red as a reduction. The price must be numeric text.
        if (cardBean != null && Double.parseDouble(cardBean.price) != 0) {
            mTvCouponTitle.setTextColor(getResources().getColor(R.color.color_f63337));
            mTvCouponTitle.setText("- ¥ " + cardBean.price);
        } else {
            mTvCouponTitle.setTextColor(getResources().getColor(R.color.color_a8a8a8));
            mTvCouponTitle.setText("不使用优惠券");
        }
    }

    /**
     * Address sent with the exchange request; only showAddressList assigns it.
     */
    private AddressListResponse address = null;
    //地址切换
    @Override
    public void showAddressList(AddressListResponse address) {
        //保存address
        this.address = address;
        //如果存在地址就显示地址 否则显示 添加地址
        if (address != null) {
            // Name and phone are set only when present, so an address missing them keeps the
            // previous text.
            if (StringUtils.isNotEmpty(address.custName)) {
                mConfirmOrderAddressName.setText("收货人：" + address.custName);
            }

            if (StringUtils.isNotEmpty(address.phone)) {
                mConfirmOrderAddressPhone.setText(StringUtils.formatPhone(address.phone));
            }

            // Parts are joined with no separator in province, city, region, street, detail order,
            // and empty parts are skipped.
            StringBuilder stringBuilder = new StringBuilder();
            if (StringUtils.isNotEmpty(address.province)) {
                stringBuilder.append(address.province);
            }
            if (StringUtils.isNotEmpty(address.city)) {
                stringBuilder.append(address.city);
            }
            if (StringUtils.isNotEmpty(address.region)) {
                stringBuilder.append(address.region);
            }
            if (StringUtils.isNotEmpty(address.street)) {
                stringBuilder.append(address.street);
            }
            if (StringUtils.isNotEmpty(address.address)) {
                stringBuilder.append(address.address);
            }
            if (stringBuilder.length() > 0) {
                mConfirmOrderAddressContent.setText(stringBuilder.toString());
            }

            // A non-null address swaps the add-address prompt for the filled layout; null does the
            // reverse.
            mConfirmOrderAddAddress.setVisibility(View.GONE);
            mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
        } else {
            mConfirmOrderAddAddress.setVisibility(View.VISIBLE);
            mConfirmOrderAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart to showEmptyState: reveals the content with the empty overlay hidden and stops
     * loading.
     */
    @Override
    public void refreshOrder() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        mConfirmOrderEmpty.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void showOrderState(boolean isSendInstallShow, String installPicSendTime, String installPicSendTimeQuantum,
                               boolean isInstallTimeShow, String installTime, String installTimeQuantum) {
        //如果送货或者安装两者其一为true，显示该区域和横划线
        if (isSendInstallShow || isInstallTimeShow) {
            // The row and its divider show when either delivery or installation applies; each line
            // below is then toggled on its own.
            mRlApplicationContainer.setVisibility(View.VISIBLE);
            mLineCoupon.setVisibility(View.VISIBLE);
        } else {
            mRlApplicationContainer.setVisibility(View.GONE);
            mLineCoupon.setVisibility(View.GONE);
        }
        if (isSendInstallShow) {
            //显示送货
            mTvApplicationSendTime.setVisibility(View.VISIBLE);
            // Text is "送货：" followed by the time, with the time range in square brackets.
            mTvApplicationSendTime.setText("送货：" + installPicSendTime + "[" + installPicSendTimeQuantum + "]");
        } else {
            //隐藏送货
            mTvApplicationSendTime.setVisibility(View.GONE);
        }
        if (isInstallTimeShow) {
            //显示安装
            mTvApplicationInstallTime.setVisibility(View.VISIBLE);
            mTvApplicationInstallTime.setText("安装：" + installTime + "[" + installTimeQuantum + "]");
        } else {
            //隐藏安装
            mTvApplicationInstallTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTip(String tip) {

    }

    /**
     * The adapter is marked empty when valueAddList is null or has no items. The items passed in
     * through showValueAddItems do not affect this.
     */
    private void updateServiceEmptyState() {
        boolean empty = valueAddList == null || valueAddList.size() == 0;
        if (serviceAdapter != null) {
            serviceAdapter.setEmpty(empty);
        }
    }

    private void onValueAddItemSelected(CreateOrderResponse.ValueAddItem item) {
        presenter.selectValueAddItem(item);
    }


    /**
     * 选择完时间后交给presenter处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTime(SelectTimeEvent selectTimeEvent) {
        // EventBus runs this on the main thread and it hands the chosen time to the presenter; it
        // depends on the registration made in setData.
        presenter.setSelectTime(selectTimeEvent);
    }

    /**
     * Styles each spec chip with wrap-content size, a 6dp right margin, 3dp right padding, and
     * centred grey 12sp text.
     */
    private void styleSpecView(TextView textView) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DisplayUtils.dpToPx(6f), 0);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(0, 0, DisplayUtils.dpToPx(3f), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mBaseContext.getResources().getColor(R.color.color_777777));
        textView.setTextSize(12f);
    }
}
