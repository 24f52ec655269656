/*
 * Wires OrderAfterInfoActivity's layout to the activity with ButterKnife. The constructor looks up
 * each of 10 views by id and assigns it to the matching activity field, then attaches a debouncing
 * click listener to the commit button and the sale-bag layout, both forwarding to the activity's
 * onClick. unbind reverses all of this: it clears the fields, removes the listeners and can run
 * only once per binding.
 */
package com.elnetro.norronia.order.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.ClickEnabledTextView;
import com.elnetro.norronia.widget.imageselect.ImagesSelectView;
import com.elnetro.norronia.widget.imageselect.ImagesSelectView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views of OrderAfterInfoActivity's layout to its @BindView fields, and its @OnClick
 * views to onClick.
 */
public class OrderAfterInfoActivity_ViewBinding implements Unbinder {
  private OrderAfterInfoActivity target;
  /**
   * Keeps the views that were given listeners so unbind can detach exactly those.
   */
  private final List<View> clickViews = new ArrayList<>();

  public OrderAfterInfoActivity_ViewBinding(final OrderAfterInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the message, if the id is
    // missing or the view has another type, so layout and field must stay in step.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImagesSelectView.class);
    target.imageSelectReport = Utils.findRequiredViewAsType(source, R.id.image_select_report, "field 'imageSelectReport'", ImagesSelectView2.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", ClickEnabledTextView.class);
    target.vsOrderDoor = Utils.findRequiredViewAsType(source, R.id.vs_order_door, "field 'vsOrderDoor'", ViewStub.class);
    target.vsOrderExchange = Utils.findRequiredViewAsType(source, R.id.vs_order_exchange, "field 'vsOrderExchange'", ViewStub.class);
    target.tvUpPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_up_pic, "field 'tvUpPicTitle'", TextView.class);
    target.tvDoorTitle = Utils.findRequiredViewAsType(source, R.id.tv_door_title, "field 'tvDoorTitle'", TextView.class);
    target.tvSaleBag = Utils.findRequiredViewAsType(source, R.id.tv_sale_bag, "field 'tvSaleBag'", TextView.class);
    target.llSaleBag = Utils.findRequiredViewAsType(source, R.id.ll_sale_bag, "field 'llSaleBag'", LinearLayout.class);
    // tv_commit is bound both as a field and as a click target; both ids route to the same
    // onClick, which must tell them apart by the view passed in.
    for (int id : new int[]{R.id.tv_commit, R.id.ll_sale_bag}) {
      View view = Utils.findRequiredView(source, id, "method 'onClick'");
      clickViews.add(view);
      // ButterKnife's debouncing listener ignores a second click that arrives before the first has
      // been handled, so a fast double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    OrderAfterInfoActivity target = this.target;
    // A second unbind on the same binding fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind hits the check above.
    this.target = null;

    target.etInput = null;
    target.imageSelect = null;
    target.imageSelectReport = null;
    target.tvCommit = null;
    target.vsOrderDoor = null;
    target.vsOrderExchange = null;
    target.tvUpPicTitle = null;
    target.tvDoorTitle = null;
    target.tvSaleBag = null;
    target.llSaleBag = null;
    // Removes the listeners so the views no longer reference this binding or the activity through
    // their click callbacks.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
