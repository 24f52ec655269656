/*
 * Binds the single text view of logistics_context_item under its LinearLayout root. inflate
 * creates the layout and bind looks up tv_content, throwing with that id's name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Binding for logistics_context_item, the receiving address above the timeline.
 */
public final class LogisticsContextItemBinding {
  private final LinearLayout rootView;

  /**
   * Named contentText but bound from the id tv_content, which logistics_detail_item also uses.
   * Each binding searches only its own root, so the two do not clash.
   */
  public final TextView contentText;

  private LogisticsContextItemBinding(LinearLayout rootView, TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LogisticsContextItemBinding inflate(LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  public static LogisticsContextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.logistics_context_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LogisticsContextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Cast of the root to LinearLayout; any other root type throws ClassCastException here.
      return new LogisticsContextItemBinding((LinearLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
