/*
 * Binds the customer service bottom dialog layout: inflate builds the view tree and hands it to
 * bind, which finds two TextViews and a View by id and wraps them with the ConstraintLayout root.
 * bind throws on the first required view that is absent, so every field of a returned instance is
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnetro.norronia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBottomCheckCustomerServiceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCallPhone;

  @NonNull
  public final TextView btnCustomUrl;

  @NonNull
  public final View viewLine1;

  private DialogBottomCheckCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCallPhone, @NonNull TextView btnCustomUrl, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnCallPhone = btnCallPhone;
    this.btnCustomUrl = btnCustomUrl;
    this.viewLine1 = viewLine1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCheckCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached during inflation, which avoids
    // adding it twice when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_check_customer_service, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCheckCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as btn_call_phone, btn_custom_url, view_line1, and a break leaves id holding the
    // one that was not found.
    missingId: {
      id = R.id.btn_call_phone;
      TextView btnCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPhone == null) {
        break missingId;
      }

      id = R.id.btn_custom_url;
      TextView btnCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomUrl == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new DialogBottomCheckCustomerServiceBinding((ConstraintLayout) rootView, btnCallPhone,
          btnCustomUrl, viewLine1);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
