/*
 * Binds the add-address dialog layout to typed view references, so callers can read and fill the
 * name, phone and address inputs, the default-address switch, the titles and the buttons without
 * repeated lookups. Either inflate overload builds the view tree from the dialog layout and passes
 * its root to bind. bind resolves fifteen child views in a fixed order and builds an instance
 * through the private constructor only when every one is found. Instances hold only final
 * references, all fixed at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

public final class AddAddressDialogBinding {
  /**
   * The root of the inflated tree. bind casts the passed view to ConstraintLayout only after all
   * lookups succeed, so a root of another type fails with ClassCastException after the children
   * were found.
   */
  private final ConstraintLayout rootView;

  public final TextView btnAddAddress;

  public final ImageView btnClose;

  public final AppCompatEditText etAddressBackPart;

  /**
   * Bound as a plain TextView, not an edit field, so only TextView methods are reachable through
   * this reference.
   */
  public final TextView etAddressFrontPart;

  public final AppCompatEditText etName;

  public final AppCompatEditText etPhone;

  public final SwitchCompat switchDefaultAddress;

  public final TextView tvAddressBackPartTitle;

  public final TextView tvAddressFrontPartTitle;

  public final TextView tvNameTitle;

  public final TextView tvPhoneTitle;

  public final TextView tvTitle;

  public final View viewBgAddress;

  public final View viewBgBottom;

  public final View viewBgDefaultAddress;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the view
   * arguments is null.
   */
  private AddAddressDialogBinding(ConstraintLayout rootView, TextView btnAddAddress,
      ImageView btnClose, AppCompatEditText etAddressBackPart, TextView etAddressFrontPart,
      AppCompatEditText etName, AppCompatEditText etPhone, SwitchCompat switchDefaultAddress,
      TextView tvAddressBackPartTitle, TextView tvAddressFrontPartTitle, TextView tvNameTitle,
      TextView tvPhoneTitle, TextView tvTitle, View viewBgAddress, View viewBgBottom,
      View viewBgDefaultAddress) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnClose = btnClose;
    this.etAddressBackPart = etAddressBackPart;
    this.etAddressFrontPart = etAddressFrontPart;
    this.etName = etName;
    this.etPhone = etPhone;
    this.switchDefaultAddress = switchDefaultAddress;
    this.tvAddressBackPartTitle = tvAddressBackPartTitle;
    this.tvAddressFrontPartTitle = tvAddressFrontPartTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTitle = tvTitle;
    this.viewBgAddress = viewBgAddress;
    this.viewBgBottom = viewBgBottom;
    this.viewBgDefaultAddress = viewBgDefaultAddress;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container, and the
   * caller must place getRoot() into a window or container itself.
   */
  public static AddAddressDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddAddressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand afterwards, so bind receives the
    // layout's own root rather than the parent. A non-null parent still supplies layout
    // parameters. Passing attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddAddressDialogBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a search returns null the break
    // leaves id naming exactly that view. The first missing view in this order is the one
    // reported, even if later ones are also missing.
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

      id = R.id.et_address_back_part;
      AppCompatEditText etAddressBackPart = ViewBindings.findChildViewById(rootView, id);
      if (etAddressBackPart == null) {
        break missingId;
      }

      id = R.id.et_address_front_part;
      TextView etAddressFrontPart = ViewBindings.findChildViewById(rootView, id);
      if (etAddressFrontPart == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.switch_default_address;
      SwitchCompat switchDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchDefaultAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_back_part_title;
      TextView tvAddressBackPartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressBackPartTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_front_part_title;
      TextView tvAddressFrontPartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFrontPartTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_address;
      View viewBgAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewBgAddress == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      View viewBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBgBottom == null) {
        break missingId;
      }

      id = R.id.view_bg_default_address;
      View viewBgDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewBgDefaultAddress == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so every public field of the
      // result is non-null.
      return new AddAddressDialogBinding((ConstraintLayout) rootView, btnAddAddress, btnClose,
          etAddressBackPart, etAddressFrontPart, etName, etPhone, switchDefaultAddress,
          tvAddressBackPartTitle, tvAddressFrontPartTitle, tvNameTitle, tvPhoneTitle, tvTitle,
          viewBgAddress, viewBgBottom, viewBgDefaultAddress);
    }
    // For example, "Missing required view with ID: com.elnetro.norronia:id/et_phone" when the phone
    // field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and a layout that lacks one of
    // these IDs fails at bind time rather than later, at first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
