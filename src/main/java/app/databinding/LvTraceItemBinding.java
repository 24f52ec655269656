/*
 * Binds one trace list item layout whose root is a LinearLayout, holding a circle image, content
 * and time texts, and an upper line view. inflate creates the item under the given parent without
 * attaching it unless asked, then bind resolves all four views or throws on the first missing one,
 * naming its resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnetro.norronia.R;

import androidx.viewbinding.ViewBindings;

public final class LvTraceItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewUpLine;

  private LvTraceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCircle,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull View viewUpLine) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.viewUpLine = viewUpLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvTraceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here even though whether the row is added to it depends only
    // on the flag below.
    View root = inflater.inflate(R.layout.lv_trace_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvTraceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookup is iv_circle, tv_content, tv_time, view_up_line; a missing tv_content
      // stops the search before tv_time is tried.
      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_up_line;
      View viewUpLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUpLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type throws a ClassCastException
      // after all four children are found.
      return new LvTraceItemBinding((LinearLayout) rootView, ivCircle, tvContent, tvTime,
          viewUpLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
