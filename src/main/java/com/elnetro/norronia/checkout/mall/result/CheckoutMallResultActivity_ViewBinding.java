/*
 * Binds the result activity's views by id and wires its three action containers. Each required
 * lookup fails with the quoted field name when a view is missing or has the wrong type. The
 * refresh, home and order containers get debouncing click listeners that forward to onViewClicked,
 * and the binder keeps its own references to them. unbind nulls the activity's fields, then
 * detaches those listeners, and may run only once.
 */
package com.elnetro.norronia.checkout.mall.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.ad.AdLayout;

public class CheckoutMallResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where the null doubles as the already-unbound
   * marker.
   */
  private CheckoutMallResultActivity target;

  /**
   * Kept apart from the activity field because unbind nulls the target's fields before it detaches
   * listeners.
   */
  private View containerRefreshView;

  private View containerMoveIndexView;

  private View containerMoveOrderView;

  public CheckoutMallResultActivity_ViewBinding(final CheckoutMallResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_refresh, "field 'mContainerRefresh' and method 'onViewClicked'");
    target.mContainerRefresh = view;
    containerRefreshView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not fire two queries or launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_move_index, "field 'mContainerMoveIndex' and method 'onViewClicked'");
    target.mContainerMoveIndex = view;
    containerMoveIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The move-index label is only bound as a field and gets no click listener.
    target.mTvMoveIndex = Utils.findRequiredViewAsType(source, R.id.tv_move_index, "field 'mTvMoveIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_move_order, "field 'mContainerMoveOrder' and method 'onViewClicked'");
    target.mContainerMoveOrder = view;
    containerMoveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkoutAdLayout = Utils.findRequiredViewAsType(source, R.id.checkout_ad_layout, "field 'checkoutAdLayout'", AdLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    // Uses the untyped lookup because the field is declared as a plain View.
    target.mContainerSuccessPPM = Utils.findRequiredView(source, R.id.container_success_ppm, "field 'mContainerSuccessPPM'");
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.clRecommendGoods = Utils.findRequiredViewAsType(source, R.id.cl_recommend_goods, "field 'clRecommendGoods'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CheckoutMallResultActivity target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvWarming = null;
    target.mContainerRefresh = null;
    target.mContainerMoveIndex = null;
    target.mTvMoveIndex = null;
    target.mContainerMoveOrder = null;
    target.checkoutAdLayout = null;
    target.flAd = null;
    target.mContainerSuccessPPM = null;
    target.rvRecommendGoods = null;
    target.clRecommendGoods = null;

    // Listeners are detached through the binder's own references, since the target's container
    // fields were just set to null above.
    containerRefreshView.setOnClickListener(null);
    containerRefreshView = null;
    containerMoveIndexView.setOnClickListener(null);
    containerMoveIndexView = null;
    containerMoveOrderView.setOnClickListener(null);
    containerMoveOrderView = null;
  }
}
