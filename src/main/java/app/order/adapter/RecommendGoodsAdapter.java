/*
 * Shows recommended SKUs in a RecyclerView, inflating each row through view binding and filling it
 * in the nested holder. The adapter keeps the list handed to its constructor, and addItems appends
 * to that same list and redraws every row. Each row's cart button posts an add-to-cart request. A
 * row click passes the sku code and update time to an optional listener.
 */
package app.order.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.List;

import app.api.MallApi;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.databinding.ItemRecommendBinding;
import toast.ToastUtils;

/**
 *  推荐sku适配器
 */
public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecommendGoodsAdapter.RecommendGoodsViewHolder> {

    private OnSkuClickListener skuClickListener;
    /**
     * The constructor replaces this initializer with its argument, so a null list makes
     * getItemCount throw.
     */
    private List<RecommendGoodsResponse.SkuInfoItem> items = new ArrayList<>();

    /**
     * Appends to the constructor's list, so the caller's list grows too. It then refreshes every
     * row rather than only the inserted range.
     */
    public void addItems(List<RecommendGoodsResponse.SkuInfoItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public RecommendGoodsAdapter(List<RecommendGoodsResponse.SkuInfoItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecommendGoodsViewHolder holder,
                                 int position) {
        holder.bindItem(position, items.get(position));
    }

    @Override
    public RecommendGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemRecommendBinding viewBinding = ItemRecommendBinding.inflate(inflater, parent, false);
        return new RecommendGoodsViewHolder(viewBinding);
    }

    public void setOnSkuClickListener(OnSkuClickListener listener) {
        this.skuClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 数据绑定
    /////////////////////////////////////////////////////////////////////////

    public class RecommendGoodsViewHolder extends RecyclerView.ViewHolder {

        private ItemRecommendBinding binding;

        public RecommendGoodsViewHolder(ItemRecommendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sends only the sku code, with null for the other two arguments. Errors go to the shared
         * error toast, and success shows a fixed toast. The clicked view is unused.
         */
        private void addToCart(RecommendGoodsResponse.SkuInfoItem item, View v) {
            MallApi.addLiveChannelSku(null, item.skuCode, null, new BaseRequestAgent.ResponseListener<BaseBean>() {

                @Override
                public void onError(BaseBean error) {
                    CommonLoadingView.showErrorToast(error);
                }

                @Override
                public void onSuccess(BaseBean result) {
                    ToastUtils.show("加入购物车成功");
                }
            });
        }

        /**
         * The listener is optional; without one a row click does nothing.
         */
        private void notifySkuSelected(RecommendGoodsResponse.SkuInfoItem item, View v) {
            if (null != skuClickListener) {
                skuClickListener.onSkuClick(item.skuCode, item.updateTime);
            }
        }

        /**
         * 数据绑定
         */
        public void bindItem(int pos, RecommendGoodsResponse.SkuInfoItem item) {
            // A row with an empty name is made INVISIBLE, which keeps its space. It is left
            // otherwise unbound.
            if (TextUtils.isEmpty(item.skuName)) {
                itemView.setVisibility(View.INVISIBLE);
                return;
            }

            // Rows are reused, so this restores visibility after an empty-name item hid the row.
            itemView.setVisibility(View.VISIBLE);
            //图片
            ImageLoader.loadImageIfValid(itemView.getContext(), item.srcIp + item.skuImg, binding.ivGoods, R.drawable.default_img);
            //商品名称
            binding.tvGoodsName.setText(item.skuName);
            //添加购物车
            binding.btnAddCart.setOnClickListener(v -> addToCart(item, v));
            // Any type other than 4 shows salePrice as the price and hides the tag and the second
            // price. Type 4 shows price as the main value and salePrice, prefixed with ¥, as the
            // second. Both branches pass the same 13dp and 16dp sizes to formatPrice.
            if (item.type != 4) {
                //普通商品
                binding.tvMemberTag.setVisibility(View.GONE); //会员折扣显示
                binding.tvSalePrice.setVisibility(View.GONE); //普通商品划线价格
                binding.tvPrice.setText(AppUtils.formatPrice(item.salePrice, DisplayUtils.dpToPx(13f), DisplayUtils.dpToPx(16f)));
            } else {
                //会员商品
                binding.tvMemberTag.setVisibility(View.VISIBLE);
                binding.tvSalePrice.setVisibility(View.VISIBLE);
                //sku价格
                binding.tvPrice.setText(AppUtils.formatPrice(item.price, DisplayUtils.dpToPx(13f), DisplayUtils.dpToPx(16f)));
                binding.tvMemberTag.setText("会员价");
                binding.tvSalePrice.setText("¥"+item.salePrice);
            }
            //item click
            itemView.setOnClickListener(v -> notifySkuSelected(item, v));
        }
    }

    public interface OnSkuClickListener {

        void onSkuClick(String skuCode, String updateTime);
    }
}
