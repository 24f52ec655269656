/*
 * Order list screen with six tabs, one OrderListFragment per order status, each created with an
 * integer "flag" argument. setData defers building the fragments, adapter and custom tab views to
 * the first idle moment. The starting tab comes from the launch intent's "flag" string, which
 * getTabIndexFromIntent turns into a tab position. Each page selection triggers that fragment's
 * loadData and a tracking event, while tab selection switches the custom tab text between bold and
 * regular styles. Back, from the title bar or the hardware key, goes through goBackToMain.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

import jump.JumpUtils;

import java.util.ArrayList;

import app.common.EventTracker;
import app.common.Logger;

import order.OrderListFragment;

/**
 * 我的订单页面
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Set in initFragments and read in setupViewPager, so initFragments must run first.
     */
    private int tabIndex;


    private ArrayList<Fragment> fragments;
    /**
     * Pager order. onPageSelected matches these exact strings to pick tracking events.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "已完成", "已关闭"};


    private OrderPagerAdapter pagerAdapter;

    private OrderListFragment allFragment;
    private OrderListFragment pendingPayFragment;
    private OrderListFragment pendingShipFragment;
    private OrderListFragment pendingReceiveFragment;
    private OrderListFragment completedFragment;
    private OrderListFragment closedFragment;

    /**
     * 创建自定义Tab视图
     */
    private View createTabView(int position) {
        // Inflated without a parent, so TabLayout supplies its own layout params when the view
        // becomes the tab's custom view.
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_custom, null);
        TextView tvTitle = tabView.findViewById(R.id.tv_tab_title);
        TextView tvBadge = tabView.findViewById(R.id.tv_tab_badge);

        tvTitle.setText(tabTitles[position]);
        tvBadge.setVisibility(View.GONE); // 隐藏徽标

        // Matches the unselected branch of updateTabStyle; change both together.
        tvTitle.setTextSize(14);  //标题字体的大小设置
        tvTitle.setTypeface(Typeface.DEFAULT); //标题字体样式设置
        tvTitle.setTextColor(Color.parseColor("#666666")); //字体颜色设置

        return tabView;
    }

    /**
     * Fragment初始化 - 从Intent获取tabIndex
     */
    private void initFragments() {
        fragments = new ArrayList<>();

        // Computed before the pager exists, so setupViewPager can select it.
        tabIndex = getTabIndexFromIntent();

        // 全部订单
        allFragment = new OrderListFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("flag", 0);
        allFragment.setArguments(bundle0);
        fragments.add(allFragment);

        // 待付款
        pendingPayFragment = new OrderListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("flag", 1);
        pendingPayFragment.setArguments(bundle1);
        fragments.add(pendingPayFragment);

        // 待发货
        pendingShipFragment = new OrderListFragment();
        Bundle bundle2 = new Bundle();
        // This tab uses flag 3, not 2. Positions 0 to 5 carry flags 0, 1, 3, 4, 5 and 6, and
        // getTabIndexFromIntent holds the inverse map, so both must change together.
        bundle2.putInt("flag", 3);
        pendingShipFragment.setArguments(bundle2);
        fragments.add(pendingShipFragment);

        // 待收货
        pendingReceiveFragment = new OrderListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("flag", 4);
        pendingReceiveFragment.setArguments(bundle3);
        fragments.add(pendingReceiveFragment);

        // 已完成
        completedFragment = new OrderListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("flag", 5);
        completedFragment.setArguments(bundle4);
        fragments.add(completedFragment);

        // 已关闭
        closedFragment = new OrderListFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("flag", 6);
        closedFragment.setArguments(bundle5);
        fragments.add(closedFragment);

    }

    /**
     * 初始化tabs和ViewPager
     */
    private void initTabsAndPager() {
        // setupViewPager reads fragments and tabIndex, which initFragments sets, so this order is
        // required.
        initFragments();
        setupViewPager();
    }

    /**
     * 设置自定义Tab
     */
    private void setupTabs() {
        // Runs after setupWithViewPager has created one tab per page; each tab gets a fresh custom
        // view in the unselected style.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        // 设置初始选中的Tab样式
        int selectedPosition = mTabLayout.getSelectedTabPosition();
        // The selection listener is added later, so the tab already selected here is styled
        // directly.
        if (selectedPosition != -1) {
            TabLayout.Tab selectedTab = mTabLayout.getTabAt(selectedPosition);
            if (selectedTab != null) {
                updateTabStyle(selectedTab, true);
            }
        }
    }


    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // 8 exceeds the six pages, so every fragment stays alive once created.
        mViewPager.setOffscreenPageLimit(8);

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
        // Tab选中监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 重复选中
            }
        });

        // The tab listener is already attached, so moving away from the current tab restyles both
        // tabs. ViewPager clamps an index past the last page to the last page.
        mViewPager.setCurrentItem(tabIndex);

        // The page listener is registered only below, so the first page's data is loaded here. The
        // bound check skips the load for an out-of-range index, such as 9 from flag "9".
        if (tabIndex < fragments.size()) {
            OrderListFragment currentFragment = (OrderListFragment) fragments.get(tabIndex);
            currentFragment.loadData();
        }

        // ViewPager滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Keeps fragments.get in range; both lists have six entries.
                if (position >= tabTitles.length) return;

                OrderListFragment fragment = (OrderListFragment) fragments.get(position);
                // Every selection reloads, including a return to a tab that was already loaded.
                fragment.loadData();

                // Matched on title text. "待发货" has no case, so that tab sends no event.
                switch (tabTitles[position]) {
                    case "全部":
                        EventTracker.track(mBaseContext, "m_4");
                        break;
                    case "待付款":
                        EventTracker.track(mBaseContext, "o_2");
                        break;
                    case "待收货":
                        EventTracker.track(mBaseContext, "o_4");
                        break;
                    case "已完成":
                        EventTracker.track(mBaseContext, "o_5");
                        break;
                    case "已关闭":
                        EventTracker.track(mBaseContext, "o_6");
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {

        setContentView(R.layout.activity_my_order);

        baseLayout.setTitle("我的订单");

        baseLayout.setTitleTextColor(R.color.color_434343);
        // Routed to goBackToMain, the same path the hardware back key takes in onKeyUp.
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToMain();
            }
        });
        // Sent on each creation of the activity, apart from the per-tab events.
        EventTracker.track(mBaseContext, "o_1");
    }

    @Override
    public void setData() {
        // Returning false removes the handler after one run, so tabs and pager are built once,
        // when the main queue first idles.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initTabsAndPager();
                return false;
            }
        });

    }

    /**
     * 打开我的订单页面
     *
     * @param flag 要选中的订单类型，为空时选中"全部"
     */
    public static void startWithFlag(Context context, String flag) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        // A null or empty flag is stored as "0", which getTabIndexFromIntent maps to the first
        // tab.
        intent.putExtra("flag", TextUtils.isEmpty(flag) ? "0" : flag);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 处理新的Intent（当Activity已经存在时）
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("intent-->" + intent);
        if (intent != null) {
            // 重新初始化数据
            if (allFragment != null) {
                allFragment.initDataDelay();
            }
        }
    }

    /**
     * 从Intent中获取tabIndex
     */
    public int getTabIndexFromIntent() {
        // Flags "0", "1", "3", "4", "5" and "6" map to positions 0 to 5. A non-numeric string
        // leaves letag at 0 and gives tab 0. Any other number, such as "2" or "9", is returned
        // unchanged.
        String flag = getIntent().getStringExtra("flag");
        if (TextUtils.isEmpty(flag)) {
            return 0; // 默认为"全部"
        } else {
            int letag = 0;
            try {
                letag = Integer.parseInt(flag);
            } catch (Exception ignored) {
            }
            switch (letag) {
                case 0:
                    return 0;

                case 1:
                    return 1;

                case 3:
                    return 2;

                case 4:
                    return 3;

                case 5:
                    return 4;

                case 6:
                    return 5;

                default:
                    return letag;
            }
        }
    }

    public void goBackToMain() {
        // Passes JumpUtils the code "4" and null for the other two arguments. Both back paths use
        // this method.
        JumpUtils.jumpTo(this, "4", null, null);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed by returning true; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToMain();
            return true;
        }
        return false;
    }

    /**
     * 更新Tab样式
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        // Tabs without a custom view, which setupTabs has not yet covered, are left unstyled.
        if (customView == null) return;

        TextView tvTitle = customView.findViewById(R.id.tv_tab_title);
        if (tvTitle != null) {
            if (isSelected) {
                // 选中状态 - 字体较大较粗
                tvTitle.setTextSize(16);  //标题字体的大小设置
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD); //标题字体样式设置
                tvTitle.setTextColor(Color.parseColor("#333333")); //字体颜色设置

            } else {
                // 未选中状态 - 普通字体
                tvTitle.setTextSize(14);  //标题字体的大小设置
                tvTitle.setTypeface(Typeface.DEFAULT); //标题字体样式设置
                tvTitle.setTextColor(Color.parseColor("#666666")); //字体颜色设置
            }
        }
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;
        String[] tabTitles;

        public OrderPagerAdapter(FragmentManager supportFragmentManager,
                          ArrayList<Fragment> fragments, String[] tabTitles) {
            super(supportFragmentManager);
            this.fragments = fragments;
            this.tabTitles = tabTitles;

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreate the fragment manager hands back the restored fragment, and the
            // list and allFragment follow it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            // The cast holds because every list entry is an OrderListFragment. onNewIntent then
            // reaches the attached instance.
            allFragment = (OrderListFragment) fragments.get(0);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
