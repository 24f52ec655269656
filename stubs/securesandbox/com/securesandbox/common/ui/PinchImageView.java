/*
 * Stand-in for the VDI secure-sandbox SDK's zoomable image view (a private SDK, not served and not
 * rebuilt): a plain ImageView that fits the picture in the view.
 */
package com.securesandbox.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PinchImageView extends ImageView {
    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
