/*
 * Shows one tab of orders in pages of PAGE_SIZE, with the tab chosen by flag read from the
 * arguments. loadData restarts from page 1, and the scroll listener asks for the next page at the
 * bottom. loadPage's reply appends to the list, or replaces it for page 1, before refreshing the
 * adapter and the empty text. The loading flag prevents overlapping page requests, and loadPending
 * covers loadData calls that arrive before initView has built the adapter.
 */
package order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew.OrderItem;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.api.MallApi;
import app.card.presenter.OrderDetailPresenter;
import app.order.adapter.OrderListAdapter;
import event.OrderRefreshEvent;
import view.OrderDetailView;

/**
 * 我的订单的一页：参数 "flag" 为 0 时是全部订单，否则是该状态的订单；分页加载，
 * 取消、确认收货、删除成功后和收到 OrderRefreshEvent 时重新加载。
 */
public class OrderListFragment extends BaseFragment implements OrderDetailView {

    private static final int PAGE_SIZE = 10;

    private RecyclerView rvOrderList;
    private TextView tvEmpty;
    private OrderListAdapter adapter;
    private OrderDetailPresenter presenter;
    private final List<OrderItem> orders = new ArrayList<>();
    private int flag;
    /**
     * pageNum is the last page that loaded; total is the server's order count, 0 until the first
     * reply.
     */
    private int pageNum = 1;
    private int total;
    private boolean loading;
    /** loadData 在视图建好之前被调用时，建好后再加载 */
    private boolean loadPending;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseLayout.setTitleBarVisible(false, false);
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        flag = getArguments() == null ? 0 : getArguments().getInt("flag");
        presenter = new OrderDetailPresenter(this);
        rvOrderList = view.findViewById(R.id.rv_order_list);
        tvEmpty = view.findViewById(R.id.tv_empty);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getAct()));
        adapter = new OrderListAdapter(getAct(), orders, presenter);
        rvOrderList.setAdapter(adapter);
        registerEventBus();
        // Replays a loadData call that came before the adapter existed.
        if (loadPending) {
            loadData();
        }
        return view;
    }

    @Override
    protected void setListener() {
        rvOrderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) returning false means the list is at its bottom.
                // onScrolled fires many times per gesture, so loading blocks repeated requests.
                // Example: with total 23 and 20 orders shown, page 3 is loaded.
                if (!recyclerView.canScrollVertically(1) && !loading && orders.size() < total) {
                    loadPage(pageNum + 1);
                }
            }
        });
    }

    @Override
    public void initDataDelay() {
        loadData();
    }

    /** 从第一页重新加载 */
    public void loadData() {
        if (adapter == null) {
            loadPending = true;
            return;
        }
        loadPending = false;
        loadPage(1);
    }

    private void loadPage(final int page) {
        // Set before the request so the scroll listener cannot start another one in the meantime.
        loading = true;
        MallApi.getOrderList(getAct(), flag, page, PAGE_SIZE, new BaseRequestAgent.ResponseListener<OrderListResponseNew>() {
            @Override
            public void onSuccess(OrderListResponseNew r) {
                loading = false;
                // The old list is cleared only when page 1's reply arrives, so it stays visible
                // during a reload.
                if (page == 1) {
                    orders.clear();
                }
                if (r != null && r.data != null && r.data.orderList != null) {
                    orders.addAll(r.data.orderList);
                    total = r.data.total;
                }
                // pageNum advances even when the reply carried no list, while total keeps its old
                // value.
                pageNum = page;
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(BaseBean result) {
                // pageNum is unchanged on failure, so the next scroll to the bottom retries the
                // same page.
                loading = false;
                CommonLoadingView.showErrorToast(result);
            }
        });
    }

    @Subscribe
    public void onOrderRefresh(OrderRefreshEvent event) {
        // An event type of -1 reloads every tab; otherwise only the tab whose flag matches
        // reloads.
        if (event.type == flag || event.type == -1) {
            loadData();
        }
    }

    /**
     * Each of these presenter callbacks reloads from the first page.
     */
    @Override
    public void onRemovedFromCart(String orderNo) {
        loadData();
    }

    @Override
    public void onCollected(String orderNo) {
        loadData();
    }

    @Override
    public void onCollectCancelled(String orderNo) {
        loadData();
    }
}
