package com.elnetro.norronia.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header row at position 0 that shows while a pull-down refresh runs, and a
 * footer row: pulled past the top the list refreshes from the start; with pull-load enabled,
 * scrolling to the footer loads more. showEnd puts a closing text in the footer and stops loading.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private TextView header;
    private TextView footer;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private float downY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        header = stateRow(context);
        header.setText("正在刷新...");
        footer = stateRow(context);
        listView.addHeaderView((View) header.getParent(), null, false);
        listView.addFooterView((View) footer.getParent(), null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // The footer is the last row: once it is on screen, the next page is asked for.
                if (pullLoadEnable && visibleCount > 0 && first + visibleCount >= totalCount
                        && view.getAdapter() != null && view.getAdapter().getCount() > 2) {
                    startRefresh(false);
                }
            }
        });
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event);
            }
        });
        return listView;
    }

    /** A hidden text in a holder row: the row takes no height while the text is gone. */
    private static TextView stateRow(Context context) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setVisibility(GONE);
        FrameLayout row = new FrameLayout(context);
        row.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    private boolean handleTouch(MotionEvent event) {
        if (isRefreshing() && !isScrollingWhileRefreshingEnabled()) {
            return true;
        }
        ListView listView = getRefreshableView();
        boolean atTop = listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // A drag down by a fifth of the list's height from the top refreshes.
                if (downY >= 0 && atTop && pullRefreshEnable
                        && event.getY() - downY > listView.getHeight() / 5f) {
                    startRefresh(true);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onRefreshStateChanged(boolean refreshing) {
        if (!refreshing) {
            header.setVisibility(GONE);
            if (pullLoadEnable) {
                footer.setText("加载更多");
            }
        } else if (pullLoadEnable) {
            footer.setText("加载中...");
        }
    }

    @Override
    protected boolean startRefresh(boolean fromStart) {
        boolean started = super.startRefresh(fromStart);
        if (started && fromStart) {
            header.setVisibility(VISIBLE);
        }
        return started;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        if (enable) {
            footer.setText("加载更多");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    public void showEnd(String text) {
        this.pullLoadEnable = false;
        footer.setText(text);
        footer.setVisibility(VISIBLE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
