package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnetro.norronia.ad.AdLayout;

/**
 * The ad slot of the "我的" page's quota card: startLoading fetches the slot "usercenterA"
 * and the view shows itself once an ad with a picture has arrived (AdLayout does the showing).
 */
public class AdsCommonView extends AdLayout {

    public AdsCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** quotaLayout is the card the slot sits in; it stays as its layout sets it. */
    public void startLoading(ConstraintLayout quotaLayout) {
        loadAd("usercenterA", null);
    }
}
