/*
 * Shows one image per goods specification, loading each item's defalutImg into the row's image
 * view through ImageLoader.
 */
package app.adapters2

import app.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.GoodsDetailResponse

class SkuImageAdapter :
    BaseQuickAdapter<GoodsDetailResponse.GoodsSpecification, BaseViewHolder>(R.layout.item_sku_image) {

    override fun convert(holder: BaseViewHolder, item: GoodsDetailResponse.GoodsSpecification) {
        ImageLoader.loadImageSimple(context, item.defalutImg, holder.getView(R.id.siv_sku))
    }
}
