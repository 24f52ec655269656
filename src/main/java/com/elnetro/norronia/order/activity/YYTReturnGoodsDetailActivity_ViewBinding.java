/*
 * Connects YYTReturnGoodsDetailActivity's annotated view fields and its onClick handler to views
 * inside a given root view. The constructor looks up each required id, casts it into the matching
 * field, and attaches a debouncing listener to each of the five clickable ids that forwards to
 * target.onClick. It keeps those clickable views in its own fields so that unbind can detach their
 * listeners after clearing the activity's references. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.elnetro.norronia.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class YYTReturnGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null; a null value marks the bindings as already cleared.
     */
    private YYTReturnGoodsDetailActivity target;

    /**
     * These five views are kept only so unbind can remove their listeners; iv_back and btn_copy
     * have no field in the activity, so these are their only references.
     */
    private View viewContactCustomerService;
    private View viewLogistics;
    private View viewCancelApply;
    private View viewBack;
    private View viewCopy;

    public YYTReturnGoodsDetailActivity_ViewBinding(final YYTReturnGoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or has the wrong type, naming the field in its
        // message, so a layout missing any of these ids fails at binding time.
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSpecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpecs'", TextView.class);
        target.tvReturnGoodsState = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_state, "field 'tvReturnGoodsState'", TextView.class);
        target.tvOrderNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_no_title, "field 'tvOrderNoTitle'", TextView.class);
        target.tvReturnGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_price, "field 'tvReturnGoodsPrice'", TextView.class);
        target.tvReturnGoodsReason = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_reason, "field 'tvReturnGoodsReason'", TextView.class);
        target.tvReturnGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_time, "field 'tvReturnGoodsTime'", TextView.class);
        target.ivEnclosureImg1 = Utils.findRequiredViewAsType(source, R.id.iv_enclosure_img1, "field 'ivEnclosureImg1'", ImageView.class);
        target.ivEnclosureImg2 = Utils.findRequiredViewAsType(source, R.id.iv_enclosure_img2, "field 'ivEnclosureImg2'", ImageView.class);
        target.ivEnclosureImg3 = Utils.findRequiredViewAsType(source, R.id.iv_enclosure_img3, "field 'ivEnclosureImg3'", ImageView.class);
        // Clickable field views are found once and then cast, so the same view instance becomes
        // both the activity field and the click source.
        view = Utils.findRequiredView(source, R.id.btn_contact_customer_service, "field 'btnContactCustomerService' and method 'onClick'");
        target.btnContactCustomerService = Utils.castView(view, R.id.btn_contact_customer_service, "field 'btnContactCustomerService'", TextView.class);
        viewContactCustomerService = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one
        // it accepted, then passes the clicked view to the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
        target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_logistics, "field 'clLogistics' and method 'onClick'");
        target.clLogistics = Utils.castView(view, R.id.cl_logistics, "field 'clLogistics'", ConstraintLayout.class);
        viewLogistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_apply, "field 'btnCancelApply' and method 'onClick'");
        target.btnCancelApply = Utils.castView(view, R.id.btn_cancel_apply, "field 'btnCancelApply'", TextView.class);
        viewCancelApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // iv_back binds only the click method and fills no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        YYTReturnGoodsDetailActivity target = this.target;
        // A second unbind fails here instead of dereferencing the listener fields that the first
        // call already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoods = null;
        target.tvGoodsName = null;
        target.tvGoodsSpecs = null;
        target.tvReturnGoodsState = null;
        target.tvOrderNoTitle = null;
        target.tvReturnGoodsPrice = null;
        target.tvReturnGoodsReason = null;
        target.tvReturnGoodsTime = null;
        target.ivEnclosureImg1 = null;
        target.ivEnclosureImg2 = null;
        target.ivEnclosureImg3 = null;
        target.btnContactCustomerService = null;
        target.clAddress = null;
        target.tvPersonInfo = null;
        target.tvAddress = null;
        target.clLogistics = null;
        target.btnCancelApply = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures the activity as target.
        viewContactCustomerService.setOnClickListener(null);
        viewContactCustomerService = null;
        viewLogistics.setOnClickListener(null);
        viewLogistics = null;
        viewCancelApply.setOnClickListener(null);
        viewCancelApply = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
    }
}
