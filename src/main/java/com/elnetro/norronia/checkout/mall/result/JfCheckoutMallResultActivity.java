/*
 * Shows the result screen after a mall checkout, in one of three states (success, paying or
 * failure), plus a paged two-column grid of recommended goods for logged-in users. setData creates
 * a CheckoutResultPresenter with this activity as its view, shows the success state and, when
 * logged in, asks for recommendation page 1. The presenter's view methods then drive the screen.
 * The first showRecommendGoods call builds the grid and its endless-scroll listener, and later
 * calls append to it until the item count reaches the reported total. Button clicks reach
 * onViewClicked through the generated binding class, and both the title back button and the system
 * back key end at the main activity.
 */
package com.elnetro.norronia.checkout.mall.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.MyOrderActivity;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.recyclerview.EndlessExpandStaggeredOnScrollListener;
import com.elnetro.norronia.widget.recyclerview.ExpandStaggeredManager;
import com.elnetro.norronia.widget.recyclerview.MyStaggeredGridDecoration;

import java.util.List;

import app.order.adapter.RecommendGoodsAdapter;

import app.common.DisplayUtils;

import prefs.UserPrefs;

import checkoutresult.CheckoutResultPresenter;
import checkoutresult.CheckoutResultView;

public class JfCheckoutMallResultActivity extends BaseActivity implements CheckoutResultView {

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
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.container_success_ppm)
    View mContainerSuccessPPM;
    @BindView(R.id.cl_recommend_goods)
    ConstraintLayout clRecommendGoods;
    @BindView(R.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods;

    /**
     * Created in setData; onViewClicked and the endless-scroll callback both dereference it, so
     * neither may run before setData.
     */
    CheckoutResultPresenter presenter;

    /**
     * Stays null until the first showRecommendGoods call, and that null check chooses between
     * building the grid and appending to it.
     */
    private RecommendGoodsAdapter recommendAdapter;

    /**
     * Kept in a field so showRecommendGoods can detach it once every recommended item is loaded.
     */
    private EndlessExpandStaggeredOnScrollListener endlessListener;

    /**
     * The title-bar back button and onBackPressed both route here, so both kinds of back
     * navigation land on the main activity.
     */
    private void backToIndex() {
        MainActivity.start(this);
    }

    /**
     * Adds no extras, so the intent that onViewClicked later hands to retryPayment carries none
     * when the screen is opened through this method.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JfCheckoutMallResultActivity.class);
        context.startActivity(intent);
    }

    /**
     * All three container ids reach this method through the debouncing listeners set up in the
     * binding class.
     */
    @OnClick({R.id.container_refresh, R.id.container_move_index, R.id.container_move_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_refresh:
                // The activity's own launching intent is passed on, so the presenter reads
                // whatever the caller put into it.
                presenter.retryPayment(getIntent());
                break;
            case R.id.container_move_order:
                MyOrderActivity.startWithFlag(this, "0");
                // Finishing here removes the result screen from the back stack once the order list
                // is opened.
                finish();
                break;
            case R.id.container_move_index:
                // Unlike the back buttons, this path leaves the navigation to the presenter
                // instead of calling backToIndex.
                presenter.moveToIndex();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_mall_activity_result);
        baseLayout.setTitle("支付结果");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToIndex();
            }
        });
        mContainerMoveOrder.requestFocus();
    }

    @Override
    public void setData() {
        presenter = new CheckoutResultPresenter(this);
        // The screen always starts in the success state. Later presenter calls to showPaying or
        // showPayFailure replace it.
        showPaySuccess();
        // Guests never trigger showRecommendGoods, so the recommendation container only becomes
        // visible for logged-in users.
        if (UserPrefs.isLoggedIn()) {
            presenter.loadRecommendGoods(1);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity first, and then the main activity is started
        // on top.
        super.onBackPressed();
        backToIndex();
    }

    @Override
    public void showPaying() {
        // Every show method sets all four containers, the icon and both texts, so any state can
        // replace any other without leftovers.
        mContainerSuccessPPM.setVisibility(View.GONE);
        mContainerRefresh.setVisibility(View.VISIBLE);
        mContainerMoveIndex.setVisibility(View.GONE);
        mContainerMoveOrder.setVisibility(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
        mTvResult.setText("支付中...");
        mTvWarming.setText("支付中，请勿重复支付。订单状态预计在30分钟内更新，请稍后查看或进入订单中心查看。如果交易出现异常，支付首付订单，首付款会在3-5个工作日原路返回。\n如果有支付返现，则返现金额将在签收后的7个工作日后打款至还款绑定的银行卡内，退款则取消打款。");
        mTvWarming.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaySuccess() {
        mContainerSuccessPPM.setVisibility(View.GONE);
        mContainerRefresh.setVisibility(View.GONE);
        mContainerMoveIndex.setVisibility(View.VISIBLE);
        mContainerMoveOrder.setVisibility(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_success);
        mTvResult.setText("兑换成功");
        mTvWarming.setText("礼品兑换成功后3个工作日内发货，以下超出配送范围地区不发货：新疆、西藏、青海、宁夏、甘肃、内蒙古、海南和港澳台等，如有疑问请咨询在线客服");
        mTvWarming.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayFailure(String msg) {
        mContainerSuccessPPM.setVisibility(View.GONE);
        mContainerRefresh.setVisibility(View.GONE);
        mContainerMoveIndex.setVisibility(View.VISIBLE);
        mContainerMoveOrder.setVisibility(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_fail);
        mTvResult.setText("支付失败");
        // Clears the warning left by an earlier state while keeping the view visible.
        mTvWarming.setText("");
        mTvWarming.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecommendGoods(List<RecommendGoodsResponse.SkuInfoItem> data, int total) {
        // First call only: this branch wires the adapter, the layout manager, the spacing and the
        // paging listener exactly once.
        if (recommendAdapter == null) {
            clRecommendGoods.setVisibility(View.VISIBLE);
            recommendAdapter = new RecommendGoodsAdapter(data);
            recommendAdapter.setOnSkuClickListener(new RecommendGoodsAdapter.OnSkuClickListener() {
                @Override
                public void onSkuClick(String goodsId, String skuCode) {
                    GoodsDetailActivity.Companion.start(mBaseContext, goodsId, skuCode);
                }
            });
            // Two vertical columns with staggered item heights.
            ExpandStaggeredManager layoutManager = new ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvRecommendGoods.setLayoutManager(layoutManager);
            // The 9 dp gap is converted to pixels for the current screen density.
            rvRecommendGoods.addItemDecoration(new MyStaggeredGridDecoration(DisplayUtils.dpToPx(9f)));
            endlessListener = new EndlessExpandStaggeredOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int currentPage) {
                    // Page 1 was already requested from setData, so the listener supplies the
                    // later page numbers.
                    presenter.loadRecommendGoods(currentPage);
                }
            };
            rvRecommendGoods.addOnScrollListener(endlessListener);
            rvRecommendGoods.setAdapter(recommendAdapter);
        } else {
            // Later pages are appended to the existing adapter rather than replacing it.
            recommendAdapter.addItems(data);
        }
        // stop paging once every item has been loaded
        if (recommendAdapter.getItemCount() >= total && endlessListener != null) {
            // For example, with a total of 20, a page that brings the count from 10 to 20 detaches
            // the listener, so further scrolling asks for nothing; if the first page already meets
            // the total, the listener is detached at once.
            rvRecommendGoods.removeOnScrollListener(endlessListener);
        }
    }
}
