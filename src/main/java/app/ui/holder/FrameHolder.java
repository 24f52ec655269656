/*
 * Immutable holder for one FrameLayout container, set at construction.
 */
package app.ui.holder;

import android.widget.FrameLayout;

public final class FrameHolder {
    public final FrameLayout container;
  public FrameHolder(FrameLayout container, FrameLayout view) {
      this.container = container;
    }
}
