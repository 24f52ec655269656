/*
 * Binds one mall item row to its cb_mall control, mall name, title and tips texts, their tag
 * labels, a tips Group and the tips background. inflate creates the row from its item layout,
 * attaching it only when asked, and passes it to bind. bind looks up eight children in order and
 * fails on the first that is absent. The layout field is the root itself, cast rather than looked
 * up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

public final class ShoppingCarMallItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so it offers no isChecked or setChecked through this binding.
   */
  public final TextView cbMall;

  /**
   * The same object as rootView and getRoot(), so changes made through either reference affect the
   * whole row.
   */
  public final ConstraintLayout layout;

  public final Group groupTips;

  public final TextView tvMallName;

  public final TextView tvTips;

  public final TextView tvTipsTag;

  public final TextView tvTitle;

  public final TextView tvTitleTag;

  public final View viewBgTips;

  /**
   * Private, so every instance comes from bind after all eight lookups and the root cast have
   * succeeded.
   */
  private ShoppingCarMallItemBinding(ConstraintLayout rootView, TextView cbMall,
      ConstraintLayout layout, Group groupTips, TextView tvMallName, TextView tvTips,
      TextView tvTipsTag, TextView tvTitle, TextView tvTitleTag, View viewBgTips) {
    this.rootView = rootView;
    this.cbMall = cbMall;
    this.layout = layout;
    this.groupTips = groupTips;
    this.tvMallName = tvMallName;
    this.tvTips = tvTips;
    this.tvTipsTag = tvTipsTag;
    this.tvTitle = tvTitle;
    this.tvTitleTag = tvTitleTag;
    this.viewBgTips = viewBgTips;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent. true calls addView at once, so pass false when the
   * container adds the row itself.
   */
  public static ShoppingCarMallItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shopping_car_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingCarMallItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cb_mall;
      TextView cbMall = ViewBindings.findChildViewById(rootView, id);
      if (cbMall == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than searched, because findChildViewById looks only
      // below the root. It cannot be missing, but a root that is not a ConstraintLayout throws
      // ClassCastException here, after cb_mall was found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.group_tips;
      Group groupTips = ViewBindings.findChildViewById(rootView, id);
      if (groupTips == null) {
        break missingId;
      }

      id = R.id.tv_mall_name;
      TextView tvMallName = ViewBindings.findChildViewById(rootView, id);
      if (tvMallName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_tag;
      TextView tvTipsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tag;
      TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag == null) {
        break missingId;
      }

      id = R.id.view_bg_tips;
      View viewBgTips = ViewBindings.findChildViewById(rootView, id);
      if (viewBgTips == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object already stored in layout. The result
      // therefore holds two references to one root.
      return new ShoppingCarMallItemBinding((ConstraintLayout) rootView, cbMall, layout,
          groupTips, tvMallName, tvTips, tvTipsTag, tvTitle, tvTitleTag, viewBgTips);
    }
    // id still holds the lookup that failed, giving a message such as "Missing required view with
    // ID: com.elnetro.norronia:id/group_tips".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent view; any later missing views stay unreported until
    // this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
