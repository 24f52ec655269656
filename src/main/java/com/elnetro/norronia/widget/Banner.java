/*
 * Shows a list of image URLs as ViewPager pages and, while auto play is on, moves on one page
 * every delayTime milliseconds, wrapping from the last page to the first. The setters only store
 * values in fields. start() applies them by building or refreshing the adapter and posting the
 * nextPage runnable, so setters called after start() take effect at the next start() or update().
 * Attach and detach keep the timer in step with the window. The adapter reads images, imageLoader
 * and listener each time it builds a page.
 */
package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages of images that move on by themselves every delay while auto play is on. The
 * caller loads each image through its ImageLoader and hears taps by page position.
 */
public class Banner extends FrameLayout {

    public interface ImageLoader {
        void loadImage(String url, ImageView imageView);

        void loadImageWithListener(String url, ImageView imageView, app.common.ImageLoader.TransformMarker transformMarker);
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    /** 当前轮播图的主题色, posted when a page is selected */
    public static class ColorEvent {
        public int color;

        public ColorEvent(int color) {
            this.color = color;
        }
    }

    private final ViewPager pager;
    private final List<String> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 3000;
    private boolean autoPlay = true;
    private boolean forceRefreshImage;

    /**
     * Reschedules itself only while there are at least two images; with 4 images, page 3 goes to
     * (3 + 1) % 4 = 0. With 0 or 1 image it stops, and only start() or a new attach posts it
     * again.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Copies the entries into the banner's own list, so later changes to the caller's list are not
     * seen; a null list throws from addAll. The pages change only after start().
     */
    public Banner setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** the pages are rebuilt on every update instead of being reused */
    public Banner setForceRefreshImage(boolean forceRefreshImage) {
        this.forceRefreshImage = forceRefreshImage;
        return this;
    }

    public Banner start() {
        // Removing the pending runnable first keeps repeated start() or update() calls from
        // stacking several timers that would each move the page on.
        removeCallbacks(nextPage);
        if (forceRefreshImage || pager.getAdapter() == null) {
            pager.setAdapter(new ImagePagerAdapter());
        } else {
            // Because getItemPosition returns POSITION_NONE, this refresh still destroys and
            // rebuilds every page with the new images.
            pager.getAdapter().notifyDataSetChanged();
        }
        if (autoPlay) {
            postDelayed(nextPage, delayTime);
        }
        return this;
    }

    public void update(List<String> images) {
        setImages(images);
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer on reattach only once start() has set an adapter; removing first
        // avoids a second pending runnable.
        if (autoPlay && pager.getAdapter() != null) {
            removeCallbacks(nextPage);
            postDelayed(nextPage, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so the runnable does not keep firing for a view that is off the window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // Without a loader the page stays an empty ImageView that still reports taps.
                imageLoader.loadImage(images.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
