/*
 * Butter Knife binder for OfftheShelfActivity: it finds tv_back as a TextView and stores it in the
 * activity. unbind nulls the field once.
 */
package com.elnetro.norronia.me.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class OfftheShelfActivity_ViewBinding implements Unbinder {
  private OfftheShelfActivity target;

  public OfftheShelfActivity_ViewBinding(OfftheShelfActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    OfftheShelfActivity target = this.target;
    // The binder drops its activity reference below, so a second unbind hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
  }
}
