package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a page of the home list. Scrolled to its end, it asks for the next page through
 * onLoadMore, one request at a time, while canLoadMore holds; the subclass clears isLoadingData
 * when the answer is in.
 */
public class InnerRecyclerView extends RecyclerView {
    public boolean canLoadMore = true;
    public boolean isLoadingData = false;

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && canLoadMore && !isLoadingData && !canScrollVertically(1)) {
            onLoadMore();
        }
    }

    protected void onLoadMore() {
        isLoadingData = true;
    }
}
