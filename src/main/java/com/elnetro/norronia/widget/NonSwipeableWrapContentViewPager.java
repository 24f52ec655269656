package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A WrapContentViewPager that the finger cannot swipe: pages change only through setCurrentItem
 * (the "我的" page switches them from its order tabs).
 */
public class NonSwipeableWrapContentViewPager extends WrapContentViewPager {

    public NonSwipeableWrapContentViewPager(Context context) {
        super(context);
    }

    public NonSwipeableWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
