/*
 * Immutable holder for a bottom bar's views: the container, an icon, an action button and a title,
 * each assigned once in the constructor. The parameters infoIcon and notificationTitle become icon
 * and titleText.
 */
package app.ui.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BottomBarViews {
      public final LinearLayout bottomBar;
  public final ImageView icon;
  public final Button actionButton;
  public final TextView titleText;
  public  BottomBarViews(LinearLayout bottomBar, ImageView infoIcon, Button actionButton, TextView notificationTitle) {
    this.bottomBar = bottomBar;
        this.icon = infoIcon;
        this.actionButton = actionButton;
        this.titleText = notificationTitle;
    }
}
