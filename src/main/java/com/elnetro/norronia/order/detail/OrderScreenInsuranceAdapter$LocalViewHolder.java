package com.elnetro.norronia.order.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class OrderScreenInsuranceAdapter$LocalViewHolder extends RecyclerView.ViewHolder {
  TextView mTvPhoneNo;

  /**
   * Built on the row's item view; its binding fills mTvPhoneNo.
   */
  protected OrderScreenInsuranceAdapter$LocalViewHolder(View itemView) {
    super(itemView);
  }
}
