/*
 * Dialog subclass whose only constructor is protected and passes a null context.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Dialog;

public class MyBankCardSituationSelectDialog extends Dialog {
    protected MyBankCardSituationSelectDialog() {
        super(null);
    }
}
