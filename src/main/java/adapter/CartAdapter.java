/*
 * Shows cart rows in a RecyclerView, where each ShoppingCarResponse's type picks the layout: 0 is
 * a product row with checkbox and image, and 2 is a footer with the selected count and an arrow.
 * setItems copies rows into the adapter's own list and redraws everything. Tapping a product row
 * flips the item's checked flag in place, reports position, sku code and the new state to the
 * optional CartListener, then redraws that row. Tapping the footer only forwards to the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.main.data.ShoppingCarResponse;

import java.util.ArrayList;
import java.util.List;

import app.common.ImageLoader;
import app.databinding.CartFooterBinding;
import app.databinding.CartItemBinding;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and never replaced; getItems hands out this same list, so edits made
     * through it are not followed by any change notification.
     */
    private List<ShoppingCarResponse> items = new ArrayList<>();
    private CartListener listener;

    public List<ShoppingCarResponse> getItems() {
        return items;
    }

    /**
     * Null or empty input leaves the list empty rather than failing.
     */
    public void setItems(List<ShoppingCarResponse> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setListener(CartListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only types 0 and 2 are matched to a holder in onCreateViewHolder.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartItemHolder) {
            CartItemHolder itemHolder = (CartItemHolder) holder;
            itemHolder.bind(position, items.get(position));
        } else if (holder instanceof CartFooterHolder) {
            CartFooterHolder footerHolder = (CartFooterHolder) holder;
            footerHolder.bind(position, items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            CartItemBinding binding = CartItemBinding.inflate(inflater, parent, false);
            return new CartItemHolder(binding);
        } else if (2 == viewType) {
            CartFooterBinding binding = CartFooterBinding.inflate(inflater, parent, false);
            return new CartFooterHolder(binding);
        }
        return null;
    }

    class CartItemHolder extends RecyclerView.ViewHolder {

        private CartItemBinding binding;

        public CartItemHolder(CartItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(ShoppingCarResponse item, int position, View v) {
            // The flag lives on the model, so it survives rebinding; notifyItemChanged rebinds the
            // row so the checkbox shows the new state.
            item.isChecked = !item.isChecked;
            if (listener != null) {
                listener.onItemChecked(position, item.skuCode, item.isChecked);
            }
            notifyItemChanged(position);
        }

        public void bind(int position, ShoppingCarResponse item) {
            binding.checkBox.setSelected(item.isChecked);
            ImageLoader.loadImageSimple(binding.goodsImage.getContext(), item.skuImg, binding.goodsImage);
            // The listener is replaced on every bind, so it always acts on the item and position
            // from the latest bind of this view.
            binding.getRoot().setOnClickListener(v -> onItemClick(item, position, v));
        }

    }

    class CartFooterHolder extends RecyclerView.ViewHolder {

        private CartFooterBinding binding;

        public CartFooterHolder(CartFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onFooterClick(View v) {
            if (listener != null) {
                listener.onFooterClick();
            }
        }

        public void bind(int position, ShoppingCarResponse item) {
            binding.selectedCount.setText("已选" + item.selectedNum + "件");
            // The arrow stays unrotated only when the whole list holds exactly 4 rows; with 3 or 5
            // rows it is turned 180 degrees.
            if (getItemCount() == 4) {
                binding.arrow.setRotation(0);
            } else {
                binding.arrow.setRotation(180);
            }
            binding.getRoot().setOnClickListener(v -> onFooterClick(v));
        }

    }

    public interface CartListener {

        void onFooterClick();

        void onItemChecked(int position, String skuCode, boolean select);

    }

}
