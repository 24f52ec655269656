/*
 * Shows a list of bank cards, each row showing the bank name followed by the masked card number. A
 * row's select icon is on only when a selection is active and the row's id equals the stored bank
 * id. The owner pushes both the list and the selection state through updateBankList. Taps report
 * the row's adapter position to the action given to setItemClickAction.
 */
package app.adapters2

import android.view.View
import android.widget.ImageView
import app.common.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.BankCardListResponse

class BankCardAdapter :
    BaseQuickAdapter<BankCardListResponse.BankInfoListBean, BaseViewHolder>(R.layout.item_good_detail_checkout_banklist) {

    private var itemClickAction: ((Int) -> Unit)? = null
    private var selectedBankId: Int = 0
    private var hasSelection: Boolean = false

    private fun onItemClick(holder: BaseViewHolder, view: View) {
        // The position is read when the click happens, not when the row was bound, so it still
        // matches the row after items above it move; RecyclerView gives -1 if the row is no longer
        // bound.
        itemClickAction?.invoke(holder.bindingAdapterPosition)
    }

    override fun convert(holder: BaseViewHolder, item: BankCardListResponse.BankInfoListBean) {
        holder.setText(
            R.id.tv_bankpay_item_title,
            item.bankName + "" + StringUtils.maskBankNo(item.bankNo) + ""
        )
        val selectView = holder.getView<ImageView>(R.id.iv_bankpay_item_select)
        // Both flags must agree, so a row is never marked just because its id equals the stored
        // bank id while nothing is selected.
        if (hasSelection && selectedBankId == item.id) {
            selectView.isSelected = true
        } else {
            selectView.isSelected = false
        }
        holder.itemView.setOnClickListener {
            onItemClick(holder, it)
        }
    }

    fun updateBankList(
        bankInfoListBeans: MutableList<BankCardListResponse.BankInfoListBean>,
        bankId: Int,
        selected: Boolean
    ) {
        this.selectedBankId = bankId
        this.hasSelection = selected
        // If the list handed in is the adapter's own data object, the rows are only redrawn; any
        // other list replaces the data through setList.
        if (bankInfoListBeans === data) {
            notifyDataSetChanged()
        } else {
            setList(bankInfoListBeans)
        }
    }

    fun setItemClickAction(action: (Int) -> Unit) {
        this.itemClickAction = action
    }

}
