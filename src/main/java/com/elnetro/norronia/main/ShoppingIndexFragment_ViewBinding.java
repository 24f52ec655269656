/*
 * Binds the views of the shopping home fragment's layout to that fragment's fields and sends
 * clicks on four of those views to the fragment's single onClick method. Binding happens in the
 * constructor, which looks up each view in source by resource id and casts it to the field's type.
 * Utils throws with the quoted field description if a view is absent or has the wrong type. The
 * four clickable views are also kept in fields of this binding, so unbind can detach their
 * listeners after it has nulled the fragment's fields. unbind is meant to run once; a second call
 * throws.
 */
package com.elnetro.norronia.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.CustomTextSwitcher;
import com.elnetro.norronia.widget.OutRecyclerView;

public class ShoppingIndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards is the marker that the bindings have
   * been cleared.
   */
  private ShoppingIndexFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the three
   * fields below.
   */
  private View viewTopSearch;

  private View viewMoveTop;

  private View viewEmptyView;

  private View viewGuideLogin;

  public ShoppingIndexFragment_ViewBinding(final ShoppingIndexFragment target, View source) {
    this.target = target;

    View view;
    target.mRvComponentContainer = Utils.findRequiredViewAsType(source, R.id.test_recyclerview, "field 'mRvComponentContainer'", OutRecyclerView.class);
    target.real_search_Container = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'real_search_Container'", LinearLayout.class);
    // The raw view is fetched first because it is needed twice: cast into the fragment's field,
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_top_search, "field 'real_search_bar' and method 'onClick'");
    target.real_search_bar = Utils.castView(view, R.id.ll_top_search, "field 'real_search_bar'", LinearLayout.class);
    viewTopSearch = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        // All four listeners call the same onClick, so the fragment has to tell the views apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.mCTSSearchTips = Utils.findRequiredViewAsType(source, R.id.cts_search_tips, "field 'mCTSSearchTips'", CustomTextSwitcher.class);
    target.real_search_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'real_search_unread'", TextView.class);
    target.real_shopping_unread_count = Utils.findRequiredViewAsType(source, R.id.main_shopping_unread_count, "field 'real_shopping_unread_count'", TextView.class);
    target.imgAd1 = Utils.findRequiredViewAsType(source, R.id.img_ad1, "field 'imgAd1'", ImageView.class);
    target.imgAd2 = Utils.findRequiredViewAsType(source, R.id.img_ad2, "field 'imgAd2'", ImageView.class);
    target.imgAd3 = Utils.findRequiredViewAsType(source, R.id.img_ad3, "field 'imgAd3'", ImageView.class);
    target.containerMessage = Utils.findRequiredViewAsType(source, R.id.container_main_shopping_unread, "field 'containerMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mBtnMoveTop' and method 'onClick'");
    target.mBtnMoveTop = Utils.castView(view, R.id.iv_top, "field 'mBtnMoveTop'", ImageView.class);
    viewMoveTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emptyView, "field 'mContainerEmptyView' and method 'onClick'");
    target.mContainerEmptyView = Utils.castView(view, R.id.ll_emptyView, "field 'mContainerEmptyView'", LinearLayout.class);
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // statusView is bound as a plain View with no cast, so any view type in the layout satisfies
    // it.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.cl_guide_login, "field 'clGuideLogin' and method 'onClick'");
    target.clGuideLogin = Utils.castView(view, R.id.cl_guide_login, "field 'clGuideLogin'", ConstraintLayout.class);
    viewGuideLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingIndexFragment target = this.target;
    // Guards against a second unbind; by then the listener fields below are already null and would
    // throw anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the guard rather than
    // partway through.
    this.target = null;

    target.mRvComponentContainer = null;
    target.real_search_Container = null;
    target.real_search_bar = null;
    target.mCTSSearchTips = null;
    target.real_search_unread = null;
    target.real_shopping_unread_count = null;
    target.imgAd1 = null;
    target.imgAd2 = null;
    target.imgAd3 = null;
    target.containerMessage = null;
    target.mBtnMoveTop = null;
    target.mContainerEmptyView = null;
    target.statusView = null;
    target.clGuideLogin = null;

    // The anonymous listeners capture the fragment, so clearing them stops the views from keeping
    // the fragment reachable after unbind.
    viewTopSearch.setOnClickListener(null);
    viewTopSearch = null;
    viewMoveTop.setOnClickListener(null);
    viewMoveTop = null;
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
    viewGuideLogin.setOnClickListener(null);
    viewGuideLogin = null;
  }
}
