/*
 * Looks up the five child views that the address management dialog layout must contain and keeps
 * them, with the ConstraintLayout root, in final fields. Both inflate methods build the view tree
 * and end in bind, and callers holding an already inflated view can call bind directly. bind
 * checks each id in a fixed order and throws on the first one not found, so any instance has every
 * field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAddressManageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddAddress;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBgBottom;

  private DialogAddressManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddAddress, @NonNull ImageView btnClose,
      @NonNull RecyclerView rvAddress, @NonNull TextView tvTitle, @NonNull View viewBgBottom) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnClose = btnClose;
    this.rvAddress = rvAddress;
    this.tvTitle = tvTitle;
    this.viewBgBottom = viewBgBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false here so the inflater only uses parent to build layout params, and
    // the view is added below instead.
    View root = inflater.inflate(R.layout.dialog_address_manage, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressManageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view
    // and the views after it are never searched.
    missingId: {
      id = R.id.btn_add_address;
      TextView btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      View viewBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBgBottom == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a ConstraintLayout, even
      // when all five children were found.
      return new DialogAddressManageBinding((ConstraintLayout) rootView, btnAddAddress, btnClose,
          rvAddress, tvTitle, viewBgBottom);
    }
    // For example, a missing btn_close leaves id at R.id.btn_close, and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
