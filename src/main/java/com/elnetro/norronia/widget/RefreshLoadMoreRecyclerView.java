/*
 * Pairs a RecyclerView that calls its LoadMoreListener when the last adapter position becomes
 * visible during a scroll with an adapter base class that appends a footer row. The view's
 * pullLoadEnable and the adapter's pullLoadMoreEnable are separate flags, set separately. The
 * loading flag set before each call blocks further calls until stopLoadMore() clears it.
 */
package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView that asks its LoadMoreListener for more once it is scrolled to its last row. The
 * adapter adds a "load more" footer row when pull-load is enabled on both. One request at a time:
 * the listener is not called again until stopLoadMore().
 */
public class RefreshLoadMoreRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private boolean pullLoadEnable;
    private boolean loading;

    public RefreshLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public RefreshLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /**
     * Must be called after every answer, or the listener is never called again.
     */
    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // a layout reports a scroll of 0, 0: only a real scroll asks for more
        if (dx == 0 && dy == 0 || !pullLoadEnable || loading || loadMoreListener == null || getAdapter() == null) {
            return;
        }
        // Works only with a LinearLayoutManager or a subclass such as GridLayoutManager; with 20
        // items plus a footer, the call fires when position 20, the footer, shows.
        if (getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Binds rows of layoutId through initItemView; with pull-load on, a footer row follows them.
     */
    public abstract static class DragRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_FOOTER = -1;

        /**
         * The caller's list is kept, not copied, so rows follow changes to it after a notify call.
         */
        private final List<T> data;
        private final int layoutId;
        private boolean pullLoadMoreEnable;

        public DragRecyclerViewAdapter(List<T> data, int layoutId, boolean pullable) {
            this.data = data;
            this.layoutId = layoutId;
            this.pullLoadMoreEnable = pullable;
        }

        public abstract void initItemView(RecyclerView.ViewHolder holder, int position, T data);

        public abstract RecyclerView.ViewHolder setItemViewHolder(View view);

        public void setPullLoadMoreEnable(boolean enable) {
            this.pullLoadMoreEnable = enable;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The footer shows only with pull-load on and data present; 10 items give 11 rows,
            // with the footer at position 10.
            return data.size() + (pullLoadMoreEnable && !data.isEmpty() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position == data.size() ? TYPE_FOOTER : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                footer.setText("加载更多");
                footer.setGravity(Gravity.CENTER);
                // 12 dp in pixels; at density 3 the padding is 36 pixels.
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // ViewHolder is abstract, so the footer uses an empty anonymous subclass.
                return new RecyclerView.ViewHolder(footer) {
                };
            }
            // attachToRoot is false because the RecyclerView adds the row itself; passing parent
            // still gives the row its layout params.
            return setItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer has nothing to bind; every other position is below data.size(), so
            // data.get stays in range.
            if (getItemViewType(position) != TYPE_FOOTER) {
                initItemView(holder, position, data.get(position));
            }
        }
    }
}
