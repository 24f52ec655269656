/*
 * Dialog subclass for choosing a repayment item, with a protected no-argument constructor that
 * hands a null context to Dialog.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.app.Dialog;

/**
 * 选中还款项目
 */
public class CheckoutRepaymentProjectDialog extends Dialog {
    protected CheckoutRepaymentProjectDialog() {
        super(null);
    }
}
