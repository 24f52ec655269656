/*
 * Shows up to three carousels in one list cell by splitting a section's decorations into groups by
 * their sort value "1", "2" or "3". The constructor wires each pager to its own BannerControl
 * once; bind later only refreshes data. A pager whose group holds a localType 1 item stops
 * auto-playing and gets a page callback that starts, pauses or stops StatTracker, depending on
 * whether its BannerControl reports the current page as a video position. pagersWithListener
 * persists across binds, so a recycled holder never stacks a second callback on the same pager.
 */
package app.home.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import adapter.BannerControl;
import app.common.StatTracker;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BannerGroupHolder extends BaseHolder {

    private BannerViewPager banner1;
    private BannerViewPager banner2;
    private BannerViewPager banner3;
    /**
     * Each adapter stays paired with its pager for the holder's lifetime, and bindPageListener
     * asks that adapter which positions are videos.
     */
    BannerControl adapter1;
    BannerControl adapter2;
    BannerControl adapter3;
    /** The pagers that already carry the page listener; a rebind adds none again. */
    private final Set<BannerViewPager> pagersWithListener = new HashSet<>();

    public BannerGroupHolder(@NonNull View itemView) {
        super(itemView);
        banner1 = itemView.findViewById(R.id.iv_img1);
        banner2 = itemView.findViewById(R.id.iv_img2);
        banner3 = itemView.findViewById(R.id.iv_img3);
        banner1.setInterval(800);
        banner2.setInterval(800);
        banner3.setInterval(800);
        adapter1 = new BannerControl();
        adapter2 = new BannerControl();
        adapter3 = new BannerControl();
        // setAdapter comes before create(); bind later swaps pages only through refreshData, so
        // the adapters are never replaced.
        banner1.setAdapter(adapter1).create();
        banner2.setAdapter(adapter2).create();
        banner3.setAdapter(adapter3).create();
    }

    public static BannerGroupHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder_image_cell3_style1);
        return new BannerGroupHolder(view);
    }

    /**
     * The pager becomes visible even when the list is empty, and refreshData replaces its previous
     * pages.
     */
    private void setBanners(BannerViewPager bannerViewPager, List<IndexResponseNew.NormalBean.DecorationsBean> b) {
        bannerViewPager.setVisibility(View.VISIBLE);
        bannerViewPager.refreshData(b);
    }

    private void bindPageListener(BannerViewPager bannerViewPager, BannerControl control) {
        // Set.add returns false for a pager that is already registered, so rebinding skips it
        // instead of adding a duplicate callback.
        if (!pagersWithListener.add(bannerViewPager)) {
            return;
        }
        bannerViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager2's idle state, so tracking resumes only after a swipe settles on
                // a video page.
                if (state == 0) {
                    int pageSelected = bannerViewPager.getCurrentItem();
                    if (control.isVideoPosition(pageSelected)) {
                        StatTracker.getInstance(bannerViewPager.getContext()).startTracking();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any non-zero offset means a page is partly dragged, so tracking pauses for the
                // whole swipe.
                if (positionOffset > 0) {
                    StatTracker.getInstance(bannerViewPager.getContext()).pauseTracking();
                }

            }

            @Override
            public void onPageSelected(int pageSelected) {
                // 处理页面选中回调
                if (control.isVideoPosition(pageSelected)) {
                    // On a video page, tracking starts 300 ms after selection. Any other page
                    // stops tracking at once.
                    bannerViewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StatTracker.getInstance(bannerViewPager.getContext()).startTracking();
                        }
                    }, 300);
                } else {
                    StatTracker.getInstance(bannerViewPager.getContext()).stopTracking();
                }
            }
        });
    }

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        // All three pagers are hidden and set back to auto-play first, because a recycled holder
        // may still carry the previous section's state. An empty decorations list then returns
        // early with every pager hidden.
        banner1.setVisibility(View.INVISIBLE);
        banner2.setVisibility(View.INVISIBLE);
        banner3.setVisibility(View.INVISIBLE);
        banner1.setAutoPlay(true);
        banner2.setAutoPlay(true);
        banner3.setAutoPlay(true);


        List<IndexResponseNew.NormalBean.DecorationsBean> banner1List = new ArrayList<>();
        List<IndexResponseNew.NormalBean.DecorationsBean> banner2List = new ArrayList<>();
        List<IndexResponseNew.NormalBean.DecorationsBean> banner3List = new ArrayList<>();

        if (normalBean.decorations.isEmpty()) {
            return;
        }
        boolean hasSet1 = false;
        boolean hasSet2 = false;
        boolean hasSet3 = false;
        // Example: sorts "1", "2", "1" with the second item at localType 1 give banner1List two
        // items and banner2List one, and set only hasSet2. An item with any other sort value is
        // dropped.
        for (int i = 0; i < normalBean.decorations.size(); i++) {
            IndexResponseNew.NormalBean.DecorationsBean item = normalBean.decorations.get(i);

            if ("1".equals(item.sort)) {
                banner1List.add(item);
                if (item.localType == 1) {
                    hasSet1 = true;
                }
            }
            if ("2".equals(item.sort)) {
                banner2List.add(item);
                if (item.localType == 1) {
                    hasSet2 = true;
                }
            }
            if ("3".equals(item.sort)) {
                banner3List.add(item);
                if (item.localType == 1) {
                    hasSet3 = true;
                }
            }
        }
        // Only groups holding at least one localType 1 item get setAutoPlay(false) and the page listener;
        // the others are only filled.
        if (hasSet1) {
            banner1.setAutoPlay(false);
            bindPageListener(banner1, adapter1);
        }
        if (hasSet2) {
            banner2.setAutoPlay(false);
            bindPageListener(banner2, adapter2);
        }
        if (hasSet3) {
            banner3.setAutoPlay(false);
            bindPageListener(banner3, adapter3);
        }
        // All three pagers are shown, including any with an empty group.
        setBanners(banner1, banner1List);
        setBanners(banner2, banner2List);
        setBanners(banner3, banner3List);
    }
}
