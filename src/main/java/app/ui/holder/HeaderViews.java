/*
 * Immutable holder for a header's views. The constructor stores the toolbar frame as container,
 * the left icon as icon and the title view as titleText.
 */
package app.ui.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class HeaderViews {
      public final FrameLayout container;
  public final ImageView icon;
                public final TextView titleText;
  public  HeaderViews(FrameLayout toolbar,ImageView leftIcon, FrameLayout rightIconContainer, TextView title, Toolbar view) {
    this.container = toolbar;
        this.icon = leftIcon;
        this.titleText = title;
    }
}
