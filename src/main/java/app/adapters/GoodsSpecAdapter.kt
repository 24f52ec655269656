/*
 * Renders each product spec group as a title and a nested, wrapping flexbox list of its values,
 * and keeps one checked value per group. Each bind builds a SpecValueAdapter over the group's
 * specValues. A tap checks the tapped value and unchecks the value at the group's stored
 * checkedSpecValuePosition. It then records the new position and that value's skuCodes on the
 * group, fires checkSpecAction and rebinds every group.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ext.initRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse

class GoodsSpecAdapter(mData: MutableList<GoodsBaseInfoResponse.SkuSpecsBean>) : BaseQuickAdapter<GoodsBaseInfoResponse.SkuSpecsBean, BaseViewHolder>(
    R.layout.item_goods_spec, mData) {

    /**
     * Invoked after every accepted selection change and before the outer list is redrawn. If it is
     * left null, the selection still updates but nothing outside this adapter is notified.
     */
    var checkSpecAction: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GoodsBaseInfoResponse.SkuSpecsBean) {
        holder.setText(R.id.tv_title,item.name)

        val rvSpec = holder.getView<RecyclerView>(R.id.rl_goods_spec)

        with(item.specValues) {
            // A group with no values only gets its title, and its nested list is not set up.
            if (this == null) {
                return
            }

            val flexBoxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            val adapterSecondary = SpecValueAdapter(this).apply {
                setOnItemClickListener {  _, _, pos ->
                    val curSepc = this@with[pos]
                    if (curSepc.isChecked) { // 不允许反选
                        return@setOnItemClickListener
                    }

                    // 选中当前的
                    curSepc.isChecked = true
                    curSepc.isEnabled = true

                    val prevSelectedPos = item.checkedSpecValuePosition
                    // -1 marks a group where nothing has been chosen yet, so there is nothing to
                    // uncheck. Example: stored position 2, tap 0: value 0 becomes checked, value 2
                    // unchecked, and the stored position becomes 0.
                    if(prevSelectedPos != -1) {
                        this@with[prevSelectedPos].isChecked = false
                    }

                    item.checkedSpecValuePosition = pos
                    item.checkedSkuCodes = curSepc.skuCodes

                    // 修改界面显示
                    this@GoodsSpecAdapter.checkSpecAction?.invoke()
                    // Rebinds every group, which rebuilds each nested adapter from the updated
                    // beans so the new checked state is drawn.
                    this@GoodsSpecAdapter.notifyDataSetChanged()
                }
            }

            rvSpec.initRecyclerView(flexBoxLayoutManager,adapterSecondary)
        }
    }
}
