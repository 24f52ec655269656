/*
 * Shows the user's addresses in a pull-to-refresh list backed by the addresses field, which the
 * adapter holds as the same list. Each reload therefore clears and refills that list and then
 * notifies the adapter. Adding goes to AddAddressActivity with request code 105, and any RESULT_OK
 * for that code reloads the list. When the page is started with a true "canClick" extra, tapping a
 * row returns that address and closes the page.
 */
package com.elnetro.norronia.cash.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.address.AddressListAdapter;
import app.api.MallApi;
import app.common.UserManager;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshBase;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：列表（编辑、删除、设为默认），新增地址；canClick 为 true 时点击一行把它作为 "address" 返回给调用页。
 */
public class AddressManageActivity extends BaseActivity {

    PullToRefreshListView ptrlv;
    LinearLayout llAddAddress;
    LinearLayout llNoneTips;

    private final List<AddressListResponse> addresses = new ArrayList<>();
    private AddressListAdapter adapter;
    private boolean canClick;

    /**
     * Neither launch nor start passes a "canClick" extra, so when the page is opened from these a
     * row tap returns nothing.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AddressManageActivity.class));
    }

    public static void start(Activity activity) {
        launch(activity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manage);
        baseLayout.applyDefaultTheme();
        baseLayout.setTitle("地址管理");
        canClick = getIntent().getBooleanExtra("canClick", false);
        adapter = new AddressListAdapter(this, addresses);
        ptrlv.setAdapter(adapter);
        // Only a pull down from the top refreshes; the pull-up callback is empty.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void setListener() {
        llAddAddress.setOnClickListener(v -> AddAddressActivity.start(this, null, 105));
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadAddresses();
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
                // Example: list position 1 becomes index 0, the first address; the header row or
                // any position out of range does nothing.
                if (!canClick || position < 0 || position >= addresses.size()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("address", addresses.get(position)));
                finish();
            }
        });
    }

    @Override
    public void setData() {
        // The full-page loading view is shown only for this first load; pull refreshes rely on the
        // list's own indicator.
        showLoading();
        loadAddresses();
    }

    private void loadAddresses() {
        MallApi.getAddressList(mBaseContext, UserManager.getInstance().getUserId(), "5", new BaseRequestAgent.ExpandResponseListener<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse response) {
                hideLoading();
                // Clearing before adding replaces the list rather than appending to it; null data
                // leaves it empty and shows the no-address tip.
                addresses.clear();
                if (response.data != null) {
                    addresses.addAll(response.data);
                }
                adapter.notifyDataSetChanged();
                llNoneTips.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeSuccessAndError() {
                // Ends the refresh indicator in this one hook rather than in both outcomes.
                ptrlv.onRefreshComplete();
            }

            @Override
            public void onError(BaseBean response) {
                // Errors go to the base layout's error display, and the current list is left as it
                // was.
                baseLayout.showError(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增或编辑（列表里的编辑也用 105）保存后重新加载
        if (requestCode == 105 && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }
}
