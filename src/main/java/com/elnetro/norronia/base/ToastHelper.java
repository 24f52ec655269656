/*
 * Shows a text as a short Android toast, always using the context passed to the constructor.
 */
package com.elnetro.norronia.base;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast from the given context.
 */
public class ToastHelper {

    private final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
