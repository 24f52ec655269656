/*
 * Binds the close button and the two RecyclerViews of the date-time picker layout. Both inflate
 * overloads end in bind, which looks up each view by id and breaks out of the labeled block at the
 * first missing one. That view's resource name goes into the NullPointerException message. The
 * field names differ from the layout ids: closeButton is iv_close, dayList is rl_day and timeList
 * is rl_time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Views of date_time_picker: the close button, the day list and the time-slot list.
 */
public final class DateTimePickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final RecyclerView timeList;

  private DateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView dayList, @NonNull RecyclerView timeList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dayList = dayList;
    this.timeList = timeList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the
    // caller, such as a dialog, decides the size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_time_picker, parent, false);
    // A null parent is only allowed when attachToParent is false; otherwise addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // findChildViewById is cast to whatever type the variable declares, so a view with this id
      // of another type fails with ClassCastException rather than being reported as missing.
      id = R.id.rl_day;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RecyclerView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      return new DateTimePickerBinding((LinearLayout) rootView, closeButton, dayList, timeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
