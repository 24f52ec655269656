/*
 * Binds the picture, name, price, quantity and spec views of one giveaway row. inflate creates the
 * row detached, adds it to the parent when asked, and calls bind. bind checks the five ids in a
 * fixed order and stops at the first missing one; getResourceName turns that id into the name in
 * the NullPointerException message. Every field is set once in the constructor and never changes.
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
 * Binding for giveaway_item, one giveaway row of the confirm-order screen.
 */
public final class GiveawayItemBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final TextView name;

  public final TextView price;

  public final TextView quantity;

  public final TextView spec;

  private GiveawayItemBinding(LinearLayout rootView, ImageView image, TextView name, TextView price,
      TextView quantity, TextView spec) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.price = price;
    this.quantity = quantity;
    this.spec = spec;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GiveawayItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached and added afterwards, so bind always receives the row itself,
    // never the parent.
    View root = inflater.inflate(R.layout.giveaway_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiveawayItemBinding bind(View rootView) {
    int id;
    // When several views are missing, only the first in this order is reported: image, name,
    // price, quantity, spec.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.spec;
      TextView spec = ViewBindings.findChildViewById(rootView, id);
      if (spec == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new GiveawayItemBinding((LinearLayout) rootView, image, name, price, quantity, spec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
