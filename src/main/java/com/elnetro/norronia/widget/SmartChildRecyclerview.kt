package com.elnetro.norronia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SmartChildRecyclerview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {


    // takes the full height of the parent
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parent = parent as ViewGroup?
        if (parent != null) {
            // Width still follows the spec; only the height is overridden.
            val width = ViewGroup.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
            // Last laid-out height of the parent; before its first layout pass, the spec's height.
            val height = if (parent.height > 0) parent.height else ViewGroup.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            setMeasuredDimension(width, height)
        }
    }
}
