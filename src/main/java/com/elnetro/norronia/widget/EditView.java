/*
 * An edit text that forces single-line input; the first two constructors chain to the third, which
 * applies it.
 */
package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-line input field of the app's forms (phone numbers, names, addresses).
 */
public class EditView extends AppCompatEditText {

    public EditView(Context context) {
        this(context, null);
    }

    public EditView(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform edit-text look when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }
}
