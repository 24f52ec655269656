package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The send-code button of the payment verification screen; it counts down like SendCodeTextView.
 */
public class SendCodeTextView02 extends SendCodeTextView {

    public SendCodeTextView02(Context context) {
        super(context);
    }

    public SendCodeTextView02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
