/*
 * Backs a single-choice list of value-add service items, each row a CheckedTextView with a radio
 * check mark. The adapter keeps its own copy of the items plus the selected index. setData
 * preselects the first item unless the no-selection flag is set or the list is empty, so
 * setNoValueAddSelected must run before setData for the flag to count there. setEmpty hides every
 * row by reporting a count of zero while keeping the items. setData itself does not notify the
 * RecyclerView; setEmpty and row clicks do.
 */
package com.elnetro.norronia.shopping.confirm02;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.model.bean.response.CreateOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页的增值服务列表：单选，点中的一项交给 OnItemSelectListener。
 */
public class ShoppingServiceAdapter extends RecyclerView.Adapter<ShoppingServiceAdapter.ServiceHolder> {

    /**
     * Receives the item of the tapped row, called after the selection is stored and the rows are
     * redrawn.
     */
    public interface OnItemSelectListener {
        void onItemSelected(CreateOrderResponse.ValueAddItem item);
    }

    private final List<CreateOrderResponse.ValueAddItem> items = new ArrayList<>();
    private OnItemSelectListener listener;
    /**
     * Index into items, or -1 for no selection; compared with each bound position to decide which
     * single row is checked.
     */
    private int selected = -1;
    private boolean empty;
    private boolean noValueAddSelected;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<CreateOrderResponse.ValueAddItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // 进入页面时已带了增值服务，则默认选中第一项
        selected = noValueAddSelected || items.isEmpty() ? -1 : 0;
    }

    public void setItems(List<CreateOrderResponse.ValueAddItem> data) {
        setData(data);
    }

    /**
     * 没有可选的增值服务时，列表不显示任何一项
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
        notifyDataSetChanged();
    }

    public void setNoValueAddSelected(boolean noValueAddSelected) {
        this.noValueAddSelected = noValueAddSelected;
        // Turning the flag on clears any current selection; turning it off does not restore one.
        if (noValueAddSelected) {
            selected = -1;
        }
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(parent.getContext());
        view.setCheckMarkDrawable(android.R.drawable.btn_radio);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        holder.view.setChecked(position == selected);
        holder.view.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            // Rebinds every row so the previously checked one is cleared and only the new position
            // shows checked.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(items.get(selected));
            }
        });
    }

    @Override
    public int getItemCount() {
        return empty ? 0 : items.size();
    }

    static class ServiceHolder extends RecyclerView.ViewHolder {
        final CheckedTextView view;

        ServiceHolder(CheckedTextView view) {
            super(view);
            this.view = view;
        }
    }
}
