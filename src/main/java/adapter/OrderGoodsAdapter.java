/*
 * Shows the goods of an order in a RecyclerView with a single row layout. setGoods replaces the
 * adapter's own list and redraws everything. RecyclerView then reads getItemCount,
 * onCreateViewHolder inflates an OrderPreviewGoodsItemBinding per row, and onBindViewHolder hands
 * the goods at that position to OrderGoodsHolder.bindGoods, which fills in the image, price,
 * count, name and specification line.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.main.data.ShoppingCarCreateOrderData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;

import app.databinding.OrderPreviewGoodsItemBinding;

/**
 * 订单商品的适配器
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setGoods copies the caller's elements into it, so later adding or
     * removing in the caller's list does not reach the adapter.
     */
    private List<ShoppingCarCreateOrderData.Goods> goods = new ArrayList<>();

    /**
     * 设置商品列表
     * @param goods 商品列表数据
     */
    public void setGoods(List<ShoppingCarCreateOrderData.Goods> goods) {
        // Cleared first so that a null or empty argument leaves zero rows instead of the old ones.
        this.goods.clear();
        if (goods != null && goods.size() > 0) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OrderGoodsHolder)holder).bindGoods(position, goods.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new OrderGoodsHolder(OrderPreviewGoodsItemBinding.inflate(inflater, parent, false));
    }

    class OrderGoodsHolder extends RecyclerView.ViewHolder {

        private OrderPreviewGoodsItemBinding binding;

        public OrderGoodsHolder(OrderPreviewGoodsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindGoods(final int position, final ShoppingCarCreateOrderData.Goods goods){
            ImageLoader.loadImageSimple(binding.ivGoods.getContext(), goods.skuImg, binding.ivGoods);
            binding.tvPrice.setText(AppUtils.formatPriceYuan(goods.salePrice, DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(14)));
            // Quantity is shown with an "x" prefix, so number 3 becomes "x3".
            binding.tvCount.setText("x" + goods.number);
            binding.tvGoodsName.setText(goods.skuName);
            StringBuilder sb = new StringBuilder();
            // Each specification map adds "key: value" plus two spaces per entry, in the map's
            // iteration order; for [{color=red}, {size=L}] the text is "color: red  size: L  ",
            // with the trailing spaces kept.
            for (Map<String, String> item : goods.specifications) {
                Set<String> keys = item.keySet();
                for (String item1 : keys) {
                    sb.append(item1);
                    sb.append(": ");
                    sb.append(item.get(item1));
                    sb.append("  ");
                }
            }

            binding.tvSpec.setText(sb.toString());
        }
    }
}
