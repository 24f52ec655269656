/*
 * Lists the child items of one order, each row showing a name, an image, a cashback tag and a
 * price line. setItems copies the given items into the adapter's own list and redraws it. Tapping
 * any row opens the detail screen for the order number given to the constructor, whichever item
 * was tapped.
 */
package app.order.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew;
import com.elnetro.norronia.order.detail.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;
import app.price.PriceUtils;

import app.databinding.ItemChildOrderBinding;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setItems replaces its contents but never the list reference.
     */
    private List<OrderListResponseNew.ChildOrderItem> items = new ArrayList<>();
    private String orderNo;

    public OrderItemAdapter(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setItems(List<OrderListResponseNew.ChildOrderItem> items) {
        this.items.clear();
        // Null or empty input leaves the list empty.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        // Redraws every row; there is no per-item change tracking.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderItemViewHolder viewHolder = (OrderItemViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderItemViewHolder(ItemChildOrderBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        ));
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        private ItemChildOrderBinding binding;

        public OrderItemViewHolder(@NonNull ItemChildOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        private void onItemClick(View view){
            OrderDetailActivity.launch(binding.layoutItem.getContext(), orderNo);
        }
        public void bind(OrderListResponseNew.ChildOrderItem item) {
            binding.layoutItem.setOnClickListener( view -> onItemClick(view));

            // Name and image are only set when present, so an empty value leaves what a recycled
            // row showed before.
            if (StringUtils.isNotEmpty(item.skuName)) {
                binding.tvName.setText(StringUtils.safeText(item.skuName));
            }
            if (StringUtils.isNotEmpty(item.srcImg)) {
                ImageLoader.loadDefaultImage(binding.ivGoods.getContext(), item.srcImg, binding.ivGoods);
            }
            
            // cashbackAmount adds a single tag with the expected refund. The container is cleared
            // first so that rebinding does not stack tags.
            if (item.cashbackAmount) {
                binding.layoutTags.setVisibility(View.VISIBLE);
                binding.layoutTags.removeAllViews();
                TextView textView = new TextView(binding.layoutTags.getContext());
                textView.setText("收货完成后预计可返" + item.amount + "元");
                textView.setBackgroundResource(R.drawable.bg_red_radius2_with05);
                
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding are converted from dp: 5dp top and bottom and 6dp right for
                // the margin.
                marginLayoutParams.setMargins(0, DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(6), DisplayUtils.dpToPx(5));
                textView.setLayoutParams(marginLayoutParams);
                textView.setPadding(DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(0.5f), DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(1));
                textView.setTextColor(binding.layoutTags.getContext().getResources().getColor(R.color.color_cd3330));
                textView.setTextSize(10f);
                
                binding.layoutTags.addView(textView);
            }
            
            // Tags hide only when both flags are false. With cashback true and cashbackAmount
            // false, the container keeps its previous visibility and children.
            if (!item.cashback && !item.cashbackAmount) {
                binding.layoutTags.setVisibility(View.GONE);
            }

            // Integral type "2" shows a per-unit price plus per-unit points: goodsAmount divided
            // by num, and integral divided by num with integer division. For example, goodsAmount
            // "30", integral 251 and num 2 give 15.0 for the price and 125 points. num must be
            // non-zero and goodsAmount must parse as a number.
            if (!TextUtils.isEmpty(item.integralType) && "2".equals(item.integralType)) {
                binding.tvCount.setVisibility(View.VISIBLE);
                String price = StringUtils.formatDecimal(Double.parseDouble(item.goodsAmount) / item.num);
                int integer = item.integral / item.num;
                binding.tvPrice.setText("¥ " + PriceUtils.format(price) + " + " + integer + "积分");
                binding.tvCount.setText("共" + item.num + "件");
            } else if (StringUtils.isNotEmpty(item.salePrice)) {
                binding.tvCount.setVisibility(View.VISIBLE);
                binding.tvPrice.setText("¥ " + PriceUtils.format(item.salePrice));
                binding.tvCount.setText("共" + item.num + "件");
            }
        }
        
    }
}
