package app.address2

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.AddressAdapter
import app.api.MallApi
import app.common.DisplayUtils
import app.common.EventBus
import app.common.UserManager
import app.databinding.DialogAddressManageBinding
import event.AddressEvent
import toast.ToastUtils
import com.android.volley.mynet.BaseRequestAgent.ResponseListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnetro.app.data.BaseBean
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.AddressListResponse
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity
import com.elnetro.norronia.widget.dialog.ConfirmDialog
import com.elnetro.norronia.widget.emptyview.CommonLoadingView

/**
 * Bottom sheet that lists the user's addresses. A row can be picked, deleted, edited or set as
 * default, and new addresses open in AddressEditDialog.
 */
class AddressListDialog : DialogFragment() {

    companion object {

        /**
         * Puts withCheck in the arguments bundle, so it survives fragment recreation. The
         * withCheck property reads it back and falls back to false.
         */
        fun newInstance(withCheck: Boolean = false): AddressListDialog {
            val dialog = AddressListDialog()
            val bundle = Bundle()
            bundle.putBoolean("withCheck", withCheck)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Inflated on first access, which is onCreateView returning binding.root. onViewCreated then
     * wires up that same instance.
     */
    private val binding: DialogAddressManageBinding by lazy {
        DialogAddressManageBinding.inflate(layoutInflater)
    }

    private val adapter: AddressAdapter by lazy {
        AddressAdapter()
    }

    private val withCheck: Boolean by lazy {
        arguments?.getBoolean("withCheck") ?: false
    }

    /**
     * Built on the first delete tap and reused after that. Its confirm callback therefore reads
     * selectedId when confirm is tapped, not when the dialog was built.
     */
    private val confirmDialog: ConfirmDialog by lazy {
        val dialog = ConfirmDialog(requireActivity())
        dialog.setContent("确定要删除该地址吗？")
        dialog.setOnChooseListener(object : ConfirmDialog.OnChooseListener {
            override fun cancel() {
                dialog.dismiss()
            }

            override fun confirm() {
                // Copies selectedId into a local before the request. The success callback then
                // matches the id that was sent, even if a later delete tap has changed selectedId.
                val deleteId = selectedId
                MallApi.deleteAddress(activity,
                    deleteId,
                    UserManager.getInstance().userId,
                    object : ResponseListener<BaseBean<Any?>> {
                        override fun onSuccess(data: BaseBean<Any?>) {
                            // If the deleted address is the one held in
                            // GoodsDetailActivity.address, clears it and posts a null
                            // AddressEvent, so listeners drop the removed choice.
                            GoodsDetailActivity.address?.let {
                                if (it.id == deleteId) {
                                    GoodsDetailActivity.address = null
                                    EventBus.post(AddressEvent(null))
                                }
                            }
                            ToastUtils.showToast("删除成功")
                            // Removes the row whose id was sent with this request, wherever it now sits.
                            adapter.data.find { it.id == deleteId }?.let { adapter.remove(it) }
                        }

                        override fun onError(data: BaseBean<*>) {
                            CommonLoadingView.showErrorToast(data)
                        }

                    })
                // Runs right after the request starts, without waiting for it. The result arrives
                // later in onSuccess or onError.
                dialog.dismiss()
            }

        })
        dialog
    }

    /**
     * Holds the row chosen by the delete action until the confirm callback reads it; the confirm
     * dialog is built once and reuses whatever this holds when confirm is tapped.
     */
    private var selectedId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the bottom style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens here because the dialog's window exists by onStart. Returns quietly if
        // there is no dialog or window. Example: a 2000 px screen gives a full-width sheet 1600 px
        // tall, anchored to the bottom.
        val dialog: Dialog = dialog ?: return
        val window: Window = dialog.window ?: return
        val params: WindowManager.LayoutParams = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = (DisplayUtils.getScreenHeight() * 0.8f).toInt()
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            onCancelClicked(it)
        }
        binding.rvAddress.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        binding.btnAddAddress.setOnClickListener {
            onAddClicked(it)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onAddressSelected(adapter, view, position)
        }
        // Delete only records the row id and shows the shared confirm dialog. The delete request
        // itself is sent from the confirm callback.
        adapter.setActions(onDelete = { _, address ->
            selectedId = address.id
            confirmDialog.show()
        }, onEdit = { address ->
            val dialog = AddressEditDialog.newInstance(address)
            dialog.setOnReloadListener {
                // Reloads the whole list from the server after the edit dialog reports a change,
                // instead of patching rows locally.
                loadAddresses()
            }
            dialog.showNow(childFragmentManager, "addAddress")
        }, onSetDefault = { _, item ->
            MallApi.removeAddress(activity, item.id,
                UserManager.getInstance().userId,
                object : ResponseListener<BaseBean<Any?>> {
                    // Updates only the local copy. The tapped row gets isDefault "1" and every
                    // other loaded row gets "0", then the whole list is redrawn.
                    override fun onSuccess(data: BaseBean<Any?>) {
                        for (address in adapter.data) {
                            if (address.id == item.id) {
                                address.isDefault = "1"
                            } else {
                                address.isDefault = "0"
                            }
                        }
                        adapter.notifyDataSetChanged()
                        ToastUtils.showToast("设置默认地址成功")
                    }

                    override fun onError(data: BaseBean<*>) {
                        CommonLoadingView.showErrorToast(data)
                    }
                })
        })
        // First load when the view is created. loadAddresses replaces the adapter contents through
        // setList, so later reloads do not duplicate rows.
        loadAddresses()
    }

    private fun loadAddresses() {
        MallApi.getAddressList(
            activity,
            UserManager.getInstance().userId,
            "5",
            object : ResponseListener<AddressListResponse> {
                override fun onSuccess(response: AddressListResponse?) {
                    // A null response or null data leaves the current list unchanged. Errors only
                    // show a toast.
                    response?.data?.let {
                        adapter.setList(it)
                    }
                }

                override fun onError(bean: BaseBean<*>) {
                    CommonLoadingView.showErrorToast(bean)
                }
            })
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onAddClicked(view: View) {
        // Opens the edit dialog with no address. Its reload callback refreshes this list the same
        // way the edit path does.
        val dialog: AddressEditDialog = AddressEditDialog.newInstance(null)
        dialog.setOnReloadListener {
            loadAddresses()
        }
        // showNow commits the child fragment at once, under the same "addAddress" tag that the
        // edit action uses.
        dialog.showNow(childFragmentManager, "addAddress")
    }


    private fun onAddressSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Casts the tapped item to AddressListResponse, which throws if the adapter holds another
        // type. The row is posted as an AddressEvent, then the sheet closes.
        val address = adapter.getItem(position) as AddressListResponse
        EventBus.post(AddressEvent(address))
        dismiss()
    }
}
