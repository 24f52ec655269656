/*
 * Connects the result activity's annotated fields and click handler to its layout
 * (ButterKnife-style binding). The constructor looks up each required view in source, stores it in
 * the matching activity field, and gives the three container views debouncing click listeners that
 * forward to onViewClicked. It also keeps its own references to those three views. unbind reverses
 * the binding: it nulls the activity fields and detaches those listeners, and it can run only once
 * per instance.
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

public class JfCheckoutMallResultActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind sets it to null, and a second unbind call detects that.
     */
    private JfCheckoutMallResultActivity target;

    /**
     * Separate from the activity fields, which unbind clears first, so the click listeners can
     * still be removed afterwards.
     */
    private View refreshView;
    private View moveIndexView;
    private View moveOrderView;

    public JfCheckoutMallResultActivity_ViewBinding(JfCheckoutMallResultActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes the lookup fail with an error naming the field
        // through this description string.
        target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_refresh, "field 'mContainerRefresh' and method 'onViewClicked'");
        target.mContainerRefresh = view;
        refreshView = view;
        // Debouncing drops clicks that arrive while an earlier click is still pending, so a quick
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_move_index, "field 'mContainerMoveIndex' and method 'onViewClicked'");
        target.mContainerMoveIndex = view;
        moveIndexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only; no click listener is attached to this text view.
        target.mTvMoveIndex = Utils.findRequiredViewAsType(source, R.id.tv_move_index, "field 'mTvMoveIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_move_order, "field 'mContainerMoveOrder' and method 'onViewClicked'");
        target.mContainerMoveOrder = view;
        moveOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        // Looked up as a plain View, so no type check applies.
        target.mContainerSuccessPPM = Utils.findRequiredView(source, R.id.container_success_ppm, "field 'mContainerSuccessPPM'");
        target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
        target.clRecommendGoods = Utils.findRequiredViewAsType(source, R.id.cl_recommend_goods, "field 'clRecommendGoods'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the fields below can still be reached.
        JfCheckoutMallResultActivity target = this.target;
        if (target == null) {
            // Calling unbind twice on the same binding fails here instead of dereferencing null
            // fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvResult = null;
        target.mTvResult = null;
        target.mTvWarming = null;
        target.mContainerRefresh = null;
        target.mContainerMoveIndex = null;
        target.mTvMoveIndex = null;
        target.mContainerMoveOrder = null;
        target.flAd = null;
        target.mContainerSuccessPPM = null;
        target.rvRecommendGoods = null;
        target.clRecommendGoods = null;

        // Detaching the listeners drops their hidden references to the activity, which would
        // otherwise live on through these views.
        refreshView.setOnClickListener(null);
        refreshView = null;
        moveIndexView.setOnClickListener(null);
        moveIndexView = null;
        moveOrderView.setOnClickListener(null);
        moveOrderView = null;
    }
}
