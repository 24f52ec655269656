/*
 * Binds each parcel row. It loads the goods image from item.goodsImg, labels the row with "包裹"
 * plus its 1-based position (the first row reads 包裹1), shows the order number, and copies
 * isSelected onto the container.
 */
package app.logistics

import android.util.Log
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.LogisticsInfo

class LogisticsAdapter : BaseQuickAdapter<LogisticsInfo, BaseViewHolder>(R.layout.item_goods_logistics) {
    override fun convert(holder: BaseViewHolder, item: LogisticsInfo) {
        val ivGoods = holder.getView<ImageView>(R.id.iv_goods)
        // Logs the image address at error level on every bind.
        Log.e("devtest", "图片地址：${item.goodsImg}")
        ImageLoader.loadImageSimple(ivGoods.context,item.goodsImg,ivGoods)
        // bindingAdapterPosition counts from 0, hence the +1.
        holder.setText(R.id.tv_goods_no, "包裹${holder.bindingAdapterPosition+1}")
        holder.setText(R.id.tv_order_no_value,item.orderNo)
        holder.getView<ConstraintLayout>(R.id.cl_container).isSelected = item.isSelected
    }
}
