package baseadapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adapters.BaseListAdapter;

/**
 * A BaseListAdapter whose rows come in several kinds: the first added ItemDelegate that takes an
 * item gives its row layout and binds it.
 */
public class MultiItemAdapter<T> extends BaseListAdapter<T> {

    private final List<ItemDelegate<T>> delegates = new ArrayList<>();

    public MultiItemAdapter(Context context, List<T> dataList) {
        super(context, 0, dataList);
    }

    public void addItemViewDelegate(ItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the index of the first delegate that accepts the item, so the order
        // delegates are added in decides priority. If none accepts it, this throws.
        T item = getItem(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemDelegate takes the item at position " + position);
    }

    @Override
    public int getViewTypeCount() {
        // Never below 1, because list views reject a view-type count of zero. The count is read
        // when the adapter is attached, so delegates should be added before that.
        return Math.max(1, delegates.size());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return delegates.get(viewType).getItemViewLayoutId();
    }

    @Override
    protected void convert(ItemViewHolder holder, T item, int position) {
        // Works the view type out again from the position, so the same delegate that chose the
        // layout binds the row.
        delegates.get(getItemViewType(position)).convert(holder, item, position);
    }
}
