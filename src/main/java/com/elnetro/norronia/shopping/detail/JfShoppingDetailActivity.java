/*
 * Hosts the points-goods detail screen, showing one JfShoppingDetailFragment in a one-page
 * ContentPager above a bottom bar. launch passes skuCode and type as extras, and initView copies
 * them into the fragment's arguments. updateBottomBar, updateBuyState and setBuyEnabled are the
 * public entry points that fill the bar. The activity calls into the fragment for reserving, buy
 * mode, location and the pull-up detail panel. buyState is the shared state: updateBuyState stores
 * it and onClick reads it to choose between reserving and buying.
 */
package com.elnetro.norronia.shopping.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

/**
 * 积分商品详情：内容页是 JfShoppingDetailFragment，底部栏显示价格、收藏状态和兑换/预约按钮。
 */
public class JfShoppingDetailActivity extends BaseActivity {

    /**
     * Request code linking requestLocationPermission to its result; results with any other code go
     * only to the superclass.
     */
    private static final int REQUEST_LOCATION = 1;

    /**
     * Declared as ContentPager so swiping can be turned off. findViewById casts to this type, so
     * the layout must use this class for vp_content.
     */
    ContentPager vpContent;
    private TextView tvCollect;
    private TextView tvBottomPrice;
    private TextView tvBuy;

    /**
     * Starts as the instance built in initView but is replaced by whatever instantiateItem gets
     * back, so after a restore it points at the fragment the FragmentManager actually attached.
     */
    private JfShoppingDetailFragment fragment;
    /** 按钮状态，同 JfShoppingDetailFragment.updateStockState 传来的编码 */
    private int buyState = 1;

    /**
     * Both extras are read back in initView and copied into the fragment's arguments; a missing
     * extra arrives there as null.
     */
    public static void launch(Activity activity, String skuCode, String type) {
        Intent intent = new Intent(activity, JfShoppingDetailActivity.class);
        intent.putExtra("skuCode", skuCode);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jf_shopping_detail);
        baseLayout.setTitle("商品详情");
        vpContent = findViewById(R.id.vp_content);
        tvCollect = findViewById(R.id.tv_collect);
        tvBottomPrice = findViewById(R.id.tv_bottom_price);
        tvBuy = findViewById(R.id.tv_buy);
        fragment = new JfShoppingDetailFragment();
        Bundle args = new Bundle();
        args.putString("skuCode", getIntent().getStringExtra("skuCode"));
        args.putString("type", getIntent().getStringExtra("type"));
        fragment.setArguments(args);
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragment;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the FragmentManager may hand back a restored fragment without
                // calling getItem, so the field is reassigned here. Without this, later calls such
                // as submitReserve or locateAddress would reach an instance that was never shown.
                fragment = (JfShoppingDetailFragment) super.instantiateItem(container, position);
                return fragment;
            }

            @Override
            public int getCount() {
                // Exactly one page, so the pager never has a neighbour to swipe to.
                return 1;
            }
        });
        // The button starts disabled and grey until a state update enables it.
        setBuyEnabled(false);
    }

    @Override
    public void setListener() {
        tvBuy.setOnClickListener(this);
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        if (v == tvBuy) {
            // Only state 4 reserves; any other state that reaches here, such as 0 or 7, takes the
            // buy path. A disabled button gets no clicks, so states like 5 or 9 never arrive.
            if (buyState == 4) {
                fragment.submitReserve();
            } else {
                fragment.setMultiBuyMode(false);
            }
        } else {
            super.onClick(v);
        }
    }

    public void updateBottomBar(boolean isCredit, String skuCode, int collectStatus, String monthAmount, String integral, String amount) {
        // Only collectStatus 1 shows the collected text; 0 or any other value shows the plain
        // label.
        tvCollect.setText(collectStatus == 1 ? "已收藏" : "收藏");
        if (isCredit) {
            tvBottomPrice.setText("月供¥" + monthAmount);
        } else {
            // For example, integral "500" with amount "9.9" shows "500积分+¥9.9", while an empty or
            // null amount shows only "500积分".
            tvBottomPrice.setText(integral + "积分" + (TextUtils.isEmpty(amount) ? "" : "+¥" + amount));
        }
    }

    public void setBuyEnabled(boolean enabled) {
        tvBuy.setEnabled(enabled);
        tvBuy.setBackgroundColor(enabled ? Color.parseColor("#cd3330") : Color.parseColor("#999999"));
    }

    /**
     * 0 有货，1 无货，2 售罄，3 不可单独购买；4-11 预约抢购：4 可预约，5 已预约，6 抢购未开始，
     * 7 可抢购，8 已抢购，9 已抢光，10 未预约，11 预约未开始
     */
    public void updateBuyState(int state) {
        // Stored before the text changes, so onClick acts on the latest state.
        buyState = state;
        String[] texts = {"立即兑换", "无货", "商品售罄", "暂不支持单独购买", "立即预约", "已预约", "抢购未开始",
                "立即抢购", "已抢购", "已抢光", "未预约", "预约未开始"};
        // Out-of-range codes such as -1 or 12 fall back to the text at index 1.
        tvBuy.setText(state >= 0 && state < texts.length ? texts[state] : texts[1]);
        // States 0 to 3 leave the enabled flag as it was, so callers set it through setBuyEnabled.
        // From 4 up, only 4 and 7 enable the button: 5 shows "已预约" disabled, and 12 shows "无货"
        // disabled.
        if (state >= 4) {
            setBuyEnabled(state == 4 || state == 7);
        }
    }

    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
    }

    /** 授权与否都定位：没有位置时用默认地区 */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code reaches the fragment; the grant results themselves are not read.
        if (requestCode == REQUEST_LOCATION) {
            fragment.locateAddress();
        }
    }

    public void onPullUpClicked() {
        // Opens the fragment's PullDetailLayout directly. svSwitch is set by the fragment's view
        // binding and becomes null once that binding is unbound.
        fragment.svSwitch.smoothOpen(true);
    }

    public void onDetailOpened() {
        // Paired with onDetailClosed, which restores the title that initView set.
        baseLayout.setTitle("图文详情");
    }

    public void onDetailClosed() {
        baseLayout.setTitle("商品详情");
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at back. If it returns true the press stops there;
        // otherwise default back handling runs.
        if (!fragment.closeDetailIfOpen()) {
            super.onBackPressed();
        }
    }

    /** 商品详情展开时禁止左右滑动 */
    public static class ContentPager extends ViewPager {

        /**
         * When true, the pager neither intercepts nor handles touches, so drags stay with its
         * child views.
         */
        private boolean scrollDisabled;

        /**
         * This two-argument constructor is the one layout inflation calls for a view declared in
         * XML.
         */
        public ContentPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setScrollDisabled(boolean scrollDisabled) {
            this.scrollDisabled = scrollDisabled;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning false before reaching super also skips the pager's own drag tracking for
            // that event.
            return !scrollDisabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return !scrollDisabled && super.onTouchEvent(ev);
        }
    }
}
