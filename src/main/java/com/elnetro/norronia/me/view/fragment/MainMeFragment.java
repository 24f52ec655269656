/*
 * Builds the personal-center tab: initView inflates a stub layout, binds views with ButterKnife,
 * creates the avatar popup and a PersonCenterPresenter, and sets up a two-page order pager.
 * Network loads go through the presenter, which reports back through the PersonCenterView
 * callbacks showUserInfo, showOrderNum and showRecommendGoods; avatar results arrive through the
 * PhotoResultListener callbacks. Each time the page becomes user-visible, onVisible refreshes ads,
 * user info and order counts. Recommendations load only on the first visibility. Scrolling the
 * NestedScrollView shrinks the avatar and tints the title bar. An OrderRefreshEvent posted on
 * EventBus reloads user info and order counts.
 */
package com.elnetro.norronia.me.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.android.material.tabs.TabLayout;
import com.elnetro.app.data.BaseBean;
import com.elnetro.app.dev.DevSettingActivity;
import com.elnetro.norronia.R;
import com.elnetro.norronia.ad.AdLayout;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.base.ToastHelper;
import com.elnetro.norronia.cash.view.activity.AddressManageActivity;
import com.elnetro.norronia.me.view.activity.AccountInfoActivity;
import com.elnetro.norronia.me.view.activity.AccountManagementActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.me.view.activity.MyCardActivity;
import com.elnetro.norronia.me.view.activity.MyOrderActivity;
import com.elnetro.norronia.model.bean.local.VipTipsItem;
import com.elnetro.norronia.model.bean.response.NotifyRecommendSwitchResponse;
import com.elnetro.norronia.model.bean.response.OrderNumInfo;
import com.elnetro.norronia.model.bean.response.UserBasisInfo;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.AdsCommonView;
import com.elnetro.norronia.widget.CustomIndicator;
import com.elnetro.norronia.widget.NonSwipeableWrapContentViewPager;
import com.elnetro.norronia.widget.recyclerview.EndlessExpandStaggeredOnScrollListener;
import com.elnetro.norronia.widget.recyclerview.ExpandStaggeredManager;
import com.elnetro.norronia.widget.recyclerview.MyStaggeredGridDecoration;

import java.util.ArrayList;
import java.util.List;

import app.order.adapter.ButtonListAdapter;
import app.order.adapter.RecommendGoodsAdapter;
import app.api.MallApi;
import callback.ClickCallback;
import app.network.AppUrls;
import event.OrderRefreshEvent;
import dialog.LoadingDialog;
import view.PersonCenterView;
import popup.PhotoSelectPopup;
import app.card.presenter.PersonCenterPresenter;
import prefs.UserPrefs;
import track.TrackUtils;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.StatusBarUtils;
import app.common.StringUtils;
import app.common.UserManager2;
import app.common.UserManager;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心（“我的”Tab）页面。
 *
 * <p>展示个人基础信息、会员卡、订单入口、积分/优惠券数据及推荐商品，
 * 并提供常用功能入口（个人信息、地址、客服、设置等）。订阅订单刷新事件以刷新展示的数据。
 */
public class MainMeFragment extends BaseFragment implements PhotoSelectPopup.PhotoResultListener, PersonCenterView {

    private View stubView;

    /**
     * Adapter for the horizontal list on the gift-order page; initOrderTabs creates it and
     * attaches it to rvGiftOrder.
     */
    private ButtonListAdapter giftOrderAdapter;

    /**
     * Loads user info, order counts and recommended goods; its results come back through this
     * fragment's PersonCenterView methods.
     */
    private PersonCenterPresenter recommendPresenter;
    /**
     * Stays null until the first showToast call, when ensureToaster creates it.
     */
    private ToastHelper toaster;
    /**
     * Needs the host's activity results and permission results forwarded to it; it reports crop
     * and upload progress back through onCropDone and onUploaded.
     */
    private PhotoSelectPopup avatarPicker;

    /**
     * Card type from the most recent user info, or null in the logged-out state; openBenefitCenter
     * uses it to pick which page to open.
     */
    private String memberCardType;

    /**
     * Starts true and is cleared by the first onVisible, so the recommendation load and the
     * page-show tracking happen once per fragment instance.
     */
    private boolean isFirstVisible = true;

    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.btn_customer_service)
    ImageView btnCustomerService;

    @BindView(R.id.ll_title_layout)
    ViewGroup llTitleLayout;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Its scrollY drives updateTitleAlpha, both while scrolling and after each user-info update.
     */
    @BindView(R.id.ptrsv)
    NestedScrollView ptrsv;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Hidden by the deferred setupScrollListener; when clicked, it opens the developer settings
     * screen.
     */
    @BindView(R.id.tv_check_enr)
    TextView tvCheckEnr;

    /**
     * Its background is chosen from the card type in updateUserInfo.
     */
    @BindView(R.id.cl_vip_card)
    ConstraintLayout clVipCard;
    @BindView(R.id.cl_my_quota)
    ConstraintLayout clMyQuota;
    @BindView(R.id.tv_vip_deadline)
    TextView tvVipDeadline;

    @BindView(R.id.tv_point_value)
    TextView tvPointValue;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;

    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    /**
     * Null until the first showRecommendGoods call; a null value marks the first page, and a
     * non-null value means later results are appended.
     */
    private RecommendGoodsAdapter recommendAdapter;

    @BindView(R.id.mine_ad_layout_b)
    AdLayout mineAdLayoutB;
    @BindView(R.id.mine_ad_layout_c)
    AdLayout mineAdLayoutC;
    @BindView(R.id.ads_view)
    AdsCommonView adsCommonView;

    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    NonSwipeableWrapContentViewPager vpOrder;
    /**
     * Index 0 holds the my-order page and index 1 the gift-order page; the pager adapter reports a
     * fixed count of 2, so the list must hold exactly these two views.
     */
    private List<ConstraintLayout> orderPages = new ArrayList<>();

    /**
     * These count views live in the inflated order page, not in the ButterKnife-bound layout, so
     * they stay null until initOrderTabs has run.
     */
    TextView waitingPayCount;//待付款订单数量
    TextView shipOrderCount;//待发货订单数量
    TextView waitingReceiveCount;//待领取订单数量
    TextView finishedCount;//已完成订单数量
    private RecyclerView rvGiftOrder;
    private CustomIndicator giftIndicator;
    @BindView(R.id.view_bg_top)
    View viewBgTop;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;

    /**
     * Attached when the recommendation grid is set up, and removed once the adapter holds the
     * total item count.
     */
    private EndlessExpandStaggeredOnScrollListener endlessScrollListener;

    @Override
    protected boolean translateStatusBar() {
        return true;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base fragment's layout hosts it, and ButterKnife resolves
        // the bound fields from view_stub_me.
        stubView = View.inflate(mBaseContext, R.layout.view_stub_me, null);
        ButterKnife.bind(this, stubView);

        // The base title bar is hidden because the page draws its own title row, llTitleLayout,
        // over the content.
        baseLayout.setTitleBarVisible(false, false);
        baseLayout.rightIconView.setVisibility(View.GONE);
        baseLayout.setTopBarBackgroundColor(R.color.white);

        // Registration is needed so that onRefreshEvent and stopRefresh receive bus events.
        registerEventBus();

        // The popup receives the fragment both as its host and as its result listener.
        avatarPicker = new PhotoSelectPopup(getAct(), this);
        avatarPicker.setResultListener(this);

        // The customer-service button opens the stored URL, so it is shown only when a non-empty
        // URL is stored.
        if (TextUtils.isEmpty(UserPrefs.getCustomerServiceUrl())) {
            btnCustomerService.setVisibility(View.GONE);
        } else {
            btnCustomerService.setVisibility(View.VISIBLE);
        }

        recommendPresenter = new PersonCenterPresenter(this);

        adsCommonView.setNestedScrollingEnabled(false);

        List<VipTipsItem> dataList = new ArrayList<>();
        dataList.add(new VipTipsItem(R.drawable.icon_vip_tips1, "平均9.5折", "会员折扣价"));
        dataList.add(new VipTipsItem(R.drawable.icon_vip_tips2, "优享礼包", "最高500元"));
        dataList.add(new VipTipsItem(R.drawable.icon_vip_tips3, "开卡有礼", "开卡就有礼"));
        dataList.add(new VipTipsItem(R.drawable.icon_vip_tips4, "尝鲜礼", "免费尝鲜"));
        dataList.add(new VipTipsItem(R.drawable.icon_vip_tips5, "专属客服", "享1v1服务"));

        // On M and above, the title row is padded down by the status-bar height so its icons sit
        // below the status bar. The coupon row's top margin is set to the status-bar height plus
        // 120dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            llTitleLayout.setPadding(0, DisplayUtils.getStatusBarHeight(), DisplayUtils.dpToPx(10), 0);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llCoupon.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight() + DisplayUtils.dpToPx(120);
            llCoupon.setLayoutParams(layoutParams);
        }

        // Selecting a tab moves the pager to the page at the same index; see the listener in
        // initOrderTabs.
        tabOrder.addTab(tabOrder.newTab().setText("我的订单"));

        initOrderTabs(inflater);

        return stubView;
    }

    private void initOrderTabs(LayoutInflater inflater) {
        //我的订单
        ConstraintLayout orderContainer = (ConstraintLayout) inflater.inflate(R.layout.layout_me_my_order, null, false);
        // These pages are inflated by hand rather than bound with ButterKnife, so their click
        // listeners are attached directly with lambdas.
        orderContainer.findViewById(R.id.ll_waiting_pay).setOnClickListener(v -> onWaitingPayClick(v));//待付款
        waitingPayCount = orderContainer.findViewById(R.id.tv_waiting_pay);//待付款数量

        orderContainer.findViewById(R.id.ll_completed).setOnClickListener(v -> onCompletedClick(v));

        orderContainer.findViewById(R.id.ll_waiting_receive).setOnClickListener(v -> onWaitingReceiveClick(v));//待领取
        waitingReceiveCount = orderContainer.findViewById(R.id.tv_waiting_receive);//待领取数量

        orderContainer.findViewById(R.id.ll_finished).setOnClickListener(v -> onFinishedClick(v));//已完成
        finishedCount = orderContainer.findViewById(R.id.tv_finished);//已完成数量

        orderContainer.findViewById(R.id.ll_ship_order).setOnClickListener(v -> onShipOrderClick(v));//待发货
        shipOrderCount = orderContainer.findViewById(R.id.tv_ship_order);//待发货数量

        //礼品订单
        ConstraintLayout giftOrderContainer = (ConstraintLayout) inflater.inflate(R.layout.layout_me_gift_order, null, false);

        rvGiftOrder = giftOrderContainer.findViewById(R.id.rv_data);
        giftIndicator = giftOrderContainer.findViewById(R.id.indicator);

        giftOrderAdapter = new ButtonListAdapter();
        rvGiftOrder.setLayoutManager(new LinearLayoutManager(mBaseContext, RecyclerView.HORIZONTAL, false));
        rvGiftOrder.setAdapter(giftOrderAdapter);

        // Clearing first keeps the list at exactly two entries if initView runs again when the
        // view is recreated.
        orderPages.clear();
        orderPages.add(orderContainer);
        orderPages.add(giftOrderContainer);

        tabOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager wraps its content, so its height is reset to the newly selected page's
                // height. Otherwise it would keep the previous page's height.
                vpOrder.setCurrentItem(tab.getPosition());
                vpOrder.resetHeight(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter reuses the same two pre-inflated views: destroyItem detaches a page and
        // instantiateItem re-attaches it. Page state and count views therefore survive paging.
        vpOrder.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                container.removeView(orderPages.get(position));

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(orderPages.get(position));

                //通过ViewPager，重新保存该view的引用
                vpOrder.setObjectForPosition(orderPages.get(position), position);
                return orderPages.get(position);
            }

        });
    }

    @Override
    public void initDataDelay() {

        // The idle handler runs once, when the main looper has no pending messages; returning
        // false removes it. This delays attaching the scroll listener until queued work, such as
        // the first layout, is done.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                setupScrollListener();
                return false;
            }
        });
    }

    private void setupScrollListener() {
        // View.setOnScrollChangeListener requires API 23. Below M, the avatar and title background
        // do not react to scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ptrsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateTitleAlpha(scrollY);
                }
            });
        }

        tvCheckEnr.setVisibility(View.GONE);
    }

    private void ensureToaster() {
        if (toaster == null) {
            toaster = new ToastHelper(mBaseContext);
        }
    }

    public void showToast(String tips) {
        ensureToaster();
        toaster.show(tips);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Camera and gallery results are forwarded to the popup so it can go on to cropping and
     * uploading.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (avatarPicker != null) {
            avatarPicker.onTakePhotoResult(requestCode, resultCode, data);
        }

    }

    @Override
    @OnClick({R.id.btn_setting, R.id.btn_customer_service,
            R.id.tv_check_enr,
            2131362768,
            2131362799,
            R.id.ll_account_info,
            R.id.btn_look_all,
            R.id.tv_login,
            R.id.cl_vip_card,
            R.id.iv_avatar,
            R.id.cl_setting_item1,
            R.id.cl_setting_item2,
            R.id.cl_setting_item3,
            R.id.cl_setting_item4
    })
    public void onClick(View view) {

        // The repeated-click check is keyed on the view id, so a fast double tap on one entry does
        // not launch its screen twice.
        if (AppUtils.isRepeatedClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_login:
                // Clicking the login text only runs the login check; it does nothing further when
                // the user is already logged in.
                UserManager.getInstance().checkLogin(mBaseContext);
                break;
            case R.id.iv_avatar:
                // checkLogin returns whether the user is logged in, so the avatar popup opens only
                // for a logged-in user.
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    //显示popup的时候，背景设置变灰
                    WindowManager.LayoutParams params = getAct().getWindow().getAttributes();
                    // Dims the whole activity window to 0.3 alpha behind the popup.
                    params.alpha = 0.3f;
                    getAct().getWindow().setAttributes(params);
                    avatarPicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.btn_setting:
            case R.id.cl_setting_item4:
                // The switch values are fetched only for a logged-in user whose switches are not
                // yet cached. After a success, the flag stays set and later taps open the screen
                // at once. Success and error both launch the screen, so a failed request never
                // blocks navigation.
                if (UserManager.getInstance().isLogin() && !UserPrefs.isNotifySwitchLoaded()) {
                    // 先获取推荐开关，再进入账户管理
                    MallApi.getRecommendSwitch(mBaseContext, new BaseRequestAgent.ResponseListener<NotifyRecommendSwitchResponse>() {
                        @Override
                        public void onSuccess(NotifyRecommendSwitchResponse response) {
                            UserPrefs.setNotifySwitchLoaded(true);
                            // A server value of 0 means enabled: pushNotify 0 stores true, and any
                            // other value such as 1 stores false. The same mapping applies to
                            // individuationNotify.
                            UserPrefs.setPushNotify(response.data.pushNotify == 0);
                            UserPrefs.setIndividuationNotify(response.data.individuationNotify == 0);
                            AccountManagementActivity.launch(mBaseContext);
                        }

                        @Override
                        public void onError(BaseBean baseBean) {
                            AccountManagementActivity.launch(mBaseContext);
                        }
                    });
                } else {
                    AccountManagementActivity.launch(mBaseContext);
                }
                break;
            case R.id.cl_vip_card:
            case R.id.cl_setting_item1:
                // runAfterLogin gates the callback on login; the same pattern guards the address,
                // account, points, benefit, coupon and order entries below.
                UserManager.getInstance().runAfterLogin(mBaseContext, this::openMemberWebPage);
                break;
            case R.id.cl_setting_item2:
                UserManager.getInstance().runAfterLogin(mBaseContext, new ClickCallback() {
                    @Override
                    public void onCallback() {
                        AddressManageActivity.launch(mBaseContext);
                    }
                });
                break;
            case R.id.cl_setting_item3:
            case R.id.btn_customer_service:
                // Both the settings item and the title-bar button open the stored customer-service
                // URL with an empty title.
                CustomWebViewActivity.launchWithTitle(mBaseContext, UserPrefs.getCustomerServiceUrl(), "");
                break;
            case R.id.ll_account_info:
                UserManager.getInstance().runAfterLogin(mBaseContext, this::openAccountInfo);
                break;
            case R.id.ll_point:
                UserManager.getInstance().runAfterLogin(mBaseContext, this::openPointsPage);
                break;
            case R.id.ll_benefit_center:
                UserManager.getInstance().runAfterLogin(mBaseContext, this::openBenefitCenter);
                break;
            case R.id.ll_coupon:
                UserManager.getInstance().runAfterLogin(mBaseContext, this::openCoupons);
                break;
            case R.id.btn_look_all:
                UserManager.getInstance().runAfterLogin(mBaseContext, this::openAllOrders);
                break;
            case R.id.tv_check_enr:
                AppUtils.startActivityOf(mBaseContext, DevSettingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 会员页面
     */
    private void openMemberWebPage() {
        CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.VIP_CENTER, null);
    }

    /**
     * 积分页面
     */
    private void openPointsPage() {
        CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.POINTS, null);
    }

    /**
     * 打开权益中心页面，无会员卡时打开会员页面
     */
    private void openBenefitCenter() {
        // Any non-empty card type counts as having a card here, not only the Plus types recognized
        // in updateUserInfo.
        if (!TextUtils.isEmpty(memberCardType)) {
            CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.BENEFIT_CENTER, null);
        } else {
            CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.VIP_CENTER, null);
        }
    }

    /**
     * 打开我的卡券页面
     */
    private void openCoupons() {
        MyCardActivity.startFromActivity(mBaseContext);
    }

    /**
     * 打开账户信息页面
     */
    private void openAccountInfo() {
        AccountInfoActivity.launch(mBaseContext);
    }

    /**
     * 打开订单列表页面
     */
    private void openAllOrders() {
        // Flag "0" is also used by openFinishedOrders, so both entries open the same list.
        MyOrderActivity.startWithFlag(mBaseContext, "0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both ad layouts are released after the base teardown.
        mineAdLayoutB.release();
        mineAdLayoutC.release();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderRefreshEvent refreshEvent) {
        // Only event types 0 and -1 trigger a reload; all other types are ignored.
        if (refreshEvent.type == 0 || refreshEvent.type == -1) {
            recommendPresenter.loadUserInfo();   //获取用户信息
            recommendPresenter.loadOrderNum();   //获取订单数量
        }
    }

    /**
     * Receives BaseBean events on the main thread and deliberately takes no action.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefresh(BaseBean bean) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This relies on initView having created avatarPicker before any permission result
        // arrives.
        avatarPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // On the first visibility only, page 1 of the recommendations is requested (when enabled
        // in prefs) and the page-show event is tracked.
        if (isFirstVisible) {
            isFirstVisible = false;


            if (UserPrefs.isRecommendEnabled()) {
                recommendPresenter.loadRecommendGoods(1);
            }

            TrackUtils.trackMePageShow();
        }
        // The block below runs on every visibility while the user can actually see the page. It
        // restyles the status bar, sets the ad codes and refreshes account data.
        if (getUserVisibleHint()) {
            if (getActivity() != null) {
                StatusBarUtils.applyStatusBarStyle(getActivity());
            }
            setAdCodeId("i_usercenter");
            Logger.log(getClass().getSimpleName() + "onVisible()");
            //展示运营位
            mineAdLayoutB.setCode("usercenterB");
            mineAdLayoutC.setCode("usercenterC");

            //展示用户信息
            if (UserManager.getInstance().userInfo != null) {
                recommendPresenter.loadUserInfo();
                recommendPresenter.loadOrderNum();
            } else {
                updateUserInfo(null);
            }
            if (adsCommonView != null) {
                // Ad loading is started with clMyQuota passed as an argument.
                adsCommonView.startLoading(clMyQuota);
            }
        }
    }


    /**
     * Fills the header and cards from user info, or resets everything to logged-out defaults when
     * it is null. It finally re-applies the scroll-based avatar size so the header matches the
     * current scroll position.
     */
    private void updateUserInfo(UserBasisInfo userBasisInfo) {
        if (userBasisInfo != null) {
            //积分、卡券
            memberCardType = userBasisInfo.cardType;

            // A null value shows "-"; string concatenation would otherwise display "null".
            if (userBasisInfo.integral != null) {
                tvPointValue.setText(userBasisInfo.integral + "");
            } else {
                tvPointValue.setText("-");
            }

            if (userBasisInfo.couponNum != null) {
                tvCouponCount.setText(userBasisInfo.couponNum + "");
            } else {
                tvCouponCount.setText("-");
            }

            // Card type chooses the card background: PlusPlatinum uses the half-year image,
            // PlusMini the month image and PlusDiamond the year image. Any other value, including
            // null, uses the no-VIP image and a blank deadline.
            if ("PlusPlatinum".equals(userBasisInfo.cardType) || "PlusMini".equals(userBasisInfo.cardType)) {
                if ("PlusPlatinum".equals(userBasisInfo.cardType)) {
                    clVipCard.setBackgroundResource(R.drawable.bg_mine_halfyear_vip_card);
                } else {
                    clVipCard.setBackgroundResource(R.drawable.bg_mine_month_vip_card);
                }
                tvVipDeadline.setText(userBasisInfo.vipEndTime + "到期");
            } else if ("PlusDiamond".equals(userBasisInfo.cardType)) {
                clVipCard.setBackgroundResource(R.drawable.bg_mine_year_vip_card);
                tvVipDeadline.setText(userBasisInfo.vipEndTime + "到期");
            } else {
                clVipCard.setBackgroundResource(R.drawable.bg_mine_no_vip_card);
                tvVipDeadline.setText("");
            }

            // The avatar is loaded only when a URL is present; otherwise the previously shown
            // image stays.
            if (StringUtils.isNotEmpty(userBasisInfo.userPic)) {
                ImageLoader.loadImage(mBaseContext, userBasisInfo.userPic, R.drawable.ic_default_avatar, ivAvatar);
            }

            String userNameToShow = userBasisInfo.realName;
            // 未填写真实姓名时显示用户名
            if (StringUtils.isEmpty(userNameToShow)) {
                userNameToShow = userBasisInfo.userName;
            }
            // Masks the displayed name. Length 11 masks indices 3 to 6, so "12345678901" becomes
            // "123****8901". Length 2 masks the last character, so "AB" becomes "A*". Any other
            // length above 2 keeps only the first and last characters, so "Alice" becomes "A***e".
            // A length of 1 stays unmasked. The length-11 check comes first, so 11-character names
            // never get the first-and-last masking.
            if (StringUtils.isNotEmpty(userNameToShow)) {
                char[] charArray = userNameToShow.toCharArray();
                int length = charArray.length;
                if (length == 11) {
                    for (int i = 3; i <= 6; i++) {
                        charArray[i] = '*';
                    }
                } else if (length == 2) {
                    charArray[1] = '*';
                } else if (length > 2) {
                    for (int i = 1; i < length - 1; i++) {
                        charArray[i] = '*';
                    }
                }
                tvLogin.setText(charArray, 0, charArray.length);
            }
            // The unread badge shows the count up to 99 and "99+" above it, so 5 shows "5" and 150
            // shows "99+". A count of zero or below hides the badge.
            if (userBasisInfo.msgUnReadCount > 0) {
                baseLayout.setTopUnReadVisible(true);
                if (userBasisInfo.msgUnReadCount > 99) {
                    baseLayout.setTopUnReadCount("99+");
                } else {
                    baseLayout.setTopUnReadCount(userBasisInfo.msgUnReadCount + "");
                }
            } else {
                baseLayout.setTopUnReadVisible(false);
            }
        } else {
            memberCardType = null;
            clVipCard.setBackgroundResource(R.drawable.bg_mine_no_vip_card);
            tvVipDeadline.setText("");
            tvPointValue.setText("-");
            tvCouponCount.setText("-");
            baseLayout.setTopUnReadVisible(false);

            // Logging out also clears every order badge, so no stale counts remain.
            updateOrderBadges(null);

            tvLogin.setText(R.string.un_login_tips_oppo_verify);
            ivAvatar.setImageResource(R.drawable.ic_default_avatar);
        }

        if (ptrsv != null) {
            updateTitleAlpha(ptrsv.getScrollY());
        }

    }

    /**
     * Maps scroll offset to avatar size and title background. y is capped at 135dp and divided by
     * 3, giving a shrink value from 0 to 45dp; a negative y from overscroll is clamped to 0. At
     * 1px per dp, y=90 gives a shrink of 30: top margin 45-30=15 and size 60-0.8*30=36. At y of
     * 135 or more, the margin is 0 and the size 24.
     */
    private void updateTitleAlpha(int y) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivAvatar.getLayoutParams();

        int realHeight = Math.min(y, DisplayUtils.dpToPx(135));

        int valueY = realHeight / 3;
        if (valueY < 0) {
            valueY = 0;
        }

        // Layout is requested only when the margin changes, so scroll events past the cap, or
        // repeats of the same offset, cost no layout pass.
        if (params.topMargin != DisplayUtils.dpToPx(45) - valueY) {
            params.topMargin = DisplayUtils.dpToPx(45) - valueY;

            params.width = (int) (DisplayUtils.dpToPx(60) - 0.8f * valueY);
            params.height = (int) (DisplayUtils.dpToPx(60) - 0.8f * valueY);
            ivAvatar.requestLayout();
        }

        // At 39dp of scroll or more, the title row gets a fully opaque background color; below
        // that, it is fully transparent.
        if (y >= DisplayUtils.dpToPx(39)) {
            llTitleLayout.setBackgroundColor(Color.parseColor("#FFFBD8E0"));
        } else {
            llTitleLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    @Override
    public void showUserInfo(UserBasisInfo userBasisInfo) {
        updateUserInfo(userBasisInfo);
    }

    @Override
    public void onAvatarUpdated(String qnUrl) {
        // A null URL signals a failed update. On success, the new image is shown and the URL is
        // stored in UserManager2.
        if (qnUrl != null) {
            showToast("更新头像成功");
            ImageLoader.loadImage(mBaseContext, qnUrl, R.drawable.ic_default_avatar, ivAvatar);
            UserManager2.getInstance().setAvatarUrl(qnUrl);
        } else {
            showToast("更新头像失败");
        }
    }

    @Override
    public void showOrderNum(OrderNumInfo orderNumInfo) {
        updateOrderBadges(orderNumInfo);
    }

    /**
     * Each count above zero shows its number; zero or below hides that badge. Null info hides all
     * four badges.
     */
    private void updateOrderBadges(OrderNumInfo orderNumInfo) {
        if (orderNumInfo != null) {
            if (orderNumInfo.orderPayNum > 0) {
                waitingPayCount.setVisibility(View.VISIBLE);
                waitingPayCount.setText(orderNumInfo.orderPayNum + "");
            } else {
                waitingPayCount.setVisibility(View.GONE);
            }

            if (orderNumInfo.orderBeDeliveryNum > 0) {
                shipOrderCount.setVisibility(View.VISIBLE);
                shipOrderCount.setText(orderNumInfo.orderBeDeliveryNum + "");
            } else {
                shipOrderCount.setVisibility(View.GONE);
            }

            if (orderNumInfo.orderReceiveNum > 0) {
                waitingReceiveCount.setVisibility(View.VISIBLE);
                waitingReceiveCount.setText(orderNumInfo.orderReceiveNum + "");
            } else {
                waitingReceiveCount.setVisibility(View.GONE);
            }
        } else {
            waitingPayCount.setVisibility(View.GONE);
            shipOrderCount.setVisibility(View.GONE);
            waitingReceiveCount.setVisibility(View.GONE);
            finishedCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecommendGoods(List<RecommendGoodsResponse.SkuInfoItem> goodsItems, int count) {

        if (recommendAdapter == null) {
            tvRecommendTitle.setVisibility(View.VISIBLE);
            rvRecommend.setVisibility(View.VISIBLE);

            recommendAdapter = new RecommendGoodsAdapter(goodsItems);
            recommendAdapter.setOnSkuClickListener(new RecommendGoodsAdapter.OnSkuClickListener() {
                @Override
                public void onSkuClick(String goodsCode, String skuCode) {
                    GoodsDetailActivity.Companion.start(mBaseContext, goodsCode, skuCode);
                }
            });
            ExpandStaggeredManager staggeredGridLayoutManager = new ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvRecommend.setLayoutManager(staggeredGridLayoutManager);
            rvRecommend.addItemDecoration(new MyStaggeredGridDecoration(DisplayUtils.dpToPx(7)));
            endlessScrollListener = new EndlessExpandStaggeredOnScrollListener(staggeredGridLayoutManager) {
                @Override
                public void onLoadMore(int currentPage) {
                    recommendPresenter.loadRecommendGoods(currentPage);
                }
            };
            rvRecommend.addOnScrollListener(endlessScrollListener);
            rvRecommend.setAdapter(recommendAdapter);
        } else {
            recommendAdapter.addItems(goodsItems);
        }
        // The null check covers the case where setup has not run.
        if (recommendAdapter.getItemCount() >= count && endlessScrollListener != null) {
            rvRecommend.removeOnScrollListener(endlessScrollListener);
        }
    }

    @Override
    public void onCropDone() {
        // Shows the loading dialog once cropping finishes; onUploaded dismisses it.
        LoadingDialog.setLoading(getAct(), false);
    }

    @Override
    public void onUploaded(String qnFileName) {
        // The dialog is dismissed before the outcome is checked, so it closes on both success and
        // failure. A non-null file name is passed to the popup for the avatar update.
        LoadingDialog.dismissLoading();
        if (qnFileName != null) {
            avatarPicker.uploadAvatar(qnFileName);
        } else {
            showToast("上传头像失败");
        }
    }

    private void onShipOrderClick(View view) {
        // Each order entry tracks its click before the login gate, so the click is tracked even
        // for a logged-out user.
        TrackUtils.trackShipOrderClick();
        UserManager.getInstance().runAfterLogin(mBaseContext, this::openShippedOrders);
    }

    private void openShippedOrders() {
        //待发货订单
        MyOrderActivity.startWithFlag(mBaseContext, "3");
    }

    private void onFinishedClick(View view) {
        TrackUtils.trackFinishedClick();
        UserManager.getInstance().runAfterLogin(mBaseContext, this::openFinishedOrders);
    }

    private void openFinishedOrders() {
        // Uses the same "0" flag as the look-all entry.
        MyOrderActivity.startWithFlag(mBaseContext, "0");
    }

    private void onWaitingReceiveClick(View view) {
        TrackUtils.trackWaitingReceiveClick();
        UserManager.getInstance().runAfterLogin(mBaseContext, this::openWaitingReceiveOrders);
    }

    private void openWaitingReceiveOrders() {
        //待领取
        MyOrderActivity.startWithFlag(mBaseContext, "4");
    }

    private void onCompletedClick(View view) {
        TrackUtils.trackCompletedClick();
        UserManager.getInstance().runAfterLogin(mBaseContext, this::openCompletedOrders);
    }

    private void openCompletedOrders() {
        // Uses flag "5", which differs from the "0" used by the finished entry.
        MyOrderActivity.startWithFlag(mBaseContext, "5");
    }

    private void onWaitingPayClick(View view) {
        TrackUtils.trackWaitingPayClick();
        UserManager.getInstance().runAfterLogin(mBaseContext, this::openWaitingPayOrders);
    }

    private void openWaitingPayOrders() {
        //待付款
        MyOrderActivity.startWithFlag(mBaseContext, "1");
    }

}
