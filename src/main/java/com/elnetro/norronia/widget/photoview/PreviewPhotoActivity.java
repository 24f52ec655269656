/*
 * A full-screen pager over image sources that startIt passes as intent extras. initView reads the
 * extras and builds one ImageView per page on demand, loading each source through ImageLoader. It
 * then jumps to the starting page without animation. The title, optionally followed by a one-based
 * page counter, is set at start and again on each page change.
 */
package com.elnetro.norronia.widget.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnetro.norronia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.ImageLoader;

/**
 * 大图浏览：左右滑动查看一组图片，从点击的那张开始。
 */
public class PreviewPhotoActivity extends BaseActivity {

    private String title;
    private List<String> srcs;
    private boolean showIndex;

    /**
     * @param showIndex 为 true 时标题后显示“当前/总数”
     */
    public static void startIt(Context context, String title, ArrayList<String> srcs, int position, boolean showIndex) {
        // The extra keys here must match those read back in initView.
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra("title", title);
        intent.putStringArrayListExtra("srcs", srcs);
        intent.putExtra("position", position);
        intent.putExtra("showIndex", showIndex);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        srcs = getIntent().getStringArrayListExtra("srcs");
        // A missing list becomes empty, so the pager shows no pages and the counter's total reads
        // 0.
        if (srcs == null) {
            srcs = new ArrayList<>();
        }
        showIndex = getIntent().getBooleanExtra("showIndex", false);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return srcs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreviewPhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Pages are created lazily, so each image loads only when the pager builds its
                // page.
                ImageLoader.loadDefaultImage(PreviewPhotoActivity.this, srcs.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view when the pager drops a page keeps only the pages it still
                // holds attached.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        setContentView(pager);
        // Defaults to the first page. Passing false to setCurrentItem jumps there without a scroll
        // animation.
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position, false);
        // Sets the title directly for the starting page, as well as through the page listener.
        showTitle(position);
    }

    private void showTitle(int position) {
        // For example, title "Photos" at index 1 of 4 images shows "Photos 2/4". Without showIndex
        // only the title shows.
        baseLayout.setTitle(showIndex ? title + " " + (position + 1) + "/" + srcs.size() : title);
    }

    /**
     * Nothing is loaded here, because all the data comes from the intent in initView.
     */
    @Override
    public void setData() {
    }
}
