/*
 * Gives typed access to one row of the parcel timeline, rooted in a ConstraintLayout: a marker
 * view, a connecting line, and content and time texts. inflate creates the row and bind looks up
 * the four views by id beneath the root. bind throws with the first missing id's name, or returns
 * fixed references. Callers decide per row what to show, for example whether the line is visible.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Binding for logistics_detail_item, one step of a parcel's timeline.
 */
public final class LogisticsDetailItemBinding {
  private final ConstraintLayout rootView;

  /**
   * circleIcon and upLine are typed as plain View, so any kind of view carrying the ids iv_circle
   * and view_up_line satisfies the lookup.
   */
  public final View circleIcon;

  public final View upLine;

  public final TextView contentText;

  public final TextView timeText;

  private LogisticsDetailItemBinding(ConstraintLayout rootView, View circleIcon, View upLine, TextView contentText, TextView timeText) {
    this.rootView = rootView;
    this.circleIcon = circleIcon;
    this.upLine = upLine;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LogisticsDetailItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LogisticsDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching happens only through the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.logistics_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LogisticsDetailItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_circle;
      View circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      // The field upLine maps to the id view_up_line, and below contentText and timeText map to
      // tv_content and tv_time. Layout edits must keep the id names, not the field names.
      id = R.id.view_up_line;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Unlike the LinearLayout bindings, this one casts the root to ConstraintLayout. The
      // layout's root must be that type or a subclass.
      return new LogisticsDetailItemBinding((ConstraintLayout) rootView, circleIcon, upLine, contentText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
