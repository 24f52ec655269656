/*
 * Dialog subclass for choosing a settlement item, with a protected no-argument constructor that
 * hands a null context to Dialog.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.app.Dialog;

/**
 * 选中结算项目
 */
public class CheckoutSettlementSelectDialog extends Dialog {
    protected CheckoutSettlementSelectDialog() {
        super(null);
    }
}
