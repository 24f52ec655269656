/*
 * Shows two message tabs in a NoScrollViewPager linked to a TabLayout. Each page is a
 * MessageFragment whose "message" argument comes from messageTypes at the same index, and its tab
 * title comes from tabTitles. The adapter is set in setData, after initView has set the layout.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.me.view.fragment.MessageFragment;
import com.elnetro.norronia.widget.NoScrollViewPager;

/**
 * 消息中心：每个标签页是一个 MessageFragment，参数 "message" 是消息类型（"privateLetter" 为私信）。
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * tabTitles and messageTypes are read by the same position, so they must keep the same length
     * and order; getCount uses messageTypes.
     */
    private final String[] tabTitles = {"通知消息", "私信"};
    private final String[] messageTypes = {"notice", "privateLetter"};

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        baseLayout.applyDefaultTheme();
        baseLayout.setTitle("消息");
    }

    @Override
    public void setData() {
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            MessageFragment fragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", messageTypes[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return messageTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
