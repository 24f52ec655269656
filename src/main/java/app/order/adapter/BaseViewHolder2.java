package app.order.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses construct it with no arguments. No item view is given.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

    protected BaseViewHolder2() {
        super(null);
    }
}
