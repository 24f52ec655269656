/*
 * Stand-in for CityPicker's wheel (crazyandcoder CityPicker, not served), with plain Android: a
 * column of VISIBLE_ITEMS items from its adapter, the current one in the middle between two lines,
 * faded towards both ends, stopping at the first and last items. Dragging by an item's height moves the current item by one; each change
 * is reported to the changing listeners (the app's wheel.OnWheelChangedListener). Item views are
 * reused through the app's wheel.WheelRecycler.
 */
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

import wheel.OnWheelChangedListener;
import wheel.WheelRecycler;

/**
 * Shows VISIBLE_ITEMS adapter items with the current one centred between two lines, and moves one
 * item for each item height dragged. There is no fling, scroll animation or wrap-around here,
 * unlike the library wheel, which flings and can be made cyclic.
 */
public class WheelView extends FrameLayout {
    /**
     * Fixed at 5 here, while the library wheel lets callers change the count with setVisibleItems.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final LinearLayout itemsLayout;
    private final WheelRecycler recycler = new WheelRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int firstItem;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private float lastTouchY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
        setWillNotDraw(false);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        recycler.clearAll();
        itemsLayout.removeAllViews();
        currentItem = 0;
        buildItems();
    }

    /** This wheel stops at its first and last items. */
    public boolean isCyclic() {
        return false;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item; an index past either end is ignored. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (index < 0 || index >= count || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        buildItems();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setLineColorStr(String color) {
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    /** Colours of the fade from each end (start) through the middle colour to the centre (end). */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    /** Shows the items from currentItem - VISIBLE_ITEMS / 2 on, keeping the views still in range. */
    private void buildItems() {
        if (viewAdapter == null) {
            return;
        }
        ItemsRange range = new ItemsRange(currentItem - VISIBLE_ITEMS / 2, VISIBLE_ITEMS);
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getFirst();
        } else {
            firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
            if (itemsLayout.getChildCount() == 0) {
                firstItem = range.getFirst();
            }
        }
        while (firstItem > range.getFirst()) {
            firstItem--;
            itemsLayout.addView(itemView(firstItem), 0);
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getLast(); i++) {
            itemsLayout.addView(itemView(i));
        }
        invalidate();
    }

    private View itemView(int index) {
        if (index >= 0 && index < viewAdapter.getItemsCount()) {
            return viewAdapter.getItem(index, recycler.getCachedView(), itemsLayout);
        }
        return viewAdapter.getEmptyItem(recycler.getOutOfRangeView(), itemsLayout);
    }

    private int itemHeight() {
        return itemsLayout.getChildCount() == 0 ? 0 : itemsLayout.getChildAt(0).getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                int height = itemHeight();
                // Dragging down brings the items above into the middle.
                while (height > 0 && Math.abs(dragged) >= height) {
                    int step = dragged > 0 ? -1 : 1;
                    dragged += step * height;
                    setCurrentItem(currentItem + step);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int center = currentItem - firstItem;
        if (center < 0 || center >= itemsLayout.getChildCount()) {
            return;
        }
        View item = itemsLayout.getChildAt(center);
        int top = itemsLayout.getTop() + item.getTop();
        int bottom = itemsLayout.getTop() + item.getBottom();
        if (topShadow != null) {
            topShadow.setBounds(0, 0, getWidth(), top);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, bottom, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
