/*
 * Shows the detail screen for one order. start puts the order number into the intent, and setData
 * creates the presenter and passes it that number. The screen is then filled through the
 * CheckOutView callbacks, which set the address, goods, price, installment, service and
 * action-button views. initView creates each RecyclerView adapter once, and the callbacks only
 * refill them. Button taps go through onViewClicked to presenter calls that use the order number
 * stored by showCouponCode. An inner Countdown ticks once a second on the main looper to update
 * the remaining-time label, and it is stopped when showBankName takes over that label or the
 * activity is destroyed.
 */
package com.elnetro.norronia.order.detail;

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

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.checkout.data.InstallmentDetailBean;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.PickUpRecordResponse;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;

import app.logistics.CheckOutView;
import checkout.view.InstallmentDetailAdapter;
import app.logistics.OrderDetailPresenter;
import app.logistics.ShoppingDetailView;

import java.util.List;

import app.common.StringUtils;
import app.common.UserManager;
import app.common.UserManager2;

/**
 * 订单详情
 **/
public class OrderDetailChildActivity extends BaseActivity implements CheckOutView {
    /**
     * ButterKnife injects these fields by view id when the activity is bound, so each id must
     * exist in the layout that initView sets.
     */
    @BindView(R.id.confirm_order_address_ic_right)
    ImageView mConfirmOrderAddressIcRight;
    @BindView(R.id.confirm_order_address_name)
    TextView mConfirmOrderAddressName;
    @BindView(R.id.confirm_order_address_phone)
    TextView mConfirmOrderAddressPhone;
    @BindView(R.id.confirm_order_address_content)
    TextView mConfirmOrderAddressContent;
    @BindView(R.id.confirm_order_address_layout)
    RelativeLayout mConfirmOrderAddressLayout;
    @BindView(R.id.confirm_order_add_address)
    LinearLayout mConfirmOrderAddAddress;
    @BindView(R.id.address_logo)
    ImageView mAddressLogo;
    @BindView(R.id.rl_receiving_address)
    RelativeLayout mRlReceivingAddress;
    @BindView(R.id.tv_activity_discount_title)
    TextView mTvActivityDiscountTitle;
    @BindView(R.id.tv_activity_discount)
    TextView mTvActivityDiscount;
    @BindView(R.id.container_activity_discount)
    ViewGroup mContainerActivityDiscount;
    @BindView(R.id.rv_screen_insurance)
    RecyclerView mRvScreenInsurance;
    @BindView(R.id.rv_shopping_child_order)
    RecyclerView mRvShoppingChildOrder;
    @BindView(R.id.rv_shopping_view_info)
    RecyclerView mRvShoppingViewInfo;
    @BindView(R.id.tv_shopping_order_amount)
    TextView mTvShoppingOrderAmount;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.container_freight)
    LinearLayout mContainerFreight;
    @BindView(R.id.tv_full_real_pay)
    TextView mTvFullRealPay;
    @BindView(R.id.container_full_real_pay)
    RelativeLayout mContainerFullRealPay;
    @BindView(R.id.tv_credit_real_pay)
    TextView mTvCreditRealPay;
    @BindView(R.id.tv_down_payment_amount)
    TextView mTvDownPaymentAmount;
    @BindView(R.id.container_aihua)
    LinearLayout mContainerAihua;
    @BindView(R.id.container_credit_real_pay)
    RelativeLayout mContainerCreditRealPay;
    @BindView(R.id.ll_repayment_detail_more)
    LinearLayout mLlRepaymentDetailMore;
    @BindView(R.id.rv_installment_list)
    RecyclerView mRvInstallmentList;
    @BindView(R.id.rv_service)
    RecyclerView mRvService;
    @BindView(R.id.tv_shopping_order_no)
    TextView mTvShoppingOrderNo;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    /**
     * Its visibility is switched by setSubmitEnabled, and tapping it reaches
     * presenter.hideLoading.
     */
    @BindView(R.id.tv_audit_progress)
    TextView mTvAuditProgress;
    @BindView(R.id.rl_application_container)
    RelativeLayout mRlApplicationContainer;
    @BindView(R.id.tv_application_send_time)
    TextView mTvApplicationSendTime;
    @BindView(R.id.tv_application_install_time)
    TextView mTvApplicationInstallTime;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    @BindView(R.id.tv_go_down_payment)
    TextView mTvGoDownPayment;
    @BindView(R.id.tv_trace_order)
    TextView mTvTraceOrder;
    @BindView(R.id.tv_trace_sell)
    TextView mTvTraceSell;
    @BindView(R.id.tv_confirm_order)
    TextView mTvConfirmOrder;
    @BindView(R.id.tv_apply_sell)
    TextView mTvApplySell;
    /**
     * Shared by the Countdown ticks, showCountdown's zero case and showBankName, so whichever
     * writes last decides the text.
     */
    @BindView(R.id.tv_order_remaining)
    TextView mTvOrderRemaining;
    @BindView(R.id.tv_order_pickup_time)
    TextView mTvOrderPickUpTime;
    @BindView(R.id.tv_order_pickup_phone)
    TextView mTvOrderPickUpPhone;
    @BindView(R.id.container_service)
    LinearLayout mContainerService;
    @BindView(R.id.tv_order_tips)
    TextView tvOrderTips;


    /**
     * Created in setData, and both the click handler and the cancel dialog call it.
     */
    private ShoppingDetailView presenter;
    /**
     * Created lazily by showCountdown and reused, because Countdown's handler writes
     * remainingMillis back through this field.
     */
    private OrderDetailChildActivity.Countdown countdown;
    /**
     * Filled only by showCouponCode, and read by the cancel, pay and down-payment clicks; setData
     * reads the intent extra into a local of the same name instead.
     */
    private String orderNo;
    /**
     * Created on the first cancel tap and reused, with its listener replaced each time before
     * show.
     */
    private ConfirmDialog confirmDialog;
    private OrderInfoAdapter infoAdapter;
    private InstallmentDetailAdapter installmentAdapter;
    private OrderExtraServiceAdapter extraServiceAdapter;
    private OrderChildOrderAdapter childOrderAdapter;
    private OrderInsuranceAdapter insuranceAdapter;

    /**
     * The extra key must match the one setData reads, or the presenter receives null.
     */
    public static final void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailChildActivity.class);
        intent.putExtra("EXTRA_ORDER_NO", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shopping_activity_detail);
        baseLayout.setTitle("订单详情");
        // Each list gets a vertical LinearLayoutManager and an adapter created here once, and the
        // later show callbacks only swap data and call notifyDataSetChanged.
        mRvScreenInsurance.setLayoutManager(new LinearLayoutManager(this));
        insuranceAdapter = new OrderInsuranceAdapter();
        mRvScreenInsurance.setAdapter(insuranceAdapter);

        mRvShoppingChildOrder.setLayoutManager(new LinearLayoutManager(this));
        childOrderAdapter = new OrderChildOrderAdapter();
        mRvShoppingChildOrder.setAdapter(childOrderAdapter);
        // The child-order list starts hidden, and nothing shown here makes it visible again.
        mRvShoppingChildOrder.setVisibility(View.GONE);

        mRvShoppingViewInfo.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new OrderInfoAdapter(getAct());
        mRvShoppingViewInfo.setAdapter(infoAdapter);

        mRvInstallmentList.setLayoutManager(new LinearLayoutManager(this));
        installmentAdapter = new InstallmentDetailAdapter();
        mRvInstallmentList.setAdapter(installmentAdapter);

        mRvService.setLayoutManager(new LinearLayoutManager(this));
        extraServiceAdapter = new OrderExtraServiceAdapter();
        mRvService.setAdapter(extraServiceAdapter);

    }

    /**
     * One handler for all the order action buttons, dispatched on the tapped view's id.
     */
    @OnClick({R.id.ll_repayment_detail_more, R.id.tv_audit_progress, R.id.tv_cancel_order
            , R.id.tv_go_pay, R.id.tv_go_down_payment, R.id.tv_trace_order, R.id.tv_trace_sell
            , R.id.tv_confirm_order, R.id.tv_apply_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_shopping_info:
                presenter.showNoStock();
                break;
            case R.id.ll_repayment_detail_more:
                // Expands the installment list and hides the "more" row, so the list cannot be
                // collapsed again until showInstallments runs with more than three items.
                installmentAdapter.setCollapsed(false);
                installmentAdapter.notifyDataSetChanged();

                mLlRepaymentDetailMore.setVisibility(View.GONE);
                break;
            case R.id.tv_audit_progress:
                presenter.hideLoading();
                break;
            case R.id.tv_cancel_order:
                // The dialog is built once and kept in the field, so later taps reuse the same
                // instance.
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
                        // presenter.showTitle runs only on confirm and gets the field orderNo,
                        // which holds whatever showCouponCode last stored.
                        presenter.showTitle(orderNo);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.tv_go_pay:
                presenter.showStock(orderNo);
                break;
            case R.id.tv_go_down_payment:
                presenter.showCouponMessage(orderNo);
                break;
            case R.id.tv_trace_order:
                presenter.showEmpty();
                break;
            case R.id.tv_trace_sell:
                presenter.onRefreshDone();
                break;
            case R.id.tv_confirm_order:
                presenter.showRetry();
                break;
            case R.id.tv_apply_sell:
                presenter.showLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Drives the auto-close label. Each message on the main looper takes one second off
     * remainingMillis, redraws the label and posts the next message one second later, until less
     * than a second is left.
     */
    private class Countdown {
        private Handler handler;
        /**
         * Written from the handler through the outer countdown field, which refers to this same
         * instance.
         */
        private long remainingMillis;

        /**
         * Resets the remaining time and posts one message at once, so the label updates without
         * waiting a second. The handler is created only on the first call.
         */
        void start(long millis) {
            remainingMillis = millis;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Only messages with this code drive the tick. stop removes pending
                        // messages by the same code.
                        if (msg.what == 139340) {
                            // 每1000毫秒更新一次UI
                            if (remainingMillis >= 1000) {
                                // Example: with 3,725,000 ms left, this stores 3,724,000. Hours
                                // are then 3,724,000 / 3,600,000 = 1, and minutes are 3,724,000 /
                                // 60,000 = 62, which % 60 gives 2, so the label reads 剩1小时2分自动关闭.
                                countdown.remainingMillis = remainingMillis - 1000;
                            } else {
                                // Below one second the chain ends, because no further message is
                                // posted and the label is set to zero minutes.
                                countdown.stop();
                                mTvOrderRemaining.setText("剩0分自动关闭");
                                return;
                            }
                            long hours = remainingMillis / (3600 * 1000);
                            int minute = (int) (remainingMillis / (60 * 1000)) % 60;
                            StringBuilder builder = new StringBuilder();
                            builder.append("剩");
                            // The hours part is left out when under an hour remains, so 1,500,000
                            // ms reads 剩25分自动关闭.
                            if (hours > 0) {
                                builder.append(hours).append("小时");
                            }
                            builder.append(minute).append("分自动关闭");
                            mTvOrderRemaining.setText(builder.toString());
                            // Re-posting from inside the handler keeps the one-second chain going,
                            // and removing this message stops it.
                            handler.sendMessageDelayed(handler.obtainMessage(139340), 1000);
                        }
                    }
                };
            }
            handler.sendMessage(handler.obtainMessage(139340));
        }

        /**
         * Removes only pending tick messages and leaves the handler in place, so start can reuse
         * it.
         */
        void stop() {
            if (handler != null) {
                handler.removeMessages(139340);
            }
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            mTvAuditProgress.setVisibility(View.VISIBLE);
        } else {
            mTvAuditProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderNo(String skuPayType) {
        mTvPayType.setText(skuPayType);
    }

    @Override
    public void showQuantityPrice(int assignType, double disAmt) {
        if (disAmt <= 0) {
            mContainerActivityDiscount.setVisibility(View.GONE);
        } else {
            mContainerActivityDiscount.setVisibility(View.VISIBLE);
            if (assignType == 1) {
                mTvActivityDiscountTitle.setText("优惠立减");
            } else {
                mTvActivityDiscountTitle.setText("活动优惠");
            }
            mTvActivityDiscount.setText("- ¥ " + StringUtils.formatAmount(disAmt));
        }

    }

    @Override
    public void showSkuBundle(OrderDetailResponse.SkuInfoBean skuInfoBean, List<OrderDetailResponse.SkuInfoBean> skuList, List<ShoppingDetailResponse.InsuranceItem> insuranceList, List<ShoppingDetailResponse.Associated> associated) {
        // Nothing changes when skuInfoBean is null, even if the lists are given.
        if (skuInfoBean != null) {
            // All three adapters are created together in initView, so checking infoAdapter stands
            // for all of them.
            if (infoAdapter != null) {
                infoAdapter.setSkuList(skuList);
                infoAdapter.notifyDataSetChanged();

                childOrderAdapter.setAssociatedOrders(associated);
                childOrderAdapter.notifyDataSetChanged();

                insuranceAdapter.setItems(insuranceList);
                insuranceAdapter.notifyDataSetChanged();
            }

            // The amount view keeps its earlier text when totalPrice is empty. showAddress writes
            // the same view, so the last call wins.
            if (StringUtils.isNotEmpty(skuInfoBean.totalPrice)) {
                mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatPrice(skuInfoBean.totalPrice));
            }

        }
    }


    @Override
    public void showPaymentOptions(boolean showPayButton, boolean showAihuaPayButton, boolean showOrderButton, boolean showSaleButton, boolean showConfirmButton, boolean showCancelOrderButton, boolean coupse) {
        mTvGoPay.setVisibility(showPayButton ? View.VISIBLE : View.GONE);
        mTvGoDownPayment.setVisibility(showAihuaPayButton ? View.VISIBLE : View.GONE);
        mTvTraceOrder.setVisibility(showOrderButton ? View.VISIBLE : View.GONE);
        mTvTraceSell.setVisibility(showSaleButton ? View.VISIBLE : View.GONE);

        mTvCancelOrder.setVisibility(showCancelOrderButton ? View.VISIBLE : View.GONE);
        mTvConfirmOrder.setVisibility(showConfirmButton ? View.VISIBLE : View.GONE);
        mTvApplySell.setVisibility(coupse ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBalance(Double totalAmt) {
        mContainerAihua.setVisibility(View.GONE);
        mContainerCreditRealPay.setVisibility(View.GONE);
        mContainerFullRealPay.setVisibility(View.VISIBLE);
        mTvFullRealPay.setText("¥ " + StringUtils.formatAmount(totalAmt.doubleValue()));
    }

    @Override
    public void showTotals(double allAmt, double downPayment) {
        mContainerFullRealPay.setVisibility(View.GONE);
        mContainerAihua.setVisibility(View.VISIBLE);
        mContainerCreditRealPay.setVisibility(View.VISIBLE);

        mTvCreditRealPay.setText("¥ " + StringUtils.formatAmount(allAmt));
        mTvDownPaymentAmount.setText("¥ " + StringUtils.formatAmount(downPayment));
    }

    @Override
    public void showInstallments(List<InstallmentDetailBean.installmentItem> paymentPlanResDOList) {
        if (paymentPlanResDOList.size() <= 3) {
            mLlRepaymentDetailMore.setVisibility(View.GONE);
        } else {
            mLlRepaymentDetailMore.setVisibility(View.VISIBLE);
            installmentAdapter.setCollapsed(true);
        }
        installmentAdapter.setItems(paymentPlanResDOList);
        installmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPayTip(String freight) {
        if (TextUtils.isEmpty(freight)) {
            mContainerFreight.setVisibility(View.GONE);
        } else {
            mContainerFreight.setVisibility(View.VISIBLE);
            mTvFreight.setText("+ ¥ " + StringUtils.formatPrice(freight));
        }

    }

    @Override
    public void showExtPayInfo(OrderDetailResponse.ExtPayInfo extPayInfo) {

    }

    @Override
    public void showServiceTip(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            mRlApplicationContainer.setVisibility(View.GONE);
        } else {
            mRlApplicationContainer.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(startTime)) {
            mTvApplicationSendTime.setVisibility(View.VISIBLE);
            mTvApplicationSendTime.setText("送货：" + startTime);
        } else {
            mTvApplicationSendTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(endTime)) {
            mTvApplicationInstallTime.setVisibility(View.VISIBLE);
            mTvApplicationInstallTime.setText("安装：" + endTime);
        } else {
            mTvApplicationInstallTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExtraServices(List<CheckOutBean.ExtraService> extraServices) {
        if (extraServices != null && extraServices.size() != 0) {
            mContainerService.setVisibility(View.VISIBLE);
            extraServiceAdapter.setExtraServices(extraServices);
            extraServiceAdapter.notifyDataSetChanged();
        } else {
            mContainerService.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInvoice(String invoiceTitle, String title) {

    }

    @Override
    public void showRemark(String lastDeliverDate) {

    }

    @Override
    public void showEmptyCart() {

    }

    @Override
    public void showCountdown(long millis) {

        if (countdown == null) {
            countdown = new Countdown();
        }
        if (millis > 0) {
            countdown.start(millis);
        } else {
            countdown.stop();
            mTvOrderRemaining.setVisibility(View.VISIBLE);
            mTvOrderRemaining.setText("剩0分钟自动关闭");
        }
    }

    @Override
    public void showContact(String orderNo, String skuStatusDesc, String orderTime, String tips) {
        mTvShoppingOrderNo.setText(orderNo);
        mTvOrderState.setText(skuStatusDesc);
        mTvOrderCreateTime.setText(orderTime);
        if (skuStatusDesc.equals("待付款")) {

        }
        if (TextUtils.isEmpty(tips)) {
            tvOrderTips.setVisibility(View.GONE);
        } else {
            tvOrderTips.setVisibility(View.VISIBLE);
            tvOrderTips.setText(tips);
        }
    }

    @Override
    public void showAddress(String orderAmount) {
        mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatPrice(orderAmount));
    }

    @Override
    protected void onDestroy() {
        // Removing the pending ticks stops the main-looper handler from updating views after
        // destruction.
        if (countdown != null) {
            countdown.stop();
        }
        super.onDestroy();
    }


    @Override
    public void showSkuDetail(String name, String skuModel) {
    }


    @Override
    public void showCouponCode(String id) {
        orderNo = id;
    }

    @Override
    public void showDeliveryInfo(AddressListResponse addressListResponse, int deliverType, String fullAddress, int deliveryDiff, PickUpRecordResponse pickUpRecordResponse) {
        // Pick-up lines are removed first, so only the pick-up branch below can show them again.
        mTvOrderPickUpTime.setVisibility(View.GONE);
        mTvOrderPickUpPhone.setVisibility(View.GONE);

        if (deliveryDiff == 1) {
            mRlReceivingAddress.setVisibility(View.GONE);
        } else {
            mRlReceivingAddress.setVisibility(View.VISIBLE);
            // The right arrow is always hidden here, so this address row does not look tappable.
            mConfirmOrderAddressIcRight.setVisibility(View.GONE);
            if (deliverType == 1) {
                mConfirmOrderAddressName.setText("姓名：" + UserManager2.getInstance().getUserName());
                mConfirmOrderAddressPhone.setText(StringUtils.maskPhone(UserManager.getInstance().getPhone()));
                mConfirmOrderAddressContent.setText("商品详情：" + fullAddress);
                // Limits fullAddress to one line, cut off with an ellipsis at the end.
                mConfirmOrderAddressContent.setLines(1);
                mConfirmOrderAddressContent.setEllipsize(TextUtils.TruncateAt.END);
                mConfirmOrderAddressContent.setTextColor(getResources().getColor(R.color.color_363636));
                mConfirmOrderAddAddress.setVisibility(View.GONE);
                mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);

                mAddressLogo.setVisibility(View.GONE);
            } else {
                if (pickUpRecordResponse != null) {
                    mTvOrderPickUpTime.setVisibility(View.VISIBLE);
                    mTvOrderPickUpPhone.setVisibility(View.VISIBLE);
                    mTvOrderPickUpTime.setText("自提时间：" + pickUpRecordResponse.pickupTime);
                    mTvOrderPickUpPhone.setText("预留电话：" + pickUpRecordResponse.pickupMobile);
                    //设置自提点地址
                    mConfirmOrderAddressName.setText("自提点：" + pickUpRecordResponse.pointName);
                    // Cleared so that a phone from an earlier address call is not left next to the
                    // pick-up point.
                    mConfirmOrderAddressPhone.setText("");
                    mConfirmOrderAddressContent.setText(pickUpRecordResponse.fullAddress);

                    mConfirmOrderAddAddress.setVisibility(View.GONE);
                    mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);

                    mAddressLogo.setVisibility(View.VISIBLE);
                } else {
                    if (addressListResponse != null) {
                        if (StringUtils.isNotEmpty(addressListResponse.custName)) {
                            mConfirmOrderAddressName.setText("收货人：" + addressListResponse.custName);
                        }
                        if (StringUtils.isNotEmpty(addressListResponse.phone)) {
                            mConfirmOrderAddressPhone.setText(StringUtils.maskPhone(addressListResponse.phone));
                        }

                        // Parts are joined without separators, and empty ones are skipped.
                        // Example: province A, empty city, region C gives AC. If every part is
                        // empty, the content view keeps its earlier text.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (StringUtils.isNotEmpty(addressListResponse.province)) {
                            stringBuilder.append(addressListResponse.province);
                        }
                        if (StringUtils.isNotEmpty(addressListResponse.city)) {
                            stringBuilder.append(addressListResponse.city);
                        }
                        if (StringUtils.isNotEmpty(addressListResponse.region)) {
                            stringBuilder.append(addressListResponse.region);
                        }
                        if (StringUtils.isNotEmpty(addressListResponse.street)) {
                            stringBuilder.append(addressListResponse.street);
                        }
                        if (StringUtils.isNotEmpty(addressListResponse.address)) {
                            stringBuilder.append(addressListResponse.address);
                        }
                        if (stringBuilder.length() > 0) {
                            mConfirmOrderAddressContent.setText(stringBuilder.toString());
                        }

                        mConfirmOrderAddAddress.setVisibility(View.GONE);
                        mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
                    } else {
                        // With neither a pick-up record nor an address, the add-address prompt
                        // replaces the address layout.
                        mConfirmOrderAddAddress.setVisibility(View.VISIBLE);
                        mConfirmOrderAddressLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void showBankName(String bankName) {
        if (countdown != null) {
            countdown.stop();
        }
        if (TextUtils.isEmpty(bankName)) {
            mTvOrderRemaining.setVisibility(View.GONE);
        } else {
            mTvOrderRemaining.setVisibility(View.VISIBLE);
            mTvOrderRemaining.setText("剩" + bankName + "自动确认收货");
        }
    }

    @Override
    public void setData() {
        // The presenter is created here rather than in initView, and it gets the order number
        // straight from the intent extra set by start.
        presenter = new OrderDetailPresenter(this);
        String orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
        presenter.showSubtitle(orderNo);
    }

    @Override
    public void showProductBundle(String productId, List<ShoppingDetailResponse> skuResDOList, List<ShoppingDetailResponse.InsuranceItem> insuranceResponses, List<ShoppingDetailResponse.Associated> associatedResponses) {

    }
}
