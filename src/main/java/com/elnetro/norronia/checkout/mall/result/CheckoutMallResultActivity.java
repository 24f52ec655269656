/*
 * Screen that shows the outcome of a mall checkout payment. The launcher methods pack a result
 * state string, an extras Bundle and optionally an order source into the Intent. setData builds
 * the presenter and either asks it to query the result at once, or shows the paying state and
 * requeries after a delay. The CheckoutResultView callbacks switch the icon, texts, ad code and
 * which action buttons are visible. When UserPrefs enables it, recommended goods load page by page
 * into a two-column staggered grid until the adapter holds the reported total.
 */
package com.elnetro.norronia.checkout.mall.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.ad.AdLayout;
import com.elnetro.norronia.base.ActivityLifecycleTracker;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.me.view.activity.MyOrderActivity;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.recyclerview.EndlessExpandStaggeredOnScrollListener;
import com.elnetro.norronia.widget.recyclerview.ExpandStaggeredManager;
import com.elnetro.norronia.widget.recyclerview.MyStaggeredGridDecoration;

import java.util.List;

import app.order.adapter.RecommendGoodsAdapter;
import checkoutresult.CheckoutResultPresenter;
import checkoutresult.CheckoutResultView;
import app.network.AppUrls;
import prefs.UserPrefs;
import app.common.DisplayUtils;

public class CheckoutMallResultActivity extends BaseActivity implements CheckoutResultView {

    /**
     * Stores payResult under EXTRA_STATE and the Bundle under EXTRA_EXTEND. With no order source
     * set, the order button later opens the regular order list.
     */
    public static void start(Context context, String payResult, Bundle extend) {
        Intent intent = new Intent(context, CheckoutMallResultActivity.class);
        intent.putExtra("EXTRA_STATE", payResult);
        intent.putExtra("EXTRA_EXTEND", extend);
        context.startActivity(intent);
    }

    /**
     * Same as start but also stores the order source, and the order button checks it. Passing
     * "VIP" sends the user to the VIP order web page instead of the order list.
     */
    public static void startWithOrderSource(Context context, String payResult, Bundle extend, String source) {
        Intent intent = new Intent(context, CheckoutMallResultActivity.class);
        intent.putExtra("EXTRA_STATE", payResult);
        intent.putExtra("EXTRA_EXTEND", extend);
        intent.putExtra("EXTRA_ORDER_SOURCE", source);
        context.startActivity(intent);
    }


    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_warming)
    TextView mTvWarming;

    @BindView(R.id.container_refresh)
    View mContainerRefresh;

    @BindView(R.id.container_move_index)
    View mContainerMoveIndex;
    @BindView(R.id.tv_move_index)
    TextView mTvMoveIndex;

    @BindView(R.id.container_move_order)
    View mContainerMoveOrder;

    @BindView(R.id.checkout_ad_layout)
    AdLayout checkoutAdLayout;
    @BindView(R.id.container_success_ppm)
    View mContainerSuccessPPM;
    @BindView(R.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods;
    @BindView(R.id.cl_recommend_goods)
    ConstraintLayout clRecommendGoods;

    /**
     * Created in setData. The click handler and the paging listener both call into it.
     */
    CheckoutResultPresenter presenter;

    /**
     * Only created for lazy-refresh launches, and kept so onDestroy can drop the pending delayed
     * requery.
     */
    private Handler lazyRefreshHandler;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_mall_activity_result);
        // Sets a static flag shared through ActivityLifecycleTracker to record that the result
        // screen has been shown.
        ActivityLifecycleTracker.checkoutResultShown = true;
        baseLayout.setTitle("支付结果");
        // The title-bar back arrow opens the main screen rather than only closing this one.
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToIndex();
            }
        });

        mContainerMoveOrder.requestFocus();
    }

    @Override
    public void setData() {
        presenter = new CheckoutResultPresenter(this);

        // The constant is the receiver of equals, so a missing extra (null) falls through to an
        // immediate query. For example, "STATE_LAZY_REFRESH" shows the paying state now and calls
        // queryResult 1500 ms later with the same Intent.
        if ("STATE_LAZY_REFRESH".equals(getIntent().getStringExtra("EXTRA_STATE"))) {
            // show the paying state first and query the result after a delay
            showPaying();
            // Bound to the main looper so the delayed requery runs on the UI thread. The lambda
            // holds the activity, which is why onDestroy clears this handler.
            lazyRefreshHandler = new Handler(getMainLooper());
            lazyRefreshHandler.postDelayed(() -> requeryPayResult(), 1500);
        } else {
            presenter.queryResult(getIntent());
        }

        // Only page 1 is requested here. Later pages are requested by the scroll listener built in
        // showRecommendGoods.
        if (UserPrefs.isRecommendEnabled()) {
            presenter.loadRecommendGoods(1);
        }
    }

    @Override
    public void onBackPressed() {
        // The super call closes this screen and goToIndex then opens the main screen, so back
        // never returns to the checkout flow.
        super.onBackPressed();
        goToIndex();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so a requery still waiting on its 1500 ms
        // delay never reaches a destroyed activity.
        if (lazyRefreshHandler != null) {
            lazyRefreshHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Paying state: the refresh button is shown and the go-home button hidden, so the user can
     * only requery or open orders. The ad layout gets the "payOf" code.
     */
    @Override
    public void showPaying() {
        mContainerSuccessPPM.setVisibility(View.GONE);

        mContainerRefresh.setVisibility(View.VISIBLE);
        mContainerMoveIndex.setVisibility(View.GONE);
        mContainerMoveOrder.setVisibility(View.VISIBLE);

        mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
        checkoutAdLayout.setCode("payOf");
        mTvResult.setText("支付中...");
        mTvWarming.setText("支付中，请勿重复支付。订单状态预计在30分钟内更新，请稍后查看或进入订单中心查看。如果交易出现异常，支付首付订单，首付款会在3-5个工作日原路返回。\n" +
                "如果有支付返现，则返现金额将在签收后的7个工作日后打款至还款绑定的银行卡内，退款则取消打款。");
        mTvWarming.setVisibility(View.VISIBLE);
    }

    /**
     * Success state: refresh is hidden, while home and order are both shown. The ad code becomes
     * "paySucceedOf".
     */
    @Override
    public void showPaySuccess() {
        mContainerSuccessPPM.setVisibility(View.GONE);

        mContainerRefresh.setVisibility(View.GONE);
        mContainerMoveIndex.setVisibility(View.VISIBLE);
        mContainerMoveOrder.setVisibility(View.VISIBLE);

        mIvResult.setImageResource(R.drawable.checkout_icon_result_success);
        mTvResult.setText("支付成功，订单确认中");
        mTvWarming.setText("如果交易出现异常关闭，支付首付订单，首付款会在3-5个工作日原路返回。\n" +
                "如果有支付返现，则返现金额将在签收后的7个工作日后打款至还款绑定的银行卡内，退款则取消打款。");
        mTvWarming.setVisibility(View.VISIBLE);
        checkoutAdLayout.setCode("paySucceedOf");
    }

    /**
     * Failure state: the supplied desc becomes the headline, and the warning text is cleared and
     * hidden. The ad code becomes "payFailureOf".
     */
    @Override
    public void showPayFailure(String desc) {
        mContainerSuccessPPM.setVisibility(View.GONE);

        mContainerRefresh.setVisibility(View.GONE);
        mContainerMoveIndex.setVisibility(View.VISIBLE);
        mContainerMoveOrder.setVisibility(View.VISIBLE);

        mIvResult.setImageResource(R.drawable.checkout_icon_result_fail);
        mTvResult.setText(desc);
        mTvWarming.setText("");
        mTvWarming.setVisibility(View.GONE);
        checkoutAdLayout.setCode("payFailureOf");

    }

    /**
     * The first call (adapter still null) builds the adapter, layout, spacing and paging listener
     * and shows the section. Later calls only append. The paging listener is removed once
     * getItemCount reaches total.
     */
    @Override
    public void showRecommendGoods(List<RecommendGoodsResponse.SkuInfoItem> list, int total) {
        if (goodsAdapter == null) {
            clRecommendGoods.setVisibility(View.VISIBLE);

            goodsAdapter = new RecommendGoodsAdapter(list);
            goodsAdapter.setOnSkuClickListener(new RecommendGoodsAdapter.OnSkuClickListener() {
                @Override
                public void onSkuClick(String skuId, String sourceType) {
                    GoodsDetailActivity.Companion.start(mBaseContext, skuId, sourceType);
                }
            });

            // Two columns laid out vertically. The same manager instance is handed to the scroll
            // listener so it can read item positions.
            ExpandStaggeredManager layoutManager = new ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvRecommendGoods.setLayoutManager(layoutManager);
            // Adds 9 dp spacing between grid items, converted to pixels for the current screen
            // density.
            rvRecommendGoods.addItemDecoration(new MyStaggeredGridDecoration(DisplayUtils.dpToPx(9.0F)));

            // onLoadMore receives the next page number from the listener. The presenter's response
            // comes back through this method and is appended below.
            scrollListener = new EndlessExpandStaggeredOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int nextPage) {
                    presenter.loadRecommendGoods(nextPage);
                }
            };
            rvRecommendGoods.addOnScrollListener(scrollListener);

            rvRecommendGoods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.addItems(list);
        }

        // stop paging once every item has been loaded
        if (goodsAdapter.getItemCount() >= total) {
            // Example: with total 25, the listener stays attached while the adapter holds 10 items
            // and is removed at 25. With total 0, it is removed on the very first call.
            if (scrollListener != null) {
                rvRecommendGoods.removeOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Stays null until the first showRecommendGoods call. That null check is what separates
     * first-page setup from appending.
     */
    private RecommendGoodsAdapter goodsAdapter;
    private EndlessExpandStaggeredOnScrollListener scrollListener;

    /**
     * One handler for three buttons, dispatched by view id. The binder wires it through a
     * debouncing click listener.
     */
    @OnClick({R.id.container_move_index, R.id.container_move_order, R.id.container_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_move_order:
                // An order source of "VIP" opens the VIP order page in a web view. Anything else,
                // null included, opens MyOrderActivity with flag "0". Either way this screen then
                // finishes.
                if ("VIP".equals(getIntent().getStringExtra("EXTRA_ORDER_SOURCE"))) {
                    CustomWebViewActivity.launchWithTitle(this, AppUrls.PageUrls.vipOrderUrl, null);
                } else {
                    MyOrderActivity.startWithFlag(this, "0");
                }
                finish();
                break;
            case R.id.container_refresh:
                // Re-runs the query with the launch Intent, the same path the lazy-refresh timer
                // takes.
                requeryPayResult();
                break;
            case R.id.container_move_index:
                // The go-home button is handled by the presenter, while back navigation calls
                // goToIndex directly.
                presenter.moveToIndex();
                break;
            default:
                break;
        }
    }

    /**
     * Only starts MainActivity. Whether this activity closes depends on the caller, as
     * onBackPressed does through super.
     */
    private void goToIndex() {
        MainActivity.start(this);
    }

    private void requeryPayResult() {
        presenter.queryResult(getIntent());
    }
}
