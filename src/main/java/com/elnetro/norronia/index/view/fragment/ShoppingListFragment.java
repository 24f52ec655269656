/*
 * Shows a paged goods list fetched through MallApi.searchGoodsList, 20 items per page. One of the
 * four loadBy methods stores a search type and key through load. If the view already exists the
 * list reloads at once; otherwise setListener runs the first reload once the view is built. Sort
 * changes, pull-down and reload all restart at page 1, while pull-up calls loadPage for the page
 * held in page. The goods list, page, type, key and sort are shared state, and each request reads
 * them at the moment it is sent.
 */
package com.elnetro.norronia.index.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshBase;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.GoodsSearchAdapter;
import app.api.MallApi;

/**
 * 商品列表：按分类、关键词、商品清单编号或商品编码分页加载（每页 20 条），
 * 排序（综合、销量、价格）切换后从第 1 页重新加载，滑到底部加载下一页，下拉刷新。
 */
public class ShoppingListFragment extends BaseFragment {

    // searchGoodsList 的 type（3 为某商品的相似商品，见商品详情）
    private static final int TYPE_SHOP_TYPE = 1;
    private static final int TYPE_KEYWORD = 2;
    private static final int TYPE_CODE = 4;
    private static final int TYPE_SKU_CODES = 5;
    /**
     * PAGE_SIZE is sent as the page-size string and also decides whether another page may exist: a
     * reply with fewer than 20 items ends paging.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.shopping_list_listview)
    PullToRefreshListView mRefreshView;
    @BindView(R.id.shopping_list_radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.shopping_list_radio_all)
    RadioButton rbAll;
    @BindView(R.id.shopping_list_radio_sale)
    RadioButton rbSale;
    @BindView(R.id.shopping_list_radio_price)
    RadioButton rbPrice;
    @BindView(R.id.shopping_empty_view)
    TextView emptyView;

    /**
     * Backing list handed to GoodsSearchAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private final List<GoodsSearchResponse.GoodsBean> goods = new ArrayList<>();
    private GoodsSearchAdapter adapter;
    private int type;
    private String key;
    /**
     * Next page to request; it starts at 1 and after each success becomes the page just loaded
     * plus one, e.g. loading page 1 leaves 2.
     */
    private int page = 1;
    /**
     * Sort sent to the server, one of "synthesize", "sale" or "price", set by the radio group.
     */
    private String sort = "synthesize";

    public static ShoppingListFragment newInstance() {
        return new ShoppingListFragment();
    }

    public void loadBySkuCodes(String skuCodes) {
        load(TYPE_SKU_CODES, skuCodes);
    }

    public void loadByCode(String code) {
        load(TYPE_CODE, code);
    }

    public void loadByKeyWordCode(String keyWordCode) {
        load(TYPE_KEYWORD, keyWordCode);
    }

    public void loadByShopTypeId(long shopTypeId) {
        load(TYPE_SHOP_TYPE, String.valueOf(shopTypeId));
    }

    // 视图未创建时只记下条件，创建后再加载
    private void load(int type, String key) {
        this.type = type;
        this.key = key;
        if (adapter != null) {
            reload();
        }
    }

    private void reload() {
        page = 1;
        loadPage();
    }

    private void loadPage() {
        // Captured so the callback acts on the page it asked for, even if page changes before the
        // reply arrives.
        final int requestPage = page;
        // 销量从高到低，价格从低到高
        MallApi.searchGoodsList(mBaseContext, type, key, requestPage, String.valueOf(PAGE_SIZE), sort,
                !"price".equals(sort), 2, new BaseRequestAgent.ExpandResponseListener<GoodsSearchResponse>() {
                    @Override
                    public void beforeSuccessAndError() {
                        // Ends the pull indicator for both outcomes before either handler runs.
                        mRefreshView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(GoodsSearchResponse response) {
                        // Page 1 replaces the list; later pages append to it.
                        if (requestPage == 1) {
                            goods.clear();
                        }
                        if (response.list != null) {
                            goods.addAll(response.list);
                        }
                        page = requestPage + 1;
                        // Pull-up stays on only if the reply was full and the running count is
                        // still below the server total. E.g. with total 45, pages 1 and 2 (20
                        // each) keep it on, and the 5 items of page 3 show the end footer. An
                        // empty result turns pull-up off instead of showing the footer.
                        if (response.list != null && response.list.size() >= PAGE_SIZE && goods.size() < response.total) {
                            mRefreshView.setPullLoadEnable(true);
                        } else if (goods.isEmpty()) {
                            mRefreshView.setPullLoadEnable(false);
                        } else {
                            mRefreshView.showEnd("没有更多数据了");
                        }
                        emptyView.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                        // On error the list is kept and page is not advanced, so the next pull-up
                        // retries the same page.
                        emptyView.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseLayout.setTitleBarVisible(false, false);
        View view = inflater.inflate(R.layout.fragment_shopping_list, container, false);
        ButterKnife.bind(this, view);
        adapter = new GoodsSearchAdapter(mBaseContext, goods);
        mRefreshView.setAdapter(adapter);
        // BOTH allows pull-down refresh and pull-up loading; pull-up is switched off until a reply
        // shows more pages exist.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setPullLoadEnable(false);
        return view;
    }

    @Override
    protected void setListener() {
        // Changing the sort restarts from page 1, but only once a search key has been set.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.shopping_list_radio_sale) {
                sort = "sale";
            } else if (checkedId == R.id.shopping_list_radio_price) {
                sort = "price";
            } else {
                sort = "synthesize";
            }
            if (key != null) {
                reload();
            }
        });
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up fetches the page after the last one loaded.
                loadPage();
            }
        });
        // First load for a key that was stored through load before the view existed.
        if (key != null) {
            reload();
        }
    }
}
