/*
 * Binds AddAddressActivity's fields to views found by id under the source view. Clicks on the
 * choose-address row go to target.onClick, and ButterKnife's debouncing listener drops rapid
 * repeat taps. unbind clears those fields and the listener.
 */
package com.elnetro.norronia.cash.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.EditView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewChooseAddress;

  /**
   * Each findRequired call throws if its id is missing, and the typed ones also throw if the view
   * has another class, so the layout must hold all seven ids.
   */
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etReceivingName = Utils.findRequiredViewAsType(source, R.id.et_receiving_name, "field 'etReceivingName'", EditView.class);
    target.etReceivingPhone = Utils.findRequiredViewAsType(source, R.id.et_receiving_phone, "field 'etReceivingPhone'", EditView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'onClick'");
    // The row is kept so unbind can detach its listener, which holds the activity.
    viewChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    // Afterwards the activity's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceivingName = null;
    target.etReceivingPhone = null;
    target.etDetailAddress = null;
    target.cbDefault = null;
    target.tvAddress = null;
    target.ivSwitch = null;

    viewChooseAddress.setOnClickListener(null);
    viewChooseAddress = null;
  }
}
