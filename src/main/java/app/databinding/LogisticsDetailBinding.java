/*
 * Holds the four child views of logistics_detail: the tracking-number text, a copy control, and
 * two RecyclerViews for the parcel tabs and the timeline. inflate creates the layout and bind
 * finds each view by id under the root. bind throws naming the first missing id, and otherwise
 * returns references that stay fixed for the binding's life. Adapters and layout managers for both
 * lists must be set by the caller, as nothing here configures them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Binding for logistics_detail, the parcels of an order and the timeline of the chosen one.
 */
public final class LogisticsDetailBinding {
  private final LinearLayout rootView;

  public final TextView tvLogisticsNo;

  /**
   * The copy control is typed as a TextView, so layouts must keep it a TextView or a subclass for
   * the lookup to match.
   */
  public final TextView btnCopy;

  public final RecyclerView rvLogisticsTabs;

  public final RecyclerView rvLogisticsDetail;

  private LogisticsDetailBinding(LinearLayout rootView, TextView tvLogisticsNo, TextView btnCopy, RecyclerView rvLogisticsTabs, RecyclerView rvLogisticsDetail) {
    this.rootView = rootView;
    this.tvLogisticsNo = tvLogisticsNo;
    this.btnCopy = btnCopy;
    this.rvLogisticsTabs = rvLogisticsTabs;
    this.rvLogisticsDetail = rvLogisticsDetail;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LogisticsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LogisticsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params at inflation. The addView below attaches on request
    // and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.logistics_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LogisticsDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that the error after a break names the view that was not
      // found. With tv_logistics_no checked first, a layout missing everything reports only that
      // id.
      id = R.id.tv_logistics_no;
      TextView tvLogisticsNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsNo == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.rv_logistics_tabs;
      RecyclerView rvLogisticsTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvLogisticsTabs == null) {
        break missingId;
      }

      id = R.id.rv_logistics_detail;
      RecyclerView rvLogisticsDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvLogisticsDetail == null) {
        break missingId;
      }

      // All four views were found. The cast then needs the root to be a LinearLayout.
      return new LogisticsDetailBinding((LinearLayout) rootView, tvLogisticsNo, btnCopy, rvLogisticsTabs, rvLogisticsDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
