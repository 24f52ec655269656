package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elnetro.norronia.R;

/**
 * Main button of a form. setClickEnabled only shows whether the form is complete: the view stays
 * clickable, so a tap on an incomplete form still reaches the screen, which says what is missing.
 */
public class ClickEnabledTextView extends AppCompatTextView {

    public ClickEnabledTextView(Context context) {
        this(context, null);
    }

    public ClickEnabledTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ClickEnabledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickEnabled(false);
    }

    public void setClickEnabled(boolean clickEnabled) {
        setBackgroundColor(getResources().getColor(clickEnabled ? R.color.click_enabled_on : R.color.click_enabled_off));
    }
}
