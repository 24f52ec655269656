/*
 * Lists the user's coupons in three pager tabs, each backed by a CardFragment. initView only
 * builds the presenter. setData defers initFragments to the main queue's first idle moment, where
 * fragments, adapter and tabs are built and the coupon load for the current user starts. Each
 * show* callback fills one fragment, rewrites that tab's title with a count and refreshes the
 * adapter. The fragment fields and the tabTitles array, shared by reference with the adapter, tie
 * callbacks, adapter and fragment recreation together.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.me.view.fragment.CardFragment;
import com.elnetro.norronia.model.bean.response.CouponList20Response;
import com.elnetro.norronia.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import view.CardView;
import app.card.presenter.CouponPresenter;
import app.common.UserManager;

/**
 * Coupon screen with three tabs (unused, used, expired); the presenter fills each tab through the
 * CardView callbacks.
 */
public class MyCardActivity extends BaseActivity implements CardView {
    private CouponPresenter presenter;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private ArrayList<CardFragment> fragments;
    private CardFragment unusedFragment = null;
    private CardFragment usedFragment = null;
    private CardFragment expiredFragment = null;
    /**
     * The adapter holds this same array, so the callbacks edit the titles it returns. Indexes 0, 1
     * and 2 match the unused, used and expired fragments.
     */
    private String[] tabTitles = {"未使用", "已使用", "已过期"};
    private CardPagerAdapter pagerAdapter;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startFromContext(Context context) {
        Intent intent = new Intent(context, MyCardActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void showUsableCoupons(List<CouponList20Response.CouponList20Item> data) {
        // Callbacks must arrive after initFragments has set the fragments and pagerAdapter, and
        // data must be non-null. With 5 items this title becomes "已使用(5)". This method writes
        // index 1, the used tab.
        tabTitles[1] = "已使用(" + data.size() + ")";
        usedFragment.setCoupons(data);
        // TabLayout was linked by setupWithViewPager, so this makes it rebuild its tabs from
        // getPageTitle and show the new count.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showActivationCoupons(List<CouponList20Response.CouponList20Item> data) {
        // Fills the unused tab at index 0. The same ordering precondition applies.
        tabTitles[0] = "未使用(" + data.size() + ")";
        unusedFragment.setCoupons(data);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureCoupons(List<CouponList20Response.CouponList20Item> data) {
        // Fills the expired tab at index 2.
        tabTitles[2] = "已过期(" + data.size() + ")";
        expiredFragment.setCoupons(data);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_my_card);
        baseLayout.applyDefaultTheme();
        baseLayout.setTitle("我的优惠券");
        // No load starts here; initFragments issues it once the pager exists.
        presenter = new CouponPresenter(this);
    }


    /**
     * Builds the fragments in tab order and gives each a "card" argument naming its tab. It wires
     * adapter and tabs before starting the coupon load, so the callbacks find every field set.
     */
    private void initFragments() {
        fragments = new ArrayList<CardFragment>();
        unusedFragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("card", "unused");
        unusedFragment.setArguments(bundle);

        fragments.add(unusedFragment);
        usedFragment = new CardFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("card", "used");
        usedFragment.setArguments(bundle2);

        fragments.add(usedFragment);
        expiredFragment = new CardFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("card", "expired");
        expiredFragment.setArguments(bundle3);

        fragments.add(expiredFragment);
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With three pages, a limit of 2 keeps all three fragments alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        //调用接口刷新此页数据
        presenter.loadCoupons(UserManager.getInstance().getUserId());
    }

    private class CardPagerAdapter extends FragmentPagerAdapter {
        ArrayList<CardFragment> fragments;
        String[] tabTitles;

        public CardPagerAdapter(FragmentManager supportFragmentManager,
                                ArrayList<CardFragment> fragments, String[] tabTitle) {
            super(supportFragmentManager);
            this.fragments = fragments;
            this.tabTitles = tabTitle;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreate the fragment manager hands back the restored fragment, and the
            // fields follow it.
            CardFragment fragment = (CardFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            // Re-reading all three fields on each instantiation keeps the callbacks aimed at the
            // attached fragments. This needs the list to hold three entries.
            unusedFragment = fragments.get(0);
            usedFragment = fragments.get(1);
            expiredFragment = fragments.get(2);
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

    @Override
    public void setData() {
        // Runs when the main thread's queue first goes idle. Returning false removes the handler,
        // so the pager is built only once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initFragments();
                adjustTabLayout(tabLayout, 20, 20);
                tabLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });

    }  

    public void adjustTabLayout(TabLayout tabLayout, int leftDpValue, int rightDpValue) {

    }

    /**
     * The caller is already an Activity, so no task flag is added.
     */
    public static void startFromActivity(Activity activity) {
        Intent intent = new Intent(activity, MyCardActivity.class);
        activity.startActivity(intent);
    }

}
