/*
 * Runs the order confirmation screen for one SKU purchase: user choices are forwarded to a
 * ConfirmOrderPresenter, which fills the page back through the ConfirmOrderView callbacks. setData
 * reads the launch extras (SKU, quantity, value-add and giveaway lists, travel and live channel
 * ids), builds the presenter and registers for EventBus. onResume then asks for the settlement
 * data each time the screen returns to the front. Address, delivery time, coupon, value-add item,
 * membership card and recommended add-on choices go to the presenter, and the add-on toggle
 * re-requests settlement. The fields orderAmount, totalPriceText and recommendSkuCodes carry
 * values from the view callbacks to the price display and the submit click.
 */
package com.elnetro.norronia.shopping.confirm02;

import events.SelectTimeEvent;

import android.app.Dialog;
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

import com.elnetro.app.common.CommonDialogWarmingStyleNoTitle;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.cash.view.activity.AddressManageActivity;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderRecommendGoodsResponse;
import com.elnetro.norronia.model.bean.response.CreateOrderResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.SkuInfo;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.network.AppUrls;

import app.checkout.confirm.ConfirmOrderPresenter;
import app.checkout.confirm.ConfirmOrderView;

import adapter.GiveawayAdapter;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.SpanUtils;
import app.common.StringUtils;
import app.common.UserManager;

import track.TrackUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderAct extends BaseActivity implements ConfirmOrderView {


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
    @BindView(R.id.confirm_order_address_layout)
    RelativeLayout mConfirmOrderAddressLayout;
    @BindView(R.id.confirm_order_add_address)
    LinearLayout mConfirmOrderAddAddress;
    @BindView(R.id.confirm_order_empty_text)
    TextView mConfirmOrderEmptyText;
    @BindView(R.id.confirm_order_empty)
    RelativeLayout mConfirmOrderEmpty;
    @BindView(R.id.cl_limited_time_offer)
    ConstraintLayout mClLimitedTimeOffer;
    @BindView(R.id.tv_limited_time_offer_content)
    TextView mTvLimitedTimeOffer;
    @BindView(R.id.confirm_order_skuinfo_icon)
    ImageView mIvSkuInfoIcon;
    @BindView(R.id.confirm_order_skuinfo_name)
    TextView mConfirmOrderSkuinfoName;
    @BindView(R.id.confirm_order_skuinfo_price)
    TextView mConfirmOrderSkuinfoPrice;
    @BindView(R.id.confirm_order_skuinfo_quantity)
    TextView mConfirmOrderSkuinfoQuantity;
    @BindView(R.id.confirm_order_skuinfo_specs)
    FlowLayout mConfirmOrderSkuinfoSpecs;
    @BindView(R.id.confirm_order_month_price)
    TextView mConfirmOrderMonthPrice;
    @BindView(R.id.confirm_order_total_price)
    TextView mConfirmOrderTotalPrice;
    @BindView(R.id.cl_ai_card)
    ConstraintLayout mClAiCard;

    //中间购物服务相关
    @BindView(R.id.rv_shopping_service)
    RecyclerView mRvShoppingService;
    //礼品清单数据RCV
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;

    @BindView(R.id.container_shopping_info)
    View mContainerShoppingInfo;
    @BindView(R.id.container_ok)
    View mContainer_ok;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_truth_price)
    TextView mTvTruthPrice;
    @BindView(R.id.tv_initial_price)
    TextView mTvInitialPrice;
    @BindView(R.id.tv_ai_card_title)
    TextView mTvAiCardTitle;
    @BindView(R.id.tv_marketing_copy)
    TextView mTvMarketingCopy;
    @BindView(R.id.tv_ai_card_tips)
    TextView mTvAiCardTips;
    @BindView(R.id.rl_coupon_container)
    LinearLayout mRlCouponContainer;
    @BindView(R.id.tv_freight_reduce_title)
    TextView mTvFreightReduceTitle;
    @BindView(R.id.container_freight_reduce)
    View mContainerFreightReduce;
    @BindView(R.id.rl_membership_reduction_container)
    RelativeLayout mRlMembershipReductionContainer;
    @BindView(R.id.rl_receiving_address)
    RelativeLayout mRlReceivingAddress;
    @BindView(R.id.iv_appliances_more)
    ImageView mIvAppliancesMore;

    @BindView(R.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R.id.tv_freight_cost)
    TextView mTvFreightCost;
    @BindView(R.id.container_freight_cost)
    View mContainerFreightCost;
    @BindView(R.id.iv_coupon_more)
    ImageView mIvCouponMore;
    @BindView(R.id.cb_ai_card)
    CheckBox mCbAiCard;

    @BindView(R.id.tv_remark)
    TextView mRemark;
    @BindView(R.id.tv_membership_reduction)
    TextView mTvMembershipReduction;
    @BindView(R.id.tv_ok_tips)
    TextView mTvOkTips;
    @BindView(R.id.tv_freight_reduce_all)
    TextView mTvFreightReduceAll;
    @BindView(R.id.tax_reduction_line)
    View mTaxReductionLine;
    @BindView(R.id.shopping_coupon_line)
    View mLineShoppingCoupon;
    @BindView(R.id.line_coupon)
    View mLineCoupon;
    @BindView(R.id.tv_order_tips)
    TextView mOrderTips;

    @BindView(R.id.tv_shopping_order_amount)
    TextView mTvShoppingOrderAmount;
    @BindView(R.id.tv_msg_left)
    TextView mTvMsgLeft;
    @BindView(R.id.tv_msg_right)
    EditText mTvMsgRight;
    @BindView(R.id.ll_bottom_container)
    LinearLayout mLlBottomContainer;

    //公共配送安装申请界面
    @BindView(R.id.rl_application_container)
    RelativeLayout mRlApplicationContainer;
    @BindView(R.id.tv_application_send_time)
    TextView mTvApplicationSendTime;
    @BindView(R.id.tv_application_install_time)
    TextView mTvApplicationInstallTime;
    @BindView(R.id.cb_need_recommend_goods)
    CheckBox cbNeedRecommendGoods;

    @BindView(R.id.cl_recommend_goods)
    ConstraintLayout clRecommendGoods;



    /**
     * Payment notice dialog created lazily by showPaymentInfo and reused after that; onDestroy
     * dismisses and clears it so it does not outlive the activity window.
     */
    private CommonDialogWarmingStyleNoTitle warmingDialog;

    /**
     * Created in setData; requestOrderInfo and every click handler call through it, so they depend
     * on setData having run first.
     */
    ConfirmOrderPresenter presenter;
    private GiveawayAdapter giveawayAdapter;
    /**
     * Live channel id from the launch intent, passed unchanged to both the settlement request and
     * the order submission.
     */
    private String liveChannelId;


    /**
     * Order amount before any recommended add-on, set by showSkuPrice; the add-on checkbox adds
     * the special price to it for display, so it must hold numeric text before that box is
     * toggled.
     */
    private String orderAmount;
    /**
     * Membership purchase page from the latest recommendation; while the card box is checked, the
     * submit button opens this page instead of submitting.
     */
    private String vipUrl;
    /**
     * Terms page for the membership card; tapping the tips icon does nothing while this is empty.
     */
    private String agreementUrl;
    /**
     * Formatted amount last shown by showTotalPrice (clamped at zero), sent with submitOrder as
     * the price the user saw.
     */
    private String totalPriceText;
    @BindView(R.id.tv_recommend_goods_name)
    TextView tvRecommendGoodsName;
    @BindView(R.id.iv_recommend_goods)
    ImageView ivRecommendGoods;
    @BindView(R.id.fl_recommend_goods_spec)
    FlowLayout flRecommendGoodsSpec;
    @BindView(R.id.tv_recommend_goods_price)
    TextView tvRecommendGoodsPrice;
    @BindView(R.id.line_recommend_goods)
    View lineRecommendGoods;

    /**
     * Special price of the recommended add-on, kept so showSkuPrice can add it to the displayed
     * amount while the add-on box is checked.
     */
    private String recommendSpecialPrice;

    /**
     * Created with the field so initView can attach it; requestOrderInfo tells it whether any
     * value-add SKU came with the launch.
     */
    private ShoppingServiceAdapter shoppingServiceAdapter = new ShoppingServiceAdapter();


    /**
     * Ties the address picker's result back to onActivityResult.
     */
    private static final int REQUEST_CODE_ADDRESS = 105;
    /**
     * Value-add SKU codes from the launch intent; null or empty means none, which also makes
     * setData fetch plain goods info.
     */
    private ArrayList<String> valueAddList = null;
    private ArrayList<String> giveawayList = null;//礼品清单skuCode列表

    /**
     * Null until the add-on box is first toggled, then rebuilt on each toggle to hold either
     * nothing or the single add-on SKU code; sent with both the settlement request and the
     * submission.
     */
    private ArrayList<String> recommendSkuCodes = null;//商品推荐列表

    int quantity = 0;   //数量
    /**
     * Placeholder until setData overwrites it with the intent extra, which is null when the extra
     * is missing.
     */
    String skuCode = "skuCode";
    String travelId = "";

    /**
     * Also acts as a flag: null means the leave dialog has not been shown yet, and handleBackPress
     * uses that to choose between asking and leaving.
     */
    private ConfirmDialog confirmDialog = null;

    /**
     * Wires the value-add list and the membership checkbox to presenter calls, and routes the
     * title bar's back button to handleBackPress so it behaves like the hardware back key; the
     * shopping info block stays hidden until hideLoading2.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shopping_activity_confirm);
        TrackUtils.onConfirmPageOpened();
        mRlReceivingAddress.setVisibility(View.VISIBLE);
        mRvShoppingService.setLayoutManager(new LinearLayoutManager(this));
        mRvShoppingService.setAdapter(shoppingServiceAdapter);
        shoppingServiceAdapter.setOnItemSelectListener((value) -> onValueAddItemSelected(value));
        baseLayout.setTitle("订单信息确认");
        baseLayout.setBackClickListener(view -> handleBackPress());

        //默认隐藏商品信息布局
        mContainerShoppingInfo.setVisibility(View.GONE);
        mCbAiCard.setOnCheckedChangeListener((view, isChecked) -> onAiCardChecked(view, isChecked));

    }

    /**
     * 请求购物确认页的结矩信息
     */
    private void requestOrderInfo() {
        showLoading();
        // A missing or empty launch list counts as no value-add selection, and the adapter is told
        // so before the request goes out.
        boolean isNotValueAddInList = valueAddList == null || valueAddList.size() == 0;
        if(shoppingServiceAdapter!=null)
        shoppingServiceAdapter.setNoValueAddSelected(isNotValueAddInList);
        // Sends the user's id and phone, the SKU and quantity, the selected lists and the add-on
        // codes; results come back through the show* callbacks, and refreshOrder or showEmptyState
        // end the loading state started above.
        presenter.requestConfirmInfo(mBaseContext, "SC", UserManager.getInstance().getUserId(), UserManager.getInstance().getPhone(), new SkuInfo(quantity, skuCode), valueAddList, giveawayList, liveChannelId,recommendSkuCodes);
    }

    /**
     * 中间购物服务项目点击后选中Item
     *
     * @param valueAddItem:已经选择的Item
     */
    private void onValueAddItemSelected(CreateOrderResponse.ValueAddItem valueAddItem) {
        // The selection is kept in the presenter; the list redraws only when the presenter calls
        // showValueAddItems.
        presenter.selectValueAddItem(valueAddItem);
    }

    /**
     * 针对AI CARD的点击：
     * 1、消除/增加减免信息列
     * 2、切换会员/日常的BOTTOM的显示,提交订单按钮/开通会员按钮
     *
     * @param compoundButton:AI卡复选框
     * @param isOpenMember:是否开通会员
     */
    private void onAiCardChecked(CompoundButton compoundButton, boolean isOpenMember) {
        // The presenter is updated first so recomputed prices include or drop membership; the
        // button label set below goes with the card box state that onViewClicked checks on submit.
        presenter.setOpenMember(isOpenMember);
        if (isOpenMember) {
            mRlMembershipReductionContainer.setVisibility(View.VISIBLE);
            mTaxReductionLine.setVisibility(View.VISIBLE);
            mTvOk.setText("开通会员");
        } else {
            //移除会员减免信息
            mRlMembershipReductionContainer.setVisibility(View.GONE);
            mTaxReductionLine.setVisibility(View.GONE);
            mTvOk.setText("提交订单");
        }
    }


    /**
     * 设置单个规格标签的样式
     *
     * @param specView
     */
    private void styleSpecView(TextView specView) {
        // Shared by the SKU spec tags and the add-on spec tags so both lists look the same: each
        // tag gets a 6dp outer right margin plus 3dp of inner right padding, centred grey 12sp
        // text.
        int rightMarginPx = DisplayUtils.dpToPx(3f);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DisplayUtils.dpToPx(6f), 0);
        specView.setLayoutParams(layoutParams);
        specView.setPadding(0, 0, rightMarginPx, 0);
        specView.setGravity(Gravity.CENTER);
        specView.setTextColor(mBaseContext.getResources().getColor(R.color.color_777777));
        specView.setTextSize(12);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the address picker returns OK with a non-null "address" extra, so a
        // cancelled pick keeps the current address; onResume runs after this callback and
        // re-requests settlement with the new address.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("address") != null) {
                AddressListResponse addressListResponse = (AddressListResponse) data.getSerializableExtra("address");
                presenter.setAddress(addressListResponse);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window closes while the activity still
        // exists.
        if (warmingDialog != null) {
            warmingDialog.dismiss();
            warmingDialog = null;
        }
        super.onDestroy();
        // Pairs with the register call in setData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it always goes through the leave-confirmation flow
        // instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on every return, for example from the address picker or
        // the membership web page, so the settlement reflects the latest choices.
        requestOrderInfo();
    }


    /**
     * Main-thread delivery lets the presenter update views directly while handling the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTime(SelectTimeEvent dataSynEvent) {
        presenter.onSelectTime(dataSynEvent);
    }


    @OnClick({R.id.btn_refresh, R.id.container_freight_reduce, R.id.container_ok, R.id.rl_application_container,R.id.rl_coupon_container, R.id.rl_receiving_address, R.id.iv_ai_card_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Refetches goods info for the launched SKU only.
                List<String> skus = new ArrayList<>();
                skus.add(skuCode);
                presenter.requestGoodsInfo(this, skus);
                break;
            case R.id.container_freight_reduce:
                //运费减免详情
                presenter.showFreightReduceDetail();
                break;
            case R.id.container_ok:
                TrackUtils.onSubmitOrderClicked();
                // Buyer's message from the note field, passed to submitOrder.
                String liuyan = mTvMsgRight.getText().toString();
                // With the card box checked the button reads as a membership purchase, so it opens
                // vipUrl with the membership back type instead of submitting.
                if (mCbAiCard.isChecked()) {
                    CustomWebViewActivity.startWithBackType(this, vipUrl, null, false, "", "TYPE_BUY_MEMBER_BACK", null);
                } else {
                    presenter.submitOrder(liuyan, totalPriceText, giveawayList, liveChannelId,recommendSkuCodes);
                }
                break;
            case R.id.iv_ai_card_tips:
                if (!TextUtils.isEmpty(agreementUrl))
                    CustomWebViewActivity.start(this, agreementUrl, null);
                break;
            case R.id.rl_application_container:
                //申请界面
                presenter.selectDeliveryTime();
                break;
            case R.id.rl_coupon_container:
                //点击优惠券
                presenter.selectCoupon();
                break;
            case R.id.rl_receiving_address:
                //点击选择地址
                Intent intent = new Intent(mBaseContext, AddressManageActivity.class);
                // The address screen is opened with "canClick" set to true, and the chosen address
                // comes back through onActivityResult under REQUEST_CODE_ADDRESS.
                intent.putExtra("canClick", true);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
        }
    }

    @Override
    public void setData() {
        if (getIntent() != null) {
            // Quantity defaults to 0 when the extra is absent.
            quantity = getIntent().getIntExtra("quantity", 0);
            skuCode = getIntent().getStringExtra("skuCode");
            travelId = getIntent().getStringExtra("travelId");
            valueAddList = getIntent().getStringArrayListExtra("valueAddList");
            giveawayList = getIntent().getStringArrayListExtra("giveaway");
            liveChannelId = getIntent().getStringExtra("liveChannelId");
        }
        //如果详情页不存在礼品，因此不会执行这一段逻辑
        if (giveawayList != null && !giveawayList.isEmpty()) {
            giveawayAdapter = new GiveawayAdapter();
            rlGoods.setLayoutManager(new LinearLayoutManager(mBaseContext));
            rlGoods.setAdapter(giveawayAdapter);
        }

        // Built after the extras are read so it gets the launch travelId.
        presenter = new ConfirmOrderPresenter(this, travelId);
        // Only a plain purchase, with neither giveaways nor value-add items, fetches goods info
        // here; other launches rely on the settlement request from onResume.
        if ((giveawayList == null || giveawayList.isEmpty())) {
            //如果无购物服务，则请求实际SKU的数据
            if (valueAddList == null || valueAddList.isEmpty()) {
                List<String> skus = new ArrayList<>();
                skus.add(skuCode);
                presenter.requestGoodsInfo(this, skus);
            }
        }
        // Content stays hidden until refreshOrder or showEmptyState reveals it.
        baseLayout.setContentVisibiy(View.GONE);
        EventBus.getDefault().register(this);

    }

    @Override
    public void showValueAddItems(List<CreateOrderResponse.ValueAddItem> valueAddItems) {
        // Replaces the whole list and redraws every row.
        shoppingServiceAdapter.setData(valueAddItems);
        shoppingServiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTip(String title) {
        // Hiding the monthly price row makes showTotalPrice take its full-payment styled branch.
        mConfirmOrderMonthPrice.setVisibility(View.GONE);
    }

    @Override
    public void showOrderState(boolean showSend, String sendDate, String sendPeriod, boolean showInstall, String installDate, String installPeriod) {
        // The time container and its separator show if either line has data; each visible line
        // reads label, date, then the period in brackets.
        if (!showSend && !showInstall) {
            mRlApplicationContainer.setVisibility(View.GONE);
            mLineCoupon.setVisibility(View.GONE);
        } else {
            mRlApplicationContainer.setVisibility(View.VISIBLE);
            mLineCoupon.setVisibility(View.VISIBLE);
        }
        if (showSend) {
            mTvApplicationSendTime.setVisibility(View.VISIBLE);
            mTvApplicationSendTime.setText("送货：" + sendDate + "[" + sendPeriod + "]");
        } else
            mTvApplicationSendTime.setVisibility(View.GONE);
        if (showInstall) {
            mTvApplicationInstallTime.setVisibility(View.VISIBLE);
            mTvApplicationInstallTime.setText("安装：" + installDate + "[" + installPeriod + "]");
        } else
            mTvApplicationInstallTime.setVisibility(View.GONE);
    }

    @Override
    public void showNotice(String note) {
        mRemark.setText(note);
        // An empty note hides the remark row.
        mRemark.setVisibility(StringUtils.isNotEmpty(note) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshOrder() {
        // Successful load: reveals content, hides the empty view and ends the loading started by
        // requestOrderInfo.
        baseLayout.setContentVisibiy(View.VISIBLE);
        mConfirmOrderEmpty.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void showCard(CreateOrderResponse.CardListBean cardListBean) {
        // A null card or a price that parses to zero, such as "0.00", reads as no coupon in grey;
        // the price must be numeric text.
        if (cardListBean == null || Double.parseDouble(cardListBean.price) == 0) {
            mTvCouponTitle.setTextColor(getResources().getColor(R.color.color_a8a8a8));
            mTvCouponTitle.setText("不使用优惠券");
        } else {
            mTvCouponTitle.setTextColor(getResources().getColor(R.color.color_f63337));
            mTvCouponTitle.setText("- ¥ " + cardListBean.price);
        }
    }

    @Override
    public void showAddressList(AddressListResponse address) {
        // Name and phone are overwritten only when present, with the phone masked, so missing
        // fields keep any earlier text.
        if (address != null) {
            if (StringUtils.isNotEmpty(address.custName)) {
                mConfirmOrderAddressName.setText("收货人：" + address.custName);
            }
            if (StringUtils.isNotEmpty(address.phone)) {
                mConfirmOrderAddressPhone.setText(StringUtils.maskPhone(address.phone));
            }
            // Address parts are joined without separators in the order province, city, region,
            // street, detail, skipping empty ones; if all are empty the previous text stays.
            StringBuilder sb = new StringBuilder();
            if (StringUtils.isNotEmpty(address.province)) {
                sb.append(address.province);
            }
            if (StringUtils.isNotEmpty(address.city)) {
                sb.append(address.city);
            }
            if (StringUtils.isNotEmpty(address.region)) {
                sb.append(address.region);
            }
            if (StringUtils.isNotEmpty(address.street)) {
                sb.append(address.street);
            }
            if (StringUtils.isNotEmpty(address.address)) {
                sb.append(address.address);
            }
            if (sb.length() > 0) {
                mConfirmOrderAddressContent.setText(sb.toString());
            }

            // Any non-null address shows the address block and hides the add-address prompt; null
            // does the reverse.
            mConfirmOrderAddAddress.setVisibility(View.GONE);
            mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
        } else {
            mConfirmOrderAddAddress.setVisibility(View.VISIBLE);
            mConfirmOrderAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVipRecommend(CreateOrderResponse.VipRecommend vipRecommend, String allReductionPrices) {
        //判断推荐列表是否有数据
        if (vipRecommend == null) {
            // Unchecking fires onAiCardChecked if the box was checked, so the presenter drops
            // membership and the button returns to submitting.
            mClAiCard.setVisibility(View.GONE);
            mCbAiCard.setChecked(false);
        } else {
            agreementUrl = vipRecommend.agreementUrl;
            vipUrl = vipRecommend.vipUrl;
            mClAiCard.setVisibility(View.VISIBLE);

            mTvAiCardTitle.setText(vipRecommend.cardName);
            StringBuilder marketingCopyBuilder = new StringBuilder();
            List<String> sloganList = vipRecommend.marketSloganList;
            if (sloganList != null && sloganList.size() > 0) {
                for (String slogan : vipRecommend.marketSloganList) {
                    marketingCopyBuilder.append(slogan).append(" | ");
                }
            }
            // Cuts the last two characters of the trailing separator: ["A","B"] builds "A | B | "
            // (8 chars), and substring(0, 6) gives "A | B " with one space left at the end.
            String marketCopy = marketingCopyBuilder.length() > 0
                    ? marketingCopyBuilder.substring(0, marketingCopyBuilder.length() - 2) : "";
            String truePrice = vipRecommend.saleAmount;
            String oldPrice = vipRecommend.originalAmount;

            String res = vipRecommend.title;
            // The highlighted part is shown at 20sp in red through SpanUtils; a title without one
            // is shown plain.
            if (StringUtils.hasHighlight(res)) {
                SpannableStringBuilder spanStr = SpanUtils.highlight(res, StringUtils.getHighlight(res), DisplayUtils.spToPx(20), getResources().getColor(R.color.color_f63337));
                mTvAiCardTips.setText(spanStr);
            } else {
                mTvAiCardTips.setText(res);
            }

            mTvMarketingCopy.setText(marketCopy);
            if (!TextUtils.isEmpty(truePrice))
                mTvTruthPrice.setText("¥ " + truePrice);
            if (!TextUtils.isEmpty(oldPrice)) {
                mTvInitialPrice.setText("¥" + oldPrice);
            }
            // A missing reduction shows as zero rather than blank.
            if (!TextUtils.isEmpty(allReductionPrices)) {
                mTvMembershipReduction.setText("- ¥ " + allReductionPrices);
            } else {
                mTvMembershipReduction.setText("- ¥ " + "0.00");
            }
        }
    }

    @Override
    public void showSkuPrice(OrderDetailResponse.SkuInfoBean skuInfoBean, double membershipReduction) {
        if (skuInfoBean != null) {
            // The image loads only when both host and path are present, joined with a slash.
            if (StringUtils.isNotEmpty(skuInfoBean.src) && StringUtils.isNotEmpty(skuInfoBean.srcIp)) {
                String completeURL = skuInfoBean.srcIp + "/" + skuInfoBean.src;
                ImageLoader.loadImageSimple(mBaseContext, completeURL, mIvSkuInfoIcon);
            }
            if (StringUtils.isNotEmpty(skuInfoBean.name)) {
                mConfirmOrderSkuinfoName.setText(StringUtils.formatName(skuInfoBean.name));
            }
            if (StringUtils.isNotEmpty(skuInfoBean.salePrice)) {
                mConfirmOrderSkuinfoPrice.setText("¥ " + StringUtils.formatMoneyText(skuInfoBean.salePrice));
            }
            if (StringUtils.isNotEmpty(skuInfoBean.totalPrice)) {
                // With totalPrice "199.00" and reduction 20, orderAmount becomes
                // formatMoney(219.0); a zero reduction keeps totalPrice formatted as text.
                if (membershipReduction != 0) {
                    orderAmount = StringUtils.formatMoney(Double.parseDouble(skuInfoBean.totalPrice) + membershipReduction);
                } else {
                    orderAmount = StringUtils.formatMoneyText(skuInfoBean.totalPrice);
                }

                if(cbNeedRecommendGoods.isChecked() && !TextUtils.isEmpty(recommendSpecialPrice)){
                    String amount = String.valueOf(Double.parseDouble(orderAmount)+Double.parseDouble(recommendSpecialPrice));
                    mTvShoppingOrderAmount.setText("¥ " +amount);
                }else {
                    mTvShoppingOrderAmount.setText("¥ " +orderAmount);
                }
            }


            // The quantity is set even when the other fields are missing.
            mConfirmOrderSkuinfoQuantity.setText("× " + skuInfoBean.quantity);
            //开始Render规格信息
            mConfirmOrderSkuinfoSpecs.removeAllViews();
            if (AppUtils.isNotEmpty(skuInfoBean.goodsSpecs)) {
                for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean spec : skuInfoBean.goodsSpecs) {
                    TextView specView = new TextView(mBaseContext);
                    specView.setText(spec.specAlias + " : " + spec.specValue);
                    styleSpecView(specView);
                    mConfirmOrderSkuinfoSpecs.addView(specView);
                }
            }
        }

    }

    //抵扣后的真实价格
    @Override
    public void showTotalPrice(double totalPrice) {
        // A negative total, from deductions above the price, is displayed and later submitted as
        // zero.
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        String moneyStr = StringUtils.formatMoney(totalPrice);
        totalPriceText = moneyStr;
        // Position of the decimal point in moneyStr, used to size the integer part apart from the
        // decimals.
        int indexDot = moneyStr.indexOf(".");


        String str = "待支付¥" + moneyStr;
        SpannableString sps = new SpannableString(str);

        // The prefix label plus the currency sign take four characters, so labelEnd is where the
        // digits begin.
        int labelEnd = 4;//待支付
        // The monthly style shows the text without size or colour spans.
        if (mConfirmOrderMonthPrice.getVisibility() == View.VISIBLE) {
            //月付样式
            mConfirmOrderTotalPrice.setText(sps);
        } else {
            //全款样式
            AbsoluteSizeSpan spanHint = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_26), false);

            AbsoluteSizeSpan spanPoint = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_26), false);
            AbsoluteSizeSpan spanInteger = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_36), false);

            // Example moneyStr "128.50": indexDot is 3 and the text is 10 chars, so 0–4 is the
            // label at text_mm_26, 4–7 is "128" at text_mm_36, and 7–10 is ".50" at text_mm_26.
            sps.setSpan(spanHint, 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sps.setSpan(spanInteger, labelEnd, labelEnd + indexDot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sps.setSpan(spanPoint, labelEnd + indexDot, labelEnd + moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            ForegroundColorSpan spanHintStyle = new ForegroundColorSpan(Color.parseColor("#363636"));
            ForegroundColorSpan spanPriceStyle = new ForegroundColorSpan(Color.parseColor("#F63337"));

            // The colour split sits one character before the size split: the three-character label
            // is dark, and the currency sign onward is red.
            sps.setSpan(spanHintStyle, 0, labelEnd - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sps.setSpan(spanPriceStyle, labelEnd - 1, labelEnd + moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mConfirmOrderTotalPrice.setText(sps);
        }
    }


    @Override
    public void showEmptyState() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        // On failure the content area is made visible with the empty layout shown, and loading
        // ends.
        mConfirmOrderEmpty.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    public void showBalance(double anJPrice) {
        // Freight is shown as an added charge.
        mTvFreightCost.setText("+ ¥ " + StringUtils.formatMoney(anJPrice));
    }

    @Override
    public void showError(String error) {
        // The error text goes into the limited-time offer banner; an empty message hides the
        // banner.
        if (TextUtils.isEmpty(error)) {
            mClLimitedTimeOffer.setVisibility(View.GONE);
        } else {
            mClLimitedTimeOffer.setVisibility(View.VISIBLE);
            mTvLimitedTimeOffer.setText(error);
        }
    }

    @Override
    public void showGiveaways(List<CreateOrderResponse.GiveawayInfo> giveawayList) {
        // Uses the adapter created in setData only when the launch carried giveaways.
        giveawayAdapter.setGiveaways(giveawayList);
    }


    @Override
    public void showDiscount(double discount) {
        // Only an exact zero hides the cashback hint.
        if (discount == 0) {
            mTvOkTips.setVisibility(View.GONE);
        } else {
            mTvOkTips.setVisibility(View.VISIBLE);
            //小数点后两位
            discount = Math.floor(discount * 100) / 100.0;
            mTvOkTips.setText("(可返现" + StringUtils.formatMoney(discount) + "元)");
        }
    }

    @Override
    public void hideLoading2() {
        // Reveals the shopping info block hidden in initView.
        mContainerShoppingInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPriceDetail(boolean show, boolean isNeedAppend, String text, double money) {
        // With isNeedAppend only the summary text shows; otherwise the amount also shows as a
        // deduction.
        if (!show) {
            mContainerFreightReduce.setVisibility(View.GONE);
        } else {
            mContainerFreightReduce.setVisibility(View.VISIBLE);
            mTvFreightReduceAll.setText(text);
            if (isNeedAppend) {
                mTvFreightReduceTitle.setVisibility(View.GONE);
            } else {
                mTvFreightReduceTitle.setVisibility(View.VISIBLE);
                mTvFreightReduceTitle.setText("- ¥" + StringUtils.formatMoney(money));
            }
        }
    }


    @Override
    public void showMessage(String message) {
        // Null or empty clears the tip instead of leaving the previous one.
        if (TextUtils.isEmpty(message)) {
            mOrderTips.setText("");
        } else {
            mOrderTips.setText(message);
        }
    }

    @Override
    public void showPaymentInfo(int type, boolean show, String msg, String btnMsg, int orderId) {
        // show false only dismisses an existing dialog and never creates one.
        if (!show) {
            if (warmingDialog != null)
                warmingDialog.dismiss();
            return;
        }
        // Fallback message and button label when the call passes empty text.
        if (TextUtils.isEmpty(msg))
            msg = "缺失弹窗数据！";
        if (TextUtils.isEmpty(btnMsg))
            btnMsg = "确定";
        // One dialog is reused; its content, button and listener are replaced on each call.
        if (warmingDialog == null)
            warmingDialog = new CommonDialogWarmingStyleNoTitle(this);
        warmingDialog.setContent(msg);
        warmingDialog.setButtonText(null, btnMsg);

        warmingDialog.setOnDialogClickListener(new CommonDialogWarmingStyleNoTitle.OnDialogClickListener() {
            @Override
            public void onClickRightButton(Dialog dialog) {
                // Only type 2 opens the membership page from the right button; the dialog is
                // dismissed for every type, and the left button does nothing.
                if (type == 2) {

                    //此时点击的是会员按钮,会员接口
                    CustomWebViewActivity.start(getAct(), AppUrls.PageUrls.MEMBER_URL, null);
                }
                dialog.dismiss();
            }

            @Override
            public void onClickLeftButton(Dialog dialog) {

            }
        });
        warmingDialog.show();
    }

    private void showLeaveConfirmDialog() {
        // Builds and shows the dialog only once; later calls do nothing because the field stays
        // non-null.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(mBaseContext);
            // Not cancelable, so the user must choose: the cancel choice finishes the screen and
            // the confirm choice dismisses the dialog and stays.
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setContent("\n确认要离开吗？\n\n下单成功有机会获得免单特权，机不可失~");
            confirmDialog.setCancleStr("狠心离开");
            confirmDialog.setConfirmStr("继续支付");
            confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void confirm() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }


    public void handleBackPress() {
        // The first back press asks. Because confirmDialog stays set afterwards, every later back
        // press opens MainActivity and finishes without asking again.
        if (confirmDialog == null) {
            showLeaveConfirmDialog();
        } else {
            MainActivity.start(this);
            finish();
        }
    }


    @Override
    public void showRecommendGoods(ConfirmOrderRecommendGoodsResponse recommendGoodsResponse) {
        // Reset before the new listener is attached; on a repeat call the previous call's listener
        // is still attached and reacts if the box was checked.
        cbNeedRecommendGoods.setChecked(false);
        clRecommendGoods.setVisibility(View.VISIBLE);
        lineRecommendGoods.setVisibility(View.VISIBLE);
        recommendSpecialPrice = recommendGoodsResponse.specialPrice;
        // The image URL joins srcIp and src directly, with no slash between them.
        ImageLoader.loadImageSimple(this,recommendGoodsResponse.srcIp+recommendGoodsResponse.src,ivRecommendGoods);
        tvRecommendGoodsName.setText(recommendGoodsResponse.name);
        flRecommendGoodsSpec.removeAllViews();
        if (AppUtils.isNotEmpty(recommendGoodsResponse.goodsSpecs)) {
            for (ConfirmOrderRecommendGoodsResponse.GoodsSpecsBean spec : recommendGoodsResponse.goodsSpecs) {
                TextView specView = new TextView(mBaseContext);
                specView.setText(spec.specAlias + " : " + spec.specValue);
                styleSpecView(specView);
                flRecommendGoodsSpec.addView(specView);
            }
        }
        tvRecommendGoodsPrice.setText("¥"+recommendGoodsResponse.specialPrice);
        cbNeedRecommendGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The presenter flag is updated first. recommendSkuCodes is then rebuilt to hold
                // the add-on SKU only when checked, and the shown amount changes at once from
                // orderAmount. Last, requestOrderInfo makes the presenter recompute the settlement
                // with or without the add-on.
                presenter.setNeedRecommendGoods(isChecked);
                if(recommendSkuCodes==null){
                    recommendSkuCodes = new ArrayList<>();
                }else {
                    recommendSkuCodes.clear();
                }
                if(isChecked){
                    recommendSkuCodes.add(recommendGoodsResponse.skuCode);
                    // orderAmount and the special price must both parse as numbers; for example
                    // 219.0 + 10.0 shows "229.0", unformatted.
                    String amount = String.valueOf(Double.parseDouble(orderAmount)+Double.parseDouble(recommendGoodsResponse.specialPrice));
                    mTvShoppingOrderAmount.setText("¥ " +amount);
                }else {
                    mTvShoppingOrderAmount.setText("¥ " +orderAmount);
                }
                requestOrderInfo();
            }
        });
    }



}
