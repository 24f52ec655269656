/*
 * Binds a list of search-result goods with two row kinds chosen by localType: 0 draws a full
 * product row, 1 draws a fixed recommendation-title row with nothing bound. A product row shows
 * image, name, keywords, sale price, tag chips, an optional corner mark and one highlighted price.
 * Tapping the row first requests the SKU introduction, and the detail screen opens only if that
 * request returns data. The goods field holds the same list as the adapter data, and the divider
 * check on the last row reads it.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.model.bean.response.SkuIntroductionResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

import java.util.List;

import app.api.MallApi;
import app.common.AppStatusHelper;
import app.common.AppUtils;
import app.common.ImageLoader;
import app.common.StringUtils;
import app.common.UserManager;
import baseadapter.ItemDelegate;
import baseadapter.ItemViewHolder;
import baseadapter.MultiItemAdapter;

import toast.ToastUtils;

public class GoodsSearchAdapter extends MultiItemAdapter<GoodsSearchResponse.GoodsBean> {

    private Context context;
    private List<GoodsSearchResponse.GoodsBean> goods;


    /**
     * The raw List is handed to the superclass as row data and also kept in goods. goods is only
     * assigned at the end of the constructor, but convert runs later during binding, so it is set
     * by then.
     */
    public GoodsSearchAdapter(Context context, List data) {
        super(context, data);
        addItemViewDelegate(new ItemDelegate<GoodsSearchResponse.GoodsBean>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.adapter_shopping_list_item;
            }

            @Override
            public boolean isForViewType(GoodsSearchResponse.GoodsBean goodsBean, int position) {
                // Rows with localType 0 use this delegate, and rows with 1 use the title delegate
                // below.
                return goodsBean.localType == 0;
            }

            @Override
            public void convert(ItemViewHolder holder, final GoodsSearchResponse.GoodsBean bean, int position) {
                // bean is final and captured, so each row's click requests its own skuCode rather
                // than whatever the recycled holder shows later.
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //商品明细
                        MallApi.getSkuIntroduction(null, UserManager.getInstance().getToken(),
                                "APP", bean.skuCode, new BaseRequestAgent.ResponseListener<SkuIntroductionResponse>() {
                                    @Override
                                    public void onSuccess(SkuIntroductionResponse response) {
                                        // A null response or null data counts as sold out: the
                                        // toast shows and no screen opens.
                                        if (response != null && response.data != null) {
                                            GoodsDetailActivity.Companion.start(context, bean.skuCode, bean.updateTime);
                                        } else {
                                            ToastUtils.show("这款商品太火爆，连货架都被抢空了...（补货中请稍候）");
                                        }
                                    }

                                    @Override
                                    public void onError(BaseBean error) {
                                        // An error with no message falls back to the same sold-out
                                        // toast. Errors that carry a message go to the shared
                                        // error toast instead.
                                        if (error.message == null) {
                                            ToastUtils.show("这款商品太火爆，连货架都被抢空了...（补货中请稍候）");
                                        } else {
                                            CommonLoadingView.showErrorToast(error);
                                        }
                                    }
                                });
                    }

                });
                ImageView imageView = (ImageView) holder.getView(R.id.item_left_image);
                ImageLoader.loadDefaultImage(context, bean.imageUrl, imageView);
                holder.setText(R.id.item_right_name, StringUtils.formatText(bean.name));
                // Each keyword is followed by a space, so ["a","b"] becomes "a b " before
                // formatText. The description is only set when the list is non-empty.
                if (!AppUtils.isEmpty(bean.keywords)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String str : bean.keywords) {
                        stringBuilder.append(str);
                        stringBuilder.append(" ");
                    }
                    holder.setText(R.id.item_right_desc, StringUtils.formatText(stringBuilder.toString()));
                }
                holder.setText(R.id.item_right_price, "售价: ¥" + StringUtils.formatPrice(bean.salePrice));
                ViewGroup tagLayout = (FlowLayout) holder.getView(R.id.item_tag_layout);
                // Holders are reused, so chips added for an earlier bean must be removed first or
                // they would pile up.
                tagLayout.removeAllViews();
                // The self-operated chip always comes before the bean's own tags, which keep their
                // list order.
                if (bean.isSelf) {
                    TextView tvSelf = new TextView(context);
                    tvSelf.setText("自营");
                    tvSelf.setBackgroundResource(R.drawable.shape_red_frame_shopping_list);
                    StringUtils.styleTagView(context, tvSelf);
                    tagLayout.addView(tvSelf);
                }
                List<String> tagList = bean.tag;
                if (!AppUtils.isEmpty(tagList)) {
                    for (String str : tagList) {
                        TextView textView = new TextView(context);
                        textView.setText(str);
                        textView.setBackgroundResource(R.drawable.shape_red_frame_shopping_list);
                        StringUtils.styleTagView(context, textView);
                        tagLayout.addView(textView);
                    }
                }
                final ImageView markImage = (ImageView) holder.getView(R.id.item_mark_image);
                // The mark starts hidden and is tagged with the current bean before the async load
                // starts.
                markImage.setVisibility(View.GONE);
                markImage.setTag(R.id.item_mark_image, bean);
                if (StringUtils.isNotEmpty(bean.goodsAnglePicture)) {
                    Glide.with(context).load(bean.goodsAnglePicture).into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            // The image is shown only if the view's tag is still this bean. If the
                            // view was rebound to another item before loading finished, the
                            // drawable is dropped.
                            if (markImage != null && markImage.getTag(R.id.item_mark_image) == bean) {
                                markImage.setVisibility(View.VISIBLE);
                                markImage.setImageDrawable(drawable);
                            }
                        }
                    });
                }

                TextView tvPrice = (TextView) holder.getView(R.id.tv_vip_price);
                TextView tvTips = (TextView) holder.getView(R.id.tv_vip_tips);

                // Only one price is shown, the first non-empty in the order inner, activity,
                // estimate, vip. For example, activity "9.9" and vip "8.8" give "¥9.9" under the
                // activity label on the red background with white text.
                boolean innerPrice = !TextUtils.isEmpty(bean.innerPrice);
                boolean activityPrice = !TextUtils.isEmpty(bean.activityPrice);
                boolean estimatePrice = !TextUtils.isEmpty(bean.estimatePrice);
                boolean vipPrice = !TextUtils.isEmpty(bean.vipPrice);

                if (innerPrice) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText("¥" + bean.innerPrice);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setBackgroundResource(R.drawable.bg_red_left_3);
                    tvTips.setTextColor(Color.parseColor("#FFFFFF"));
                    tvTips.setText("内购价");
                } else if (activityPrice) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText("¥" + bean.activityPrice);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setBackgroundResource(R.drawable.bg_red_left_3);
                    tvTips.setTextColor(Color.parseColor("#FFFFFF"));
                    tvTips.setText("活动价");
                } else if (estimatePrice) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText("¥" + bean.estimatePrice);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText("预估价");
                    tvTips.setBackgroundResource(R.drawable.bg_black_left_3);
                    tvTips.setTextColor(Color.parseColor("#FBE8C9"));
                } else if (vipPrice) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText("¥" + bean.vipPrice);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setBackgroundResource(R.drawable.bg_black_left_3);
                    tvTips.setTextColor(Color.parseColor("#FBE8C9"));
                    // The vip price label depends on the user's current VIP status: members get
                    // the member text, others get vip_title_default.
                    if (AppStatusHelper.isVip()) {
                        tvTips.setText("会员价");
                    } else {
                        tvTips.setText(R.string.vip_title_default);
                    }
                } else {
                    // With no special price at all, both the price and its label are hidden.
                    tvPrice.setVisibility(View.GONE);
                    tvTips.setVisibility(View.GONE);
                }

                // The divider is hidden only on the last index. With 5 goods, position 4 hides it
                // and positions 0 to 3 show it.
                holder.setVisible(R.id.item_right_bg_line, position != goods.size() - 1);
            }
        });
        // The title row only inflates its static layout, so convert has nothing to bind.
        addItemViewDelegate(new ItemDelegate<GoodsSearchResponse.GoodsBean>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_holder23_recommend_title;
            }

            @Override
            public boolean isForViewType(GoodsSearchResponse.GoodsBean goodsBean, int position) {
                return goodsBean.localType == 1;
            }

            @Override
            public void convert(ItemViewHolder holder, final GoodsSearchResponse.GoodsBean bean, int position) {

            }
        });
        this.goods = data;
        this.context = context;
    }
}
