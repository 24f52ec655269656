/*
 * Binds one goods card, a bean with localType 0: image, corner badge, name, up to three tags,
 * self-run mark and a price block, plus two click actions. The add-to-cart button sends the sku
 * code through MallApi with an AddToCartCallback that toasts the outcome. Tapping the card opens
 * the detail screen when a sku code exists. The price block takes the first non-empty of
 * innerPrice, activityPrice, estimatePrice and vipPrice and shows it under a matching title, with
 * salePrice as the grey original price; with none of them, salePrice is shown alone. Visibility is
 * set both ways on each bind, since a reused card may carry an earlier bean's state.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.price.PriceUtils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;

import app.api.MallApi;
import app.common.AppStatusHelper;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.RoundedCornersTransform;
import app.common.SpanUtils;
import app.common.StringUtils;

import com.bumptech.glide.request.RequestOptions;

import baseadapter.ItemDelegate;
import baseadapter.ItemViewHolder;

import com.bumptech.glide.Glide;

class CouponItemDelegate implements ItemDelegate<GoodsSearchResponse.GoodsBean> {

    final CouponAdapter adapter;
    final Context context;

    CouponItemDelegate(CouponAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    /**
     * Only the sku code is taken from the bean; the other two arguments are null, and
     * AddToCartCallback toasts the reply.
     */
    private void addToCart(GoodsSearchResponse.GoodsBean data, View v) {
        MallApi.addLiveChannelSku(null, data.skuCode,
                null, new AddToCartCallback(this));
    }

    /**
     * Without a sku code the tap does nothing; otherwise the detail screen gets both the sku code
     * and the bean's updateTime.
     */
    private static void openDetail(GoodsSearchResponse.GoodsBean data, Context context, View v) {
        if (StringUtils.isNotEmpty(data.skuCode)) {
            GoodsDetailActivity.Companion.start(context, data.skuCode, data.updateTime);
        }
    }

    @Override
    public void convert(ItemViewHolder holder, GoodsSearchResponse.GoodsBean data, int position) {
        // Set explicitly so a goods card takes one column in a staggered grid, unlike the
        // full-span title and finish rows.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) lp;
            layoutParams.setFullSpan(false);
        }

        // Glide shows default_img while loading, on load failure and for a null model; the
        // transform rounds corners with an 8 dp radius, with the square-corner flags set on the
        // first two.
        if (StringUtils.isNotEmpty(data.imageUrl)) {
            RoundedCornersTransform transformation =
                    new RoundedCornersTransform(context, DisplayUtils.dpToPx(8));
            transformation.setSquareCorners(true, true,
                    false, false);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_img)
                    .fallback(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .transform(transformation);
            Glide.with(context)
                    .load(data.imageUrl)
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.img_goods));
        } else {
            // With no URL, the default image is set directly and no Glide request is made.
            holder.setImageResource(R.id.img_goods, R.drawable.default_img);
        }

        // Listeners are reset on each bind so they act on this bean, not on one bound earlier to
        // the same view.
        holder.getView(R.id.btn_add_car).setOnClickListener(v -> addToCart(data, v));
        if (StringUtils.isNotEmpty(data.goodsAnglePicture)) {
            holder.setVisible(R.id.img_angle_picture, true);
            ImageLoader.loadImageSimple(context, data.goodsAnglePicture,
                    (ImageView) holder.getView(R.id.img_angle_picture));
        } else {
            holder.setVisible(R.id.img_angle_picture, false);
        }
        holder.setText(R.id.tv_goods_name, data.name);
        holder.getView(R.id.cl_container).setOnClickListener(v -> openDetail(data, context, v));

        // 标签
        holder.getView(R.id.tv_goods_tags1).setVisibility(View.GONE);
        // All three tag views are hidden before filling, so a slot the current bean does not fill
        // never keeps text from a previous bean.
        holder.getView(R.id.tv_goods_tags2).setVisibility(View.GONE);
        holder.getView(R.id.tv_goods_tags3).setVisibility(View.GONE);
        holder.setVisible(R.id.tv_self_tag, data.isSelf);

        // index counts only non-empty tags, so ["", "A", "", "B"] fills slot 1 with A and slot 2
        // with B; a fourth non-empty tag matches no case and is not shown.
        if (data.tag != null && !data.tag.isEmpty()) {
            int index = 0;
            for (int i = 0; i < data.tag.size(); i++) {
                if (TextUtils.isEmpty(data.tag.get(i))) {
                    continue;
                }
                index++;
                switch (index) {
                    case 1:
                        holder.getView(R.id.tv_goods_tags1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_goods_tags1, data.tag.get(i));
                        break;
                    case 2:
                        holder.getView(R.id.tv_goods_tags2).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_goods_tags2, data.tag.get(i));
                        break;
                    case 3:
                        holder.getView(R.id.tv_goods_tags3).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_goods_tags3, data.tag.get(i));
                        break;
                }
            }
        }

        // vipTitle appears only in the vipPrice branch: non-members get the default string
        // resource, and members get the fixed member-price label.
        String vipTitle = "";
        if (!AppStatusHelper.isMember()) {
            vipTitle = context.getResources().getString(R.string.vip_title_default);
        } else {
            vipTitle = "会员价";
        }

        String standardPrice = data.vipPrice;
        String originalPrice = data.salePrice;
        String activityPrice = data.activityPrice;
        String innerPurchasePrice = data.estimatePrice;
        String intoPurchasePrice = data.innerPrice;

        TextView originalPriceView = (TextView) holder.getView(R.id.tv_original_price);
        TextView memberTitleView = (TextView) holder.getView(R.id.tv_member_price_title);
        TextView memberValueView = (TextView) holder.getView(R.id.tv_member_price_value);

        // The priority is innerPrice, then activityPrice, then estimatePrice, then vipPrice. For
        // example, with innerPrice empty, activityPrice "59" and estimatePrice "49", the activity
        // branch wins, so the card shows the activity title with 59 and salePrice in grey.
        if (!TextUtils.isEmpty(intoPurchasePrice)) {
            // 内购价
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setTextColor(context.getResources().getColor(R.color.color_868686));
            originalPriceView.setText("¥" + PriceUtils.format(originalPrice));

            memberTitleView.setVisibility(View.VISIBLE);
            memberValueView.setVisibility(View.VISIBLE);
            memberTitleView.setText("内购价");
            // The ¥ prefix and the formatted price are built into one span, using text sizes
            // converted from 13 sp and 16 sp.
            memberValueView.setText(SpanUtils.buildPrefixedPrice("¥", PriceUtils.format(intoPurchasePrice),
                    DisplayUtils.spToPx(13), DisplayUtils.spToPx(16)));
        } else if (!TextUtils.isEmpty(activityPrice)) {
            // 活动价
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setTextColor(context.getResources().getColor(R.color.color_868686));
            originalPriceView.setText("¥" + PriceUtils.format(originalPrice));

            memberTitleView.setVisibility(View.VISIBLE);
            memberValueView.setVisibility(View.VISIBLE);
            memberTitleView.setText("活动价");
            memberValueView.setText(SpanUtils.buildPrefixedPrice("¥", PriceUtils.format(activityPrice),
                    DisplayUtils.spToPx(13), DisplayUtils.spToPx(16)));
        } else if (!TextUtils.isEmpty(innerPurchasePrice)) {
            // 预估价
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setTextColor(context.getResources().getColor(R.color.color_868686));
            originalPriceView.setText("¥" + PriceUtils.format(originalPrice));

            memberTitleView.setVisibility(View.VISIBLE);
            memberValueView.setVisibility(View.VISIBLE);
            memberTitleView.setText("预估价");
            memberValueView.setText(SpanUtils.buildPrefixedPrice("¥", PriceUtils.format(innerPurchasePrice),
                    DisplayUtils.spToPx(13), DisplayUtils.spToPx(16)));
        } else if (!TextUtils.isEmpty(standardPrice)) {
            // 会员价
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setTextColor(context.getResources().getColor(R.color.color_868686));
            originalPriceView.setText("¥" + PriceUtils.format(originalPrice));

            memberTitleView.setVisibility(View.VISIBLE);
            memberValueView.setVisibility(View.VISIBLE);
            memberTitleView.setText(vipTitle);
            memberValueView.setText(SpanUtils.buildPrefixedPrice("¥", PriceUtils.format(standardPrice),
                    DisplayUtils.spToPx(13), DisplayUtils.spToPx(16)));
        } else {
            // 只显示售价，不显示原价和价格标题
            memberValueView.setVisibility(View.VISIBLE);
            // With no special price, salePrice becomes the main value, and both the grey original
            // price and the title are hidden.
            originalPriceView.setVisibility(View.GONE);
            memberValueView.setText(SpanUtils.buildPrefixedPrice("¥", PriceUtils.format(originalPrice),
                    DisplayUtils.spToPx(13), DisplayUtils.spToPx(16)));

            memberTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isForViewType(GoodsSearchResponse.GoodsBean item, int position) {
        // Only beans marked 0 use this card; 1 and 2 go to the title and finish delegates
        // registered in CouponAdapter.
        return item.localType == 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_holder023goodlist02;
    }

}
