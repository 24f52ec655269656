/*
 * Shows a section's first decoration as a clickable top image above a list of goods. Pulling the
 * list for more does not page in data; instead it opens a fuller listing of the same goods. bind
 * refills the single goods list the adapter already holds and then notifies it. GoodsAdapter picks
 * one price layout per item by a fixed priority: inner price, then activity price, then estimate
 * price, then VIP price, and otherwise the sale price alone. Tapping an item opens its detail
 * screen.
 */
package app.home.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import app.common.AppStatusHelper;
import app.common.DisplayUtils;
import app.common.DividerItemDecoration2;
import app.common.ImageLoader;
import jump.JumpUtils;
import app.common.StringUtils;
import track.TrackUtils;
import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.ShoppingListActivity;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.RefreshLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListHolder extends BaseHolder {

    RefreshLoadMoreRecyclerView list;
    ShapeableImageView topImage;
    /**
     * This same list instance is handed to GoodsAdapter, so bind must clear and refill it in place
     * rather than assign a new list.
     */
    List<GoodsSearchResponse.GoodsBean> goods = new ArrayList<>();
    GoodsAdapter adapter;

    public GoodsListHolder(@NonNull View itemView) {
        super(itemView);
        list = itemView.findViewById(R.id.holder_recyclerview);
        topImage = itemView.findViewById(R.id.holder_image);
        list.setFocusable(false);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Adds white 14 dp dividers between items.
        list.addItemDecoration(new DividerItemDecoration2(itemView.getContext(), 0, DisplayUtils.dpToPx(14), Color.parseColor("#FFFFFF"), true));
        adapter = new GoodsAdapter(goods, R.layout.holder_layout_shopping_item_18_new, true);
        // Load-more is enabled on both the adapter and the list so that a pull triggers the
        // listener set in bind.
        adapter.setPullLoadMoreEnable(true);
        list.setPullLoadEnable(true);
        list.setAdapter(adapter);

    }


    public static GoodsListHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder_18group_style);
        return new GoodsListHolder(view);
    }

    /**
     * The load-more indicator is stopped first, since nothing is loaded here. skuCodes wins over
     * skuListCode, which is opened through jump type "10". When both are empty, the pull only
     * stops.
     */
    private void loadMore(IndexResponseNew.NormalBean normalBean) {
        list.stopLoadMore();
        if (StringUtils.isNotEmpty(normalBean.decorations.get(0).skuCodes)) {
            ShoppingListActivity.launchWithSkuCodes(list.getContext(), normalBean.decorations.get(0).skuCodes);
        } else if (StringUtils.isNotEmpty(normalBean.decorations.get(0).skuListCode)) {
            JumpUtils.jump(list.getContext(), "10", normalBean.decorations.get(0).skuListCode, "");
        }
    }

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        // Only decorations.get(0) is read, so the section must have at least one decoration. A
        // null localGoods leaves the list empty.
        goods.clear();
        if (normalBean.decorations.get(0).localGoods != null) {
            goods.addAll(normalBean.decorations.get(0).localGoods);
        }
        // Without a usable first picture, the top image is cleared and has no click listener.
        if (normalBean.decorations.get(0).picSrc != null && normalBean.decorations.get(0).picSrc.length > 0 &&
                StringUtils.isNotEmpty(normalBean.decorations.get(0).picSrc[0])) {
            ImageLoader.loadBitmapFitWidth(list.getContext(), normalBean.decorations.get(0).picSrc[0], topImage,
                    R.drawable.default_img);
            topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(normalBean.decorations.get(0).buryPoint)) {
                        TrackUtils.track(normalBean.decorations.get(0).buryPoint, null);
                    }
                    JumpUtils.jump(list.getContext(), normalBean.decorations.get(0).jumpType,
                            normalBean.decorations.get(0).jumpParam, normalBean.decorations.get(0).words);
                }
            });
        } else {
            topImage.setImageDrawable(null);
            topImage.setOnClickListener(null);
        }
        // The listener is replaced on every bind so that it captures the section currently shown.
        list.setLoadMoreListener(()->{
            loadMore(normalBean);
        });
        adapter.notifyDataSetChanged();
    }

    class GoodsAdapter extends RefreshLoadMoreRecyclerView.DragRecyclerViewAdapter<GoodsSearchResponse.GoodsBean> {
        public GoodsAdapter(List<GoodsSearchResponse.GoodsBean> data, int layoutId, boolean pullable) {
            super(data, layoutId, pullable);
        }

        private void openDetail(GoodsSearchResponse.GoodsBean data, View v) {
            // The list's context must be an Activity for this cast to succeed.
            GoodsDetailActivity.Companion.launch((Activity) list.getContext(), data.skuCode,data.updateTime);
        }

        @Override
        public void initItemView(RecyclerView.ViewHolder vh, int position, GoodsSearchResponse.GoodsBean data) {
            GoodsViewHolder holder = (GoodsViewHolder) vh;
            // Non-VIP users see the label from the vip_title_default resource, and VIP users see
            // the literal "会员价".
            String vip = !AppStatusHelper.isVip() ? list.getResources().getString(R.string.vip_title_default) : "会员价";
            String memberPrice = data.vipPrice;
            String spikePrice = data.salePrice;
            String spikePrice2 = data.activityPrice;
            String memberPrice2 = data.estimatePrice;
            String spikePrice3 = data.innerPrice;
            ImageLoader.loadImageSimple(list.getContext(), data.imageUrl, holder.image);
            // Example: an empty innerPrice, an activityPrice of "59" and an estimatePrice of "49"
            // take the activity branch, which shows "秒杀价¥59" over the struck sale price. The
            // estimate is ignored.
            if (!TextUtils.isEmpty(spikePrice3)) {
                holder.memberTitle.setVisibility(View.INVISIBLE);
                holder.memberValue.setVisibility(View.INVISIBLE);
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.spikeTitle.setVisibility(View.VISIBLE);
                holder.spikeValue.setVisibility(View.VISIBLE);
                holder.spikeValue.setText("内购价" + spikePrice3);
                holder.originalPrice.setText("原价¥" + spikePrice);
            } else {
                if (!TextUtils.isEmpty(spikePrice2)) {
                    holder.memberTitle.setVisibility(View.INVISIBLE);
                    holder.memberValue.setVisibility(View.INVISIBLE);
                    holder.originalPrice.setVisibility(View.VISIBLE);
                    holder.spikeTitle.setVisibility(View.VISIBLE);
                    holder.spikeValue.setVisibility(View.VISIBLE);
                    holder.spikeValue.setText("秒杀价¥" + spikePrice2);
                    holder.originalPrice.setText("原价¥" + spikePrice);
                } else {
                    if (!TextUtils.isEmpty(memberPrice2)) {
                        holder.memberTitle.setVisibility(View.VISIBLE);
                        holder.memberValue.setVisibility(View.VISIBLE);
                        holder.originalPrice.setVisibility(View.VISIBLE);
                        holder.spikeTitle.setVisibility(View.INVISIBLE);
                        holder.spikeValue.setVisibility(View.INVISIBLE);
                        holder.memberTitle.setText("预估价");
                        holder.memberValue.setText("¥" + memberPrice2);
                        holder.originalPrice.setText("原价¥" + spikePrice);
                    } else if (!TextUtils.isEmpty(memberPrice)) {
                        holder.memberTitle.setVisibility(View.VISIBLE);
                        holder.memberValue.setVisibility(View.VISIBLE);
                        holder.originalPrice.setVisibility(View.VISIBLE);
                        holder.spikeTitle.setVisibility(View.INVISIBLE);
                        holder.spikeValue.setVisibility(View.INVISIBLE);
                        holder.memberTitle.setText(vip);
                        holder.memberValue.setText("¥" + memberPrice);
                        holder.originalPrice.setText("原价¥" + spikePrice);
                    } else {
                        holder.memberTitle.setVisibility(View.INVISIBLE);
                        holder.memberValue.setVisibility(View.INVISIBLE);
                        holder.originalPrice.setVisibility(View.INVISIBLE);
                        holder.spikeTitle.setVisibility(View.INVISIBLE);
                        holder.spikeValue.setVisibility(View.VISIBLE);
                        holder.spikeValue.setText("¥" + spikePrice);
                    }
                }
            }
            // The listener is reset on each bind so that a recycled row opens its current item.
            holder.container.setOnClickListener(v -> openDetail(data, v));
        }

        @Override
        public RecyclerView.ViewHolder setItemViewHolder(View view) {
            return new GoodsViewHolder(view);
        }
    }

    /**
     * Caches the price, image and container views of one goods row so initItemView can switch
     * their visibility and text.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ConstraintLayout container;
        TextView memberTitle;
        TextView memberValue;
        TextView spikeTitle;
        TextView spikeValue;
        TextView originalPrice;

        public GoodsViewHolder(View root) {
            super(root);
            image = root.findViewById(R.id.iv_goods_pic);
            memberTitle = root.findViewById(R.id.tv_member_price_title);
            memberValue = root.findViewById(R.id.tv_member_price_value);
            spikeTitle = root.findViewById(R.id.tv_price_spike_title);
            spikeValue = root.findViewById(R.id.tv_price_spike_value);
            originalPrice = root.findViewById(R.id.tv_original_price);
            container = root.findViewById(R.id.cl_container);
        }
    }
}
