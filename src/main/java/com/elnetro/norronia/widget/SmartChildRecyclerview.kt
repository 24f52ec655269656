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
            // Last laid-out height of the parent, which is 0 before its first layout pass.
            val height = parent.height
            setMeasuredDimension(width, height)
        }
    }
}
