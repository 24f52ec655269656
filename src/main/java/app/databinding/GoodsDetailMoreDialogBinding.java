/*
 * Binds the five text buttons of the goods detail menu dialog: two my-card buttons, cart, orders
 * and close. Both inflate overloads create the root detached, the three-argument one adds it to
 * the parent when asked, and both end in bind. bind checks the ids one by one in a labeled block;
 * the first missing one leaves the block, and its resource name goes into a NullPointerException.
 * A returned binding therefore holds every button, and none of them is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Views of goods_detail_more_dialog: the shortcut buttons and the close button.
 */
public final class GoodsDetailMoreDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMyCardTop;

  @NonNull
  public final TextView btnShoppingCart;

  @NonNull
  public final TextView btnMyOrder;

  @NonNull
  public final TextView btnMyCardBottom;

  @NonNull
  public final TextView btnClose;

  private GoodsDetailMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMyCardTop, @NonNull TextView btnShoppingCart, @NonNull TextView btnMyOrder, @NonNull TextView btnMyCardBottom, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btnMyCardTop = btnMyCardTop;
    this.btnShoppingCart = btnShoppingCart;
    this.btnMyOrder = btnMyOrder;
    this.btnMyCardBottom = btnMyCardBottom;
    this.btnClose = btnClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching suits a dialog's content view, which is then sized by the
    // dialog window rather than by a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailMoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_detail_more_dialog, parent, false);
    // Adding only after inflating means the return value is always the dialog root, whether or not
    // it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it holds the id of the view that
    // failed; for example, if btn_my_order is absent, the message names btn_my_order.
    missingId: {
      id = R.id.btn_my_card_top;
      TextView btnMyCardTop = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCardTop == null) {
        break missingId;
      }

      id = R.id.btn_shopping_cart;
      TextView btnShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingCart == null) {
        break missingId;
      }

      id = R.id.btn_my_order;
      TextView btnMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnMyOrder == null) {
        break missingId;
      }

      id = R.id.btn_my_card_bottom;
      TextView btnMyCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCardBottom == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException instead of
      // the missing-view exception.
      return new GoodsDetailMoreDialogBinding((LinearLayout) rootView, btnMyCardTop, btnShoppingCart, btnMyOrder, btnMyCardBottom, btnClose);
    }
    // getResourceName gives the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
