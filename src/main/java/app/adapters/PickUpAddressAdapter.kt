/*
 * Binds each pickup point into a row, with its point name as the title and its full address as the
 * content; PickUpAddressDialog fills it through setList.
 */
package app.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.PickUpAddressListResponse

class PickUpAddressAdapter : BaseQuickAdapter<PickUpAddressListResponse, BaseViewHolder>(R.layout.item_pickup_address) {
    override fun convert(holder: BaseViewHolder, item: PickUpAddressListResponse) {
        holder.setText(R.id.tv_title,item.pointName)
        holder.setText(R.id.tv_content,item.fullAddress)
    }
}
