/*
 * Drives a shopping-cart list that mixes two row kinds, chosen by each item's type field: type 1
 * uses the mall layout in CouponItemHolder and type 0 the product layout in ProductItemHolder.
 * setItems replaces the data and onBindViewHolder dispatches by holder class. Check clicks toggle
 * isChecked on the item in place and report to the CartActionListener, while quantity and SKU
 * clicks only report, so a new count shows only after fresh data comes through setItems.
 */
package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.main.data.ShoppingCarResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;

import app.databinding.ShoppingCarItemBinding;
import app.databinding.ShoppingCarMallItemBinding;

/**
 * 购物车适配器
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShoppingCarResponse> items = new ArrayList<>();

    private CartActionListener listener;

    /**
     * 获取数据列表
     * @return 购物车数据列表
     */
    public List<ShoppingCarResponse> getItems() {
        // Returns the adapter's own list, not a copy; changes made through it reach RecyclerView
        // only after a notify call.
        return items;
    }

    /**
     * 设置数据列表
     * @param items 购物车数据列表
     */
    public void setItems(List<ShoppingCarResponse> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置操作监听器
     * @param listener 购物车操作监听器
     */
    public void setListener(CartActionListener listener) {
        // May stay null; each click handler that uses it checks for null first.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is passed straight through as the view type, so it has to be 1 or 0 to
        // match the holders built in onCreateViewHolder.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponItemHolder) {
            ((CouponItemHolder)holder).bind(position, items.get(position));
        }
        else if(holder instanceof ProductItemHolder) {
            ((ProductItemHolder)holder).bind(position, items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (1 == viewType){
            return new CouponItemHolder(ShoppingCarMallItemBinding.inflate(inflater, parent, false));
        }
        else if(viewType == 0) {
            return new ProductItemHolder(ShoppingCarItemBinding.inflate(inflater, parent, false));
        }

        return null;
    }

    class CouponItemHolder extends RecyclerView.ViewHolder {

        private ShoppingCarMallItemBinding binding;

        public CouponItemHolder(ShoppingCarMallItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final int position, final ShoppingCarResponse  item){
            // Hides the whole row; the tips group and checkbox below are still updated, but inside
            // the hidden root.
            binding.getRoot().setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.couponName)) {
                binding.groupTips.setVisibility(View.GONE);
            }else{
                binding.tvTitle.setText(item.couponName);
                binding.groupTips.setVisibility(View.VISIBLE);
            }

            binding.cbMall.setSelected(item.isChecked);
            // The click listener is replaced on every bind so that the lambda captures the current
            // item and position, not those of a recycled row.
            binding.cbMall.setOnClickListener((View v)-> onCheckClick(item, position, v));
        }

        private void onCheckClick(ShoppingCarResponse  item, int position, View v){
            // Flips the flag on the shared model object first, so the listener gets the new state
            // and the rebind triggered by notifyItemChanged draws it.
            item.isChecked = !item.isChecked;
            if (listener != null) {
                listener.onCheckedChanged(position, item.skuCode, item.isChecked);
            }

            notifyItemChanged(position);
        }
    }

    /**
     * Binds one cart product: image, name, joined specification values, price, an optional
     * after-coupon price, quantity and the click handlers.
     */
    class ProductItemHolder extends RecyclerView.ViewHolder {

        private ShoppingCarItemBinding binding;

        public ProductItemHolder(@NonNull ShoppingCarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final int position, final ShoppingCarResponse  item) {
            ImageLoader.loadImageSimple(binding.ivGoods.getContext(), item.skuImg, binding.ivGoods);
            binding.tvGoodsName.setText(item.skuName);
            if (item.specifications != null) {
                StringBuilder sb = new StringBuilder();
                // Only the map values are used, each followed by ";  " (three characters); the
                // keys are dropped.
                for (Map<String, String> item1 : item.specifications) {
                    Collection<String> valueCollection = item1.values();
                    for (String value : valueCollection) {
                        sb.append(value).append(";  ");
                    }
                }

                // 去掉末尾的分隔符
                if (sb.length() >= 3) {
                    // Removing exactly three characters cuts the last ";  ": {color=red},{size=L}
                    // gives "red;  L;  " and then "red;  L"; an empty list leaves an empty string.
                    sb.delete(sb.length() - 3, sb.length());
                }
                binding.tvSpec.setText(sb);
            }else{
                binding.tvSpec.setText("");
            }
            binding.tvPrice.setText(AppUtils.formatPriceYuan(item.salePrice, DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(18), DisplayUtils.dpToPx(18)));
            if (!TextUtils.isEmpty(item.salePrice)) { // 到手价显示
                float itemPrice = Float.parseFloat(item.salePrice);
                if (TextUtils.isEmpty(item.couponMoney)) { // 从coupon中读取到手价信息
                    binding.tvCouponPrice.setVisibility(View.GONE);
                } else {
                    // Gives the per-unit price after spreading couponMoney over the whole line:
                    // salePrice 10, number 3 and couponMoney 6 give (30 - 6) / 3 = 8.0; a coupon
                    // larger than the line total is clamped to 0 below.
                    float couponPrice = (itemPrice * item.number - Float.parseFloat(item.couponMoney)) / item.number;
                    if (couponPrice < 0) {
                        couponPrice = 0;
                    }
                    // The float becomes text through string concatenation, so 8 reaches
                    // formatPriceWithPrefix as "8.0".
                    binding.tvCouponPrice.setText(AppUtils.formatPriceWithPrefix("到手价¥", "" + couponPrice,
                            DisplayUtils.dpToPx(11), DisplayUtils.dpToPx(18), DisplayUtils.dpToPx(14)));
                    binding.tvCouponPrice.setVisibility(View.VISIBLE);
                }
            }
            binding.tvCount.setText("" + item.number);

            binding.cbCheck.setSelected(item.isChecked);
            // All five click listeners are reassigned on each bind so that each one captures this
            // row's item and position.
            binding.btnMinus.setOnClickListener(v -> onMinusClick(item, position, v));
            binding.btnPlus.setOnClickListener(v -> onPlusClick(position, item, v));
            binding.cbCheck.setOnClickListener(v -> onCheckClick(item, position, v));
            binding.tvSkuSelect.setOnClickListener(v -> onSkuSelectClick(item, v));
            binding.tvDetail.setOnClickListener(v -> onDetailClick(item, v));
        }

        private void onMinusClick(ShoppingCarResponse  item, int position, View v){
            // No decrease is requested at number 1 or less, so the minus click does nothing there.
            if (item.number <= 1) {
                return;
            }

            if (listener != null) {
                // Reports a change of -1 and leaves item.number untouched; the plus handler does
                // the same with +1.
                listener.onNumberChanged(position, item.skuCode, -1);
            }
        }

        private void onPlusClick(int position, ShoppingCarResponse  item, View v){
            if (listener != null) {
                listener.onNumberChanged(position, item.skuCode, 1);
            }
        }

        private void onCheckClick(ShoppingCarResponse  item, int position, View v){
            // Uses the same order as the mall row: the flag is flipped first, then the listener is
            // called, then notifyItemChanged runs.
            item.isChecked = !item.isChecked;
            if (listener != null) {
                listener.onCheckedChanged(position, item.skuCode, item.isChecked);
            }

            notifyItemChanged(position);
        }

        private void onSkuSelectClick(ShoppingCarResponse  item, View v){
            if (listener != null) {
                listener.onSkuClick(item.skuCode);
            }
            // After the SKU click is reported, the row's scrollView is scrolled back to its
            // top-left corner.
            binding.scrollView.scrollTo(0, 0);
        }

        private void onDetailClick(ShoppingCarResponse  item, View view){
            GoodsDetailActivity.Companion.start(binding.getRoot().getContext(), item.skuCode, null);
        }
    }

    /**
     * Callbacks for cart row actions; the positions they receive are those captured when the row
     * was last bound.
     */
    public interface CartActionListener {

        /**
         * 选中状态变更回调
         * @param position 变更的位置
         * @param skuCode 商品skuCode
         * @param isChecked 是否选中了该产品
         */
        void onCheckedChanged(int position, String skuCode, boolean isChecked);

        /**
         * 数量变更回调
         * @param position 变更的位置
         * @param skuCode 商品skuCode
         * @param delta 数量改变量(正加1，负减一)
         */
        void onNumberChanged(int position, String skuCode, int delta);

        /**
         * 点击了sku选择按钮回调
         * @param skuCode 商品skuCode
         */
        void onSkuClick(String skuCode);
    }
}
