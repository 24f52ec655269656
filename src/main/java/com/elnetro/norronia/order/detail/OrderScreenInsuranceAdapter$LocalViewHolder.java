package com.elnetro.norronia.order.detail;

import androidx.recyclerview.widget.RecyclerView;

class OrderScreenInsuranceAdapter$LocalViewHolder extends RecyclerView.ViewHolder {

  /**
   * The only constructor takes no view and hands null to RecyclerView.ViewHolder.
   */
  protected OrderScreenInsuranceAdapter$LocalViewHolder() {
    super(null);
  }
}
