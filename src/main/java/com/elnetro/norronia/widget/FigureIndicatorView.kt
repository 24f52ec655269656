/*
 * Draws a page counter such as "3/8" for the indicator base class. It fills a rounded rectangle
 * with the background colour, then writes the one-based current position over pageSize in the text
 * colour, centred in the view. The view's size is always forced to the stored width and height.
 * The setters only store values, so a change shows up at the next measure or draw.
 */
package com.elnetro.norronia.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import util.ViewUtils

import com.zhpan.indicator.base.BaseIndicatorView

class FigureIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseIndicatorView(context, attrs, defStyleAttr) {

    /**
     * Sizes are converted from dp by ViewUtils.dp; a 9 radius on an 18 height gives fully rounded
     * ends.
     */
    private var radius = ViewUtils.dp(this, 9)
    private var mWidth = ViewUtils.dp(this, 48)
    private var mHeight = ViewUtils.dp(this, 18)


    private var mBackgroundColor = Color.parseColor("#99000000")
    /**
     * -0x1 is the ARGB int with every bit set, which is opaque white.
     */
    private var textColor = -0x1
    private var textSize=ViewUtils.dp(this,12)
    private val mPaint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.color = mBackgroundColor
        canvas.drawRoundRect(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), radius.toFloat(), radius.toFloat(), mPaint)
        mPaint.color = textColor
        mPaint.textSize = textSize.toFloat()
        // Adds one to currentPosition before joining with pageSize: 0 and 5 give "1/5".
        val text = (mIndicatorOptions.currentPosition + 1).toString() + "/" + mIndicatorOptions.pageSize
        val textWidth = mPaint.measureText(text).toInt()
        // With top -30, bottom 8 and a measured height of 48, the baseline is (48 - 8 - 30) / 2 +
        // 30 = 35, so the glyphs span 5 to 43.
        val fontMetricsInt = mPaint.fontMetricsInt
        // baseline that centres the text vertically
        val baseline = (measuredHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top

        canvas.drawText(text, ((width - textWidth)/2).toFloat(), baseline.toFloat(), mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces whatever size the parent spec asked for with the stored width and height.
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun setBackgroundColor(color: Int) {
        this.mBackgroundColor=color
    }

    fun setHeight(height: Int) {
        this.mHeight = height
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    fun setTextSize(textSize: Int) {
        this.textSize = textSize
    }

    fun setWidth(width: Int) {
        this.mWidth = width
    }
}
