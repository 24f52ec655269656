/*
 * Shows an order's SKU lines in a RecyclerView, one row per entry of skuList, each inflated from
 * shopping_view_info. Callers fill the list with setSkuList and may set order-wide points and a
 * total price with setPointsInfo. The inner holder reads those adapter fields when binding, so
 * they must be set before rows bind for the split price to appear. Each bind rebuilds the row's
 * spec chips and cashback tag from scratch and attaches a click that opens the goods detail page
 * for the row's SKU code. Neither setter notifies the RecyclerView, so the caller must trigger a
 * refresh.
 */
package com.elnetro.norronia.order.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoAdapter extends RecyclerView.Adapter {
    /**
     * Adapter-owned list whose contents are replaced only by setSkuList; the caller's list is
     * copied into it, not kept.
     */
    protected List<OrderDetailResponse.SkuInfoBean> skuList = new ArrayList<>();

    protected Context context;

    /**
     * Order-wide values that bindSkuInfo divides by each row's quantity; an empty or null
     * totalPrice selects the plain sale price instead.
     */
    private int points;
    private String totalPrice;

    public OrderInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so passing null or an empty list leaves the adapter empty.
     */
    public void setSkuList(List<OrderDetailResponse.SkuInfoBean> skuInfoList) {
        this.skuList.clear();
        if (skuInfoList != null && skuInfoList.size() > 0) {
            this.skuList.addAll(skuInfoList);
        }
    }

    public void setPointsInfo(int points, String totalPrice) {
        this.points = points;
        this.totalPrice = totalPrice;
    }

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns LocalViewHolder.
        LocalViewHolder viewHolder = (LocalViewHolder) holder;
        OrderDetailResponse.SkuInfoBean skuInfo = skuList.get(position);
        viewHolder.bindSkuInfo(skuInfo, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_view_info, parent, false);
        return new LocalViewHolder(view);
    }

    /**
     * Non-static so bindSkuInfo can read the adapter's context, points and totalPrice.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.confirm_order_skuinfo_icon)
        ImageView mIvSkuinfoIcon;
        @BindView(R.id.confirm_order_skuinfo_name)
        TextView mTvSkuinfoName;
        @BindView(R.id.confirm_order_skuinfo_specs)
        FlowLayout mFlShkuinfoSpecs;
        @BindView(R.id.confirm_order_skuinfo_price)
        TextView mTvSkuinfoPrice;
        @BindView(R.id.confirm_order_skuinfo_quantity)
        TextView mTvSkuninfoQuantity;
        @BindView(R.id.item_tag_layout)
        FlowLayout itemTagLayout;

        LocalViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; they are null until
            // this runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Spec chip style: wrap-content size, 6dp right margin, 3dp right padding, centred grey
         * 12sp text.
         */
        private void applySpecStyle(TextView tvSpec) {
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            margin.setMargins(0, 0, DisplayUtils.dpToPx(6), 0);
            tvSpec.setLayoutParams(margin);
            tvSpec.setPadding(0, 0, DisplayUtils.dpToPx(3), 0);
            tvSpec.setGravity(Gravity.CENTER);
            tvSpec.setTextColor(tvSpec.getContext().getResources().getColor(R.color.color_777777));
            tvSpec.setTextSize(12);
        }

        public void bindSkuInfo(OrderDetailResponse.SkuInfoBean skuInfo, Context context) {
            // The URL joins host and path with a slash, e.g. srcIp "h" and src "a.png" give
            // "h/a.png"; if either is missing the image is cleared so a recycled row doesn't keep
            // the previous picture.
            if (StringUtils.isNotEmpty(skuInfo.src) && StringUtils.isNotEmpty(skuInfo.srcIp)) {
                String url = skuInfo.srcIp + "/" + skuInfo.src;
                ImageLoader.loadDefaultImage(OrderInfoAdapter.this.context, url, mIvSkuinfoIcon);
            } else {
                mIvSkuinfoIcon.setImageDrawable(null);
            }

            if (StringUtils.isNotEmpty(skuInfo.name)) {
                mTvSkuinfoName.setText(StringUtils.toDisplayText(skuInfo.name));
            } else {
                mTvSkuinfoName.setText("");
            }
            if (StringUtils.isNotEmpty(skuInfo.salePrice)) {
                // With totalPrice set, the row shows per-unit money plus points. For example,
                // totalPrice "30" with points 90 and quantity "3" gives formatAmount(10.0) and
                // "30积分". The points use integer division, so 100 / 3 shows 33. quantity must
                // parse as a non-zero integer, or parsing or the integer division throws.
                // salePrice is only tested for emptiness on this path.
                if (!TextUtils.isEmpty(totalPrice)) {
                    String itemPrice =
                            StringUtils.formatAmount(
                                    Double.parseDouble(totalPrice) / Integer.parseInt(skuInfo.quantity));
                    String itemPoints = String.valueOf(points / Integer.parseInt(skuInfo.quantity));
                    mTvSkuinfoPrice.setText("¥ " + itemPrice + " + " + itemPoints + "积分");
                }else{
                    mTvSkuinfoPrice.setText("¥ " + StringUtils.formatPrice(skuInfo.salePrice));
                }
            } else {
                mTvSkuinfoPrice.setText("");
            }
            // The quantity string is shown unparsed after the multiplication sign.
            mTvSkuninfoQuantity.setText("× " + skuInfo.quantity);

            // Recycled rows keep their old chips, so the container is emptied before the specs are
            // added.
            mFlShkuinfoSpecs.removeAllViews();

            if (AppUtils.isListNotEmpty(skuInfo.goodsSpecs)) {
                mFlShkuinfoSpecs.setVisibility(View.VISIBLE);
                for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean data : skuInfo.goodsSpecs) {
                    TextView tvSpec = new TextView(context);
                    // Each spec becomes one chip reading "alias : value".
                    tvSpec.setText(data.specAlias + " : " + data.specValue);
                    applySpecStyle(tvSpec);
                    mFlShkuinfoSpecs.addView(tvSpec);
                }
            } else {
                mFlShkuinfoSpecs.setVisibility(View.GONE);
            }
            //展示返现标签
            itemTagLayout.removeAllViews();
            // cashbackAmount is a boolean flag; when it is true, one red banner carrying
            // skuInfo.amount is added.
            if (skuInfo.cashbackAmount) {
                itemTagLayout.setVisibility(View.VISIBLE);
                itemTagLayout.removeAllViews();
                TextView tvTagBanner = new TextView(itemTagLayout.getContext());
                tvTagBanner.setText("收货完成后预计可返" + skuInfo.amount + "元");
                tvTagBanner.setBackgroundResource(R.drawable.bg_red_radius2_with05);
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // Banner margins are 5dp above and below and 6dp on the right; the padding below
                // is 4dp on each side and 0.5dp or 1dp vertically.
                margin.setMargins(0, DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(6), DisplayUtils.dpToPx(5));
                tvTagBanner.setLayoutParams(margin);
                tvTagBanner.setPadding(DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(0.5f), DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(1));
                tvTagBanner.setTextColor(itemTagLayout.getContext().getResources().getColor(R.color.color_cd3330));
                tvTagBanner.setTextSize(10);
                itemTagLayout.addView(tvTagBanner);

            }

            // The tag area is hidden only when both flags are false. With cashback true and
            // cashbackAmount false, it keeps its visibility but holds no tag.
            if(!skuInfo.cashback && !skuInfo.cashbackAmount){
                itemTagLayout.setVisibility(View.GONE);
            }

            // Setting a new listener on every bind replaces the one from the row's previous item,
            // so a recycled row opens its current SKU.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsDetailActivity.Companion.start(OrderInfoAdapter.this.context, skuInfo.skuCode, null);
                }
            });
        }
    }
}
