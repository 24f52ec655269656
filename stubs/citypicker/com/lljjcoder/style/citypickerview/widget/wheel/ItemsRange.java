/*
 * Stand-in for CityPicker's wheel item range (crazyandcoder CityPicker, not served): the item
 * indexes a WheelView shows, first to first + count - 1.
 */
package com.lljjcoder.style.citypickerview.widget.wheel;

public class ItemsRange {
    private final int first;
    private final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return first + count - 1;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
