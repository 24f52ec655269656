/*
 * Draws a background whose bottom edge bulges downward in a curve, filled with a horizontal
 * gradient from bgColor to lgColor. onMeasure records the exact size, onSizeChanged rebuilds the
 * gradient for the new width, and onDraw paints a rectangle plus a curved cap below it, using the
 * same paint for both.
 */
package com.elnetro.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.elnetro.norronia.architecture.R;

/**
 * 圆弧背景
 */

public class ArcBgView extends View {

    private Paint paint;
    private int arcHeight;//弧的高度

    private Rect rect = new Rect(0, 0, 0, 0);
    private Path path = new Path();

    private int bgColor, lgColor;//背景色，渐变色
    private int measuredWidth, measuredHeight;

    private LinearGradient gradient;

    public ArcBgView(Context context) {
        this(context, null);
    }

    public ArcBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        arcHeight = a.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 0);
        bgColor = a.getColor(R.styleable.ArcView_bgColor, Color.parseColor("#FF0077"));
        lgColor = a.getColor(R.styleable.ArcView_lgColor, bgColor);

        paint = new Paint();
        paint.setAntiAlias(true);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rectangle stops arcHeight above the bottom, and the curve fills the strip below it.
        // With width 400, height 200 and arcHeight 40, the rectangle spans y 0 to 160, and the
        // curve runs from (0,160) past control point (200,200) to (400,160), its lowest point
        // reaching y 180 at the center.
        rect.set(0, 0, measuredWidth, measuredHeight - arcHeight);
        canvas.drawRect(rect, paint);

        path.moveTo(0, measuredHeight - arcHeight);
        path.quadTo(measuredWidth >> 1, measuredHeight, measuredWidth, measuredHeight - arcHeight);

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Other modes leave the stored size at its previous value, which is 0 until an exact size
        // arrives, so wrap_content draws nothing.
        if (widthMode == MeasureSpec.EXACTLY) {//具体的值和match_parent
            measuredWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {//具体的值和match_parent
            measuredHeight = heightSize;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient spans the measured width, so it is rebuilt whenever the size changes; with
        // no lgColor attribute both ends are bgColor and the fill is solid.
        gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, bgColor, lgColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    public void setBgColor(int color) {
        // The call is ignored unless the view is VISIBLE. Both colors get the same value, so the
        // rebuilt gradient is one solid color; postInvalidate lets this run off the UI thread.
        if (getVisibility() == VISIBLE) {
            this.bgColor = color;
            this.lgColor = color;

            paint.setColor(bgColor);
            paint.setStyle(Paint.Style.FILL);

            gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, bgColor, lgColor, Shader.TileMode.CLAMP);
            paint.setShader(gradient);

            postInvalidate();
        }
    }
}
