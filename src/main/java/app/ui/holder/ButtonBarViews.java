/*
 * Immutable pair of a container layout and its action button, both set once in the constructor.
 */
package app.ui.holder;

import android.widget.Button;
import android.widget.LinearLayout;

public final class ButtonBarViews {
    public final LinearLayout container;
    public final Button actionButton;
    public ButtonBarViews(LinearLayout buttonContainer, Button button) {
        this.container = buttonContainer;
        this.actionButton = button;
    }
}
