/*
 * Looks up the required pull-to-refresh list with id ptrlv without giving it to the fragment, then
 * ends the constructor with throw null, which raises a NullPointerException. unbind throws
 * IllegalStateException every time it is called.
 */
package com.elnetro.norronia.me.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

public class CollectionFragment_ViewBinding implements Unbinder {
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    PullToRefreshListView ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    throw null;
  }

  @Override
  public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
  }
}
