/*
 * A bottom-sheet dialog lists pickup points and reports the one tapped. The adapter is created
 * lazily, so setAddresses can fill it before the dialog is shown; initView attaches it to the list
 * once the view exists. Tapping a row passes that item to the listener from setOnAddressSelected
 * and then dismisses. The close button dismisses without calling the listener. The addresses and
 * the listener are held only in memory, not in the arguments.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PickUpAddressAdapter
import app.common.DisplayUtils
import app.databinding.CheckPickupAddressDialogBinding
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.PickUpAddressListResponse

/**
 * 地址列表弹框
 */
class PickUpAddressDialog : DialogFragment() {

    /**
     * Null until setOnAddressSelected is called; a row tap then just dismisses.
     */
    private var onAddressSelected: ((PickUpAddressListResponse) -> Unit)? = null
    private val binding by lazy { CheckPickupAddressDialogBinding.inflate(layoutInflater) }
    private val adapter by lazy { PickUpAddressAdapter() }

    fun setAddresses(datas: List<PickUpAddressListResponse>) {
        adapter.setList(datas)
    }

    fun setOnAddressSelected(listener: (PickUpAddressListResponse) -> Unit) {
        this.onAddressSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogFragmentStyle)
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
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full width, 80% of screen height, anchored to the bottom; applied in onStart once
            // the window exists.
            layoutParams.height = (DisplayUtils.getScreenHeight() * 0.8f).toInt()
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        with(binding) {
            // 关闭按钮
            closeButton.setOnClickListener {
                onCloseClick(it)
            }

            // 设置 RecyclerView
            addressList.layoutManager = LinearLayoutManager(requireContext())
            addressList.adapter = adapter

            // The lambda's adapter parameter shadows the field, and pos indexes its current data.
            adapter.setOnItemClickListener { adapter, viewId, pos ->
                onAddressSelected?.invoke(adapter.data[pos] as PickUpAddressListResponse)
                dismiss()
            }

        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        fun create(): PickUpAddressDialog = PickUpAddressDialog()
    }

}
