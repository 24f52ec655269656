/*
 * Reserves space beside each list item in getItemOffsets and paints a solid rectangle into that
 * same space in onDraw. Both steps ask hasDivider, so each painted divider lands exactly in a
 * reserved gap.
 */
package app.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的纯色分隔：orientation为0（横向列表）时在项的右边，否则在下边；size为像素。
 * showLast为false时最后一项后面不留分隔。
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final boolean showLast;
    private final Paint paint = new Paint();

    public DividerItemDecoration2(Context context, int orientation, int size, int color, boolean showLast) {
        this.orientation = orientation;
        this.size = size;
        this.showLast = showLast;
        paint.setColor(color);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // A missing adapter counts as zero items, which leaves only showLast to grant a divider.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: 5 items with showLast false give dividers after positions 0 to 3. A view with
        // no adapter position, such as one being removed, gets none.
        return position != RecyclerView.NO_POSITION && (showLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            return;
        }
        // orientation is compared with RecyclerView.HORIZONTAL (0); any other value is treated as
        // vertical.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = size;
        } else {
            outRect.bottom = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the currently attached children are visited.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // The rectangle sits just right of the child across its height, or just below it
            // across its width, and is size pixels thick.
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
