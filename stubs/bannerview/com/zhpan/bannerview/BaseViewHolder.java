/*
 * Stand-in for BannerViewPager's page holder (zhpan BannerViewPager, not served): holds one page's
 * view, made from its adapter's layout.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
