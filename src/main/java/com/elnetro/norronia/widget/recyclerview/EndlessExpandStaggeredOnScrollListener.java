package com.elnetro.norronia.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 瀑布流加载更多: page 1 is loaded by the screen itself; when the list is scrolled to its last
 * item, onLoadMore asks for the next page, once, until the list has grown.
 */
public abstract class EndlessExpandStaggeredOnScrollListener extends RecyclerView.OnScrollListener {

    private final ExpandStaggeredManager layoutManager;
    private int currentPage = 1;
    private int previousTotal;
    private boolean loading;

    public EndlessExpandStaggeredOnScrollListener(ExpandStaggeredManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        int lastVisible = -1;
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            lastVisible = Math.max(lastVisible, position);
        }
        if (!loading && totalItemCount > 0 && lastVisible >= totalItemCount - 1) {
            loading = true;
            previousTotal = totalItemCount;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
