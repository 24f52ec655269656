/*
 * Binds the check mark and goods picture of one cart item layout. inflate creates the view
 * detached, attaches it when requested, and passes it to bind. bind resolves the children in order
 * and stops at the first missing id, which is then used to name the missing resource in a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Binding for cart_item, one goods picture with its check mark in the discount-detail panel.
 */
public final class CartItemBinding {
  private final FrameLayout rootView;

  public final ImageView checkBox;

  public final ImageView goodsImage;

  private CartItemBinding(FrameLayout rootView, ImageView checkBox, ImageView goodsImage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.goodsImage = goodsImage;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static CartItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: check_box is
      // checked before goods_image.
      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.goods_image;
      ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new CartItemBinding((FrameLayout) rootView, checkBox, goodsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
