package app.ui.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class FilePreviewViews {
    public final FrameLayout root;
    public final ImageView pageOptButton;
    public final ImageView shareButton;
    public final FrameLayout previewContainer;
    public final TextView titleText;
    public final Toolbar toolbar;
    /**
     * The file preview page: its root, the close and share buttons of the toolbar, the area the
     * previewer fills and the title.
     */
    public FilePreviewViews(FrameLayout root, ImageView pageOptButton, ImageView shareButton, FrameLayout previewContainer, TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.pageOptButton = pageOptButton;
        this.shareButton = shareButton;
        this.previewContainer = previewContainer;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
