/*
 * Bottom dialog for choosing an address level by level, with one ViewPager page and tab per level,
 * fed with province data read from a raw JSON resource. initView wires pager, tabs and adapter and
 * loads the provinces with streets off. When the adapter's choose listener fires, the four names
 * go to OnConfirmListener and the dialog closes. setNeedStreet changes the last level afterwards
 * and needs initView to have run.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elnetro.app.data.BaseBeanParent;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.AddressPagerAdapter;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.model.bean.response.Province;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 底部的省市区（街道）选择框：每级一页，选到最后一级时回调并关闭。省市区数据在 res/raw/province.json。
 */
public class ChooseCityDialog extends BaseDialog {

    public interface OnConfirmListener {
        void onConfirm(String province, String city, String region, String street);
    }

    private AddressPagerAdapter pagerAdapter;
    private OnConfirmListener onConfirmListener;

    public ChooseCityDialog(Activity activity) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.dialog_choose_city, null),
                R.style.ConfirmDialogStyle, Gravity.BOTTOM, false, 0f);
    }

    @Override
    protected void initView(View view) {
        ViewPager viewPager = view.findViewById(R.id.vp_address);
        TabLayout tabLayout = view.findViewById(R.id.tab_address);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        pagerAdapter = new AddressPagerAdapter(view.getContext(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab titles from the adapter and keeps tabs and pages in
        // step.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setLoadStreets(false);
        pagerAdapter.setProvinces(readProvinces(view));
        // The four codes are dropped; only the names reach OnConfirmListener, which may be null,
        // and the dialog closes either way.
        pagerAdapter.setOnChooseListener((province, city, region, street, provinceCode, cityCode, regionCode, streetCode) -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(province, city, region, street);
            }
            dismiss();
        });
    }

    /** Province 自带 code，与信封 BaseBeanParent 的 code 同名：读本地数据时不读信封字段 */
    private static ArrayList<Province> readProvinces(View view) {
        // Gson refuses a class whose hierarchy declares two fields with one JSON name, so every
        // field declared by BaseBeanParent is skipped and only Province's own code is read.
        ExclusionStrategy noEnvelope = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass() == BaseBeanParent.class;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
        // Decoded as UTF-8 explicitly, so the names do not depend on the platform default charset.
        InputStreamReader reader = new InputStreamReader(view.getResources().openRawResource(R.raw.province), StandardCharsets.UTF_8);
        try {
            return new GsonBuilder().setExclusionStrategies(noEnvelope).create().fromJson(reader,
                    new TypeToken<ArrayList<Province>>() {
                    }.getType());
        } finally {
            try {
                // Closed whether parsing succeeds or throws; an IOException from close is
                // swallowed so it cannot replace the parse result or its exception.
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 是否选到街道一级 */
    public void setNeedStreet(boolean needStreet) {
        // pagerAdapter is only created in initView, so calling this before initView has run throws
        // a NullPointerException.
        pagerAdapter.setLoadStreets(needStreet);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
