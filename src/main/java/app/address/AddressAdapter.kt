package app.address

import android.view.View
import android.widget.TextView
import app.common.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.AddressListResponse

/**
 * Renders saved addresses with the name, a front line joining province, city, region and street
 * with no separator, the detailed address, a masked phone and a default toggle. Delete, edit and
 * set-default taps are forwarded to the actions given to setActions. Delete and set-default also
 * pass the row's current adapter position. The three getters return those same stored actions.
 */
class AddressAdapter :
    BaseQuickAdapter<AddressListResponse, BaseViewHolder>(R.layout.item_address) {

    private var deleteAction: ((pos: Int, item: AddressListResponse) -> Unit)? = null
    private var editAction: ((bean: AddressListResponse) -> Unit)? = null
    private var setDefaultAction: ((pos: Int, item: AddressListResponse) -> Unit)? = null

    private fun onDeleteClick(holder: BaseViewHolder, item: AddressListResponse, view: View) {
        // The position is read at click time, so it stays correct after rows above this one are
        // removed.
        deleteAction?.invoke(holder.bindingAdapterPosition, item)
    }

    private fun onEditClick(item: AddressListResponse, view: View) {
        editAction?.invoke(item)
    }

    private fun onSetDefaultClick(item: AddressListResponse, holder: BaseViewHolder, view: View) {
        // Only an address whose isDefault is "0" can be made the default; tapping the current
        // default is ignored.
        if (item.isDefault == "0") {
            setDefaultAction?.invoke(holder.bindingAdapterPosition, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AddressListResponse) {
        holder.setText(R.id.tv_name, item.custName)
        holder.setText(
            R.id.tv_address_front_part,
            "" + item.province + item.city + item.region + item.street
        )
        holder.setText(R.id.tv_address_back_part, item.address)
        holder.setText(R.id.tv_phone, StringUtils.maskPhone(item.phone))

        holder.getView<TextView>(R.id.btn_delete).setOnClickListener {
            onDeleteClick(holder, item, it)
        }

        holder.getView<TextView>(R.id.btn_edit).setOnClickListener {
            onEditClick(item, it)
        }

        val tvDefaultCheck = holder.getView<TextView>(R.id.tv_default_check)

        // Any isDefault value other than "0" shows the toggle as selected, matching the click rule
        // above.
        if (item.isDefault == "0") {
            tvDefaultCheck.isSelected = false
        } else {
            tvDefaultCheck.isSelected = true
        }

        tvDefaultCheck.setOnClickListener {
            onSetDefaultClick(item, holder, it)
        }
    }

    fun setActions(
        onDelete: ((pos: Int, item: AddressListResponse) -> Unit)?,
        onEdit: ((bean: AddressListResponse) -> Unit)?,
        onSetDefault: ((pos: Int, item: AddressListResponse) -> Unit)?
    ) {
        this.deleteAction = onDelete
        this.editAction = onEdit
        this.setDefaultAction = onSetDefault
    }

    fun getDeleteAction(): ((pos: Int, item: AddressListResponse) -> Unit)? {
        return deleteAction
    }

    fun getEditAction(): ((bean: AddressListResponse) -> Unit)? {
        return editAction
    }

    fun getSetDefaultAction(): ((pos: Int, item: AddressListResponse) -> Unit)? {
        return setDefaultAction
    }

}
