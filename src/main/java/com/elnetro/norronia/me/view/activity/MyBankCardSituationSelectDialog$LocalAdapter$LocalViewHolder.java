/*
 * RecyclerView view holder whose only constructor is protected and passes null as the item view.
 */
package com.elnetro.norronia.me.view.activity;

import androidx.recyclerview.widget.RecyclerView;

class MyBankCardSituationSelectDialog$LocalAdapter$LocalViewHolder extends RecyclerView.ViewHolder {
    protected MyBankCardSituationSelectDialog$LocalAdapter$LocalViewHolder() {
        super(null);
    }
}
