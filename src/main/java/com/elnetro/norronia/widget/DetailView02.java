/*
 * A horizontal row that appends one weighted TextView after the children from its layout file.
 */
package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 详情页的一行：布局里写的子 View（标题）在左，其后是一段可设置的中间文字。
 */
public class DetailView02 extends LinearLayout {

    private final TextView middleText;

    public DetailView02(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        middleText = new TextView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation so it follows the XML children; width 0 with weight 1 makes it
        // fill the remaining width. A view built in code never gets it.
        addView(middleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setMiddleText(CharSequence text) {
        middleText.setText(text);
    }
}
