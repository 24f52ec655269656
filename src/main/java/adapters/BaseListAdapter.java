/*
 * Serves one data list to a RecyclerView or a ListView through a single holder path. For a
 * ListView, getView creates an ItemViewHolder with onCreateViewHolder and stores it as the row's
 * tag. It then binds through onBindViewHolder, the same route a RecyclerView takes, which hands
 * the item to convert. ListView observers hang off one RecyclerView data observer, added when the
 * first of them registers.
 */
package adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.order.adapter.BaseViewHolder2;
import baseadapter.ItemViewHolder;

/**
 * Adapter of a list of items that all use one row layout. It serves a RecyclerView and a
 * ListView alike: each row gets an ItemViewHolder, and a subclass binds it in one of the two
 * convert methods. notifyDataSetChanged and notifyItemChanged reach a ListView too.
 */
public class BaseListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> implements ListAdapter {

    public Context context;
    public List<T> dataList;
    /**
     * Used for every view type. The one-argument constructor leaves it 0, so subclasses built that
     * way override getLayoutId before any row is inflated.
     */
    private final int layoutId;
    /**
     * Stays null until a ListView registers its first observer.
     */
    private DataSetObservable dataSetObservable;

    public BaseListAdapter(Context context) {
        this(context, 0, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, int layoutId, List<T> dataList) {
        this.context = context;
        this.layoutId = layoutId;
        this.dataList = dataList;
    }

    public List<T> getItemList() {
        return dataList;
    }

    public void setItemList(List<T> itemList) {
        dataList = itemList;
        notifyDataSetChanged();
    }

    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    protected void convert(ItemViewHolder holder, T item, int position) {
        // The default path casts to BaseViewHolder2, so it needs holders of that kind; a subclass
        // that overrides this overload skips the cast.
        convert((BaseViewHolder2) holder, item, position);
    }

    protected void convert(BaseViewHolder2 holder, T item, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and getCount and isEmpty inherit that.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        convert(holder, getItem(position), position);
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /** ListView 的行：复用行上保存的 ItemViewHolder */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled row already carries its holder as the tag, so nothing else may be stored as
        // the tag of the same row, including getViewFromViewHolder's SparseArray.
        if (convertView == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            holder.itemView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (dataSetObservable == null) {
            dataSetObservable = new DataSetObservable();
            // Only whole-list and range-change notifications become notifyChanged; inserts,
            // removals and moves are not forwarded to ListView observers.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    dataSetObservable.notifyChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    dataSetObservable.notifyChanged();
                }
            });
        }
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (dataSetObservable != null) {
            dataSetObservable.unregisterObserver(observer);
        }
    }

    /**
     * A child of a ListView row, found by id once and kept on the row.
     */
    public static View getViewFromViewHolder(View convertView, int id) {
        @SuppressWarnings("unchecked")
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        // The cache lives in the row's tag and is made on first use. A null lookup is stored too,
        // and since get then returns null, the search repeats on the next call.
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
