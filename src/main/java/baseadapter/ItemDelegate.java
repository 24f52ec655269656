package baseadapter;

import app.order.adapter.BaseViewHolder2;

/**
 * One row kind of a MultiItemAdapter: which items it takes, its layout and how a row is bound.
 * A delegate overrides one of the two convert methods.
 */
public interface ItemDelegate<T> {

    boolean isForViewType(T item, int position);

    int getItemViewLayoutId();

    default void convert(ItemViewHolder holder, T item, int position) {
        convert((BaseViewHolder2) holder, item, position);
    }

    default void convert(BaseViewHolder2 holder, T item, int position) {
    }
}
