/*
 * One service entry pairing an icon resource id and label text with a click listener to attach.
 */
package com.elnetro.norronia.me.data;

import android.view.View;

public class ServiceItem {

    public int resId;

    public String serviceText;

    public View.OnClickListener onClickListener;

    public ServiceItem(int resId ,String serviceText ,View.OnClickListener onClickListener){
        this.resId = resId;
        this.serviceText = serviceText;
        this.onClickListener = onClickListener;
    }
}
