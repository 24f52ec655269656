/*
 * Binds MessageFragment's pull-to-refresh list, header text and open-notice button on
 * construction, failing if any id is missing or has the wrong type. unbind nulls those three
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package com.elnetro.norronia.me.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The field ptrlv comes from id lv_message, so the layout's id and the field's name differ.
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'ptrlv'", PullToRefreshListView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.btnOpenNotice = Utils.findRequiredViewAsType(source, R.id.btn_open_notice, "field 'btnOpenNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.tvHead = null;
    target.btnOpenNotice = null;
  }
}
