/*
 * Binds the two required children of the cart footer layout. inflate always inflates without
 * attaching, adds the root to the parent only when asked, and then hands it to bind. bind looks up
 * each view by id inside a labeled block; the first missing one breaks out with id still holding
 * its value, so the thrown NullPointerException names that resource. The root is cast to
 * LinearLayout.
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
 * Binding for cart_footer, the last cell of the discount-detail panel: selected count and
 * fold arrow.
 */
public final class CartFooterBinding {
  private final LinearLayout rootView;

  public final TextView selectedCount;

  public final ImageView arrow;

  private CartFooterBinding(LinearLayout rootView, TextView selectedCount, ImageView arrow) {
    this.rootView = rootView;
    this.selectedCount = selectedCount;
    this.arrow = arrow;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CartFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which bind needs;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cart_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.selected_count;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      return new CartFooterBinding((LinearLayout) rootView, selectedCount, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
