/*
 * Caches a RecyclerView row's child views by id and wraps common setters around them. Each setter
 * goes through getView. The first access to an id pays for findViewById, and later accesses read
 * the view back from the sparse array.
 */
package app.order.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the list adapters: built on the row's item view, it finds child views by id once
 * and keeps them.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Id-to-view cache for this row. It lives as long as the holder, which matches the single item
     * view the holder was built on.
     */
    private final SparseArray<View> views = new SparseArray<>();

    protected BaseViewHolder2(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A null result is stored too. Since get then returns null again, an id that is absent
        // from the row is searched on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a mismatched id throws ClassCastException at the caller's
        // assignment. An example is setChecked on a view that is not Checkable.
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setVisible(int viewId, boolean visible) {
        // Hidden means GONE, so the view also gives up its layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
    }

    public void setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = getView(viewId);
        view.setOnCheckedChangeListener(listener);
    }
}
