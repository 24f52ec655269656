/*
 * Binds the views of the order trace screen into fields of an OrderTraceActivity and later
 * releases them. The constructor looks up six views under the given root and assigns them to the
 * activity. unbind clears the same six fields and may be called only once.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

public class OrderTraceActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind knows which activity to clear; the first unbind sets it to null, which makes a
   * second call throw.
   */
  private OrderTraceActivity target;

  public OrderTraceActivity_ViewBinding(OrderTraceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing any of these six views cannot bind.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.lvTrace = Utils.findRequiredViewAsType(source, R.id.lv_trace, "field 'lvTrace'", ListView.class);
    target.clvEmpty = Utils.findRequiredViewAsType(source, R.id.clv_empty, "field 'clvEmpty'", CommonLoadingView.class);
    target.llListView = Utils.findRequiredViewAsType(source, R.id.ll_listView, "field 'llListView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderTraceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvStatus = null;
    target.tvOrderNo = null;
    target.lvTrace = null;
    target.clvEmpty = null;
    target.llListView = null;
  }
}
