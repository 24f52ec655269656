/*
 * Shows a block's categories as tabs over a pager, one page per category that has children, each
 * page a grid of those children. bind rebuilds everything. It filters decorations into categories,
 * makes one tab per category, then builds one page view and one CategoryAdapter per category in
 * the same order, so categories, pageViews, pageAdapters and tabs share indices. Tab selection and
 * page selection each drive the other, and both reset the pager height and refresh the shown
 * page's adapter. Pages with more than ten children scroll sideways and report progress through
 * ClassifyScrollListener.
 */
package app.home.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean.DecorationsBean;
import com.elnetro.norronia.widget.CustomIndicator;
import com.elnetro.norronia.widget.WrapContentViewPager;

import java.util.ArrayList;
import java.util.List;

import adapter.CategoryAdapter;
import app.common.DisplayUtils;
import androidx.core.content.ContextCompat;

/**
 * 分类分Tab与Grid
 */
public class ClassifyTabHolder extends BaseHolder {

    private TabLayout tabLayout;
    private WrapContentViewPager viewPager;

    /**
     * Page views and their adapters are rebuilt on every bind; index i belongs to
     * categories.get(i) and to tab i.
     */
    private final List<LinearLayout> pageViews;
    private final List<CategoryAdapter> pageAdapters;

    /**
     * Holds only decorations whose childCategorys list is non-null and non-empty; a new list
     * replaces it at the start of each bind.
     */
    private List<DecorationsBean> categories;


    public static ClassifyTabHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder21_2);
        return new ClassifyTabHolder(view);
    }

    public ClassifyTabHolder(View itemView) {
        super(itemView);

        tabLayout = itemView.findViewById(R.id.tl_classify);
        // The TabLayout's first child is taken as the strip holding the tab views. Dividers go
        // only between tabs, padded by 6 dp.
        LinearLayout slidingTabStrip = (LinearLayout) tabLayout.getChildAt(0);
//        设置分割线
        slidingTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        slidingTabStrip.setDividerDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.tab_divider_vertical));
        slidingTabStrip.setDividerPadding(DisplayUtils.dpToPx(6.0f));


        viewPager = itemView.findViewById(R.id.vp_data);
        pageViews = new ArrayList<>();
        pageAdapters = new ArrayList<>();
    }

    @Override
    public void bind(NormalBean data) {
        categories = new ArrayList<>();
//        清理tab
        tabLayout.removeAllTabs();

        List<String> tabWords = new ArrayList<>();
        // A category without children gets neither a tab nor a page, so positions count only the
        // kept ones. For example, [A with 3 children, B with none, C with 2] gives tabs A and C at
        // positions 0 and 1.
        for (DecorationsBean decoration : data.decorations) {
            List<DecorationsBean> childCategorys = decoration.childCategorys;
            if (childCategorys != null && !childCategorys.isEmpty()) {
                categories.add(decoration);
                tabWords.add(decoration.words);
            }
        }

        // With a single kept category the tab row is hidden and no tabs or tab listener are built;
        // the pager below still gets its one page.
        if (tabWords.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
//            设置tabs
            for (String tabWord : tabWords) {
                @SuppressLint("InflateParams")
                View tabView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_tab_holder_main_classify, null);
                TextView tvTab = tabView.findViewById(R.id.tv_tab);
                tvTab.setText(tabWord);
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
            }

            // Old listeners are dropped first, so repeated binds do not stack handlers that index
            // into replaced adapters.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab moves the pager, and the pager's onPageSelected then selects
                    // the same tab again. That tab is already selected, so only onTabReselected
                    // fires and the two handlers do not loop.
                    viewPager.setCurrentItem(tab.getPosition());
                    viewPager.resetHeight(tab.getPosition());
                    CategoryAdapter categoryAdapter = pageAdapters.get(tab.getPosition());
                    categoryAdapter.notifyDataSetChanged();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            tabLayout.getTabAt(0).select();
        }

//        viewpager相关
        pageViews.clear();
        pageAdapters.clear();
        for (final DecorationsBean category : categories) {
            List<DecorationsBean> dataList = category.childCategorys;
            @SuppressLint("InflateParams")
            LinearLayout layout = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_holder21, null, false);
            RecyclerView recyclerView = layout.findViewById(R.id.rv_data);
            CustomIndicator indicator = layout.findViewById(R.id.indicator);
            CategoryAdapter adapter = new CategoryAdapter(itemView.getContext(), dataList);
            pageAdapters.add(adapter);
            recyclerView.setAdapter(adapter);
            // More than ten children use a two-row grid that scrolls sideways, with an indicator.
            // Ten or fewer use a vertical five-column grid with the indicator hidden; for example,
            // 8 children fill a row of 5 and a row of 3.
            if (dataList.size() > 10) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setProgress(0);
                GridLayoutManager classifyGridLayoutManager = new GridLayoutManager(itemView.getContext(), 2, GridLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(classifyGridLayoutManager);
                ClassifyScrollListener scrollListener = new ClassifyScrollListener();
                // The listener's range is the sideways distance past the first ten items, as
                // computed by computeHeight.
                scrollListener.setup(computeHeight(dataList.size(), adapter.columnWidth), indicator);
                recyclerView.addOnScrollListener(scrollListener);
            } else {
                indicator.setVisibility(View.GONE);
                GridLayoutManager classifyGridLayoutManager = new GridLayoutManager(itemView.getContext(), 5);
                recyclerView.setLayoutManager(classifyGridLayoutManager);
            }
            pageViews.add(layout);
        }
        // Pages are built once per bind and then reused: instantiateItem attaches the prebuilt
        // view and destroyItem only detaches it. Swiping away and back therefore never recreates a
        // page or its adapter.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                viewPager.setObjectForPosition(pageViews.get(position), position);
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

        });
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
                tabLayout.getTabAt(position).select();
                CategoryAdapter categoryAdapter = pageAdapters.get(position);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Turns one page grid's horizontal scroll into a 0–100 progress value. It is static and stores
     * its own indicator, so each page's listener drives only that page's indicator.
     */
    static class ClassifyScrollListener extends RecyclerView.OnScrollListener {
        int scrollRange;
        CustomIndicator indicator;
        /**
         * Running sum of signed dx since setup; scrolling back subtracts.
         */
        int totalDx;

        public void setup(int scrollRange, CustomIndicator indicator) {
            totalDx = 0;
            this.scrollRange = scrollRange;
            this.indicator = indicator;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalDx += dx;
            // Progress is totalDx as a percentage of scrollRange, using integer division. For
            // example, totalDx 300 with scrollRange 600 gives 50.
            indicator.setProgress((100 * totalDx) / scrollRange);
        }
    }

    /**
     * Returns the sideways scroll distance of a two-row grid: (itemCount - 10) / 2 columns,
     * rounded up, each itemWidth wide. For example, 15 items give rows = 5, which is odd, so 3
     * columns, or 3 * itemWidth. It is called only when itemCount exceeds ten, so rows is at least
     * 1.
     */
    private int computeHeight(int itemCount, int itemWidth) {
        int rows = (itemCount - 10);
        return (rows % 2 == 0 ? rows / 2 : rows / 2 + 1) * itemWidth;
    }

}
