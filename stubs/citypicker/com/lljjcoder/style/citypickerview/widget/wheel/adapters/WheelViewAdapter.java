/*
 * Stand-in for CityPicker's wheel adapter (crazyandcoder CityPicker, not served): the number of
 * items, the view for one item, and the view for an empty place past either end.
 */
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);
}
