/*
 * Shows the detail screen for one order and turns it into user actions. launch puts the order
 * number into the intent. onResume and the DepositFinishEvent subscriber pass it to
 * presenter.showSubtitle, and the presenter then calls back the CheckOutView methods, each of
 * which fills one block of the layout. Button taps are routed back to the presenter, several of
 * them with the orderNo field that only showCouponCode sets. The RecyclerView adapters are created
 * in initView and must exist before the presenter calls back. The remaining-time text view is
 * shared by the countdown (showCountdown) and the auto-confirm text (showBankName), so whichever
 * runs last decides what it shows.
 */
package com.elnetro.norronia.order.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.checkout.data.InstallmentDetailBean;
import com.elnetro.norronia.checkout.mall.deposit.CheckoutDepositActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.LogisticsInfo;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.PickUpRecordResponse;
import com.elnetro.norronia.model.bean.response.UrlResponse;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;
import com.elnetro.norronia.widget.dialog.BottomCheckCustomerServiceDialog;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;

import event.DepositFinishEvent;

import app.logistics.CheckOutView;
import checkout.view.InstallmentDetailAdapter;
import app.logistics.OrderDetailPresenter;
import app.logistics.ShoppingDetailView;

import org.greenrobot.eventbus.Subscribe;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;
import app.common.UserManager;
import app.common.UserManager2;

import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity implements CheckOutView, OrderGoodsAdapter.OnOrderActionListener {
    @BindView(R.id.address_logo)
    ImageView mAddressLogo;
    @BindView(R.id.confirm_order_add_address)
    LinearLayout mConfirmOrderAddAddress;
    @BindView(R.id.confirm_order_address_content)
    TextView mConfirmOrderAddressContent;
    @BindView(R.id.confirm_order_address_ic_right)
    ImageView mConfirmOrderAddressIcRight;
    @BindView(R.id.confirm_order_address_layout)
    RelativeLayout mConfirmOrderAddressLayout;
    @BindView(R.id.confirm_order_address_name)
    TextView mConfirmOrderAddressName;
    @BindView(R.id.confirm_order_address_phone)
    TextView mConfirmOrderAddressPhone;
    @BindView(R.id.container_activity_discount)
    ViewGroup mContainerActivityDiscount;
    @BindView(R.id.container_aihua)
    LinearLayout mContainerAihua;
    @BindView(R.id.container_credit_real_pay)
    RelativeLayout mContainerCreditRealPay;
    @BindView(R.id.container_freight)
    LinearLayout mContainerFreight;
    @BindView(R.id.container_freight_reduce)
    View mContainerFreightReduce;
    @BindView(R.id.container_full_real_pay)
    RelativeLayout mContainerFullRealPay;
    @BindView(R.id.container_integral)
    RelativeLayout mContainerIntegral;
    @BindView(R.id.container_service)
    LinearLayout mContainerService;
    @BindView(R.id.ll_repayment_detail_more)
    LinearLayout mLlRepaymentDetailMore;
    @BindView(R.id.rl_application_container)
    RelativeLayout mRlApplicationContainer;
    @BindView(R.id.rl_receiving_address)
    RelativeLayout mRlReceivingAddress;
    @BindView(R.id.rv_installment_list)
    RecyclerView mRvInstallmentList;
    @BindView(R.id.rv_screen_insurance)
    RecyclerView mRvScreenInsurance;
    @BindView(R.id.rv_service)
    RecyclerView mRvService;
    @BindView(R.id.rv_shopping_car_view_info)
    RecyclerView mRvShoppingCarViewInfo;
    @BindView(R.id.rv_shopping_child_order)
    RecyclerView mRvShoppingChildOrder;
    @BindView(R.id.rv_shopping_view_info)
    RecyclerView mRvShoppingViewInfo;
    @BindView(R.id.tv_activity_discount)
    TextView mTvActivityDiscount;
    @BindView(R.id.tv_activity_discount_title)
    TextView mTvActivityDiscountTitle;
    @BindView(R.id.tv_application_install_time)
    TextView mTvApplicationInstallTime;
    @BindView(R.id.tv_application_send_time)
    TextView mTvApplicationSendTime;
    @BindView(R.id.tv_apply_sell)
    TextView mTvApplySell;
    @BindView(R.id.tv_audit_progress)
    TextView mTvAuditProgress;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.tv_confirm_order)
    TextView mTvConfirmOrder;
    @BindView(R.id.tv_credit_real_pay)
    TextView mTvCreditRealPay;
    @BindView(R.id.tv_down_payment_amount)
    TextView mTvDownPaymentAmount;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_freight_reduce)
    TextView mTvFreightReduce;
    @BindView(R.id.tv_full_real_pay)
    TextView mTvFullRealPay;
    @BindView(R.id.tv_go_down_payment)
    TextView mTvGoDownPayment;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @BindView(R.id.tv_order_pickup_phone)
    TextView mTvOrderPickUpPhone;
    @BindView(R.id.tv_order_pickup_time)
    TextView mTvOrderPickUpTime;
    @BindView(R.id.tv_order_remaining)
    TextView mTvOrderRemaining;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_shopping_order_amount)
    TextView mTvShoppingOrderAmount;
    @BindView(R.id.tv_shopping_order_no)
    TextView mTvShoppingOrderNo;
    @BindView(R.id.tv_trace_order)
    TextView mTvTraceOrder;
    @BindView(R.id.tv_trace_sell)
    TextView mTvTraceSell;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_order_tips)
    TextView tvOrderTips;

    @BindView(R.id.tv_pay_discount)
    TextView tvPayDiscount;
    @BindView(R.id.tv_pay_realPaidAmount)
    TextView tvPayRealPaidAmount;
    @BindView(R.id.tv_ext_payinfo)
    TextView tvExtPayInfo;
    @BindView(R.id.tv_ext_payinfo_tips)
    TextView tvExtPayInfoTips;
    @BindView(R.id.tv_ext_payinfo_balance)
    TextView tvBalance;
    @BindView(R.id.rl_ext_payinfo_balance)
    RelativeLayout balanceLayout;
    @BindView(R.id.tv_ext_payinfo_deposit)
    TextView tvDeposit;
    @BindView(R.id.rl_ext_payinfo_deposit)
    RelativeLayout depositLayout;
    /**
     * Created in setData and declared by its interface type. It stays null until then, and
     * onResume, onDepositFinish and the click handlers call it without a null check.
     */
    private ShoppingDetailView presenter;
    private OrderInfoAdapter infoAdapter;
    /**
     * Backs mRvShoppingCarViewInfo and is used by showProductBundle. It also gets this activity as
     * its action listener, so item actions arrive in onAfterSale, onAddToCart and
     * onConfirmReceipt.
     */
    private OrderGoodsAdapter shoppingCarAdapter;
    private InstallmentDetailAdapter installmentAdapter;
    private OrderExtraServiceAdapter extraServiceAdapter;

    /**
     * Created on first use by showCancelConfirm and reused after that, so only one cancel dialog
     * instance exists per activity.
     */
    private ConfirmDialog confirmDialog;


    private OrderChildOrderAdapter childOrderAdapter;

    private OrderInsuranceAdapter insuranceAdapter;

    /**
     * Created on first use by showCountdown. showBankName and onDestroy stop it only if it already
     * exists.
     */
    private CountdownTimer countdownTimer;
    /**
     * The order number used for cancel, pay, down-payment and ext-pay actions. showCouponCode is
     * the only place it is set, so a tap before that callback passes null. It is separate from the
     * intent extra read in onResume.
     */
    private String orderNo;

    /**
     * Asks the user to confirm cancelling the order ("确认取消订单？"). The listener is replaced on every
     * call, so the confirm branch always reads the current orderNo field.
     */
    private void showCancelConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.setContent("确认取消订单？");
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The presenter call runs before dismiss, so the request starts even if the
                // dismiss triggers further UI work.
                presenter.showTitle(orderNo);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Starts this screen for one order. The extra key "EXTRA_ORDER_NO" must match the key read in
     * onResume and onDepositFinish, or those reloads would get null.
     */
    public final static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("EXTRA_ORDER_NO", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void showAddress(String orderNo) {
        // Despite the parameter name, the value is formatted as an amount and shown in the order
        // total view.
        mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatAmount(orderNo));
    }

    @Override
    public void onViewLogistics(String deliveryPartyCode, String img, String deliveryName, String deliveryNo, String orderNo, String orderBody, String isSingleFxOrder, ArrayList<LogisticsInfo> mDatas) {
        // Picks one of three logistics screens. It uses the first if the delivery code equals the
        // first literal or isSingleFxOrder is "Y". It uses a web page if the code equals either of
        // the next two literals. Otherwise it uses the native logistics list.
        if ("丰享".equals(deliveryPartyCode) || (!TextUtils.isEmpty(isSingleFxOrder) && "Y".equals(isSingleFxOrder))) {
            OrderTraceFxActivity.start(mBaseContext, img, deliveryName, deliveryNo, orderNo, orderBody);
        } else if ("圳基京东".equals(deliveryPartyCode) || "京东".equals(deliveryPartyCode)) {
            // Asks the server for a tracking URL for this order with type "35". A null response or
            // null data is dropped silently, and a request error is shown as a toast.
            MallApi.getUrlByOrder(orderNo, "35", new BaseRequestAgent.ResponseListener<UrlResponse>() {

                @Override
                public void onSuccess(UrlResponse urlResponse) {
                    if (null == urlResponse || null == urlResponse.data) {
                        return;
                    }
                    CustomWebViewActivity.launchWithTitle(mBaseContext, urlResponse.data.url, null);
                }

                @Override
                public void onError(BaseBean volleyError) {
                    CommonLoadingView.showErrorToast(volleyError);
                }
            });
        } else {
            // mDatas must be non-null here. Each entry is given the same goods image before the
            // list is handed to LogisticsDetailActivity.
            for (LogisticsInfo logisticsInfo : mDatas) {

                logisticsInfo.goodsImg = img;
            }
            LogisticsDetailActivity.start(mBaseContext, mDatas, orderNo, orderBody);
        }
    }

    @Override
    public void showProductBundle(String total, List<ShoppingDetailResponse> listBean, List<ShoppingDetailResponse.InsuranceItem> insurance, List<ShoppingDetailResponse.Associated> associated) {
        // The bundle list and the single-SKU list (showSkuBundle) are mutually exclusive: each
        // method hides the other RecyclerView. Data is only pushed if initView has already built
        // the adapters.
        mRvShoppingViewInfo.setVisibility(View.GONE);
        mRvShoppingCarViewInfo.setVisibility(View.VISIBLE);
        if (shoppingCarAdapter != null) {
            shoppingCarAdapter.setData(total, listBean);
            childOrderAdapter.setAssociatedOrders(associated);
            childOrderAdapter.notifyDataSetChanged();
            insuranceAdapter.setItems(insurance);
            insuranceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAfterSale(String orderNo) {
        //售后电话弹窗
        BottomCheckCustomerServiceDialog dialog = new BottomCheckCustomerServiceDialog(this, "400-000-0000", orderNo);
        dialog.show();
    }

    @Override
    public void showPaymentOptions(boolean isPayVisible, boolean isDepositVisible, boolean isTraceOrderVisible, boolean isTraceSellVisible, boolean isConfirmVisible, boolean isCancelVisible, boolean applySellVisible) {
        // Each flag independently shows or removes one bottom action button. GONE rather than
        // INVISIBLE lets the remaining buttons close up.
        mTvGoPay.setVisibility(isPayVisible ? View.VISIBLE : View.GONE);
        mTvGoDownPayment.setVisibility(isDepositVisible ? View.VISIBLE : View.GONE);
        mTvTraceOrder.setVisibility(isTraceOrderVisible ? View.VISIBLE : View.GONE);
        mTvTraceSell.setVisibility(isTraceSellVisible ? View.VISIBLE : View.GONE);
        mTvCancelOrder.setVisibility(isCancelVisible ? View.VISIBLE : View.GONE);
        mTvConfirmOrder.setVisibility(isConfirmVisible ? View.VISIBLE : View.GONE);
        mTvApplySell.setVisibility(applySellVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCouponCode(String orderNo) {
        // Only source of the orderNo field. Later taps on pay, down payment, cancel and the
        // ext-pay button read it when they fire, not when it is bound.
        this.orderNo = orderNo;
    }

    @Override
    public void showDeliveryInfo(AddressListResponse addressBean, int mDeliveryType, String mSkuListToString, int paymentType, PickUpRecordResponse pickUpRecord) {
        // Both pickup lines are hidden first, so only the pickup branch below makes them visible
        // again.
        mTvOrderPickUpTime.setVisibility(View.GONE);
        mTvOrderPickUpPhone.setVisibility(View.GONE);
        // When paymentType is 1 the whole receiving-address block is hidden and nothing else is
        // filled. For any other value the block is shown without the right arrow.
        if (paymentType == 1) {
            mRlReceivingAddress.setVisibility(View.GONE);
        } else {
            mRlReceivingAddress.setVisibility(View.VISIBLE);
            mConfirmOrderAddressIcRight.setVisibility(View.GONE);
            // When mDeliveryType is 1, the block shows the logged-in user's name and formatted
            // phone from the two user managers, with the SKU summary cut to one ellipsized line in
            // place of an address.
            if (mDeliveryType == 1) {
                mConfirmOrderAddressName.setText("姓名：" + UserManager2.getInstance().getName());
                mConfirmOrderAddressPhone.setText(StringUtils.formatPhone(UserManager.getInstance().getPhone()));
                mConfirmOrderAddressContent.setText("商品详情：" + mSkuListToString);
                mConfirmOrderAddressContent.setLines(1);
                mConfirmOrderAddressContent.setEllipsize(TextUtils.TruncateAt.END);
                mConfirmOrderAddressContent.setTextColor(getResources().getColor(R.color.color_363636));
                mConfirmOrderAddAddress.setVisibility(View.GONE);
                mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
                mAddressLogo.setVisibility(View.GONE);
            } else {
                // For other delivery types a pickup record takes precedence over a shipping
                // address. With neither present, only the add-address prompt is shown.
                if (pickUpRecord != null) {
                    mTvOrderPickUpTime.setVisibility(View.VISIBLE);
                    mTvOrderPickUpPhone.setVisibility(View.VISIBLE);
                    mTvOrderPickUpTime.setText("自提时间：" + pickUpRecord.pickupTime);
                    mTvOrderPickUpPhone.setText("预留电话：" + pickUpRecord.pickupMobile);

                    mConfirmOrderAddressName.setText("自提点：" + pickUpRecord.pointName);
                    // The phone line is cleared because the pickup phone has its own line above,
                    // and a previous bind may have left text here.
                    mConfirmOrderAddressPhone.setText("");
                    mConfirmOrderAddressContent.setText(pickUpRecord.fullAddress);
                    mConfirmOrderAddAddress.setVisibility(View.GONE);
                    mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
                    mAddressLogo.setVisibility(View.GONE);
                } else if (addressBean != null) {
                    // Each field is set only when non-empty, so an empty value leaves whatever
                    // text the view already had.
                    if (StringUtils.isNotEmpty(addressBean.custName)) {
                        mConfirmOrderAddressName.setText("收货人：" + addressBean.custName);
                    }
                    if (StringUtils.isNotEmpty(addressBean.phone)) {
                        mConfirmOrderAddressPhone.setText(StringUtils.formatPhone(addressBean.phone));
                    }
                    // Joins the non-empty address parts with no separator. For example, province
                    // "A", city "B", an empty region, street "C" and address "D" give "ABCD". If
                    // every part is empty, the content text is left unchanged.
                    StringBuilder builder = new StringBuilder();
                    if (StringUtils.isNotEmpty(addressBean.province)) {
                        builder.append(addressBean.province);
                    }
                    if (StringUtils.isNotEmpty(addressBean.city)) {
                        builder.append(addressBean.city);
                    }
                    if (StringUtils.isNotEmpty(addressBean.region)) {
                        builder.append(addressBean.region);
                    }
                    if (StringUtils.isNotEmpty(addressBean.street)) {
                        builder.append(addressBean.street);
                    }
                    if (StringUtils.isNotEmpty(addressBean.address)) {
                        builder.append(addressBean.address);
                    }
                    if (builder.length() > 0) {
                        mConfirmOrderAddressContent.setText(builder.toString());
                    }
                    mConfirmOrderAddAddress.setVisibility(View.GONE);
                    mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
                } else {
                    mConfirmOrderAddAddress.setVisibility(View.VISIBLE);
                    mConfirmOrderAddressLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void showTotals(double affordanceProductPrice, double afterProductPrice) {
        // Credit layout: hides the full-payment row and shows the two credit rows. showBalance
        // does the reverse, so the last of the two calls wins.
        mContainerFullRealPay.setVisibility(View.GONE);
        mContainerAihua.setVisibility(View.VISIBLE);
        mContainerCreditRealPay.setVisibility(View.VISIBLE);
        mTvCreditRealPay.setText("¥ " + StringUtils.formatPrice(affordanceProductPrice));
        mTvDownPaymentAmount.setText("¥ " + StringUtils.formatPrice(afterProductPrice));
    }

    @Override
    public void showInstallments(List<InstallmentDetailBean.installmentItem> installmentList) {
        // Up to three entries are shown in full with no "more" row. With four or more, the adapter
        // is folded and the "more" row is shown; tapping it unfolds the list in onViewClicked. The
        // list must be non-null because size() is called on it.
        if (installmentList.size() <= 3) {
            mLlRepaymentDetailMore.setVisibility(View.GONE);
        } else {
            mLlRepaymentDetailMore.setVisibility(View.VISIBLE);
            installmentAdapter.setFolded(true);
        }
        installmentAdapter.setData(installmentList);
        installmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPayTip(String freight) {
        // An empty or null freight hides the freight row. Otherwise it is shown as an addition, "+
        // ¥ " followed by the formatted amount.
        if (TextUtils.isEmpty(freight)) {
            mContainerFreight.setVisibility(View.GONE);
        } else {
            mContainerFreight.setVisibility(View.VISIBLE);
            mTvFreight.setText("+ ¥ " + StringUtils.formatAmount(freight));
        }
    }

    @Override
    public void showCountdown(long countdown) {
        // The timer is created once and reused. start clears any pending tick, so calling this
        // again restarts from the new value rather than running two countdowns.
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
        }
        // A value of zero or less stops any running countdown and hides the remaining-time text.
        if (countdown > 0) {
            mTvOrderRemaining.setVisibility(View.VISIBLE);
            countdownTimer.start(countdown);
        } else {
            countdownTimer.stop();
            mTvOrderRemaining.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInvoice(String discountAmount, String realPaidAmount) {
        tvPayDiscount.setText("¥ " + StringUtils.formatAmount(discountAmount));
        tvPayRealPaidAmount.setText("¥ " + StringUtils.formatAmount(realPaidAmount));
    }

    @Override
    public void onConfirmReceipt(ShoppingDetailResponse shoppingBean) {
        // Item actions from the goods adapter are passed straight back to the presenter with the
        // tapped bean.
        presenter.showShoppingDetail(shoppingBean);
    }

    @Override
    public void showRemark(String freightReduce) {
        // Mirror of showPayTip for the freight reduction. It hides on empty and otherwise shows
        // the amount prefixed "- ¥ ".
        if (TextUtils.isEmpty(freightReduce)) {
            mContainerFreightReduce.setVisibility(View.GONE);
        } else {
            mContainerFreightReduce.setVisibility(View.VISIBLE);
            mTvFreightReduce.setText("- ¥ " + StringUtils.formatAmount(freightReduce));
        }
    }

    @Override
    public void onAddToCart(String productNo) {
        presenter.showPrice(productNo);
    }

    @Override
    public void showContact(String contact, String orderNo, String date, String expectedPickUpTime) {
        // The first argument fills the order number view, which is also the text the copy button
        // puts on the clipboard. The second fills the order state view.
        mTvShoppingOrderNo.setText(contact);
        mTvOrderState.setText(orderNo);
        mTvOrderCreateTime.setText(date);
        // The tips line appears only when the fourth argument is non-empty.
        if (TextUtils.isEmpty(expectedPickUpTime)) {
            tvOrderTips.setVisibility(View.GONE);
        } else {
            tvOrderTips.setVisibility(View.VISIBLE);
            tvOrderTips.setText(expectedPickUpTime);
        }
    }

    @Override
    public void showEmptyCart() {
        // Only shows a success toast ("加入购物车成功"); no view state changes here.
        ToastUtils.show("加入购物车成功");
    }

    @Override
    public void showExtPayInfo(OrderDetailResponse.ExtPayInfo extPayInfo) {
        // A null ext-pay info hides the balance row, deposit row and action button. The tips view
        // becomes INVISIBLE rather than GONE, so it keeps its space.
        if (extPayInfo == null) {
            balanceLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            tvExtPayInfo.setVisibility(View.GONE);
            tvExtPayInfoTips.setVisibility(View.INVISIBLE);
            return;
        }

        balanceLayout.setVisibility(View.VISIBLE);
        depositLayout.setVisibility(View.VISIBLE);
        tvExtPayInfo.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(extPayInfo.payLimitDesc)) {
            tvExtPayInfoTips.setVisibility(View.VISIBLE);
            tvExtPayInfoTips.setText(extPayInfo.payLimitDesc);
        } else {
            tvExtPayInfoTips.setVisibility(View.INVISIBLE);
        }

        // A status of 1 shows the payment type name; any other status shows "未支付". For example,
        // depositAmount 100 with depositStatus 0 gives "¥ 100(未支付)".
        String deposit = extPayInfo.depositStatus == 1 ? extPayInfo.depositPayTypeName : "未支付";
        String extBalance = extPayInfo.balanceStatus == 1 ? extPayInfo.balancePayTypeName : "未支付";

        tvDeposit.setText("¥ " + extPayInfo.depositAmount + "(" + deposit + ")");
        tvBalance.setText("¥ " + extPayInfo.balanceAmount + "(" + extBalance + ")");


        // Copied into a final local so the click listeners capture the value at bind time. Values
        // 1 and 2 give different button labels but launch the same deposit checkout with that
        // value. Any other value hides the button and its tips.
        final int needPay = extPayInfo.needPay;
        if (needPay == 1) {
            tvExtPayInfo.setText("预付定金");
            tvExtPayInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // orderNo is read from the field when tapped, so this depends on
                    // showCouponCode having run before the tap.
                    CheckoutDepositActivity.launch(mBaseContext, orderNo, needPay);
                }
            });
        } else if (needPay == 2) {
            tvExtPayInfo.setText("尾款支付");
            tvExtPayInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckoutDepositActivity.launch(mBaseContext, orderNo, needPay);
                }
            });
        } else {
            tvExtPayInfo.setVisibility(View.GONE);
            tvExtPayInfoTips.setVisibility(View.INVISIBLE);
        }



    }

    @Override
    public void showBankName(String bankName) {
        // The auto-confirm text reuses the countdown's text view, so the countdown is stopped
        // first. Otherwise its next tick would overwrite this text or hide the view.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        // An empty value hides the line; otherwise the value is placed between "剩" and "自动确认收货".
        if (TextUtils.isEmpty(bankName)) {
            mTvOrderRemaining.setVisibility(View.GONE);
        } else {
            mTvOrderRemaining.setVisibility(View.VISIBLE);
            mTvOrderRemaining.setText("剩" + bankName + "自动确认收货");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before the bound views below are used.
        setContentView(R.layout.shopping_activity_detail);
        baseLayout.setTitle("订单详情");
        // Registration is what lets onDepositFinish receive DepositFinishEvent.
        registerEventBus();

        // Every adapter used by the show methods is created here. A presenter callback that
        // arrives before initView would find the adapters null.
        mRvScreenInsurance.setLayoutManager(new LinearLayoutManager(this));
        insuranceAdapter = new OrderInsuranceAdapter();
        mRvScreenInsurance.setAdapter(insuranceAdapter);

        mRvShoppingChildOrder.setLayoutManager(new LinearLayoutManager(this));
        childOrderAdapter = new OrderChildOrderAdapter();
        mRvShoppingChildOrder.setAdapter(childOrderAdapter);

        mRvShoppingViewInfo.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new OrderInfoAdapter(getAct());
        mRvShoppingViewInfo.setAdapter(infoAdapter);

        mRvShoppingCarViewInfo.setLayoutManager(new LinearLayoutManager(this));
        shoppingCarAdapter = new OrderGoodsAdapter();
        // Routes item actions from the goods list back to this activity as OnOrderActionListener.
        shoppingCarAdapter.setOnActionListener(this);
        mRvShoppingCarViewInfo.setAdapter(shoppingCarAdapter);

        mRvInstallmentList.setLayoutManager(new LinearLayoutManager(this));
        installmentAdapter = new InstallmentDetailAdapter();
        mRvInstallmentList.setAdapter(installmentAdapter);

        mRvService.setLayoutManager(new LinearLayoutManager(this));
        extraServiceAdapter = new OrderExtraServiceAdapter();
        mRvService.setAdapter(extraServiceAdapter);
    }

    @Override
    public void showOrderNo(String paymentType) {
        mTvPayType.setText(paymentType);
    }

    @Override
    public void showSkuDetail(String integral, String description) {
        // The points row is always shown here. The adapter gets points info only when a
        // description is present.
        mContainerIntegral.setVisibility(View.VISIBLE);
        tvIntegral.setText(integral);

        if (!TextUtils.isEmpty(description)) {
            // integral must parse as an int whenever description is non-empty. For example, "120"
            // passes 120; a decimal string such as "12.5" would throw NumberFormatException.
            infoAdapter.setPointsInfo(Integer.parseInt(integral), description);
        }
    }

    @Override
    public void setSubmitEnabled(boolean isVisible) {
        mTvAuditProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showServiceTip(String deliveryTime, String installTime) {
        // The container is hidden only when both times are empty. Each line inside is then shown
        // or hidden on its own.
        if (TextUtils.isEmpty(deliveryTime) && TextUtils.isEmpty(installTime)) {
            mRlApplicationContainer.setVisibility(View.GONE);
        } else
            mRlApplicationContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(deliveryTime)) {
            mTvApplicationSendTime.setVisibility(View.VISIBLE);
            mTvApplicationSendTime.setText("送货：" + deliveryTime);
        } else {
            mTvApplicationSendTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(installTime)) {
            mTvApplicationInstallTime.setVisibility(View.VISIBLE);
            mTvApplicationInstallTime.setText("安装：" + installTime);
        } else {
            mTvApplicationInstallTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExtraServices(List<CheckOutBean.ExtraService> extraServices) {
        // Null and empty lists both hide the section. The adapter is not updated in that case.
        if (extraServices == null || extraServices.size() == 0) {
            mContainerService.setVisibility(View.GONE);
        } else {
            mContainerService.setVisibility(View.VISIBLE);
            extraServiceAdapter.setData(extraServices);
            extraServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSkuBundle(OrderDetailResponse.SkuInfoBean order, List<OrderDetailResponse.SkuInfoBean> skuList, List<ShoppingDetailResponse.InsuranceItem> insurance, List<ShoppingDetailResponse.Associated> associated) {
        // Single-SKU layout: hides the bundle list and shows the SKU info list, the inverse of
        // showProductBundle. Nothing is bound when order is null.
        mRvShoppingCarViewInfo.setVisibility(View.GONE);
        mRvShoppingViewInfo.setVisibility(View.VISIBLE);
        if (order != null) {
            if (infoAdapter != null) {
                infoAdapter.setSkuList(skuList);
                infoAdapter.notifyDataSetChanged();
                childOrderAdapter.setAssociatedOrders(associated);
                childOrderAdapter.notifyDataSetChanged();
                insuranceAdapter.setItems(insurance);
                insuranceAdapter.notifyDataSetChanged();
            }
            // The total updates only when totalPrice is non-empty; otherwise the previous total
            // stays.
            if (StringUtils.isNotEmpty(order.totalPrice)) {
                mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatAmount(order.totalPrice));
            }
        }
    }


    /**
     * Runs on the main thread so the presenter's view callbacks can touch views. After a deposit
     * payment it reloads with the order number from the launch intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepositFinish(DepositFinishEvent event) {
        String orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
        presenter.showSubtitle(orderNo);
    }

    @Override
    protected void onDestroy() {
        // Stopping removes pending tick messages. Otherwise they would keep running on the main
        // looper, updating a destroyed view and keeping the activity reachable.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including on returning from the payment or logistics screens.
        // It uses the intent extra, not the orderNo field.
        String orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
        presenter.showSubtitle(orderNo);
    }

    @OnClick({R.id.btn_copy, R.id.tv_audit_progress, R.id.ll_repayment_detail_more, R.id.tv_trace_order, R.id.tv_cancel_order, R.id.tv_trace_sell, R.id.tv_apply_sell, R.id.tv_go_pay, R.id.tv_confirm_order, R.id.tv_go_down_payment})
    public void onViewClicked(View view) {
        // Dispatches by view id. Some cases pass the orderNo field to the presenter and others
        // call it with no arguments.
        switch (view.getId()) {
            case R.id.btn_copy:
                // Copies whatever the order number view currently shows, as set by showContact.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", mTvShoppingOrderNo.getText().toString()));
                ToastUtils.show("复制成功");
                break;
            case R.id.container_shopping_info:
                presenter.showNoStock();
                break;
            case R.id.ll_repayment_detail_more:
                // Unfolding is one-way: the "more" row hides itself, and only a later
                // showInstallments with more than three entries folds the list again.
                installmentAdapter.setFolded(false);
                installmentAdapter.notifyDataSetChanged();
                mLlRepaymentDetailMore.setVisibility(View.GONE);
                break;

            case R.id.tv_apply_sell:
                presenter.showLoading();
                break;
            case R.id.tv_audit_progress:
                presenter.hideLoading();
                break;
            case R.id.tv_cancel_order:
                // Cancelling goes through the confirm dialog instead of the presenter directly.
                showCancelConfirm();
                break;
            case R.id.tv_confirm_order:
                presenter.showRetry();
                break;
            case R.id.tv_go_down_payment:
                presenter.showCouponMessage(orderNo);
                break;
            case R.id.tv_go_pay:
                presenter.showStock(orderNo);
                break;

            case R.id.tv_trace_order:
                presenter.showEmpty();
                break;
            case R.id.tv_trace_sell:
                presenter.onRefreshDone();
                break;
        }
    }

    @Override
    public void setData() {
        // Passes this activity as the CheckOutView the presenter calls back into.
        presenter = new OrderDetailPresenter(this);
    }

    @Override
    public void showQuantityPrice(int type, double quantityPrice) {
        // Zero or negative amounts hide the discount row. A type of 1 chooses the "优惠立减" title and
        // any other type chooses "活动优惠". The amount is always shown as a deduction.
        if (quantityPrice <= 0) {
            mContainerActivityDiscount.setVisibility(View.GONE);
        } else {
            mContainerActivityDiscount.setVisibility(View.VISIBLE);
            if (type == 1) {
                mTvActivityDiscountTitle.setText("优惠立减");
            } else {
                mTvActivityDiscountTitle.setText("活动优惠");
            }
            mTvActivityDiscount.setText("- ¥ " + StringUtils.formatPrice(quantityPrice));
        }
    }

    @Override
    public void showBalance(Double fullRealPay) {
        // Full-payment layout, the inverse of showTotals. fullRealPay is unboxed, so it must be
        // non-null.
        mContainerAihua.setVisibility(View.GONE);
        mContainerCreditRealPay.setVisibility(View.GONE);
        mContainerFullRealPay.setVisibility(View.VISIBLE);
        mTvFullRealPay.setText("¥ " + StringUtils.formatPrice(fullRealPay.doubleValue()));
    }

    /**
     * Drives the remaining-time text on the main looper by posting itself a message about once a
     * second. Each tick takes 1000 ms off before rendering hours and minutes. It stops and hides
     * the text once less than one second remains.
     */
    private class CountdownTimer {
        /**
         * Created on the first start and kept for the timer's lifetime, so stop can remove its
         * pending messages.
         */
        private Handler handler;
        /**
         * Read and decremented on the main thread only, by the handler's ticks.
         */
        private long remainingMillis;// 剩余时间

        /**
         * The first tick is sent immediately, and any pending tick is removed first, so repeated
         * starts never stack two message loops.
         */
        void start(long resetMillis) {
            remainingMillis = resetMillis;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Only the timer's own message code is handled; other messages are
                        // ignored.
                        if (msg.what == 0x2204c) {
                            // The write goes through the activity's countdownTimer field, which is
                            // the instance that created this handler.
                            if (remainingMillis >= 1000) {
                                countdownTimer.remainingMillis = remainingMillis - 1000;
                                mTvOrderRemaining.setVisibility(View.VISIBLE);
                            } else {
                                // With under one second left, the timer stops and hides the text,
                                // and returns before re-posting, which ends the loop. For example,
                                // start(500) hides the text on the first tick.
                                countdownTimer.stop();
                                mTvOrderRemaining.setVisibility(View.GONE);
                                return;
                            }

                            // Worked example: start(3723000) decrements to 3722000 on the first
                            // tick. That gives hours = 3722000 / 3600000 = 1 and minutes =
                            // (3722000 / 60000) % 60 = 62 % 60 = 2, so the text reads
                            // "剩1小时2分自动关闭".
                            long hours = remainingMillis / (60 * 60 * 1000);
                            int minutes = (int) (remainingMillis / (60 * 1000)) % 60;

                            StringBuilder builder = new StringBuilder();
                            builder.append("剩");
                            // The hours part is left out when under an hour remains, but minutes
                            // are always written, so 45 seconds left shows "剩0分自动关闭".
                            if (hours > 0) {
                                builder.append(hours);
                                builder.append("小时");
                            }
                            builder.append(minutes);
                            builder.append("分").append("自动关闭");
                            // After rendering, the next tick is queued one second later; this
                            // re-post is what keeps the countdown going.
                            mTvOrderRemaining.setText(builder.toString());
                            // 循环发送
                            handler.sendMessageDelayed(handler.obtainMessage(0x2204c), 1000);
                        }
                    }
                };
            }
            handler.removeMessages(0x2204c);
            handler.sendMessage(handler.obtainMessage(0x2204c));
        }

        /**
         * Removing pending messages is enough to halt the loop, since each tick only re-posts
         * while it is running. The remaining time is kept, but start overwrites it.
         */
        void stop() {
            if (handler != null) {
                handler.removeMessages(0x2204c);
            }
        }
    }


}
