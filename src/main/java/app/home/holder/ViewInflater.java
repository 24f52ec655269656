/*
 * Inflates a layout with the parent's context without attaching it, so the parent's layout params
 * apply and RecyclerView attaches it later.
 */
package app.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class ViewInflater {
    /**
     * 加载View
     */
    public static View inflate(ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
