/*
 * Lists the user's saved goods from MallApi.getCollectionList and lets them be removed, pinned or
 * opened. Removal, pinning and refresh all end in loadCollections, which replaces the whole list
 * and reapplies the current managing state to each row. The managing flag, toggled from the title
 * bar, shows the row checkboxes and the bottom delete bar and blocks opening details.
 * updateDeleteBar keeps the select-all box and the delete count in step with the rows' isCheck
 * flags. The adapter and this activity share the collections list and each row's isShowCb and
 * isCheck fields.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.api.MallApi;
import app.order.adapter.CollectionAdapter;
import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.model.bean.response.CollectionResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshBase;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import toast.ToastUtils;

/**
 * 我的收藏：标题栏"管理"显示勾选框和底部删除栏（全选、删除所选）；每行可取消收藏、置顶，点击进入商品详情。
 */
public class CollectionActivity extends BaseActivity implements CollectionAdapter.OnItemActionListener {
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @BindView(R.id.ll_bottom_delete)
    LinearLayout llBottomDelete;
    @BindView(R.id.cb_choose)
    CheckBox cbChoose;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    /**
     * Shared with CollectionAdapter; changed in place and followed by notifyDataSetChanged.
     */
    private final List<CollectionResponse.ResultListBean> collections = new ArrayList<>();
    private CollectionAdapter adapter;
    /**
     * True while checkboxes and the delete bar are shown; rows from a reload copy it into
     * isShowCb.
     */
    private boolean managing;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CollectionActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection);
        baseLayout.applyDefaultTheme();
        baseLayout.setTitle("我的收藏");
        // The same title action switches between entering and leaving manage mode.
        baseLayout.setRightTextAction("管理", v -> setManaging(!managing));
        adapter = new CollectionAdapter(this, collections);
        adapter.setItemActionListener(this);
        // Any change to a row checkbox recounts the selection.
        adapter.setOnCheckedChangeListener((button, checked) -> updateDeleteBar());
        ptrlv.setAdapter(adapter);
        // Only pull-down is enabled, since the list request takes no page.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void setListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadCollections();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 位置 0 是列表头
                position = position - 1;
                // Out-of-range taps and taps in manage mode do nothing, so selecting rows never
                // opens the detail page.
                if (position < 0 || position >= collections.size() || managing) {
                    return;
                }
                GoodsDetailActivity.Companion.start(mBaseContext, collections.get(position).skuCode, null);
            }
        });
        // Select-all copies the box's new state to every row, e.g. checking it with 5 rows marks
        // all 5 and the button reads 删除(5).
        cbChoose.setOnClickListener(v -> {
            for (CollectionResponse.ResultListBean bean : collections) {
                bean.isCheck = cbChoose.isChecked();
            }
            adapter.notifyDataSetChanged();
            updateDeleteBar();
        });
        tvDeleteText.setOnClickListener(v -> {
            // Collects the skuCode of each checked row; with none checked only a toast is shown
            // and no request is sent.
            List<String> skuCodes = new ArrayList<>();
            for (CollectionResponse.ResultListBean bean : collections) {
                if (bean.isCheck) {
                    skuCodes.add(bean.skuCode);
                }
            }
            if (skuCodes.isEmpty()) {
                ToastUtils.show("请选择要删除的商品");
            } else {
                cancelCollections(skuCodes);
            }
        });
    }

    @Override
    public void setData() {
        // The loading view shown here is hidden in onSuccess.
        showLoading();
        loadCollections();
    }

    private void loadCollections() {
        MallApi.getCollectionList(mBaseContext, new BaseRequestAgent.ExpandResponseListener<CollectionResponse>() {
            @Override
            public void onSuccess(CollectionResponse response) {
                hideLoading();
                // The list is replaced rather than merged.
                collections.clear();
                if (response.data != null && response.data.resultList != null) {
                    collections.addAll(response.data.resultList);
                }
                for (CollectionResponse.ResultListBean bean : collections) {
                    // New rows take the current mode, so checkboxes stay visible after a reload in
                    // manage mode.
                    bean.isShowCb = managing;
                }
                adapter.notifyDataSetChanged();
                updateDeleteBar();
                // An empty reply switches the base layout to its empty page with this message.
                if (collections.isEmpty()) {
                    baseLayout.showDefaultEmpty("暂无收藏的商品");
                }
            }

            @Override
            public void beforeSuccessAndError() {
                ptrlv.onRefreshComplete();
            }

            @Override
            public void onError(BaseBean response) {
                baseLayout.showError(response);
            }
        });
    }

    private void cancelCollections(List<String> skuCodes) {
        MallApi.cancelCollection(mBaseContext, skuCodes, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastUtils.show("已取消收藏");
                // Reloading after the server accepts the removal rebuilds the rows and the delete
                // bar from the server's list.
                loadCollections();
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    /**
     * Entering or leaving manage mode unchecks every row, so a selection never carries over a mode
     * switch.
     */
    private void setManaging(boolean managing) {
        this.managing = managing;
        baseLayout.setRightText(managing ? "完成" : "管理");
        llBottomDelete.setVisibility(managing ? View.VISIBLE : View.GONE);
        for (CollectionResponse.ResultListBean bean : collections) {
            bean.isShowCb = managing;
            bean.isCheck = false;
        }
        adapter.notifyDataSetChanged();
        updateDeleteBar();
    }

    /** 全选框跟随各行的勾选，删除按钮显示勾选的数量 */
    private void updateDeleteBar() {
        int checked = 0;
        for (CollectionResponse.ResultListBean bean : collections) {
            checked += bean.isCheck ? 1 : 0;
        }
        // Select-all is on only when there is at least one row and all of them are checked. E.g.
        // with 3 of 4 checked it stays off and the button shows 删除(3); with an empty list it stays
        // off.
        cbChoose.setChecked(checked > 0 && checked == collections.size());
        tvDeleteText.setText(checked > 0 ? "删除(" + checked + ")" : "删除");
    }

    @Override
    public void onCancelCollection(View view, int i) {
        // Removes a single row through the same request as bulk delete.
        cancelCollections(Collections.singletonList(collections.get(i).skuCode));
    }

    @Override
    public void onTopClick(View view, int i) {
        // Pinning reloads the list on success, so the item appears where the server now places it.
        MallApi.topCollection(mBaseContext, collections.get(i).skuCode, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                loadCollections();
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
