/*
 * Keeps direct references to the three child views of the item_button layout, so callers need no
 * repeated lookups. inflate builds the view tree and passes it to bind. bind finds each child by
 * id, stops at the first one it cannot find and throws with that id's name. When all three are
 * present it wraps them, with the outer LinearLayout as root, in an instance whose fields never
 * change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Binding for item_button, one icon button of a button list.
 */
public final class ItemButtonBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutItem;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  private ItemButtonBinding(LinearLayout rootView, LinearLayout layoutItem, ImageView ivIcon, TextView tvTitle) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view. The add happens below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemButtonBinding((LinearLayout) rootView, layoutItem, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
