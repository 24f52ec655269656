/*
 * Stand-in for CityPicker's text wheel adapter (crazyandcoder CityPicker, not served): each item
 * is a text, shown in a plain TextView, or in the TextView itemTextResource of the layout
 * itemResource when the caller sets them.
 */
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts getItemText(index) into a TextView and reuses convertView only when that TextView can be
 * found in it. A null item text, or a place past either end, gets an empty text, and the built-in
 * item is a centred 18sp TextView with 8dp of padding above and below.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /** itemResource value for a plain TextView item. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    private final Context wheelContext;
    private int itemResource = TEXT_VIEW_ITEM_RESOURCE;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.wheelContext = context;
    }

    protected abstract CharSequence getItemText(int index);

    public int getItemResource() {
        return itemResource;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public int getItemTextResource() {
        return itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        TextView textView = view == null ? null : findTextView(view);
        if (textView == null) {
            view = newItemView(parent);
            textView = findTextView(view);
        }
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null && findTextView(convertView) != null ? convertView : newItemView(parent);
        findTextView(view).setText("");
        return view;
    }

    private View newItemView(ViewGroup parent) {
        if (itemResource != TEXT_VIEW_ITEM_RESOURCE) {
            return LayoutInflater.from(wheelContext).inflate(itemResource, parent, false);
        }
        TextView textView = new TextView(wheelContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) (8 * wheelContext.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    private TextView findTextView(View view) {
        if (itemResource == TEXT_VIEW_ITEM_RESOURCE || itemTextResource == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        View text = view.findViewById(itemTextResource);
        return text instanceof TextView ? (TextView) text : null;
    }
}
