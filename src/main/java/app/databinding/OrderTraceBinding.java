/*
 * Binds the order-tracking screen, rooted in a NestedScrollView, to its order-number and
 * logistics-number texts with their copy controls, the logistics logo, company and state texts,
 * and a RecyclerView for the detail entries. inflate builds the tree from the activity layout and
 * passes it to bind. bind looks up thirteen children in a fixed order and creates the binding only
 * when every one is found. The first absent child stops the lookups and is named in a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

public final class OrderTraceBinding {
  /**
   * The scroll container is the root, so getRoot returns a NestedScrollView. bind casts to this
   * type and fails with ClassCastException on any other root.
   */
  private final NestedScrollView rootView;

  /**
   * Both copy controls are typed as TextView, not Button, so click listeners and text go on these
   * text views directly.
   */
  public final TextView btnLogisticsOrderNoCopy;

  public final TextView btnOrderNoCopy;

  public final ImageView ivLogisticsLogo;

  /**
   * The binding only finds this list. An adapter and a layout manager must be set on it before it
   * shows any entries.
   */
  public final RecyclerView rlLogisticsDetail;

  public final TextView tvLogisticsCompanyTitle;

  public final TextView tvLogisticsCompanyValue;

  public final TextView tvLogisticsOrderNoTitle;

  public final TextView tvLogisticsOrderNoValue;

  public final TextView tvLogisticsState;

  public final TextView tvOrderNoTitle;

  public final TextView tvOrderNoValue;

  public final View viewBgLogisticsInfo;

  public final View viewPlaceholderInfo;

  private OrderTraceBinding(NestedScrollView rootView, TextView btnLogisticsOrderNoCopy,
      TextView btnOrderNoCopy, ImageView ivLogisticsLogo, RecyclerView rlLogisticsDetail,
      TextView tvLogisticsCompanyTitle, TextView tvLogisticsCompanyValue,
      TextView tvLogisticsOrderNoTitle, TextView tvLogisticsOrderNoValue,
      TextView tvLogisticsState, TextView tvOrderNoTitle, TextView tvOrderNoValue,
      View viewBgLogisticsInfo, View viewPlaceholderInfo) {
    this.rootView = rootView;
    this.btnLogisticsOrderNoCopy = btnLogisticsOrderNoCopy;
    this.btnOrderNoCopy = btnOrderNoCopy;
    this.ivLogisticsLogo = ivLogisticsLogo;
    this.rlLogisticsDetail = rlLogisticsDetail;
    this.tvLogisticsCompanyTitle = tvLogisticsCompanyTitle;
    this.tvLogisticsCompanyValue = tvLogisticsCompanyValue;
    this.tvLogisticsOrderNoTitle = tvLogisticsOrderNoTitle;
    this.tvLogisticsOrderNoValue = tvLogisticsOrderNoValue;
    this.tvLogisticsState = tvLogisticsState;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvOrderNoValue = tvOrderNoValue;
    this.viewBgLogisticsInfo = viewBgLogisticsInfo;
    this.viewPlaceholderInfo = viewPlaceholderInfo;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters. This suits handing
   * getRoot() to an activity's setContentView, which places the root in the window.
   */
  public static OrderTraceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderTraceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here, and the addView below does the attaching. As a result, bind
    // always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_order_trace_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderTraceBinding bind(View rootView) {
    int id;
    // id is rewritten before each search, so after a break it still names the failed lookup.
    // Lookups follow the field order, so only the first missing view is reported when several are
    // absent.
    missingId: {
      id = R.id.btn_logistics_order_no_copy;
      TextView btnLogisticsOrderNoCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnLogisticsOrderNoCopy == null) {
        break missingId;
      }

      id = R.id.btn_order_no_copy;
      TextView btnOrderNoCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderNoCopy == null) {
        break missingId;
      }

      id = R.id.iv_logistics_logo;
      ImageView ivLogisticsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogisticsLogo == null) {
        break missingId;
      }

      id = R.id.rl_logistics_detail;
      RecyclerView rlLogisticsDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlLogisticsDetail == null) {
        break missingId;
      }

      id = R.id.tv_logistics_company_title;
      TextView tvLogisticsCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsCompanyTitle == null) {
        break missingId;
      }

      id = R.id.tv_logistics_company_value;
      TextView tvLogisticsCompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsCompanyValue == null) {
        break missingId;
      }

      id = R.id.tv_logistics_order_no_title;
      TextView tvLogisticsOrderNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsOrderNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_logistics_order_no_value;
      TextView tvLogisticsOrderNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsOrderNoValue == null) {
        break missingId;
      }

      id = R.id.tv_logistics_state;
      TextView tvLogisticsState = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsState == null) {
        break missingId;
      }

      id = R.id.tv_order_no_title;
      TextView tvOrderNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_no_value;
      TextView tvOrderNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoValue == null) {
        break missingId;
      }

      id = R.id.view_bg_logistics_info;
      View viewBgLogisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewBgLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.view_placeholder_info;
      View viewPlaceholderInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholderInfo == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null, so every public field of the
      // result is non-null.
      return new OrderTraceBinding((NestedScrollView) rootView, btnLogisticsOrderNoCopy,
          btnOrderNoCopy, ivLogisticsLogo, rlLogisticsDetail, tvLogisticsCompanyTitle,
          tvLogisticsCompanyValue, tvLogisticsOrderNoTitle, tvLogisticsOrderNoValue,
          tvLogisticsState, tvOrderNoTitle, tvOrderNoValue, viewBgLogisticsInfo,
          viewPlaceholderInfo);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.elnetro.norronia:id/tv_logistics_state", so the message names the entry that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
