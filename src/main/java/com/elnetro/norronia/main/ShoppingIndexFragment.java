package com.elnetro.norronia.main;

import event.RefreshBannerEvent;
import event.LoginOutEvent;
import event.LoginSuccessEvent;
import event.AnchorEvent;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elnetro.norronia.R;
import com.elnetro.norronia.ad.data.AdResponse;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.index.view.activity.ShoppingSearchActivity;
import com.elnetro.norronia.model.bean.local.SearchTip;
import com.elnetro.norronia.model.bean.response.HandlerMarketWindowBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.elnetro.norronia.model.bean.response.MarketCouponWindowBean;
import com.elnetro.norronia.widget.CustomTextSwitcher;
import com.elnetro.norronia.widget.OutRecyclerView;

import org.greenrobot.eventbus.Subscribe;

import jump.JumpUtils;

import home.IndexAdapter;
import home.PerfTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sytarex.SytaRexHelper;

import track.TrackUtils;

import app.common.Logger;
import app.common.UserManager;
import app.common.DisplayUtils;
import app.common.StatusBarUtils;
import app.common.EventTracker;
import util.MessageManager;
import app.common.StatTracker;
import app.common.ImageLoader;
import app.common.AppUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Home shopping page: a component list with a sticky search bar, ad slots, an unread badge, a
 * login guide and marketing dialogs.
 */
public class ShoppingIndexFragment extends BaseFragment implements ShoppingIndexView {

    // 给一键登录使用的
    @BindView(R.id.cl_guide_login)
    ConstraintLayout clGuideLogin;

    @BindView(R.id.test_recyclerview)
    OutRecyclerView mRvComponentContainer;

    @BindView(R.id.ll_top_search)
    LinearLayout real_search_bar;

    @BindView(R.id.ll_search)
    LinearLayout real_search_Container;

    @BindView(R.id.tv_unread)
    TextView real_search_unread;

    @BindView(R.id.main_shopping_unread_count)
    TextView real_shopping_unread_count;

    private boolean needRefreshOnVisible;

    @BindView(R.id.ll_emptyView)
    LinearLayout mContainerEmptyView;

    /**
     * Null until the first load; maps modelCode to its adapter position.
     */
    private Map<String,Integer> modelPositions = null;

    @BindView(R.id.cts_search_tips)
    CustomTextSwitcher mCTSSearchTips;

    @BindView(R.id.statusView)
    View statusView;

    @BindView(R.id.img_ad1)
    ImageView imgAd1;

    @BindView(R.id.img_ad2)
    ImageView imgAd2;

    @BindView(R.id.img_ad3)
    ImageView imgAd3;

    @BindView(R.id.container_main_shopping_unread)
    RelativeLayout containerMessage;

    private ShoppingIndexPresenter presenter;

    IndexAdapter indexAdapter;

    /**
     * The title is toggled by scroll only while this is 0.
     */
    private int dataState;//0表示有数据，1表示没数据


    private GridLayoutManager layoutManager;
    @BindView(R.id.iv_top)
    ImageView mBtnMoveTop;

    private boolean hasScrollAlpha;
    private boolean isStatusDark;

    private Handler handler = new Handler(Looper.getMainLooper());
    private MarketingWindowDialog marketingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PerfTracer.log("首页优化", "shoppingIndexFragment的onCreate（）before");
        super.onCreate(savedInstanceState);
        TrackUtils.init();
        PerfTracer.log("首页优化", "shoppingIndexFragment的onCreate（）end");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PerfTracer.log("首页优化", "shoppingIndexFragment的onCreateView（）before");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        PerfTracer.log("首页优化", "shoppingIndexFragment的onCreateView（）end");
        // Runs after super.onCreateView. If the presenter does not exist yet, requestWindows
        // returns without doing anything.
        requestWindows();
        return view;
    }

    /**
     * Maps each modelCode to its first position only; later duplicates are ignored. The map is
     * rebuilt on every load, so anchor events never jump to positions from earlier data.
     */
    private void updateModelPositions() {
        List<IndexResponseNew.NormalBean> items = indexAdapter.getItems();
        if (modelPositions == null) {
            modelPositions = new HashMap<>();
        } else {
            modelPositions.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            IndexResponseNew.NormalBean normalBean = items.get(i);
            if (modelPositions.get(normalBean.modelCode) == null) {
                modelPositions.put(normalBean.modelCode, i);
            }
        }
    }

    private void initRecyclerView() {
        if (getActivity() == null) {
            return;
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        indexAdapter = new IndexAdapter(mRvComponentContainer);
        mRvComponentContainer.setAdapter(indexAdapter);
        layoutManager = mRvComponentContainer.initLayoutManager(getContext());

        // Sizes pair up: two type-2 items, or a 301 beside a 303, fill the same width that every
        // other type takes alone.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = indexAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case 2:
                        return 6;
                    case 301:
                        return 3;
                    case 303:
                        return 9;
                    default:
                        return 12;
                }
            }
        });
        mRvComponentContainer.setLayoutManager(layoutManager);
        //禁止加载更多
        mRvComponentContainer.setLoadingMoreEnabled(false);
        mRvComponentContainer.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRvComponentContainer.getDefaultFootView().setNoMoreHint("没有更多内容");
        mRvComponentContainer.setLoadingMoreProgressStyle(9);
        mRvComponentContainer.setLoadingListener(loadingListener);
        mRvComponentContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This is an estimate summed from dy, not the true offset. It resets to 0 whenever the
            // first item is fully visible, so drift cannot build up.
            int scrollY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading pauses while the list is dragged or settling and resumes when it
                // goes idle, but only while the host is alive.
                if (mBaseContext != null && !mBaseContext.isFinishing()) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            ImageLoader.resumeLoading(mBaseContext);
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            ImageLoader.pauseLoading(mBaseContext);
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY = scrollY + dy;
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    scrollY = 0;
                }
                Logger.debug("zlt", "dy = " + dy + ",scrollY = " + scrollY);
                try {
                    onScrollOffset(scrollY);
                    checkBtnPosition();
                    if (scrollY <= 0) {
                        mBtnMoveTop.setVisibility(View.GONE);
                    } else {
                        mBtnMoveTop.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads everything. Load-more is disabled, so onLoadMore has nothing to do.
     */
    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            try {
                refreshData();
            } catch (Exception e) {

            }
        }

        @Override
        public void onLoadMore() {

        }
    };

    /**
     * Load-more is switched off and loading is shown. finishRefresh undoes this when data, no data
     * or no cache is reported.
     */
    private void refreshData() {
        mRvComponentContainer.setLoadingMoreEnabled(false);
        showLoading();
        presenter.refreshAll();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PerfTracer.log("首页优化", "shoppingIndexFragment的initView() start");
        baseLayout.setTitleBarVisible(false, false);
        baseLayout.setTopBarBackgroundColor(R.color.white);

        View view = View.inflate(mBaseContext, R.layout.index_layout, null);
        ButterKnife.bind(this, view);
        getLifecycle().addObserver(mCTSSearchTips);
        registerEventBus();

        // Must follow ButterKnife.bind, since it uses the bound list. The adapter is created here
        // before the presenter starts.
        initRecyclerView();
        presenter = new ShoppingIndexPresenter(this);
        presenter.loadCachedHomeData();
        PerfTracer.log("首页优化", "shoppingIndexFragment在唤起presenter的初始化之前");

        updateUnreadCount();
        // The list's top margin is the status bar height plus this offset. For example, a 72 px
        // bar at density 3 gives 72 + 162 = 234 px.
        adjustStatusBar(54f);
        refreshGuideVisibility();

        return view;
    }

    private void adjustStatusBar(float statusBarOffsetDp) {
        // Only on API 23 and above are statusView and the list margin sized from the real status
        // bar. Older versions keep the heights set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //调整statusView的高度，换成实际状态栏高度
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            int statusBarHeight = DisplayUtils.getStatusBarHeight();
            params.height = statusBarHeight;
            statusView.setLayoutParams(params);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mRvComponentContainer.getLayoutParams();
            int offsetTop = statusBarHeight + DisplayUtils.dpToPx(statusBarOffsetDp);
            lp.setMargins(0, offsetTop, 0, 0);
            mRvComponentContainer.setLayoutParams(lp);
        }
    }

    private void refreshGuideVisibility() {
        if (UserManager.getInstance().isLogin()) {
            clGuideLogin.setVisibility(View.GONE);
        } else {
            clGuideLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * The fraction runs from 0 to 1. Any nonzero value hides the adapter title, but only while
     * data is shown. Above 0.5 the gray icon and light status bar mode are used; isStatusDark
     * records this so onVisible can restore it.
     */
    private void updateSearchBarStyle(float fractionOfComponent) {
        hasScrollAlpha = fractionOfComponent != 0;
        if (dataState == 0) {
            indexAdapter.setTitleVisible(!hasScrollAlpha);
        }

        if (fractionOfComponent > 0.5) {
            Drawable drawable = getResources().getDrawable(R.drawable.main_icon_message_gray);
            StatusBarUtils.setLightMode(getActivity());
            isStatusDark = true;
            real_search_unread.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            real_search_unread.setTextColor(getResources().getColor(R.color.color_363636));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.main_icon_message_white_old);
            StatusBarUtils.setDarkMode(getActivity());
            isStatusDark = false;
            real_search_unread.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            real_search_unread.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 处理滑动证时的逻辑
     *
     * @param scrollY 滑动的距离
     */
    private void onScrollOffset(int scrollY) {
        // Fade distance in pixels. For example, scrollY 75 gives 0.5 and keeps the white style, 90
        // gives 0.6 and switches to gray, and anything from 150 up is clamped to 1.
        float offsetRange = 150.0f;

        float fractionOfComponent = (float) (scrollY * 1.0 / offsetRange);
        if (fractionOfComponent > 1) {
            fractionOfComponent = 1;
        }
        updateSearchBarStyle(fractionOfComponent);
    }

    boolean bottomLineShown;

    /**
     * A top index of -1 means there is no sticky position. Otherwise the check uses the item after
     * it: if that item is laid out, its screen y drives the divider; if the sticky item is below
     * the viewport, the divider is cleared; if it is above, the item is treated as fully tucked
     * under the bar.
     */
    private void checkBtnPosition() {
        if (getAdapter().getTopIndex() == -1) {
            return;
        }
        View indexView = layoutManager.findViewByPosition(getAdapter().getTopIndex() + 1);
        if (indexView != null) {
            Logger.debug("zlt ", " case 1 ");
            int[] indexLocation = new int[2];
            indexView.getLocationOnScreen(indexLocation);
            updateFloatLayout(indexLocation[1]);
        } else {
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            if (getAdapter().getTopIndex() > lastPosition) {
                indexAdapter.setDivider(null);
                Logger.debug("zlt ", " case 2 ");
            } else if (getAdapter().getTopIndex() < firstPosition) {
                updateFloatLayout(0);
                Logger.debug("zlt ", " case 3 ");
            }
        }
    }

    /**
     * coStantY is the on-screen top of the item right after the sticky index. The divider shows
     * while that item sits less than one search bar height below the bar's top. For example, bar
     * top 0, height 120 and item at 100 gives 100 - 0 < 120, so the divider is shown. A hidden bar
     * counts as height 0, which removes the divider.
     */
    public void updateFloatLayout(int coStantY) {
        int floatLayoutHeight = 0;
        int[] location = new int[2];
        real_search_Container.getLocationOnScreen(location);
        floatLayoutHeight = real_search_Container.getMeasuredHeight();
        if (real_search_Container.getVisibility() != View.VISIBLE) {
            floatLayoutHeight = 0;
        }
        // 顶部悬浮分割线
        if (floatLayoutHeight > 0 && coStantY - location[1] < floatLayoutHeight) {//真正悬浮的时候才遮挡，如果平滑滚动被遮挡则需要加分割线
            // bottomLineShown keeps the divider from being set again on every scroll event; it
            // changes only on a transition.
            if (!bottomLineShown) {
                bottomLineShown = true;
                indexAdapter.setDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_bottom_line, null));
            }
        } else if (bottomLineShown) {
            bottomLineShown = false;
            indexAdapter.setDivider(null);
        }
    }

    @Override
    @OnClick({R.id.iv_top, R.id.ll_emptyView, R.id.ll_top_search, R.id.cl_guide_login})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_emptyView://刷新
                refreshData();
                break;
            case R.id.iv_top:
                // The button is hidden at once instead of waiting for onScrolled.
                mRvComponentContainer.scrollToPosition(0);
                mBtnMoveTop.setVisibility(View.GONE);
                break;
            case R.id.ll_top_search://搜索框点击
                ShoppingSearchActivity.start(mBaseContext, mCTSSearchTips.getNowText());
                EventTracker.track(getContext(), "d_2");
                break;
            case R.id.cl_guide_login://一键登录
                SytaRexHelper.Companion.getINSTANCE().login(mBaseContext, null, false);
                break;
        }
    }

    @Override
    public void showHomeData(IndexResponseNew irn) {
        IndexResponseNew.NormalBean activityModel = null;
        IndexResponseNew.NormalBean bannerModel = null;
        IndexResponseNew.NormalBean xgModel = null;
        // Keeps the first bean of each kind; CDT00029 and CDT00015 share the activity slot. Kinds
        // that are absent are passed on as null.
        for (IndexResponseNew.NormalBean normalBean : irn.normal) {
            if ("CDT00029".equals(normalBean.typeValue) || "CDT00015".equals(normalBean.typeValue)) {
                if (activityModel == null) {
                    activityModel = normalBean;
                }
            } else if ("CDT00007".equals(normalBean.typeValue)) {
                if (bannerModel == null) {
                    bannerModel = normalBean;
                }
            } else if ("CDT00016".equals(normalBean.typeValue)) {
                if (xgModel == null) {
                    xgModel = normalBean;
                }
            }
        }
        notifyMainActivity(activityModel, bannerModel, xgModel);

        finishRefresh();
        mContainerEmptyView.setVisibility(View.GONE);
        dataState = 0;

        //更新adapter数据
        indexAdapter.setData(irn);
        updateModelPositions();
        indexAdapter.prepareItems();
        indexAdapter.notifyDataSetChanged();
        PerfTracer.log("首页优化", "###获取首页数据成功，并完成刷新");
        // A one-pixel upward scroll after new data. When it actually moves the list, onScrolled
        // reruns the search bar style and sticky divider checks against the new items.
        mRvComponentContainer.scrollBy(0, -1);
    }

    @Override
    public void showNoHomeData() {
        notifyMainActivity(null, null, null);
        finishRefresh();
        mContainerEmptyView.setVisibility(View.VISIBLE);
        dataState = 1;

        indexAdapter.setData(null);
        updateModelPositions();
        indexAdapter.prepareItems();
        indexAdapter.notifyDataSetChanged();
        PerfTracer.log("首页优化", "###获取首页数据失败，并完成刷新");
    }

    /**
     * 滚动到剩余模块
     *
     * @param position
     */
    private void scrollToModel(int position) {
        if (mRvComponentContainer == null || layoutManager == null) {
            return;
        }
        if (position > layoutManager.getItemCount() - 1) {
            return;
        }
        if (mRvComponentContainer.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            mRvComponentContainer.stopScroll();
        }
        // The offset is the search bar height, so the target lands just below the bar instead of
        // under it. Positions past the last item are ignored above.
        layoutManager.scrollToPositionWithOffset(position, real_search_Container.getMeasuredHeight());
        // Reaching or passing the sticky index means the bar now covers content. The divider and
        // the fully scrolled style are applied directly, without waiting for scroll callbacks.
        if (position >= getAdapter().getTopIndex()) {
            updateFloatLayout(real_search_Container.getMeasuredHeight());
            updateSearchBarStyle(1.0f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needRefreshOnVisible = false;
        indexAdapter.release();
    }

    @Override
    public void onDestroyView() {
        StatTracker.getInstance(mBaseContext).release();
        super.onDestroyView();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        indexAdapter.setTitleVisible(false);
        // Marks that the title was hidden, so the next onVisible restores it from the last scroll
        // state.
        needRefreshOnVisible = true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Another page may have changed the status bar mode. It is put back to match the last
        // scroll style.
        if (getUserVisibleHint()) {
            Logger.log(getClass().getSimpleName() + "onVisible()");
            if (getActivity() != null) {
                if (isStatusDark) {
                    StatusBarUtils.setLightMode(getActivity());
                } else {
                    StatusBarUtils.setDarkMode(getActivity());
                }
            }
            setAdCodeId("home");
        }
        if (needRefreshOnVisible) {
            indexAdapter.setTitleVisible(!hasScrollAlpha);
        }
        needRefreshOnVisible = false;
    }

    @Override
    public void onResume() {
        PerfTracer.log("首页优化", "shoppingIndexFragment的onResume() before");
        super.onResume();
        PerfTracer.log("首页优化", "shoppingIndexFragment的onResume() end");
    }

    private void finishRefresh() {
        hideLoading();
        mRvComponentContainer.loadMoreComplete();
        mRvComponentContainer.refreshComplete();
        mRvComponentContainer.setLoadingMoreEnabled(false);
        mRvComponentContainer.setPullRefreshEnabled(true);
    }

    @Override
    public void showNoCachedData() {
        finishRefresh();
    }

    /**
     * The host must be MainActivity, otherwise the cast throws.
     */
    private void notifyMainActivity(IndexResponseNew.NormalBean activityModel, IndexResponseNew.NormalBean bannerModel, IndexResponseNew.NormalBean xgModel) {
        ((MainActivity) mBaseContext).onIndexLoaded(activityModel, bannerModel, xgModel);
    }

    public void updateUnreadCount() {

        // The badge needs both a login and a positive unread count.
        if (UserManager.getInstance().isLogin()
                && MessageManager.getInstance().getUnreadCount() > 0) {
            real_shopping_unread_count.setVisibility(View.VISIBLE);
        } else {
            real_shopping_unread_count.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageCount(LoginResponse loginResponse) {
        updateUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAnchorEvent(AnchorEvent event) {
        try {
            String type = event.modelCode;
            // Anchor jumps happen only while the list is idle; an event that arrives mid-scroll is
            // dropped.
            if (modelPositions != null && modelPositions.get(type) != null && mRvComponentContainer.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                scrollToModel(modelPositions.get(type));
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBanner(RefreshBannerEvent event) {
        Logger.info("onRefreshBanner-->");
        if (getUserVisibleHint()) {
            refreshIfNeeded();
        } else {
            setDataInit(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        refreshGuideVisibility();
        // Market and coupon windows are requested again only when the page is visible at login.
        if (getUserVisibleHint()) {
            refreshIfNeeded();
            if (presenter != null) {
                presenter.requestHandlerMarketWindow();
                presenter.requestMarketCouponWindow();
            }
        } else {
            setDataInit(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        refreshGuideVisibility();
        if (getUserVisibleHint()) {
            refreshIfNeeded();
        } else {
            setDataInit(true);
        }
    }

    /**
     * Refreshes only when items are already shown. An empty page reloads through the empty view
     * click instead.
     */
    public void refreshIfNeeded() {
        if (AppUtils.isListEmpty(indexAdapter.getItems())) {
            return;
        }
        refreshData();
    }

    private void showAdImage(AdResponse ad, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.loadImageSimple(mBaseContext, ad.imgUrl, imageView);
        imageView.setOnClickListener(v -> onAdClick(ad, v));
    }

    private void onAdClick(AdResponse ad, View view) {
        if (!TextUtils.isEmpty(ad.buryPoint)) {
            TrackUtils.track(ad.buryPoint, null);
        }
        // jumpType is turned into a string for the jump call.
        JumpUtils.jump(mBaseContext, ad.jumpType + "", ad.jumpParam, null);
    }

    @Override
    public void showSearchDecorations(List<IndexResponseNew.NormalBean.DecorationsBean> decorations) {
        List<SearchTip> tips = new ArrayList<>();
        for (IndexResponseNew.NormalBean.DecorationsBean decoration : decorations) {
            SearchTip tip = new SearchTip(decoration.jumpType, decoration.jumpParam, decoration.words, decoration.buryPoint, "");
            tips.add(tip);
        }
        mCTSSearchTips.setTextList(tips);
    }

    @Override
    public void showAds(List<AdResponse> ads) {
        // Everything is hidden first, so any code missing from this response stays hidden. Unknown
        // codes are ignored, and a repeated code replaces the earlier image and listener.
        imgAd1.setVisibility(View.GONE);
        imgAd2.setVisibility(View.GONE);
        imgAd3.setVisibility(View.GONE);
        containerMessage.setVisibility(View.GONE);

        for (AdResponse ad : ads) {
            switch (ad.code) {
                case "searchA":
                    showAdImage(ad, imgAd1);
                    break;
                case "searchB":
                    showAdImage(ad, imgAd2);
                    break;
                case "searchC":
                    showAdImage(ad, imgAd3);
                    break;
                case "message":
                    containerMessage.setVisibility(View.VISIBLE);
                    containerMessage.setOnClickListener(v -> onMessageClick(ad, v));
                    break;
            }
        }
    }

    private void onMessageClick(AdResponse ad, View view) {
        if (!TextUtils.isEmpty(ad.buryPoint)) {
            TrackUtils.track(ad.buryPoint, null);
        }
        JumpUtils.jump(mBaseContext, ad.jumpType + "", ad.jumpParam, null);
    }

    public IndexAdapter getAdapter() {
        return indexAdapter;
    }

    @Override
    public void showHandlerMarketWindows(List<HandlerMarketWindowBean> handlerMarketWindowBeans) {
        if (marketingDialog == null) {
            marketingDialog = new MarketingWindowDialog(getAct(), this);
        }
        marketingDialog.updateWindows(handlerMarketWindowBeans);
        if (marketingDialog.isShowing()) {
            return;
        }
        // Expects at least one bean, and only the first bean's delay is used. The 1000L keeps the
        // product a long, so a delay of 3 gives 3000 ms. While the dialog is already showing, the
        // new windows only update it.
        handler.postDelayed(this::showMarketingDialog, handlerMarketWindowBeans.get(0).delaySeconds * 1000L);
    }

    private void showMarketingDialog() {
        marketingDialog.show();
    }

    /**
     * 进入首页维度请求弹窗
     */
    public void requestWindows() {
        // The coupon window is requested only for a logged-in user; the market window is requested
        // for everyone.
        if (presenter == null) {
            return;
        }
        presenter.requestHandlerMarketWindow();
        if (UserManager.getInstance().isLogin()) {
            presenter.requestMarketCouponWindow();
        }

    }

    @Override
    public void showMarketCouponWindow(MarketCouponWindowBean marketCouponWindowBean) {
        // A coupon that has already been received shows no dialog. Otherwise a new dialog is
        // created on every call.
        if (marketCouponWindowBean.isReceived == 1) {
            return;
        }
        CouponMarketingWindowDialog couponMarketingWindowDialog = new CouponMarketingWindowDialog(getAct(), marketCouponWindowBean);
        couponMarketingWindowDialog.show();
    }

    @Override
    public void initDataDelay() {
        if (presenter != null) {
            Logger.log(getClass().getSimpleName() + " onVisible initDataDelay");
            presenter.refreshAll();
        }
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

}
