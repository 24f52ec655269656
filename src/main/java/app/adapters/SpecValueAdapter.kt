/*
 * Binds one spec value as a text chip. The container's enabled and selected states copy the bean's
 * isEnabled and isChecked flags. GoodsSpecAdapter changes those flags and then rebinds, so the
 * chip always shows the bean's current state.
 */
package app.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse

class SpecValueAdapter(mData: MutableList<GoodsBaseInfoResponse.SpecValuesBean>) : BaseQuickAdapter<GoodsBaseInfoResponse.SpecValuesBean, BaseViewHolder>(
    R.layout.item_goods_spec_text, mData) {

    override fun convert(holder: BaseViewHolder, item: GoodsBaseInfoResponse.SpecValuesBean) {
        holder.setText(R.id.tv_spec_text,item.specValue)

        with(holder.getView<ConstraintLayout>(R.id.cl_spec)) {
            this.isEnabled = item.isEnabled
            this.isSelected = item.isChecked
        }
    }
}
