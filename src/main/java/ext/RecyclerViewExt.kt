package ext

import androidx.recyclerview.widget.RecyclerView

/** 设置列表的布局和适配器 */
fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}
