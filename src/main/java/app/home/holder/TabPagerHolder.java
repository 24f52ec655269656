/*
 * Shows a block's decorations as tabs over a pager, one Holder023RecyclerView page per decoration,
 * and tracks which page's list is current. The constructor shares the page list with the outer
 * OutRecyclerView and hands the tab row to TabSwitcher. bind rebuilds pages and tabs, keeps the
 * pager on its previous index where possible, and forwards each tab selection to TabSwitcher.
 * getCurrentRecyclerView returns the page recorded on each page change.
 */
package app.home.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.main.fragment.Holder023RecyclerView;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean.DecorationsBean;
import com.elnetro.norronia.widget.InnerRecyclerView;
import com.elnetro.norronia.widget.OutRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.DisplayUtils;

/**
 * 顶部Tab与列表
 */
public class TabPagerHolder extends BaseHolder {

    HashMap<String, Holder023RecyclerView> holderMap = new HashMap<>();

    View container;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * The page the pager shows; it is set in bind and on every page change.
     */
    private InnerRecyclerView currentRecyclerView;

    /**
     * This is the same list object as outRecyclerView.innerRecyclerViews, so bind clears and
     * refills it in place. Assigning a new list would leave the outer view holding the old pages.
     */
    private List<Holder023RecyclerView> innerRecyclerViews = new ArrayList<>();

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public static TabPagerHolder create(ViewGroup parent, OutRecyclerView outRecyclerView) {
        View layout = ViewInflater.inflate(parent, R.layout.main_holder023toptab);
        return new TabPagerHolder(layout, outRecyclerView);
    }

    public TabPagerHolder(View itemView, OutRecyclerView outRecyclerView) {
        super(itemView);

        container = itemView.findViewById(R.id.holder_layout);
        tabLayout = itemView.findViewById(R.id.holder_tab_layout);
        viewPager = itemView.findViewById(R.id.holder_tab_pager);

        TabSwitcher.Companion.getInstance().setTabLayout(tabLayout);
        outRecyclerView.innerRecyclerViews = innerRecyclerViews;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the lookup while no pages exist; otherwise position indexes the pages,
                // which match the decorations one to one.
                if (!innerRecyclerViews.isEmpty()) {
                    currentRecyclerView = innerRecyclerViews.get(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void bind(NormalBean data) {
        innerRecyclerViews.clear();
        // A single decoration hides the tab row; the pager still shows its one page.
        if (data.decorations.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        for (DecorationsBean category : data.decorations) {
            Holder023RecyclerView page = new Holder023RecyclerView(viewPager.getContext(), category);
            innerRecyclerViews.add(page);
        }
        // A limit equal to the page count keeps every page alive on both sides of the current one.
        viewPager.setOffscreenPageLimit(innerRecyclerViews.size());

        // The previous index is clamped to the new page count. For example, index 3 with 2 new
        // pages picks page 1.
        currentRecyclerView = innerRecyclerViews.get(Math.min(viewPager.getCurrentItem(), innerRecyclerViews.size() - 1));
        // setAdapter returns the pager to page 0, so the index is read first and restored after
        // the tabs are linked.
        int currentItem = viewPager.getCurrentItem();
        viewPager.setAdapter(new TabPagerAdapter(data.decorations, innerRecyclerViews));
        tabLayout.removeAllTabs();
        // The TabLayout's first child is taken as the tab strip; on every bind it gets dividers
        // between tabs, padded by 15 dp.
        LinearLayout slidingTabStrip = (LinearLayout) tabLayout.getChildAt(0);

        Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.tablayout_center_line, null);
        slidingTabStrip.setDividerDrawable(drawable);

        slidingTabStrip.setDividerPadding(DisplayUtils.dpToPx(15.0f));
        slidingTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // setupWithViewPager makes one tab per page from getPageTitle. The loop below then gives
        // each tab a custom view with a title and optional subtitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentItem);
        for (int i = 0; i < data.decorations.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(data.decorations.get(i)));
            }
        }

        // Up to four tabs share the row's width; five or more scroll.
        if (data.decorations.size() <= 4) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // The previous listener is removed so that each selection reaches TabSwitcher only once
        // after repeated binds.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabSwitcher.Companion.getInstance().selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private View createTabView(DecorationsBean category) {
        View rootView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.tab_custom_layout, null);
        TextView title = rootView.findViewById(R.id.tab_custom_title);
        TextView subTitle = rootView.findViewById(R.id.tab_custom_sub_title);

        title.setText(category.words);
        // A null or empty extraWord hides the subtitle, leaving only the title.
        if (TextUtils.isEmpty(category.extraWord)) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(category.extraWord);
        }
        return rootView;
    }

    /**
     * Serves the prebuilt pages by position and takes page titles from the decorations. Both lists
     * come from the same bind, so their lengths match.
     */
    static class TabPagerAdapter extends PagerAdapter {
        private List<DecorationsBean> categories;
        private List<Holder023RecyclerView> pages;

        public TabPagerAdapter(final List<DecorationsBean> categories, List<Holder023RecyclerView> pages) {
            this.categories = categories;
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).words;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem leaves pages attached, so a page is added only when this container is
            // not already its parent. Adding a view that already has a parent would throw.
            ViewGroup group = pages.get(position);
            if (container != group.getParent()) {
                container.addView(group);
            }
            return group;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    public void setTabBackground(Drawable drawable) {
        if (null == drawable) {
            // A null drawable sets the tab row to transparent instead of keeping the previous
            // background.
            tabLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            tabLayout.setBackground(drawable);
        }
    }

    public InnerRecyclerView getCurrentRecyclerView() {
        return currentRecyclerView;
    }
}
