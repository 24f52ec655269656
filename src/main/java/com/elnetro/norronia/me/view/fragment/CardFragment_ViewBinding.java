/*
 * Binds the ListView with id lv_my_card into CardFragment.lvMyCard on construction. unbind clears
 * that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.elnetro.norronia.me.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no such id or the view is not a ListView.
    target.lvMyCard = Utils.findRequiredViewAsType(source, R.id.lv_my_card, "field 'lvMyCard'", ListView.class);
  }

  @Override
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyCard = null;
  }
}
