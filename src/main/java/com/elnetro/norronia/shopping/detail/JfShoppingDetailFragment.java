/*
 * Shows the points-mall product detail page inside JfShoppingDetailActivity and keeps its price,
 * countdown, stock and buy-button state in step with server data. initView binds the views, reads
 * the arguments and creates the presenter. initContent then resolves an address and asks for
 * stock, while initDataDelay asks for the SKU introduction. The presenter answers through
 * onSkuDetailLoaded, which chooses one of four price layouts and starts countdowns, and through
 * updateStockState, which buffers its result while skuInfo is still null. skuInfo, skuCode,
 * quantity, jfType, multiBuyMode and selectedValueAdds are shared with PurchaseListener and
 * ExchangeResponseListener, which build orders from them.
 */
package com.elnetro.norronia.shopping.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.ad.AdLayout;
import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.me.view.activity.OfftheShelfActivity;
import com.elnetro.norronia.model.bean.local.LocationInfo;
import com.elnetro.norronia.model.bean.response.CreateReserveOrderResponse;
import com.elnetro.norronia.model.bean.response.GoodsInfoResponse;
import com.elnetro.norronia.model.bean.response.JFSkuIntroductionResponse;
import com.elnetro.norronia.shopping.appointment.MyAppointmentRecordActivity;
import com.elnetro.norronia.widget.Banner;
import com.elnetro.norronia.widget.DetailView02;
import com.elnetro.norronia.widget.PullDetailLayout;
import com.elnetro.norronia.widget.dialog.AppointmentRulesDialog;
import com.elnetro.norronia.widget.dialog.AppointmentSuccessDialog;
import com.elnetro.norronia.widget.dialog.ChooseCityDialog;
import com.elnetro.norronia.widget.dialog.CustomTipsDialog;
import com.elnetro.norronia.widget.dialog.PriceDescriptionDialog;
import com.elnetro.norronia.widget.dialog.ShopPromotionDialog;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;
import com.elnetro.norronia.widget.flowlayout.TagAdapter;
import com.elnetro.norronia.widget.flowlayout.TagFlowLayout;
import com.elnetro.norronia.widget.photoview.PreviewPhotoActivity;

import app.checkout.ShopDetailView;

import app.dialog.SkuSelectView;

import app.goods.detail.ShopDetailPresenter;
import app.goods.detail.WebFragment;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.StringUtils;
import app.common.UserManager;
import app.common.AppStatusHelper;

import app.network.AppUrls;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import location.LocationUtils;

import prefs.UserPrefs;

import toast.ToastUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JfShoppingDetailFragment extends BaseFragment implements ShopDetailView, PullDetailLayout.OnSlideDetailsListener, AppointmentSuccessDialog.CallBack {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_commodity_mark)
    ImageView imageMark;

    @BindView(R.id.rl_sec_kill)
    RelativeLayout rlSecKill;
    @BindView(R.id.tv_countdown_title)
    TextView tvCountTitle;
    @BindView(R.id.tv_countdown_hh)
    TextView tvCountHour;
    @BindView(R.id.tv_countdown_mm)
    TextView tvCountMinute;
    @BindView(R.id.tv_countdown_ss)
    TextView tvCountSecond;
    @BindView(R.id.container_normal_price)
            View containerNormalPrice;
    @BindView(R.id.container_activity_price)
    View containerActivityPrice;
    @BindView(R.id.tv_price_tips)
    TextView tvPriceTips; //价格提示
    @BindView(R.id.ll_crush_forecast)
    LinearLayout llCrushForecast; //准点秒杀
    @BindView(R.id.tv_crush_forecast)
    TextView tvCrushForecast;
    @BindView(R.id.tv_before_price_title)
    TextView tvBeforePriceTitle; //参考价
    @BindView(R.id.tv_before_price)
    TextView tvBeforePrice;
    @BindView(R.id.tv_price)
    TextView tvPrice; //活动价

    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;
    @BindView(R.id.sv_switch)
    PullDetailLayout svSwitch;

    @BindView(R.id.cl_promotion)
    ConstraintLayout clPromotion; //参与限制入口
    @BindView(R.id.tv_promotion_tips1)
    TextView tvPromotionTips1;
    @BindView(R.id.tv_promotion_tips2)
    TextView tvPromotionTips2;
    @BindView(R.id.tv_promotion_tips3)
    TextView tvPromotionTips3;

    @BindView(R.id.container_coupon)
    ViewGroup containerCoupon;
    @BindView(R.id.tv_coupon_01)
    TextView tvCoupon01;
    @BindView(R.id.tv_coupon_02)
    TextView tvCoupon02;
    @BindView(R.id.view_recover)
    View viewRecover; //占位图
    @BindView(R.id.tv_commodit_name)
    TextView tvCommoditName;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;

    @BindView(R.id.tv_jf)
    TextView tvJf;

    @BindView(R.id.ll_choose_attr)
    DetailView02 llChooseAttr;


    @BindView(R.id.ll_choose_address)
    TextView llChooseAddress; //地址选择

    @BindView(R.id.dv_stock)
    TextView dvStock;

    @BindView(R.id.dv_supply)
    DetailView02 dvSupply;
    @BindView(R.id.fl_server)
    TagFlowLayout flServer;


    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_select_service)
    TextView tvSelectService;
    @BindView(R.id.tv_select_service_tips)
    TextView tvSelectServiceTips;
    @BindView(R.id.ll_server)
    LinearLayout llServer;

    @BindView(R.id.shop_ad_layout)
    AdLayout shopAdLayout;

    @BindView(R.id.item_tag_layout)
    FlowLayout tagLayout;

    @BindView(R.id.ll_flow_and_volume)
    LinearLayout llFlowAndVolume;

    private TagAdapter<String> serverTagAdapter;

    @BindView(R.id.tv_hand_price1)
    TextView tvHandPrice1;
    @BindView(R.id.tv_hand_price2)
    TextView tvHandPrice2;
    @BindView(R.id.tv_hand_price3)
    TextView tvHandPrice3;

    @BindView(R.id.tv_appointment_time_tips)
    TextView tvAppointmentTimeTips; //时间提示
    @BindView(R.id.tv_rush_step1)
    TextView tvRushStep1;
    @BindView(R.id.tv_rush_step2)
    TextView tvRushStep2;
    @BindView(R.id.tv_rush_step3)
    TextView tvRushStep3;
    @BindView(R.id.view_rush_progress1)
    View viewRushProgress1;
    @BindView(R.id.view_rush_progress2)
    View viewRushProgress2;
    @BindView(R.id.view_rush_progress3)
    View viewRushProgress3;
    @BindView(R.id.view_rush_progress4)
    View viewRushProgress4;
    @BindView(R.id.tv_rush_time)
    TextView tvRushTime;
    @BindView(R.id.tv_rush_time2)
    TextView tvRushTime2;
    @BindView(R.id.tv_rush_state)
    TextView tvRushState;
    @BindView(R.id.tv_rush_tips)
    TextView tvRushTips;

    @BindView(R.id.tv_appointment_countdown_hh)
    TextView tvAppointmentCountdownHH;
    @BindView(R.id.tv_appointment_countdown_mm)
    TextView tvAppointmentCountdownMM;
    @BindView(R.id.tv_appointment_countdown_ss)
    TextView tvAppointmentCountdownSS;

    @BindView(R.id.cl_rush_to_purchase)
    ConstraintLayout clRushToPurchase; //抢购流程

    @BindView(R.id.tv_appointment_people_num)
    TextView tvAppointmentPeopleNum; //预约人数

    @BindView(R.id.container_hand_price)
    ConstraintLayout containerHandPrice;//到手价

    @BindView(R.id.container_vip_guide)
    View containerVipGuide;//会员引导

    @BindView(R.id.container_appointment_price)
    ConstraintLayout clAppointmentPrice;//预约抢购

    @BindView(R.id.tv_normal_price)
    TextView tvNormalPrice; //普通商品价格

    @BindView(R.id.tv_appointment_price)
    TextView tvAppointmentPrice;

    @BindView(R.id.tv_vip_guide_tips)
    TextView tvVipGuideTips;
    @BindView(R.id.btn_vip_guide)
    TextView btnVipGuide;

    @BindView(R.id.ll_countdown)
    LinearLayout llCountdown;

    @BindView(R.id.ll_pull_up)
    LinearLayout llPullUp; //上拉布局

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.tv_pull)
    TextView tvPull;

    @BindView(R.id.cl_open_vip)
    ConstraintLayout clOpenVip;

    @BindView(R.id.tv_open_vip_content)
    TextView tvOpenVipContent;

    /**
     * Created in initView and package-visible so PurchaseListener can add items to the cart; it is
     * released in onDestroy.
     */
    ShopDetailPresenter presenter;
    private ShopPromotionDialog promotionDialog;

    private PriceDescriptionDialog priceDialog;

    private ScrollListener scrollListener;

    /**
     * Stock result buffered by updateStockState while skuInfo is null. hasPendingStatus marks it
     * as valid, and onSkuDetailLoaded replays it once and then clears the flag.
     */
    private boolean pendingCheck;
    private int pendingStatus;

    private boolean hasPendingStatus;
    /**
     * Starts at 1 so stock flags apply normally before any detail arrives. A server value of 0
     * makes updateStockState force stock state 3 and keep buying disabled whatever stock flag
     * comes back.
     */
    private int separateSell = 1;

    // 选择的购买数量
    int quantity;

    private HashMap<String, ArrayList<GoodsInfoResponse>> goodsInfoMap = new HashMap<>();

    @Override
    protected void setListener() {
    }

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    private SkuSelectView skuSelectView;

    //选择地址弹窗
    private ChooseCityDialog cityDialog;

    // 选中的增值服务
    LinkedHashMap<String, JFSkuIntroductionResponse.ValueAddSkuBean> selectedValueAdds = new LinkedHashMap<>();

    /**
     * When true, confirming in the SKU selector adds the SKU to the cart instead of starting a
     * points order; see PurchaseListener.onConfirm.
     */
    boolean multiBuyMode;

    /**
     * Null between requestSkuInfo and the next successful onSkuDetailLoaded; updateStockState,
     * submitReserve and the dialog clicks test for that window.
     */
    JFSkuIntroductionResponse skuInfo;

    private String province;
    private String city;

    private String region;

    private boolean isCredit;

    private JfShoppingDetailActivity activity;

    private WebFragment webFragment;

    //从其它地方带过来的skuCode
    String skuCode;

    private AppointmentRulesDialog rulesDialog;

    private AppointmentSuccessDialog successDialog;

    /**
     * Read from the "type" argument and sent with every introduction request. The value "2" makes
     * showNormalPrice display cash plus points, and the value is copied to the order bean as
     * localJfType.
     */
    String jfType;

    /**
     * Formats epoch milliseconds as month.day hour:minute in the device's default time zone, and
     * returns an empty string if formatting throws.
     */
    private String formatTime(long originTime) {
        String time = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm");
            time = sdf.format(new Date(originTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    private String imageUrl;
    private String skuName;
    private String salePrice;

    private int srcCount;


    /**
     * Returns 2 strictly between actBeginTime and actEndTime, 1 before actBeginTime, and 0
     * otherwise, which includes a null skuInfo and the exact bounds. For example, with begin 1000,
     * end 2000 and now 1000, neither strict test passes and the result is 0.
     */
    private int getActivityState() { //活动状态
        long now = System.currentTimeMillis();
        if (skuInfo != null) {
            if (now > skuInfo.actBeginTime && now < skuInfo.actEndTime) {//活动中
                return 2;
            }

            if (now < skuInfo.actBeginTime) { //活动未开始
                return 1;
            }
        }
        return 0; //活动结束或其它状态
    }


    /**
     * Hides the square placeholder 300 ms after a banner image settles, whether it loaded or
     * failed. The inner null check covers views unbound before the delay runs.
     */
    private void hideRecoverView() {
        if (viewRecover != null) {
            viewRecover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewRecover != null) {
                        viewRecover.setVisibility(View.GONE);
                    }
                }
            }, 300);
        }
    }


    /**
     * Runs from initView after presenter and activity are set, because the address branch below
     * can call either of them.
     */
    private void initContent() {
        containerCoupon.setVisibility(View.GONE);
        initBanner();
        skuSelectView = new SkuSelectView(mBaseContext);
        cityDialog = new ChooseCityDialog(mBaseContext);
        cityDialog.setNeedStreet(true);

        // Starts empty; onSkuDetailLoaded fills it through setDatas with the service safeguard
        // strings, each inflated as one tag.
        serverTagAdapter = new TagAdapter<String>(new ArrayList<>()) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(
                        R.layout.flowlayout_server_item, flServer, false);
                tv.setText(s);
                return tv;
            }
        };
        flServer.setAdapter(serverTagAdapter);


        // Created with empty arguments; the page is loaded later through reloadWebUrl.
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        webFragment = WebFragment.newInstance("", "", false, false, false);
        if (!webFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.mContainer, webFragment)
                    .commitAllowingStateLoss();
        }

        setListeners();

        // Address order: the region saved in UserManager, then the logged-in user's address from
        // the presenter, which answers in onAddressSelected, then device location when the
        // location switch is 1. With the switch off and no user, no stock request is made here.
        if (StringUtils.isNotEmpty(UserManager.getInstance().getProvince())) {
            this.province = UserManager.getInstance().getProvince();
            this.city = UserManager.getInstance().getCity();
            this.region = UserManager.getInstance().getRegion();
            llChooseAddress.setText(this.province + " " + this.city + " " + this.region);
            requestSkuDetail();
        } else if (UserManager.getInstance().hasUserId()) {
            presenter.requestAddress(UserManager.getInstance().getUserId(), "5");
        } else {
            if (UserPrefs.getLocationSwitch() == 1) {
                // On API 23 and above the permission request goes through the host activity; below
                // it, the last location is read directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestLocationPermission();
                } else {
                    locateAddress();
                }
            }
        }
    }

    private void initBanner() {
        // Makes the banner and the placeholder square at full screen width, so the placeholder
        // covers the banner until the first image is drawn.
        if (banner != null && banner.getLayoutParams() != null) {
            banner.getLayoutParams().height = DisplayUtils.getScreenWidth();
            viewRecover.getLayoutParams().height = DisplayUtils.getScreenWidth();
            banner.setImageLoader(new Banner.ImageLoader() {
                @Override
                public void loadImage(String path, ImageView imageView) {
                    Glide.with(mBaseContext).load(path).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (imageView != null) {
                                imageView.setImageDrawable(resource);
                            }
                            hideRecoverView();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            hideRecoverView();
                        }
                    });
                }

                @Override
                public void loadImageWithListener(String url, ImageView imageView, ImageLoader.TransformMarker transformMarker) {

                }
            });
            banner.setForceRefreshImage(true);
            banner.setClipChildren(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {

        // The fragment itself receives slide status changes (onStatucChanged) and pull-up clicks
        // (onClick).
        svSwitch.setOnSlideDetailsListener(this);
        llPullUp.setOnClickListener(this);

        cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province, String city, String region, String street) {
                JfShoppingDetailFragment.this.province = province;
                JfShoppingDetailFragment.this.city = city;
                JfShoppingDetailFragment.this.region = region;
                JfShoppingDetailFragment.this.llChooseAddress.setText(province + " " + city + " " + region);
                requestSkuDetail();

            }
        });

        skuSelectView.resetSelection();
        skuSelectView.setSelectionListener(new SkuSelectView.SelectionListener() {
            @Override
            public void onValueAddChanged(String valueAddSkuCode, JFSkuIntroductionResponse.ValueAddSkuBean bean, boolean selected) {
                // Keeps selectedValueAdds in step with the selector. Being a LinkedHashMap, it
                // keeps selection order, which the label and PurchaseListener's code list both
                // follow.
                if (!selected) {
                    selectedValueAdds.remove(valueAddSkuCode);
                } else {
                    selectedValueAdds.put(valueAddSkuCode, bean);
                }

                // Joins the selected names with " + " in selection order, so picking A then B
                // shows "A + B". The counter only tells the first entry apart from the rest.
                if (selectedValueAdds.size() > 0) {
                    StringBuilder strAdds = null;
                    int i = 0;
                    for (Map.Entry<String, JFSkuIntroductionResponse.ValueAddSkuBean> entry : selectedValueAdds.entrySet()) {
                        if (i == 0) {
                            strAdds = new StringBuilder(entry.getValue().valueAddName);
                            i++;
                        } else {
                            strAdds.append(" + ").append(entry.getValue().valueAddName);
                        }
                    }
                    tvSelectService.setText(strAdds.toString());
                    tvSelectServiceTips.setVisibility(View.GONE);
                } else {
                    tvSelectService.setText("选择增值服务");
                    tvSelectServiceTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSkuChanged(String newSkuCode) {
                // A new spec means a different SKU, so both the introduction and the stock are
                // requested again for the new code.
                skuCode = newSkuCode;
                skuSelectView.resetSelection();
                requestSkuInfo();
                requestSkuDetail();
            }
        });
        // PurchaseListener turns the selector's confirm into a cart add or an order, reading this
        // fragment's fields.
        skuSelectView.setSkuSelectListener(new PurchaseListener(this));

        svSwitch.setTouchEventListener(new PullDetailLayout.TouchEventListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (scrollListener != null) {
                    // Reports the combined scroll of the outer pull layout and the inner info
                    // scroll view, giving the host a single offset for each touch.
                    int y = svSwitch.getScrollY() + svGoodsInfo.getScrollY();
                    scrollListener.onScroll(y);
                }
            }

        });

    }


    /**
     * Stock query for the current region with no street or coordinates and mode 0; locateAddress
     * sends mode 1 with coordinates instead. Skipped before the presenter exists.
     */
    private void requestSkuDetail() {
        if (presenter != null)
            presenter.requestStock(province, city, region, "", skuCode, 0, "", "");
    }


    /**
     * Flash-sale layout. In state 2 the sale price is the headline and beforeSeckillPrice is shown
     * as the reference. In state 1 the headline is beforeSeckillPrice, or salePrice if that is
     * empty, and the reference row is hidden. The countdown row appears only for isSeckill 1
     * together with actType 1.
     */
    private void showActivityPrice(int activityState) {
        containerNormalPrice.setVisibility(View.GONE);
        containerHandPrice.setVisibility(View.GONE);
        containerActivityPrice.setVisibility(View.VISIBLE);
        clAppointmentPrice.setVisibility(View.GONE);
        clRushToPurchase.setVisibility(View.GONE);
        String price = skuInfo.salePrice;

        if (activityState == 2) { //活动中
            llCrushForecast.setVisibility(View.GONE); //准点秒杀标志
            if (skuInfo.isSeckill == 1 && skuInfo.actType == 1) {
                llCountdown.setVisibility(View.VISIBLE); //倒计时布局
            }
            tvBeforePrice.setVisibility(View.VISIBLE);
            tvBeforePriceTitle.setVisibility(View.VISIBLE);
            tvBeforePrice.setText("¥" + skuInfo.beforeSeckillPrice);

            tvPrice.setText(AppUtils.formatPriceYuan(price,
                    DisplayUtils.spToPx(15),
                    DisplayUtils.spToPx(21),
                    DisplayUtils.spToPx(14)));

        } else if (activityState == 1) { // 活动未开始
            if (skuInfo.isSeckill == 1 && skuInfo.actType == 1) {
                if (StringUtils.isNotEmpty(skuInfo.crushForecast)) {
                    llCrushForecast.setVisibility(View.VISIBLE);
                    tvCrushForecast.setText(skuInfo.crushForecast);
                }
                llCountdown.setVisibility(View.VISIBLE); //倒计时
            }

            tvBeforePrice.setVisibility(View.GONE);
            tvBeforePriceTitle.setVisibility(View.GONE);

            String activityPrice = price;
            // Before the sale starts, the headline shows the price that applies now rather than
            // the coming sale price.
            if (StringUtils.isNotEmpty(skuInfo.beforeSeckillPrice)) {
                activityPrice = skuInfo.beforeSeckillPrice;
            }
            tvPrice.setText(AppUtils.formatPriceYuan(activityPrice,
                    DisplayUtils.spToPx(15),
                    DisplayUtils.spToPx(21),
                    DisplayUtils.spToPx(14)));
        }

        // Every price layout refreshes the bottom bar with the same fields, so a reload updates
        // collect status and points there too.
        activity.updateBottomBar(isCredit, skuCode, skuInfo.collectStatus, skuInfo.monthAmount, skuInfo.integral, skuInfo.amount);
    }

    /**
     * Reservation-purchase layout. States follow the code's own mapping: 1 rush running, 2 waiting
     * for the rush, 3 reserving, 4 waiting for reservation. Step backgrounds and progress bars
     * turn red up to the reached stage. States 1 and 2 show the activity window in tvRushTime2;
     * states 3 and 4 show the reservation window in tvRushTime.
     */
    private void showAppointmentPrice(int appointmentState) { //显示预约
        containerNormalPrice.setVisibility(View.GONE);
        containerHandPrice.setVisibility(View.GONE);
        containerActivityPrice.setVisibility(View.GONE);
        clAppointmentPrice.setVisibility(View.VISIBLE); //预约
        clRushToPurchase.setVisibility(View.VISIBLE);

        tvAppointmentPrice.setText(AppUtils.formatPriceYuan(skuInfo.salePrice,
                DisplayUtils.spToPx(15),
                DisplayUtils.spToPx(21),
                DisplayUtils.spToPx(14)));

        activity.updateBottomBar(isCredit, skuCode, skuInfo.collectStatus, skuInfo.monthAmount, skuInfo.integral, skuInfo.amount);

        tvAppointmentPeopleNum.setText(skuInfo.reserveNum + "人已预约");

        if (appointmentState == 1) { // 1抢购中、2等待抢购、3预约中、4等待预约
            tvAppointmentTimeTips.setText("距抢购结束还剩");
            tvRushState.setText("抢购中");
            tvRushTips.setText("货源非常紧张，拼手速啦！");
            tvRushStep1.setBackgroundResource(R.drawable.bg_reds_c10_5);
            tvRushStep2.setBackgroundResource(R.drawable.bg_reds_c10_5);

            viewRushProgress1.setBackgroundColor(Color.parseColor("#F8393D"));
            viewRushProgress2.setBackgroundColor(Color.parseColor("#F8393D"));

            tvRushTime.setVisibility(View.GONE);
            tvRushTime2.setVisibility(View.VISIBLE);
            tvRushTime2.setText(formatTime(skuInfo.actBeginTime) + "至" + formatTime(skuInfo.actEndTime));
        } else if (appointmentState == 2) {
            tvAppointmentTimeTips.setText("距抢购开始还剩");
            tvRushState.setText("等待抢购");
            tvRushTips.setText("记得第一时间过来抢购哦！");
            tvRushStep1.setBackgroundResource(R.drawable.bg_reds_c10_5);

            tvRushStep2.setBackgroundResource(R.drawable.bg_greys_c10_5);

            viewRushProgress1.setBackgroundColor(Color.parseColor("#F8393D"));
            viewRushProgress2.setBackgroundColor(Color.parseColor("#D9D9D9"));
            tvRushTime.setVisibility(View.GONE);
            tvRushTime2.setVisibility(View.VISIBLE);
            tvRushTime2.setText(formatTime(skuInfo.actBeginTime) + "至" + formatTime(skuInfo.actEndTime));
        } else if (appointmentState == 3) {
            tvAppointmentTimeTips.setText("距预约结束还剩");
            tvRushState.setText("预约中");
            tvRushTips.setText("预约成功后请关注抢购时间哦！");
            tvRushStep1.setBackgroundResource(R.drawable.bg_reds_c10_5);

            tvRushStep2.setBackgroundResource(R.drawable.bg_greys_c10_5);

            viewRushProgress1.setBackgroundColor(Color.parseColor("#D9D9D9"));
            viewRushProgress2.setBackgroundColor(Color.parseColor("#D9D9D9"));
            tvRushTime.setVisibility(View.VISIBLE);
            tvRushTime2.setVisibility(View.GONE);
            tvRushTime.setText(formatTime(skuInfo.reserveBeginTime) + "至" + formatTime(skuInfo.reserveEndTime));
        } else if (appointmentState == 4) {
            tvAppointmentTimeTips.setText("距预约开始还剩");
            tvRushState.setText("等待预约");
            tvRushTips.setText("预约成功后请关注抢购时间哦！");
            tvRushStep1.setBackgroundResource(R.drawable.bg_greys_c10_5);

            tvRushStep2.setBackgroundResource(R.drawable.bg_greys_c10_5);

            viewRushProgress1.setBackgroundColor(Color.parseColor("#D9D9D9"));
            viewRushProgress2.setBackgroundColor(Color.parseColor("#D9D9D9"));
            tvRushTime.setVisibility(View.VISIBLE);
            tvRushTime2.setVisibility(View.GONE);
            tvRushTime.setText(formatTime(skuInfo.reserveBeginTime) + "至" + formatTime(skuInfo.reserveEndTime));
        }
    }


    /**
     * Final-price layout. Only estimatePrice has commas removed before parsing, so price must
     * already parse as a plain number. Example: price "120.00" and estimate "99.50" give a
     * subtract of 20.5, shown from Double.toString as "20.5".
     */
    private void showHandPrice(JFSkuIntroductionResponse response) {
        containerHandPrice.setVisibility(View.VISIBLE);
        containerActivityPrice.setVisibility(View.GONE);
        containerNormalPrice.setVisibility(View.GONE);
        clAppointmentPrice.setVisibility(View.GONE); //预约
        clRushToPurchase.setVisibility(View.GONE);

        String estimatePrice = response.estimatePrice.replace(",", "");
        tvHandPrice1.setText(AppUtils.formatPriceYuan(estimatePrice,
                DisplayUtils.spToPx(15),
                DisplayUtils.spToPx(21),
                DisplayUtils.spToPx(14)));

        activity.updateBottomBar(isCredit, skuCode, skuInfo.collectStatus, skuInfo.monthAmount, skuInfo.integral, skuInfo.amount);

        String price = response.salePrice;
        // The check reads response while the value comes from skuInfo; these are one object, since
        // onSkuDetailLoaded passes skuInfo in.
        if (StringUtils.isNotEmpty(response.beforeSeckillPrice)) {
            price = skuInfo.beforeSeckillPrice;
        }
        tvHandPrice2.setText(AppUtils.formatPrice(price,
                DisplayUtils.spToPx(10),
                DisplayUtils.spToPx(14)));

        double subtract = Double.parseDouble(price) - Double.parseDouble(estimatePrice);
        tvHandPrice3.setText(AppUtils.formatPrice(Double.toString(subtract),
                DisplayUtils.spToPx(10),
                DisplayUtils.spToPx(14)));
    }

    /**
     * Default layout, used when no reservation, flash-sale or final-price case applies. It hides
     * every countdown and reference row that the other layouts may have shown.
     */
    private void showNormalPrice() { //普通模式
        containerHandPrice.setVisibility(View.GONE);
        containerNormalPrice.setVisibility(View.VISIBLE);
        containerActivityPrice.setVisibility(View.GONE);
        clAppointmentPrice.setVisibility(View.GONE); //预约
        clRushToPurchase.setVisibility(View.GONE);
        llCrushForecast.setVisibility(View.GONE); //准点秒杀
        tvBeforePrice.setVisibility(View.GONE);
        tvBeforePriceTitle.setVisibility(View.GONE);
        llCountdown.setVisibility(View.GONE);


        String price = skuInfo.salePrice;
        if (StringUtils.isNotEmpty(skuInfo.beforeSeckillPrice)) {
            price = skuInfo.beforeSeckillPrice;
        }

        // With jfType "2" the line reads cash amount plus points; with any other value it reads
        // points only.
        if ("2".equals(jfType)) {
            tvJf.setText("¥" + skuInfo.amount + " + " + skuInfo.integral + "积分");
        } else {
            tvJf.setText(skuInfo.integral + "积分");
        }
        tvNormalPrice.setTextColor(Color.parseColor("#868686"));
        tvNormalPrice.setText("¥" + price);

        activity.updateBottomBar(isCredit, skuCode, skuInfo.collectStatus, skuInfo.monthAmount, skuInfo.integral, skuInfo.amount);

        String vipContent = skuInfo.vipContent; //VIP文案
        clOpenVip.setVisibility(View.GONE);
        // This layout shows containerVipGuide itself and hides clOpenVip, the reverse of
        // showOpenVipGuide. That is why onSkuDetailLoaded does not call showOpenVipGuide after
        // showNormalPrice.
        if (!TextUtils.isEmpty(vipContent) && AppStatusHelper.isVipEnabled()) {
            containerVipGuide.setVisibility(View.VISIBLE);
            tvVipGuideTips.setText(vipContent);
            String btnText = "立即开通";
            if (!TextUtils.isEmpty(skuInfo.vipBtn)) {
                btnText = skuInfo.vipBtn;
            }
            btnVipGuide.setText(btnText);
        } else {
            containerVipGuide.setVisibility(View.GONE);
        }

    }


    /**
     * Falls back to a fixed default region and asks for stock there; does nothing before the views
     * are bound.
     */
    public void setDefaultAddress() {

        if (llChooseAddress != null) {
            llChooseAddress.setText("广东 深圳市 福田区");
            province = "广东";
            city = "深圳市";
            region = "福田区";
            this.llChooseAddress.setText(this.province + " " + this.city + " " + this.region);
            requestSkuDetail();
        }
    }


    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Maps the flag to selector buy mode 1 or 0, then opens the selector with the current activity
     * state. Calling this before initView has created skuSelectView would throw on setBuyMode.
     */
    public void setMultiBuyMode(boolean multiBuyMode) {
        this.multiBuyMode = multiBuyMode;
        if (multiBuyMode) {
            skuSelectView.setBuyMode(1);
        } else {
            skuSelectView.setBuyMode(0);
        }

        if (skuSelectView != null) {
            int activityState = getActivityState();
            skuSelectView.updateActivityState(activityState);
            skuSelectView.showDialog();
        }
    }

    public void showCityDialog() {
        if (cityDialog != null) {
            cityDialog.show();
        }
    }

    /**
     * Reads the last known location. With a location it requests stock with street and coordinates
     * in mode 1, and shows a toast asking for a manual choice when region is empty. Without one it
     * falls back to the same default region as setDefaultAddress.
     */
    public void locateAddress() {
        if (llChooseAddress == null) {
            return;
        }
        final LocationInfo info = LocationUtils.getLastLocation(BaseApplication.getInstance());
        if (info != null) {
            this.province = info.provice;
            this.city = info.city;
            this.region = info.region;
            if (llChooseAddress != null) {
                this.llChooseAddress.setText(this.province + " " + this.city + " " + this.region);
            }
            if (TextUtils.isEmpty(this.region)) { //region信息不全，提示用户输入
                ToastUtils.showLong("定位信息不全，请手动选择具体地址");
            }
            presenter.requestStock(this.province, this.city, this.region, info.street, skuCode, 1, info.latitude + "", info.longitude + "");
        } else {
            if (llChooseAddress != null) {
                this.llChooseAddress.setText("广东 深圳市 福田区");
            }
            this.province = "广东";
            this.city = "深圳市";
            this.region = "福田区";
            requestSkuDetail();
        }
    }


    /**
     * The first button only closes the dialog; the second opens response.url in the in-app web
     * view.
     */
    @Override
    public void showReserveTips(final CreateReserveOrderResponse response) {
        new CustomTipsDialog(mBaseContext, "提示", response.remark, "知道了", "购买会员", true)
                .setCallBack(new CustomTipsDialog.CallBack() {
                    @Override
                    public void btnOneClicked() {

                    }

                    @Override
                    public void btnTwoClicked() { //去购买vip
                        CustomWebViewActivity.launchWithTitle(mBaseContext, response.url, null);
                    }
                })
                .show();
    }

    /**
     * With no saved address, this takes the same location fallback as initContent, gated by the
     * location switch.
     */
    @Override
    public void onAddressSelected(boolean existAddress, String provice, String city, String region) {
        if (existAddress) {
            this.province = provice;
            this.city = city;
            this.region = region;
            this.llChooseAddress.setText(this.province + " " + this.city + " " + this.region);
            requestSkuDetail();
        } else { //不存在收货地址
            if (UserPrefs.getLocationSwitch() == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestLocationPermission();
                } else {
                    locateAddress();
                }
            }
        }
    }


    @Override
    public void onAddCartSuccess() {
        ToastUtils.show("加入购物车成功");
    }

    @Override
    public void initDataDelay() {
        requestSkuInfo();
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }


    /**
     * Order matters: views are bound first, then the host is cast and the presenter built, then
     * the arguments are read, because initContent uses all of these. mBaseContext must be a
     * JfShoppingDetailActivity or the cast throws ClassCastException. The info view stays
     * invisible until the first successful detail load.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = inflater.getContext().getResources().getDisplayMetrics();
        Logger.log("displayMetrics.xdpi ", "initView  =" + displayMetrics.xdpi);

        View view = inflater.inflate(R.layout.view_stub_commodity_info_jf, null);
        ButterKnife.bind(this, view);
        svGoodsInfo.setVisibility(View.INVISIBLE);
        baseLayout.setTitleBarVisible(false, false);
        activity = (JfShoppingDetailActivity) mBaseContext;
        presenter = new ShopDetailPresenter(this);

        // Only a starting value; onSkuDetailLoaded overwrites isCredit with the server's answer.
        this.isCredit = getArguments().getBoolean("isCredit", false);
        this.skuCode = getArguments().getString("skuCode");
        this.jfType = getArguments().getString("type");

        shopAdLayout.loadAd("details", skuCode);
        initContent();
        return view;
    }

    /**
     * 预约活动
     */
    public void submitReserve() {
        // Does nothing until a SKU detail has loaded; the reservation uses the activity code and
        // season from that detail.
        if (skuInfo != null) {
            presenter.createReserve(skuInfo.actCode, skuCode, skuInfo.skuName, skuInfo.salePrice, skuInfo.seasonId);
        }
    }


    /**
     * On failure, only code "sc100200" closes this page and opens the off-shelf screen; any other
     * failure leaves the page as it was.
     */
    @Override
    public void onSkuDetailLoaded(boolean success, final JFSkuIntroductionResponse response) {
        if (!success) {
            if ("sc100200".equals(response.code)) {//该sku已下架
                if (null != mBaseContext) {
                    mBaseContext.finish();
                    OfftheShelfActivity.startFromActivity(mBaseContext);
                }
            }
            return;
        }

        svGoodsInfo.setVisibility(View.VISIBLE);

        skuInfo = response;
        svSwitch.setVisibility(View.VISIBLE);
        viewRecover.setVisibility(View.VISIBLE);

        if (response != null) {

            if (response.valueAddTypeList != null && response.valueAddTypeList.size() > 0) {
                llService.setVisibility(View.VISIBLE);
                tvSelectServiceTips.setText(response.valueAddTypeList.get(0).valueAddDesc);
            } else {
                llService.setVisibility(View.GONE);
            }

            // The server value replaces the argument value and is passed on to the bottom bar and
            // the selector.
            isCredit = response.isCredit(); //由服务器返回数据设定


            // A fresh list is captured by the click listener, so the preview always opens the
            // images of this load at the tapped position.
            ArrayList<String> srcs = new ArrayList<>();//记录图片列表
            if (AppUtils.isListNotEmpty(response.srcs)) {
                srcs.addAll(response.srcs);
            }
            srcCount = srcs.size();
            banner.setOnBannerListener(new Banner.OnBannerListener() {
                @Override
                public void onBannerClick(int position) {
                    PreviewPhotoActivity.startIt(mBaseContext, "图片浏览", srcs, position, true);
                }
            });
            banner.update(srcs);

            tvCommoditName.setText(StringUtils.nullToEmpty(response.skuName));

            //活动标签
            List<String> couponList = response.coupons;
            // Tags are rebuilt from scratch on each load. The tag-and-sales row is hidden only
            // when there are no tags and also no sales volume.
            if (couponList != null && couponList.size() > 0) {
                tagLayout.removeAllViews();
                for (String s : response.coupons) {
                    TextView textView = new TextView(mBaseContext);
                    textView.setText(s);
                    textView.setBackgroundResource(R.drawable.bg_red_radius2_with05);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(6), DisplayUtils.dpToPx(5));
                    textView.setLayoutParams(params);
                    textView.setPadding(DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(0.5f), DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(1));
                    textView.setTextColor(mBaseContext.getResources().getColor(R.color.color_cd3330));
                    textView.setTextSize(10);
                    tagLayout.addView(textView);

                }
            } else {
                tagLayout.removeAllViews();
                if (response.realSalesVolume == null) {
                    llFlowAndVolume.setVisibility(View.GONE);
                }
            }
            if (response.realSalesVolume != null) {
                // Counts above 10000 are shown in ten-thousands with one decimal, rounded half-up:
                // 15680 becomes 1.568 and shows "1.6". Exactly 10000 takes the plain branch.
                if (response.realSalesVolume > 10000) {
                    double v = skuInfo.realSalesVolume / 10000.0;
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    tvSalesVolume.setText("已售" + decimalFormat.format(v) + "万件");
                } else {
                    tvSalesVolume.setText("已售" + response.realSalesVolume + "件");
                }
            }

            // Sets the activity-price text early; the chosen price layout below may overwrite it.
            tvPrice.setText(AppUtils.formatPriceYuan(StringUtils.formatAmount(response.salePrice),
                    DisplayUtils.spToPx(15),
                    DisplayUtils.spToPx(21),
                    DisplayUtils.spToPx(14)));
            if (StringUtils.isNotEmpty(response.adwords)) {
                tvIntroduction.setText(response.adwords);
            } else {
                tvIntroduction.setText("");
            }
            dvSupply.setMiddleText(response.supplier);
            if (AppUtils.isListNotEmpty(response.serviceSafeguards)) {
                ArrayList<String> list = new ArrayList<String>();
                for (String str : response.serviceSafeguards) {
                    list.add(str);
                }
                serverTagAdapter.setDatas(list);
                llServer.setVisibility(View.VISIBLE);
            } else {
                llServer.setVisibility(View.GONE);
            }


            imageUrl = response.srcIp + "/" + response.src;
            skuName = response.skuName;
            salePrice = response.salePrice;

            imageMark.setVisibility(View.GONE);
            // The activity badge stays hidden unless the image actually loads; on failure nothing
            // is shown.
            if (StringUtils.isNotEmpty(response.activityPicture)) {
                Glide.with(mBaseContext).load(response.srcIp + "/" + response.activityPicture).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (imageMark != null) {
                            imageMark.setVisibility(View.VISIBLE);
                            imageMark.setImageDrawable(resource);
                        }
                    }
                });
            }

            //抢购状态
            long now = System.currentTimeMillis();

            // Stays -1 for non-reservation SKUs and becomes 0 once the activity has ended. Checks
            // run from the latest boundary backwards, so the first match wins. Example with
            // reserve 100 to 200, activity 300 to 400 and now 250: not past 400, not before 100,
            // not at 300 yet, past 200, so the state is 2 with a 50 ms countdown toward 300. Each
            // live state starts countdown type 1.
            int appointmentState = -1;
            if (skuInfo.actType == 2) {//预约抢购
                if (now > skuInfo.actEndTime) { //活动已经结束
                    appointmentState = 0;
                } else if (now < skuInfo.reserveBeginTime) { //预约还没开始 4
                    appointmentState = 4;
                    presenter.startCountdown(skuInfo.reserveBeginTime - now, 1);
                } else if (now >= skuInfo.actBeginTime) { //抢购中 1
                    presenter.startCountdown(skuInfo.actEndTime - now, 1);
                    appointmentState = 1;
                } else if (now >= skuInfo.reserveEndTime) { //抢购未开始 2
                    presenter.startCountdown(skuInfo.actBeginTime - now, 1);
                    appointmentState = 2;
                } else { //预约中 3
                    presenter.startCountdown(skuInfo.reserveEndTime - now, 1);
                    appointmentState = 3;
                }
            }


            int activityState = getActivityState();
            // Flash-sale countdown, type 0, for non-reservation SKUs with actType 1 or isSeckill
            // 1. Outside state 1 it counts toward actEndTime, so after the end the duration passed
            // is zero or negative.
            if (skuInfo.actType != 2 && (skuInfo.actType == 1 || skuInfo.isSeckill == 1)) { //秒杀
                if (activityState == 1) { //活动未开始
                    tvCountTitle.setText("距活动开始还剩");
                    presenter.startCountdown(skuInfo.actBeginTime - now, 0);
                } else {
                    tvCountTitle.setText("距活动结束还剩");
                    presenter.startCountdown(skuInfo.actEndTime - now, 0);
                }
                rlSecKill.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(skuInfo.actDesc)) {
                tvPriceTips.setVisibility(View.GONE);
            } else {
                tvPriceTips.setVisibility(View.VISIBLE);
                tvPriceTips.setText(skuInfo.actDesc);
            }

            // Layout priority: reservation when appointmentState is above 0, then flash sale in
            // state 1 or 2, then final price when estimatePrice is present, then normal.
            if (skuInfo.actType == 2 && appointmentState > 0) { //预约抢购
                showAppointmentPrice(appointmentState); //显示预约布局
                showOpenVipGuide();
            } else if (skuInfo.actType != 2 && (activityState == 1 || activityState == 2)) { //秒杀价
                showActivityPrice(activityState);
                showOpenVipGuide();
            } else if (!TextUtils.isEmpty(skuInfo.estimatePrice)) { //到手价
                showHandPrice(skuInfo);
                showOpenVipGuide();
            } else {
                showNormalPrice();
            }

            skuSelectView.setActivityState(activityState);
            // setData may settle on a different SKU, so skuCode is read back and later requests
            // and orders use the selector's choice.
            skuSelectView.setData(isCredit, skuCode, response);

            skuCode = skuSelectView.getSkuCode();
            llChooseAttr.setMiddleText(skuSelectView.getSpecDesc()); //显示已选的规格描述

            if (skuInfo != null) {
                // Remaining allowance is limitQuantity minus alreadyBoughtQuantity; for example, a
                // limit of 5 with 2 bought gives 3.
                skuSelectView.setLimit(skuInfo.isSeckill, skuInfo.limitQuantity - skuInfo.alreadyBoughtQuantity);
            } else {
                skuSelectView.setLimit(0, 0);
            }

            // Restriction labels appear only while a sale is running. At most three are shown and
            // any beyond the third are ignored.
            clPromotion.setVisibility(View.GONE);
            if (activityState == 2) { //秒杀中
                if (skuInfo.restrictionLabels != null && skuInfo.restrictionLabels.size() > 0) {
                    clPromotion.setVisibility(View.VISIBLE);

                    List<String> labels = skuInfo.restrictionLabels;
                    int labelCount = labels.size();

                    if (labelCount >= 3) {
                        tvPromotionTips1.setVisibility(View.VISIBLE);
                        tvPromotionTips2.setVisibility(View.VISIBLE);
                        tvPromotionTips3.setVisibility(View.VISIBLE);
                        tvPromotionTips1.setText(labels.get(0));
                        tvPromotionTips2.setText(labels.get(1));
                        tvPromotionTips3.setText(labels.get(2));
                    } else if (labelCount == 2) {
                        tvPromotionTips1.setVisibility(View.VISIBLE);
                        tvPromotionTips2.setVisibility(View.VISIBLE);
                        tvPromotionTips3.setVisibility(View.GONE);
                        tvPromotionTips1.setText(labels.get(0));
                        tvPromotionTips2.setText(labels.get(1));
                    } else if (labelCount == 1) {
                        tvPromotionTips1.setVisibility(View.VISIBLE);
                        tvPromotionTips2.setVisibility(View.GONE);
                        tvPromotionTips3.setVisibility(View.GONE);
                        tvPromotionTips1.setText(labels.get(0));
                    }

                }
            }

            // separateSell 0 disables buying at once. The value is cached below so later stock
            // results keep the override.
            if (response.separateSell == 0) {
                skuSelectView.setStockState(3);
                activity.setBuyEnabled(false);
            }

            this.separateSell = response.separateSell;//缓存分开买信息，库存信息延迟加载完了用得着
            // A stock result that arrived before this detail is applied now, against the fresh
            // skuInfo.
            if (hasPendingStatus) { //说明有更新抢购状态，需要更新到ui上
                updateStockState(pendingCheck, pendingStatus);
                hasPendingStatus = false;
            }
        }

    }

    /**
     * Buy state 5 is the same state updateStockState gives a subscribed user during reservation.
     */
    @Override
    public void onAppointmentSuccess() {
        activity.updateBuyState(5);
        if (successDialog == null) {
            successDialog = new AppointmentSuccessDialog(getActivity());
            successDialog.setCallBack(this);
        }
        successDialog.show();

    }


    /**
     * Clearing skuInfo first makes updateStockState buffer stock results until the new detail
     * arrives, so stock is never applied to the previous SKU's data.
     */
    public void requestSkuInfo() {
        if (containerCoupon != null) {
            containerCoupon.setVisibility(View.GONE);
        }
        if (presenter != null) {
            skuInfo = null;
            presenter.requestSkuIntroduction(UserManager.getInstance().getUserId(), "APP", skuCode, jfType);
        }
    }


    @OnClick({R.id.ll_choose_attr, R.id.cl_promotion, R.id.container_choose_address,
            R.id.ll_choose_address, R.id.container_hand_price, R.id.container_activity_price,
            R.id.container_vip_guide, R.id.ll_pull_up, R.id.iv_rush_tips, R.id.ll_service, R.id.cl_open_vip})
    @Override
    public void onClick(View v) {
        // Attribute and service rows open the same selector, refreshed with the current activity
        // state.
        switch (v.getId()) {
            case R.id.ll_choose_attr:
            case R.id.ll_service:
                int activityState = getActivityState();
                skuSelectView.updateActivityState(activityState);
                skuSelectView.showDialog();
                break;
            case R.id.cl_promotion: //参与限制
                // The dialog is built once from the first loaded restrictions and reused after
                // later reloads.
                if (promotionDialog == null && skuInfo != null) {
                    promotionDialog = new ShopPromotionDialog(getActivity(), skuInfo.restrictions);
                }
                if (promotionDialog != null) {
                    promotionDialog.show();
                }
                break;
            case R.id.container_activity_price: //活动价
            case R.id.container_hand_price:
                if (skuInfo != null && skuInfo.priceDesc != null) {
                    // The price description dialog is also built once and keeps the first
                    // priceDesc it was given.
                    if (priceDialog == null) {
                        priceDialog = new PriceDescriptionDialog(getActivity(), skuInfo.priceDesc);
                    }
                    priceDialog.show();
                }
                break;
            case R.id.container_choose_address: //地址
            case R.id.ll_choose_address: //地址
                cityDialog.show();
                break;
            case R.id.container_vip_guide: //会员引导
                CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.VIP_GUIDE_URL, null);
                break;
            case R.id.iv_rush_tips: //抢购预约提示规则
                if (rulesDialog == null) {
                    String content = "1.部分商品需预约成功后才有抢购资格，预约成功后请关注抢购时间及时抢购，先抢先得；\n" +
                            "2.预约成功后，可通过点击商品页面右上角分享功能邀请客户注册好物商城，邀请注册的新用户越多，抢购成功机会越大；\n" +
                            "3.查看预约商品，请至“好物商城APP”-“我的”-“我的预约”进行查看\n" +
                            "4.如您对活动有任何疑问请联系好物商城在线客服咨询";
                    rulesDialog = new AppointmentRulesDialog(getActivity(), content);
                }
                rulesDialog.show();
                break;
            case R.id.cl_open_vip:
                if (skuInfo != null && !TextUtils.isEmpty(skuInfo.vipUrl)) {
                    CustomWebViewActivity.launchWithTitle(mBaseContext, skuInfo.vipUrl, null);
                }
                break;
            case R.id.ll_pull_up:
                activity.onPullUpClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class tears the fragment down.
        presenter.release();
        super.onDestroy();
    }


    /**
     * While details are open, the host pager cannot scroll and the arrow and hint point down;
     * closing restores both.
     */
    @Override
    public void onStatucChanged(PullDetailLayout.Status status) {
        if (status == PullDetailLayout.Status.OPEN) {
            activity.vpContent.setScrollDisabled(true);
            tvPull.setText("下拉收起商品详情");
            activity.onDetailOpened();
            ivArrow.setImageResource(R.drawable.ic_arrow_down);

        } else {
            activity.vpContent.setScrollDisabled(false);
            ivArrow.setImageResource(R.drawable.ic_arrow_up);
            tvPull.setText("上拉查看商品详情");
            activity.onDetailClosed();
        }
    }

    //更新库存状态
    @Override
    public void updateStockState(boolean checked, int flag) {
        // Stock flags: 0 in stock, 1 none, 2 sold out; separateSell 0 overrides the flag with 3.
        // An unchecked address resets only the label text, not province, city or region. For
        // reservation SKUs the checks run in the same order as onSkuDetailLoaded: ended maps to
        // the flag, before reservation to 11, rush with a purchase to 8, rush with zero surplus to
        // 9, rush when subscribed or isReserve is "0" to 7, rush otherwise to 10, waiting for the
        // rush to 6, and reserving to 5 or 4.
        if (this.skuInfo == null) {
            pendingCheck = checked;
            pendingStatus = flag;
            hasPendingStatus = true;
            return;
        }

        if (!checked) { //显示未设置收货地址的地址提示
            llChooseAddress.setText("广东 深圳市 福田区");
        }

        //显示库存信息
        if (separateSell == 0) {
            skuSelectView.setStockState(3);
            activity.setBuyEnabled(false);
            flag = 3;
        } else if (flag == 0) { //有货
            dvStock.setText("有货");
            skuSelectView.setStockState(flag);

            // Reservation SKUs do not get the buy button enabled here; their button follows the
            // buy states below.
            if (skuInfo.actType != 2) {//普通抢购
                activity.setBuyEnabled(true);
            }

        } else if (flag == 1) { //无货
            dvStock.setText("无货");
            skuSelectView.setStockState(flag);
            activity.setBuyEnabled(false);
        } else if (flag == 2) { //商品售罄
            dvStock.setText("商品售罄");
            skuSelectView.setStockState(flag);
            activity.setBuyEnabled(false);
        }


        if (this.skuInfo.actType == 2) { //预约抢购
            long now = System.currentTimeMillis();
            if (now > skuInfo.actEndTime) { //活动已经结束
                activity.updateBuyState(flag);
            } else if (now < skuInfo.reserveBeginTime) { //预约还没开始
                activity.updateBuyState(11);
            } else if (now >= skuInfo.actBeginTime) { //抢购中
                if (skuInfo.isBuy) {
                    activity.updateBuyState(8);
                } else if (skuInfo.surplus == 0) { //库存剩余为0
                    activity.updateBuyState(9);
                } else {

                    if (skuInfo.isSubscribe || "0".equals(skuInfo.isReserve)) {
                        activity.updateBuyState(7);
                    } else {
                        activity.updateBuyState(10);
                    }

                }
            } else if (now >= skuInfo.reserveEndTime) { //抢购未开始
                activity.updateBuyState(6);
            } else {
                if (skuInfo.isSubscribe) {
                    activity.updateBuyState(5);
                } else {
                    activity.updateBuyState(4);
                }
            }
        } else {
            activity.updateBuyState(flag);
        }
    }

    /**
     * Returns true when it starts closing the open details, so the caller knows the action was
     * used.
     */
    public boolean closeDetailIfOpen() { //如果商品详情打开着，就关闭
        if (svSwitch != null && svSwitch.getStatus() == PullDetailLayout.Status.OPEN) {
            svSwitch.smoothClose(true);
            return true;
        }
        return false;
    }

    @Override
    public void shareHelp() {
        MyAppointmentRecordActivity.start(mBaseContext);
    }


    /**
     * Splits seconds into zero-padded hh:mm:ss, so 3725 shows 01:02:05. Hours are not capped at
     * 24, so 90000 shows 25:00:00. Type 0 writes the flash-sale digits and any other type the
     * reservation digits. At zero or below the digits reset to 00 and both introduction and stock
     * are requested again.
     */
    @Override
    public void updateCountdown(int seconds, int type) {
        if (seconds > 0) {
            Log.d("MMMMM", "s" + seconds);
            String strHH = "";
            int hh = seconds / 60 / 60; //小时
            if (hh < 10) {
                strHH = "0" + hh;
            } else {
                strHH = String.valueOf(hh);
            }

            String strMM = "";

            int mm = seconds % 3600 / 60; //分钟
            if (mm < 10) {
                strMM = "0" + mm;
            } else {
                strMM = String.valueOf(mm);
            }

            String strSS = "";

            int ss = seconds % 60; //秒
            if (ss < 10) {
                strSS = "0" + ss;
            } else {
                strSS = String.valueOf(ss);
            }

            if (type == 0) {//秒杀
                tvCountHour.setText(strHH);
                tvCountMinute.setText(strMM);
                tvCountSecond.setText(strSS);
            } else { //预约
                tvAppointmentCountdownHH.setText(strHH);
                tvAppointmentCountdownMM.setText(strMM);
                tvAppointmentCountdownSS.setText(strSS);
            }
        } else {
            //倒计时结束，重新请求
            if (type == 0) {
                tvCountHour.setText("00");
                tvCountMinute.setText("00");
                tvCountSecond.setText("00");
            } else {
                tvAppointmentCountdownHH.setText("00");
                tvAppointmentCountdownMM.setText("00");
                tvAppointmentCountdownSS.setText("00");
            }
            requestSkuInfo();
            requestSkuDetail();
        }
    }

    /**
     * Needs a loaded skuInfo. It hides containerVipGuide and shows clOpenVip only when VIP text
     * exists and VIP is enabled.
     */
    public void showOpenVipGuide() { //判断是否显示引导开通vip
        String vipContent = skuInfo.vipContent; //VIP文案
        containerVipGuide.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vipContent) && AppStatusHelper.isVipEnabled()) {
            clOpenVip.setVisibility(View.VISIBLE);
            tvOpenVipContent.setText(vipContent);
        } else {
            clOpenVip.setVisibility(View.GONE);
        }
    }

    /**
     * webFragment is created in initContent, so this must not be called before initView.
     */
    public void reloadWebUrl(String url) {
        webFragment.reloadUrl(url);
    }

    /**
     * With no skuCode the host activity is finished. In every case the detail layout is hidden and
     * both requests are issued again.
     */
    public void onLoadFailed() {
        if (TextUtils.isEmpty(skuCode) && getActivity() != null) {
            getActivity().finish();
        }
        if (svSwitch != null) {
            svSwitch.setVisibility(View.INVISIBLE);
        }
        requestSkuInfo();
        requestSkuDetail();
    }
}
