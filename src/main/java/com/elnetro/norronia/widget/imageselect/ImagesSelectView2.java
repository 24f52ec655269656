/*
 * The same picker view as ImagesSelectView, but it requests with code 300, so its results are told
 * apart from the base view's 200.
 */
package com.elnetro.norronia.widget.imageselect;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二个选图控件（检测报告图片），与 ImagesSelectView 相同，只是用请求码 300 打开相册。
 */
public class ImagesSelectView2 extends ImagesSelectView {

    public ImagesSelectView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getRequestCode() {
        return 300;
    }
}
