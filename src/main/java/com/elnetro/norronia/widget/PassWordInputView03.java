package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The six-digit password field of the cashier's password dialog.
 */
public class PassWordInputView03 extends PassWordInputView {

    public PassWordInputView03(Context context) {
        super(context);
    }

    public PassWordInputView03(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
