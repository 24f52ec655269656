package com.elnetro.norronia.widget.recyclerview;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局: a staggered grid for goods lists that grow page by page.
 */
public class ExpandStaggeredManager extends StaggeredGridLayoutManager {

    public ExpandStaggeredManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
