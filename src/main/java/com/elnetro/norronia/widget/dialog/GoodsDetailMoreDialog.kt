/*
 * Builds a bottom dialog of navigation shortcuts for the given activity. The binding is inflated
 * during construction so that init can wire every button, and the BaseDialog wrapping it is built
 * on first use. Each navigation button starts its screen from the activity and then dismisses.
 * Both card buttons open the same screen.
 */
package com.elnetro.norronia.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater

import app.databinding.GoodsDetailMoreDialogBinding

import com.elnetro.norronia.R
import com.elnetro.norronia.base.BaseDialog
import com.elnetro.norronia.main.ShoppingCarActivity
import com.elnetro.norronia.me.view.activity.MyCardActivity
import com.elnetro.norronia.me.view.activity.MyOrderActivity

class GoodsDetailMoreDialog(val activity: Activity) {

    private val binding: GoodsDetailMoreDialogBinding by lazy { GoodsDetailMoreDialogBinding.inflate(LayoutInflater.from(activity)) }
    private val dialog: BaseDialog by lazy { BaseDialog(activity, binding.root, R.style.customerDialog, Gravity.BOTTOM, true) }

    fun show() {
        // Keeps show from being called on a dialog that is already visible.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    init {
        binding.run {
            btnClose.setOnClickListener {
                dialog.dismiss()
            }

            btnMyCardTop.setOnClickListener {
                MyCardActivity.startFromActivity(activity)
                dialog.dismiss()
            }
            btnMyCardBottom.setOnClickListener {
                MyCardActivity.startFromActivity(activity)
                dialog.dismiss()
            }
            btnShoppingCart.setOnClickListener {
                ShoppingCarActivity.start(activity)
                dialog.dismiss()
            }

            btnMyOrder.setOnClickListener {
                // Passes an empty string as the flag.
                MyOrderActivity.startWithFlag(activity,"")
                dialog.dismiss()
            }
        }


    }

}
