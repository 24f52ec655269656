/*
 * Stand-in for the zhpan indicator's state (ViewPagerIndicator, not served): the page shown and
 * the number of pages, which an indicator view draws.
 */
package com.zhpan.indicator.option;

public class IndicatorOptions {
    private int currentPosition;
    private int pageSize;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getPageSize() {
        return pageSize;
    }
}
