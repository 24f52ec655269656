/*
 * Edits or creates one delivery address in a bottom-anchored dialog. The address comes from the
 * serialized fragment arguments, or is a fresh object when none was given; a non-null id marks an
 * edit and pre-fills the fields. The city picker and save both write into that same object. Save
 * validates the typed fields in order, copies them in and sends the object through
 * MallApi.saveAddress, whose success runs the reload callback and dismisses.
 */
package app.address2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.api.MallApi
import app.common.StringUtils
import app.common.UserManager
import app.databinding.AddAddressDialogBinding
import com.android.volley.mynet.BaseRequestAgent.ResponseListener
import com.elnetro.app.data.BaseBean
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.AddressListResponse
import com.elnetro.norronia.widget.dialog.ChooseCityDialog
import com.elnetro.norronia.widget.emptyview.CommonLoadingView
import toast.ToastUtils

/**
 * 底部弹框形式的新增 / 编辑收货地址，与 AddAddressActivity 相同的校验；保存成功后回调 reload 并关闭。
 */
class AddressEditDialog : DialogFragment() {

    companion object {
        /**
         * Pass null to add a new address; the "address" key here has to match the one the address
         * property reads back.
         */
        fun newInstance(address: AddressListResponse?): AddressEditDialog {
            val dialog = AddressEditDialog()
            val bundle = Bundle()
            bundle.putSerializable("address", address)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Lazy, so onCreateView and every listener share one inflated binding.
     */
    private val binding: AddAddressDialogBinding by lazy {
        AddAddressDialogBinding.inflate(layoutInflater)
    }

    /**
     * A missing or null argument gives an empty AddressListResponse, whose null id makes the
     * dialog an add rather than an edit.
     */
    private val address: AddressListResponse by lazy {
        arguments?.getSerializable("address") as AddressListResponse? ?: AddressListResponse()
    }

    /**
     * Optional; when it is unset, a successful save still shows the toast and dismisses.
     */
    private var reloadListener: (() -> Unit)? = null

    fun setOnReloadListener(listener: () -> Unit) {
        reloadListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        // As AddressListDialog: the full screen width, anchored to the bottom
        val window = dialog?.window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (address.id != null) {
            binding.etName.setText(address.custName)
            binding.etPhone.setText(address.phone)
            binding.etAddressBackPart.setText(address.address)
            // Only "1" turns the switch on, matching the "1" or "0" that save writes back.
            binding.switchDefaultAddress.isChecked = address.isDefault == "1"
            showRegion()
        }
        binding.btnClose.setOnClickListener { dismiss() }
        binding.etAddressFrontPart.setOnClickListener {
            val cityDialog = ChooseCityDialog(requireActivity())
            cityDialog.setNeedStreet(true)
            cityDialog.setOnConfirmListener { province, city, region, street ->
                address.province = province
                address.city = city
                address.region = region
                address.street = street
                showRegion()
            }
            cityDialog.show()
        }
        binding.btnAddAddress.setOnClickListener { save() }
    }

    private fun showRegion() {
        binding.etAddressFrontPart.text = "${address.province} ${address.city} ${address.region} ${address.street}"
    }

    private fun save() {
        val name = binding.etName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val detail = binding.etAddressBackPart.text.toString().trim()
        // Checks stop at the first failure, in this order, so a blank name is reported even when
        // the phone is also wrong.
        when {
            name.isEmpty() -> ToastUtils.show("请输入收货人姓名")
            !StringUtils.isMobileNumber(phone) -> ToastUtils.show("请输入正确的手机号")
            address.province.isNullOrEmpty() -> ToastUtils.show("请选择所在地区")
            detail.isEmpty() -> ToastUtils.show("请输入详细地址")
            else -> {
                // The typed values reach the address only after every check passes.
                address.custName = name
                address.phone = phone
                address.address = detail
                address.isDefault = if (binding.switchDefaultAddress.isChecked) "1" else "0"
                MallApi.saveAddress(activity, UserManager.getInstance().userId, address,
                    object : ResponseListener<BaseBean<Any?>> {
                        override fun onSuccess(data: BaseBean<Any?>) {
                            ToastUtils.show("保存成功")
                            reloadListener?.invoke()
                            dismiss()
                        }

                        override fun onError(data: BaseBean<*>) {
                            // On failure the dialog stays open with the entered values.
                            CommonLoadingView.showErrorToast(data)
                        }
                    })
            }
        }
    }
}
