/*
 * Flattens the home page response into two parallel lists, the row beans and their view types,
 * which the RecyclerView reads through getItemViewType and onBindViewHolder. setData stores the
 * response and prepareItems rebuilds the rows from it, while typeOf turns each component's
 * typeValue into a view type, or 0 to drop it. Every holder the adapter creates is kept in
 * holders, so setTitleVisible, setDivider and release can reach them all. onBindViewHolder
 * reapplies the latest banner and tab background state to holders bound later.
 */
package home;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean.DecorationsBean;
import com.elnetro.norronia.widget.OutRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.home.holder.BannerGroupHolder;
import app.home.holder.BannerHolder;
import app.home.holder.BannerHolder2;
import app.home.holder.BannerImagesHolder;
import app.home.holder.BaseHolder;
import app.home.holder.ClassifyTabHolder;
import app.home.holder.DividerHolder;
import app.home.holder.EndLineHolder;
import app.home.holder.GoodsListHolder;
import app.home.holder.GridHolder;
import app.home.holder.HorizontalGoodsHolder;
import app.home.holder.ImageGridHolder;
import app.home.holder.ImageGroupHolder;
import app.home.holder.PictureHolder;
import app.home.holder.SeckillHolder;
import app.home.holder.SingleImageHolder;
import app.home.holder.TabPagerHolder;
import app.home.holder.ThreeImageHolder;

/**
 * 首页组件列表: one row per home component, drawn by the holder of its typeValue (CDT000nn; the view
 * type is nn):
 * 01 轮播图, 33 轮播图(卡片), 03 三图, 04 三图 (three carousels when its decorations carry a sort),
 * 05 四图宫格, 06 四图, 08 通栏 and 19 图片 (one row per decoration), 17 横滑商品, 18 商品列表,
 * 21 分类 (tabs when its decorations hold child categories, else one grid), 23 顶部Tab商品流,
 * 35 秒杀. Other types (bottom bar, float window, float layer, search tips) are not rows.
 * A space separates the rows; an end line closes a list that has no tab pager.
 */
public class IndexAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * These view types equal the number after "CDT" in typeValue, so typeOf can return the parsed
     * number unchanged for the plain cases.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_THREE_IMAGE = 3;
    private static final int TYPE_IMAGE_GROUP = 4;
    private static final int TYPE_IMAGE_GRID = 5;
    private static final int TYPE_BANNER_IMAGES = 6;
    private static final int TYPE_SINGLE_IMAGE = 8;
    private static final int TYPE_HORIZONTAL_GOODS = 17;
    private static final int TYPE_GOODS_LIST = 18;
    private static final int TYPE_PICTURE = 19;
    private static final int TYPE_CLASSIFY_TAB = 21;
    private static final int TYPE_TAB_PAGER = 23;
    private static final int TYPE_BANNER2 = 33;
    private static final int TYPE_SECKILL = 35;
    /**
     * The variants of CDT0004 and CDT0021 are 1000 plus the base number. typeOf reaches them only
     * through those two branches, because "CDT1004" or "CDT1021" parse to numbers that the switch
     * sends to default.
     */
    private static final int TYPE_BANNER_GROUP = 1004;
    private static final int TYPE_GRID = 1021;
    /**
     * These are synthetic rows. A typeValue such as "CDT0990" or "CDT0999" also falls to default
     * in typeOf, so no component can become one of them.
     */
    private static final int TYPE_END_LINE = 990;
    private static final int TYPE_DIVIDER = 999;

    /**
     * Handed only to TabPagerHolder when it is created.
     */
    private final OutRecyclerView outRecyclerView;
    private IndexResponseNew data;
    /**
     * items and itemTypes always change together, so index i of one matches index i of the other.
     */
    private final List<NormalBean> items = new ArrayList<>();
    private final List<Integer> itemTypes = new ArrayList<>();
    /**
     * Grows by one for each holder that onCreateViewHolder makes; entries are never removed here.
     */
    private final List<BaseHolder> holders = new ArrayList<>();
    /**
     * Reset to -1 on each rebuild, so a page whose new data has no tab pager reports -1.
     */
    private int topIndex = -1;
    /**
     * The last values given to setTitleVisible and setDivider, kept so that holders bound later
     * get the same state.
     */
    private boolean titleVisible = true;
    private Drawable divider;

    public IndexAdapter(OutRecyclerView outRecyclerView) {
        this.outRecyclerView = outRecyclerView;
    }

    public void setData(IndexResponseNew data) {
        this.data = data;
    }

    /**
     * Turns the components of the data into rows. Call notifyDataSetChanged after it.
     */
    public void prepareItems() {
        // Both lists are cleared even when data is null, so a null response leaves no rows rather
        // than the previous ones.
        items.clear();
        itemTypes.clear();
        topIndex = -1;
        if (data == null || data.normal == null) {
            return;
        }
        boolean hasTabPager = false;
        for (NormalBean bean : data.normal) {
            int type = typeOf(bean);
            if (type == 0) {
                continue;
            }
            // A divider goes before every accepted component except the first, and none goes
            // between the rows that one component splits into. Example: banner CDT0001, then
            // CDT0008 with two decorations, then CDT0018 gives the types 1, 999, 8, 8, 999, 18,
            // 990.
            if (!items.isEmpty()) {
                addItem(new NormalBean(), TYPE_DIVIDER);
            }
            // Each decoration becomes its own row: a fresh bean that carries the parent's
            // modelCode and typeValue plus that one decoration in decorationsBean. typeOf has
            // already made sure that decorations is non-null and non-empty.
            if (type == TYPE_SINGLE_IMAGE || type == TYPE_PICTURE) {
                for (DecorationsBean decoration : bean.decorations) {
                    NormalBean row = new NormalBean();
                    row.modelCode = bean.modelCode;
                    row.typeValue = bean.typeValue;
                    row.decorationsBean = decoration;
                    addItem(row, type);
                }
            } else {
                if (type == TYPE_TAB_PAGER) {
                    // the row before the tabs: once it has scrolled away the tabs sit under the search bar
                    topIndex = items.size() - 1;
                    hasTabPager = true;
                }
                addItem(bean, type);
            }
        }
        // The end line follows the last row directly, with no divider before it.
        if (!items.isEmpty() && !hasTabPager) {
            addItem(new NormalBean(), TYPE_END_LINE);
        }
    }

    private void addItem(NormalBean bean, int type) {
        items.add(bean);
        itemTypes.add(type);
    }

    /**
     * Returns 0 for anything that should not become a row: a null typeValue, null or empty
     * decorations, no "CDT" prefix, a suffix that is not an integer (for example a bare "CDT"), or
     * a number the switch does not list.
     */
    private static int typeOf(NormalBean bean) {
        if (bean.typeValue == null || bean.decorations == null || bean.decorations.isEmpty()
                || !bean.typeValue.startsWith("CDT")) {
            return 0;
        }
        int number;
        try {
            // Leading zeros are accepted: "CDT0005" gives 5.
            number = Integer.parseInt(bean.typeValue.substring(3));
        } catch (NumberFormatException e) {
            return 0;
        }
        switch (number) {
            case TYPE_IMAGE_GROUP:
                // One decoration with a non-null sort is enough to switch the whole component to
                // the carousel group holder.
                for (DecorationsBean decoration : bean.decorations) {
                    if (decoration.sort != null) {
                        return TYPE_BANNER_GROUP;
                    }
                }
                return TYPE_IMAGE_GROUP;
            case TYPE_CLASSIFY_TAB:
                // In the same way, one decoration with a non-empty childCategorys picks the tab
                // holder; otherwise the component becomes a single GridHolder row.
                for (DecorationsBean decoration : bean.decorations) {
                    if (decoration.childCategorys != null && !decoration.childCategorys.isEmpty()) {
                        return TYPE_CLASSIFY_TAB;
                    }
                }
                return TYPE_GRID;
            case TYPE_BANNER:
            case TYPE_THREE_IMAGE:
            case TYPE_IMAGE_GRID:
            case TYPE_BANNER_IMAGES:
            case TYPE_SINGLE_IMAGE:
            case TYPE_HORIZONTAL_GOODS:
            case TYPE_GOODS_LIST:
            case TYPE_PICTURE:
            case TYPE_TAB_PAGER:
            case TYPE_BANNER2:
            case TYPE_SECKILL:
                return number;
            default:
                return 0;
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later rebuilds.
     */
    public List<NormalBean> getItems() {
        return items;
    }

    /**
     * The row just before the tab pager, or -1 when the page has none.
     */
    public int getTopIndex() {
        return topIndex;
    }

    /**
     * The top banners play only while the top of the page shows.
     */
    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        // Walks every holder ever created, not only those on screen. BannerHolder rows (type 1)
        // are not affected.
        for (BaseHolder holder : holders) {
            if (holder instanceof BannerHolder2) {
                ((BannerHolder2) holder).setAutoPlayEnabled(visible);
            }
        }
    }

    /**
     * The line under the tab pager's tabs while they sit under the search bar; null removes it.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
        for (BaseHolder holder : holders) {
            if (holder instanceof TabPagerHolder) {
                ((TabPagerHolder) holder).setTabBackground(divider);
            }
        }
    }

    /**
     * Stops the banners and the seckill countdown.
     */
    public void release() {
        // Only BannerHolder2 and SeckillHolder holders are stopped; the other holders are left as
        // they are.
        for (BaseHolder holder : holders) {
            if (holder instanceof BannerHolder2) {
                ((BannerHolder2) holder).stopAutoPlay();
            } else if (holder instanceof SeckillHolder) {
                ((SeckillHolder) holder).release();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder holder;
        switch (viewType) {
            case TYPE_BANNER:
                holder = BannerHolder.create(parent);
                break;
            case TYPE_BANNER2:
                holder = BannerHolder2.create(parent);
                break;
            case TYPE_THREE_IMAGE:
                holder = ThreeImageHolder.create(parent);
                break;
            case TYPE_IMAGE_GROUP:
                holder = ImageGroupHolder.create(parent);
                break;
            case TYPE_BANNER_GROUP:
                holder = BannerGroupHolder.create(parent);
                break;
            case TYPE_IMAGE_GRID:
                holder = ImageGridHolder.create(parent);
                break;
            case TYPE_BANNER_IMAGES:
                holder = BannerImagesHolder.create(parent);
                break;
            case TYPE_SINGLE_IMAGE:
                holder = SingleImageHolder.create(parent);
                break;
            case TYPE_PICTURE:
                holder = PictureHolder.create(parent);
                break;
            case TYPE_HORIZONTAL_GOODS:
                holder = HorizontalGoodsHolder.create(parent);
                break;
            case TYPE_GOODS_LIST:
                holder = GoodsListHolder.create(parent);
                break;
            case TYPE_CLASSIFY_TAB:
                holder = ClassifyTabHolder.create(parent);
                break;
            case TYPE_GRID:
                holder = GridHolder.create(parent);
                break;
            case TYPE_TAB_PAGER:
                holder = TabPagerHolder.create(parent, outRecyclerView);
                break;
            case TYPE_SECKILL:
                holder = SeckillHolder.create(parent);
                break;
            case TYPE_END_LINE:
                holder = EndLineHolder.create(parent);
                break;
            // TYPE_DIVIDER and any unlisted type both get a DividerHolder.
            default:
                holder = DividerHolder.create(parent);
                break;
        }
        // Recorded so that the state setters above can reach this holder later.
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.bind(items.get(position));
        // A holder created or rebound after setTitleVisible or setDivider was called would
        // otherwise keep stale state, so the stored values are applied on each bind.
        if (holder instanceof BannerHolder2) {
            ((BannerHolder2) holder).setAutoPlayEnabled(titleVisible);
        } else if (holder instanceof TabPagerHolder) {
            ((TabPagerHolder) holder).setTabBackground(divider);
        }
    }
}
