/*
 * Shows a tab strip above a horizontal list of goods. Each decoration of the section becomes a
 * tab, and the selected tab's localGoods fill the list, optionally followed by one synthetic entry
 * that opens a category or SKU-code list. bind builds a fresh adapter over a single goodsList, and
 * the tab listener clears and refills that same list before notifying the adapter. The selected
 * tab index is stored in normalBean.tag, so binding the same bean again restores the last chosen
 * tab. tabLayout and recyclerView are inherited from TabRecyclerHolder.
 */
package app.home.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.ShoppingListActivity;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;
import adapters.BaseListAdapter;
import baseadapter.ItemViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import jump.JumpUtils;

public class HorizontalGoodsHolder extends TabRecyclerHolder {

    public HorizontalGoodsHolder(View itemView) {
        super(itemView);
    }

    public static HorizontalGoodsHolder create(ViewGroup parent) {
        View itemView = ViewInflater.inflate(parent, R.layout.main_holder_base_horizontal_scroll);
        return new HorizontalGoodsHolder(itemView);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        Context context = itemView.getContext();
        // This is the shared backing list. The adapter reads from it, while both the initial fill
        // below and the tab listener change it in place.
        final List<GoodsSearchResponse.GoodsBean> goodsList = new ArrayList<>();

        final BaseListAdapter adapter = new BaseListAdapter<GoodsSearchResponse.GoodsBean>(context, R.layout.holder_layout_shopping_item_n
                , goodsList) {
            @Override
            protected void convert(ItemViewHolder holder, final GoodsSearchResponse.GoodsBean goods, int position) {

                // A null entry gets zero width and is left unbound.
                if (goods == null) {
                    ViewGroup.LayoutParams lp = holder.getRootView().getLayoutParams();
                    lp.width = 0;
                    return;
                }

                final double size = 1f;
                // Items are sized from the screen width. Example: with size 1 and a 1080 px
                // screen, 1080 * 1 / 4.5 = 240 px, so four and a half items fit across.
                holder.getRootView().getLayoutParams().width = (int) (DisplayUtils.getScreenWidth() * size / 4.5);
                holder.setVisible(R.id.item_mark_image, false);
                // The badge view starts hidden and is tagged with this item's badge URL. The Glide
                // callback below shows the badge only while the tag still matches, so a recycled
                // view never shows an earlier item's badge.
                holder.getView(R.id.item_mark_image).setTag(R.id.item_mark_image, goods.goodsAnglePicture);

                // Synthetic entries carry localTag or localTag2 instead of product data. They show
                // only the more button and hide the product layout.
                if (StringUtils.isNotEmpty(goods.localTag) || StringUtils.isNotEmpty(goods.localTag2)) {
                    holder.setVisible(R.id.iv_category_more, true);

                    holder.setVisible(R.id.item_layout, false);

                    holder.setOnClickListener(R.id.iv_category_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // localTag2 is checked first. It holds skuCodes and opens the SKU-code
                            // list, while localTag falls through to JumpUtils.
                            if (StringUtils.isNotEmpty(goods.localTag2)) {
                                ShoppingListActivity.launchWithSkuCodes(context, goods.localTag2);

                            } else {
                                JumpUtils.jump(context, "10", goods.localTag, "");
                            }

                        }
                    });
                } else {
                    holder.setVisible(R.id.iv_category_more, false);

                    holder.setVisible(R.id.item_layout, true);

                    holder.setText(R.id.item_right_name, StringUtils.nullToEmpty(goods.name));


                    // The price is prefixed with the yuan sign and formatted through
                    // StringUtils.formatAmount.
                    holder.setText(R.id.item_right_price, "¥" + StringUtils.formatAmount(goods.salePrice));

                    ((TextView) holder.getView(R.id.item_right_month_mount)).setVisibility(View.INVISIBLE);


                    ImageView image = (ImageView) holder.getView(R.id.item_left_image);
                    ImageLoader.loadImageSimple(context, goods.imageUrl, image);

                    if (StringUtils.isNotEmpty(goods.goodsAnglePicture)) {
                        // The badge is loaded into a SimpleTarget rather than straight into the
                        // view. This lets the tag check run before the drawable is applied.
                        Glide.with(context).load(goods.goodsAnglePicture)
                                .into(new SimpleTarget<Drawable>() {

                                          @Override
                                          public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                                              ImageView mTagImageView = (ImageView) holder.getView(R.id.item_mark_image);
                                              if (mTagImageView != null && goods.goodsAnglePicture.equals(mTagImageView.getTag(R.id.item_mark_image))) {
                                                  mTagImageView.setVisibility(View.VISIBLE);
                                                  mTagImageView.setImageDrawable(resource);
                                              }
                                          }

                                      }
                                );
                    }

                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A product tap opens the detail screen, passing the item's skuCode
                            // and updateTime.
                            GoodsDetailActivity.Companion.start(context, goods.skuCode, goods.updateTime);
                        }
                    });
                }
            }
        };
        tabLayout.setVisibility(View.VISIBLE);
        // Listeners from an earlier bind are cleared before the tabs are rebuilt, so they cannot
        // touch that bind's old list and adapter.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (IndexResponseNew.NormalBean.DecorationsBean decoration : normalBean.decorations) {
            tabLayout.addTab(tabLayout.newTab().setText(decoration.words));
        }

        // More than four tabs scroll, while four or fewer share the width evenly. For example, 5
        // decorations give a scrollable strip, and 3 give three equal tabs.
        if (normalBean.decorations.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // normalBean.tag must be a valid index into decorations. The tab is selected before the
        // listener is added, so this select does not trigger a refill.
        tabLayout.getTabAt(normalBean.tag).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (adapter != null) {
                    goodsList.clear();
                    // The chosen index is written back to the bean, so the next bind of this bean
                    // reopens the same tab.
                    normalBean.tag = tab.getPosition();
                    if (normalBean.decorations.get(normalBean.tag).localGoods != null)
                        goodsList.addAll(normalBean.decorations.get(normalBean.tag).localGoods);
                    // 追加分类跳转item

                    if (StringUtils.isNotEmpty(normalBean.decorations.get(normalBean.tag).skuCodes)) {
                        GoodsSearchResponse.GoodsBean goods = new GoodsSearchResponse.GoodsBean();
                        goods.localTag2 = normalBean.decorations.get(normalBean.tag).skuCodes;
                        goodsList.add(goods);
                    } else if (StringUtils.isNotEmpty(normalBean.decorations.get(normalBean.tag).skuListCode)) {
                        GoodsSearchResponse.GoodsBean goods = new GoodsSearchResponse.GoodsBean();
                        goods.localTag = normalBean.decorations.get(normalBean.tag).skuListCode;
                        goodsList.add(goods);
                    }

                    // The whole list is redrawn because its contents were replaced as a whole.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This initial fill repeats onTabSelected for the saved tab. The two blocks must stay in
        // step, or the list will differ between a fresh bind and a tab tap.
        final int tag = normalBean.tag;
        if (normalBean.decorations.get(tag).localGoods != null) {
            goodsList.addAll(normalBean.decorations.get(tag).localGoods);
        }

        if (StringUtils.isNotEmpty(normalBean.decorations.get(tag).skuCodes)) {
            GoodsSearchResponse.GoodsBean goods = new GoodsSearchResponse.GoodsBean();
            goods.localTag2 = normalBean.decorations.get(normalBean.tag).skuCodes;
            goodsList.add(goods);
        } else if (StringUtils.isNotEmpty(normalBean.decorations.get(tag).skuListCode)) {
            GoodsSearchResponse.GoodsBean goods = new GoodsSearchResponse.GoodsBean();
            goods.localTag = normalBean.decorations.get(normalBean.tag).skuListCode;
            goodsList.add(goods);
        }


        // Each bind sets a new horizontal layout manager and adapter, replacing those from the
        // previous bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);
    }
}
