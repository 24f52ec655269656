/*
 * Extension that assigns a layout manager and then an adapter to a RecyclerView in one call.
 */
package app.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * 给列表设置布局管理器和适配器
 */
fun RecyclerView.initRecyclerView(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}
