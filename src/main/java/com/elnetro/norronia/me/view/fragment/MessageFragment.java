/*
 * Shows a paged list of messages with pull-to-refresh. initView reads the "message" argument,
 * registers for events, and inflates and binds the layout. initDataDelay builds the adapter over
 * messageList and loads page 1 unless the type is "privateLetter". loadMessages requests the
 * current page; on success it replaces or extends messageList, moves page forward and turns
 * loading more on or off. Tapping an unread message marks it read locally and on the server, and
 * the server call's success posts OrderRefreshEvent(-1), which onRefreshEvent answers by reloading
 * from page 1. onResume shows a prompt to open notification settings while notifications are off.
 */
package com.elnetro.norronia.me.view.fragment;

import event.OrderRefreshEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.order.adapter.MessageListAdapter;
import app.api.MallApi;
import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.model.bean.response.MessageListResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshBase;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;

import jump.JumpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.common.AppUtils;
import app.common.EventBus;
import util.NotificationUtils;
import app.common.StringUtils;
import app.common.UserManager;

public class MessageFragment extends BaseFragment {

    /**
     * A null value from the arguments replaces this default. "privateLetter" turns off every load
     * in this fragment.
     */
    private String messageType = "";
    @BindView(R.id.lv_message)
    PullToRefreshListView ptrlv;
    private MessageListAdapter adapter;
    /**
     * The same list instance is given to the adapter and only changed in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private ArrayList<MessageListResponse.ResultListBean> messageList;
    /**
     * The 1-based page to request next; it only advances when a non-empty page arrives.
     */
    private int page = 1;
    private final int pageSize = 20;
    private String userId;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.btn_open_notice)
    TextView btnOpenNotice;

    private void openNotificationSettings(View view) {
        NotificationUtils.openNotificationSettings(mBaseContext);
    }

    private void loadMessages() {
        // page and pageSize are sent as strings.
        MallApi.getMessageList(mBaseContext, page + "", pageSize + "", new BaseRequestAgent.ExpandResponseListener<MessageListResponse>() {
            @Override
            public void onSuccess(MessageListResponse response) {
                ptrlv.setPullLoadEnable(false);    //即将刷新，默认禁止上拉加载
                // An empty first page clears whatever was shown and switches to the empty state.
                if (page == 1) {
                    if (response.data == null || AppUtils.isListEmpty(response.data.list)) {
                        messageList.clear();
                        baseLayout.showDefaultEmpty("抱歉，没有消息哦");
                    }
                }
                // An empty later page only shows the end marker, and page stays where it is.
                if (page != 1) {
                    if (response.data == null || AppUtils.isListEmpty(response.data.list)) {
                        ptrlv.showEnd("没有更多数据了");
                    }
                }
                if (response.data != null && AppUtils.isListNotEmpty(response.data.list)) {
                    if (page == 1)
                        messageList.clear();

                    // Pull-up loading stays on only when more pages exist and this page was full.
                    // Example: pages=3, page=1 and 20 items turns it on and moves page to 2; with
                    // 12 items the end marker is shown instead.
                    if (response.data.pages > page && response.data.list.size() >= 20)
                        ptrlv.setPullLoadEnable(true);   //有数据可以加载更多的时候，默认上拉加载
                    else
                        ptrlv.showEnd("没有更多数据了");
                    // page advances before the items are appended, so the next pull-up requests
                    // the following page.
                    page++;
                    messageList.addAll(response.data.list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeSuccessAndError() {
                // Turns pull-down back on after onPullUpToRefresh switched it off, and ends the
                // refresh indicator.
                ptrlv.setPullRefreshEnable(true);  //刷新后默认下拉刷新
                ptrlv.onRefreshComplete();
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
                // On error the base layout is hidden and its empty text is set, and the list keeps
                // its current items.
                baseLayout.setVisibility(View.GONE);
                baseLayout.showDefaultEmpty("抱歉，没有消息哦");
            }
        });
    }

    private void markMessageRead(String id) {
        // A failure is ignored, so the row stays marked read locally even if the server did not
        // record it.
        MallApi.getMuInfo(id, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // Posting type -1 makes onRefreshEvent reload this list from page 1.
                EventBus.post(new OrderRefreshEvent(-1));
            }

            @Override
            public void onError(BaseBean response) {

            }
        });
    }

    private void refreshMessages() {
        // Resetting to 1 makes loadMessages take its first-page branch, which clears the list
        // before it is refilled.
        page = 1;
        loadMessages();
    }

    @Override
    public void initDataDelay() {
        // Needs initView to have bound ptrlv first.
        messageList = new ArrayList<>();
        adapter = new MessageListAdapter(mBaseContext, messageList);
        ptrlv.setAdapter(adapter);
        ptrlv.setPullRefreshEnable(true);
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-up loading starts off and is turned on only after a full page has arrived.
        ptrlv.setPullLoadEnable(false);
        ptrlv.setScrollingWhileRefreshingEnabled(true);

        userId = UserManager.getInstance().getUserId();
        if (!"privateLetter".equals(messageType)) {
            refreshMessages();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            messageType = getArguments().getString("message");
        }
        baseLayout.setTitleBarVisible(false, false);
        // Registration is needed so that onRefreshEvent receives OrderRefreshEvent.
        registerEventBus();

        // For private letters the empty state is set up here, and initDataDelay then skips
        // loading.
        if ("privateLetter".equals(messageType)) {
            baseLayout.setVisibility(View.GONE);
            baseLayout.showDefaultEmpty("抱歉，没有消息哦");
        }

        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is switched off while refreshing, so the two loads cannot run at the
                // same time.
                ptrlv.setPullLoadEnable(false);  //禁止上拉加载
                refreshMessages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down is switched off while loading more; beforeSuccessAndError turns it
                // back on.
                ptrlv.setPullRefreshEnable(false);  //禁止下拉刷新
                loadMessages();     //加载更多数据
            }
        });
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's row 0 is a header, so the position is shifted by one; tapping the
                // first message gives position 1, which becomes index 0.
                position = position - 1;
                //列表头或越界的位置不处理
                if (position < 0 || position >= adapter.getCount())
                    return;
                String jumpFlag = adapter.getMessages().get(position).jumpFlag;
                String jumpType = adapter.getMessages().get(position).jumpType;
                String jumpParam = adapter.getMessages().get(position).jumpParam;
                String muId = adapter.getMessages().get(position).muId;
                // readStatus 1 means the message is read.
                boolean isRead = adapter.getMessages().get(position).readStatus == 1;
                //更新已读消息
                if (UserManager.getInstance().isLoggedIn() && !isRead) {
                    // The message is marked read locally first, so the row updates without waiting
                    // for the server.
                    adapter.getMessages().get(position).readStatus = 1;
                    adapter.notifyDataSetChanged();
                    markMessageRead(muId);
                }
                // Navigates only when jumpFlag is "1" and a jump type is present.
                if ("1".equals(jumpFlag) && StringUtils.isNotEmpty(jumpType)) {
                    JumpUtils.jump(getContext(), jumpType, jumpParam, "");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderRefreshEvent event) {
        // Only type -1 triggers a reload, and never for private letters.
        if (event.type == -1 && !"privateLetter".equals(messageType))
            refreshMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NotificationUtils.isNotificationEnabled(mBaseContext)) {
            tvHead.setVisibility(View.GONE);
            btnOpenNotice.setVisibility(View.GONE);
        } else {
            tvHead.setVisibility(View.VISIBLE);
            btnOpenNotice.setVisibility(View.VISIBLE);
            // The listener is set again on each resume while notifications stay off.
            btnOpenNotice.setOnClickListener(view -> openNotificationSettings(view));
        }
    }
}
