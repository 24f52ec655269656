/*
 * Draws a rounded grey track across the whole view and, on top of it, a red rounded thumb half the
 * view's width whose left edge moves with a progress value clamped to 0..100. setProgress stores
 * the value, and invalidate() leads to the redraw in onDraw.
 */
package com.elnetro.norronia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向滚动进度条: a short track with a thumb that moves from the left end (0) to the right end
 * (100) as a horizontal list scrolls.
 */
public class CustomIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CustomIndicator(Context context) {
        this(context, null);
    }

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE5E5E5);
        thumbPaint.setColor(0xFFE6393B);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float thumbWidth = getWidth() / 2f;
        // The thumb travels over the width left beside it; a width of 200 and progress 50 give
        // left = (200 - 100) * 50 / 100 = 50, so the thumb spans 50..150.
        float left = (getWidth() - thumbWidth) * progress / 100f;
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
