/*
 * Shows a decoration's goods in a two-column staggered grid and pages more in through onLoadMore.
 * The decoration bean is shared state: it supplies the first page, the query parameters and the
 * page counter, which onLoadMore advances before each request and steps back on error. Results are
 * appended to the adapter's item list, with one placeholder row of localType 1 before the first
 * recommended item ever seen, and one row of localType 2 once a page comes back empty.
 */
package com.elnetro.norronia.main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.widget.InnerRecyclerView;
import com.elnetro.norronia.widget.recyclerview.ExpandStaggeredManager;
import com.elnetro.norronia.widget.recyclerview.MyStaggeredGridDecoration;

import java.util.ArrayList;
import java.util.List;

import adapter.CouponAdapter;

import baseadapter.MultiItemAdapter;

import app.common.DisplayUtils;

import app.api.MallApi;

public class Holder023RecyclerView extends InnerRecyclerView {

    private MultiItemAdapter<GoodsSearchResponse.GoodsBean> adapter;
    //标志是否已经添加推荐分隔条目
    private boolean isRecommendItemExisted = false;
    private IndexResponseNew.NormalBean.DecorationsBean decorationsBean;

    /**
     * When localGoods is null nothing is set up, so decorationsBean stays unset and no adapter is
     * attached.
     */
    public Holder023RecyclerView(Context context, IndexResponseNew.NormalBean.DecorationsBean decorationsBean) {
        super(context);
        if (decorationsBean.localGoods == null) {
            return;
        }
        this.decorationsBean = decorationsBean;
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        ExpandStaggeredManager layoutManager = new ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        //有skuNum就不能加载更多
        canLoadMore = TextUtils.isEmpty(decorationsBean.skuNum);
        // Spacing of 9 dp, converted to pixels for the current display.
        addItemDecoration(new MyStaggeredGridDecoration(DisplayUtils.dpToPx(9.0F)));
        // The first page comes straight from localGoods; later pages are appended to this
        // adapter's list in onLoadMore.
        adapter = new CouponAdapter(getContext(), decorationsBean.localGoods);
        setAdapter(adapter);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Pre-increments the page number so the request asks for the next page; onError undoes it
        // so a retry fetches the same page again.
        MallApi.searchGoodsSynthesize(null,
                ++decorationsBean.localGoodsPageNum, decorationsBean.skuNum, decorationsBean.skuCodes, decorationsBean.skuListCode,
                true, 1, new BaseRequestAgent.ResponseListener<GoodsSearchResponse>() {

                    @Override
                    public void onSuccess(GoodsSearchResponse response) {
                        // The loading flag is cleared first so the next load can start whatever
                        // this response holds.
                        isLoadingData = false;
                        // A null response changes nothing, so the page number stays advanced.
                        if (response != null) {
                            if (response.list != null && !response.list.isEmpty()) {
                                List<GoodsSearchResponse.GoodsBean> dataList = new ArrayList<>();
                                for (GoodsSearchResponse.GoodsBean goodsBean : response.list) {
                                    // The flag lives on the view, so only one recommendation
                                    // placeholder is added across all pages; e.g. a page [a, b, c]
                                    // with b and c recommended becomes [a, placeholder, b, c],
                                    // four rows.
                                    if (goodsBean.isRecommend && !isRecommendItemExisted) {
                                        isRecommendItemExisted = true;
                                        //先添加一个
                                        GoodsSearchResponse.GoodsBean bean = new GoodsSearchResponse.GoodsBean();
                                        bean.localType = 1;
                                        dataList.add(bean);
                                    }
                                    dataList.add(goodsBean);
                                }
                                // The count is read before the append so it marks where the new
                                // rows start for the range notification.
                                int startRangeIndex = adapter.getItemCount();
                                List<GoodsSearchResponse.GoodsBean> items = adapter.getItemList();
                                items.addAll(dataList);
                                adapter.notifyItemRangeInserted(startRangeIndex, dataList.size());
                            } else {
                                //设置不能加载更多
                                canLoadMore = false;
                                // Reached when the list is null or empty; the footer goes after
                                // all existing rows.
                                int startRangeIndex = adapter.getItemCount();
                                //显示没有更多数据的条目
                                GoodsSearchResponse.GoodsBean bean = new GoodsSearchResponse.GoodsBean();
                                bean.localType = 2;
                                List<GoodsSearchResponse.GoodsBean> items = adapter.getItemList();
                                items.add(bean);
                                adapter.notifyItemRangeInserted(startRangeIndex, 1);

                            }

                        }
                    }

                    @Override
                    public void onError(BaseBean response) {
                        isLoadingData = false;
                        --decorationsBean.localGoodsPageNum;
                    }
                });
    }

    /**
     * Layout-inflation constructors skip setupRecyclerView, so no layout manager, adapter or
     * decorationsBean is set.
     */
    public Holder023RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Holder023RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
