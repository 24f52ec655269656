package com.elnetro.norronia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 首页外层列表: a 12-column grid (items take 12, 6, 3 or 9 columns) with pull to refresh. The tab
 * pager at its end hands in its page lists; a fling that the outer list can't take any further
 * goes on in the page that is showing.
 */
public class OutRecyclerView extends XRecyclerView {
    public List<? extends InnerRecyclerView> innerRecyclerViews;

    public OutRecyclerView(Context context) {
        super(context);
    }

    public OutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridLayoutManager initLayoutManager(Context context) {
        return new GridLayoutManager(context, 12);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (velocityY > 0 && !canScrollVertically(1) && innerRecyclerViews != null) {
            for (InnerRecyclerView inner : innerRecyclerViews) {
                if (inner.isShown() && inner.getGlobalVisibleRect(new Rect())) {
                    return inner.fling(velocityX, velocityY);
                }
            }
        }
        return super.fling(velocityX, velocityY);
    }
}
