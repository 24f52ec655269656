/*
 * A plain View with the two standard constructors. It draws nothing of its own and only takes up
 * layout space.
 */
package com.elnetro.norronia.widget.recyclerview.horizontalpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向分页列表下方的指示条，布局里占位显示
 */
public class Indicator extends View {

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
