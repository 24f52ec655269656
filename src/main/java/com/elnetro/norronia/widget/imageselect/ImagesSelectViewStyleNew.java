/*
 * Inherits all of ImagesSelectView unchanged, including request code 200, so its doResult accepts
 * the same results.
 */
package com.elnetro.norronia.widget.imageselect;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 退款申请页的选图控件，行为同 ImagesSelectView（请求码 200）。
 */
public class ImagesSelectViewStyleNew extends ImagesSelectView {

    public ImagesSelectViewStyleNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
