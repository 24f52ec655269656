/*
 * Shows a bottom-anchored dialog with a wheel picker over a list of BottomItem values and reports
 * the chosen one. newInstance packs the items, a title and a default index into the fragment
 * arguments. onViewCreated reads them back, builds the wheel adapter and seeds the selection, and
 * the wheel's changing listener then keeps selectedItem in step with the wheel. Confirm requests
 * dismissal and passes selectedItem to the callback from setDialogAction; cancel only dismisses.
 * The callback is a plain field, so it is not restored if the fragment is recreated.
 */
package com.elnetro.norronia.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import app.common.DisplayUtils
import app.databinding.DialogBottomSelectBinding

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter

import com.elnetro.norronia.R

class BottomSelectDialog : DialogFragment() {


    /**
     * Inflated once per fragment instance on first access, so onCreateView and onViewCreated work
     * on the same views.
     */
    private val binding: DialogBottomSelectBinding by lazy { DialogBottomSelectBinding.inflate(layoutInflater) }

    private var checkReasonAction: ((BottomItem?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start: stretches the window across the screen, fixes it at 294dp tall and
        // pins it to the bottom edge.
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = DisplayUtils.dpToPx(294f)
                gravity = Gravity.BOTTOM
            }
        }
    }

    /**
     * Null until onViewCreated seeds it from the default index, and it stays null when no items
     * were passed.
     */
    private var selectedItem: BottomItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnConfirm.setOnClickListener {
            dismissAllowingStateLoss()
            // Dismissal is requested before the callback runs; if no items were passed, the
            // callback receives null.
            checkReasonAction?.invoke(selectedItem)
        }

        binding.tvTitle.text = arguments?.getString(KEY_BOTTOM_SELECT_TITLE) ?: ""

        // Each stored Parcelable is cast back to BottomItem; without the data key the wheel is
        // left unconfigured.
        val arrays = arguments?.getParcelableArray(KEY_BOTTOM_SELECT_DATA)?.map { it as BottomItem }?.toTypedArray()
        arrays?.let { items ->
            val countryAdapter = BottomItemWheelAdapter(context, items.asList())
            binding.wvSelectOptions.apply {
                setLineColorStr("#EDEDEE")
                if (context != null) {
                    setLineWidth(DisplayUtils.dpToPx(1f))
                }
                viewAdapter = countryAdapter
                setShadowColor(Color.parseColor("#efffffff"), Color.parseColor("#cfffffff"), Color.parseColor("#3fffffff"))
                // newValue is the wheel's new position, used directly as an index into items.
                addChangingListener { _, _, newValue ->
                    selectedItem = items[newValue]
                }
                countryAdapter.itemResource = R.layout.item_bottom_select_option
                countryAdapter.itemTextResource = R.id.tv_option_content
                // getInt yields 0 when the key is absent, so the first item is the fallback; the
                // index must lie within items, and an empty list fails at the lookup on the next
                // line.
                currentItem = arguments?.getInt(KEY_BOTTOM_SELECT_DEFAULT_INDEX) ?: 0
                // Seeds selectedItem directly so confirming without moving the wheel still returns
                // the default item.
                selectedItem = items[arguments?.getInt(KEY_BOTTOM_SELECT_DEFAULT_INDEX) ?: 0]
            }
        }
    }

    fun setDialogAction(action: ((BottomItem?) -> Unit)?) {
        checkReasonAction = action
    }

    companion object {
        private const val KEY_BOTTOM_SELECT_DATA = "data"
        private const val KEY_BOTTOM_SELECT_TITLE = "title"
        private const val KEY_BOTTOM_SELECT_DEFAULT_INDEX = "defaultIndex"

        /**
         * Fields are written as int, string, string, and the parcel constructor must read them
         * back in that same order.
         */
        data class BottomItem(var index: Int, var code: String?, var text: String?) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(index)
                parcel.writeString(code)
                parcel.writeString(text)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Named CREATOR so the platform finds the static creator field when it unparcels the
             * array from the arguments.
             */
            companion object CREATOR : Parcelable.Creator<BottomItem> {
                override fun createFromParcel(parcel: Parcel): BottomItem {
                    return BottomItem(parcel)
                }

                override fun newArray(size: Int): Array<BottomItem?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * defaultIndex is stored unchecked; onViewCreated later uses it as an index into the list.
         */
        fun newInstance(list: Array<BottomItem>, title: String, defaultIndex: Int): BottomSelectDialog {

            val bundle = Bundle().apply {
                putParcelableArray(KEY_BOTTOM_SELECT_DATA, list)
                putString(KEY_BOTTOM_SELECT_TITLE, title)
                putInt(KEY_BOTTOM_SELECT_DEFAULT_INDEX, defaultIndex)
            }
            return BottomSelectDialog().apply {
                arguments = bundle
            }
        }
    }


    class BottomItemWheelAdapter(var context: Context?, var items: List<BottomItem>) : AbstractWheelTextAdapter(context) {
        override fun getItemText(index: Int): CharSequence? {

            // An index outside the list gives null text instead of throwing.
            return if (index in items.indices) {
                items[index].text
            } else null
        }

        override fun getItemsCount(): Int {
            return items.size
        }

    }


}
