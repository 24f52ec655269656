/*
 * Shows a two-pane category browser: a left list of top-level shop categories and a right
 * three-column grid with the selected category's subcategories. Top-level categories are shown
 * first from the ACache copy, when it matches the current user and app version, and then requested
 * from the presenter; each arrival reruns the selection driven by selectedShopTypeId.
 * Subcategories are looked up in a static in-memory map keyed by parent id, then in ACache, then
 * requested from the presenter. parentTypes and childItems are the lists the two adapters display,
 * so they are created once in initView, edited in place and followed by notifyDataSetChanged.
 */
package com.elnetro.norronia.index.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.index.view.activity.ShoppingSearchActivity;
import com.elnetro.norronia.model.bean.response.ShopTypesBean;
import com.elnetro.norronia.model.bean.response.ShopTypesResponse;
import com.elnetro.norronia.model.bean.response.ShoppingBean;

import adapters.BaseListAdapter;
import baseadapter.ItemViewHolder;
import app.adapters.ShoppingClassifyAdapter;
import app.checkout.ShoppingClassifyView;
import app.common.ACache;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.EventTracker;
import app.common.Logger;
import app.common.StatusBarUtils;
import app.common.UserManager;
import norronia.checkout.presenter.ShoppingClassifyPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingClassifyFragment extends BaseFragment implements ShoppingClassifyView {

    @BindView(R.id.shopping_classify_left_recycler)
    RecyclerView  lRecyclerView;
    @BindView(R.id.shopping_classify_right_recycler)
    RecyclerView  rRecyclerView;
    @BindView(R.id.status_view_holder_search)
    View          mStateViewHolder;
    @BindView(R.id.iv_back)
    ImageView     ivBack;
    @BindView(R.id.iv_search)
    ImageView     ivSearch;

    //缓存已加载的二级分类目录，键为一级分类id
    private static LongSparseArray<ArrayList<ShoppingBean>> childCache;

    /**
     * Argument key read in initView: true shows the back button, false hides it, and without
     * arguments the layout's own visibility is kept.
     */
    public static String needBackKey = "needBack";

    private View                                rootView;
    private ArrayList<ShopTypesResponse>        parentTypes;
    private BaseListAdapter<ShopTypesResponse>  leftAdapter;
    private ArrayList<ShoppingBean>             childItems;
    private GridLayoutManager                   rightLayoutManager;
    private ShoppingClassifyAdapter             rightAdapter;
    private ShoppingClassifyPresenter           presenter;

    /**
     * -1 means nothing selected; isSelectedParent also treats any index outside parentTypes as no
     * selection.
     */
    private int                                 selectedIndex = -1;      //左侧列表选中位置idex
    /**
     * Stays -1 when the intent has no extra, which makes showParentTypes fall back to the first
     * category.
     */
    private long                                selectedShopTypeId = -1; //如果是从首页分类模块跳过来的，这是选中的一级分类id

    //加载二级分类
    private void loadChildren(long pid){
        // On a memory hit the cached list is copied into childItems rather than assigned, because
        // rightAdapter holds the childItems list itself.
        if (childCache != null && childCache.get(pid) != null) {
            childItems.clear();
            childItems.addAll(childCache.get(pid));
            rightAdapter.notifyDataSetChanged();
            return;
        }
        // On a miss the request goes to the presenter and the right list keeps its current items
        // for now.
        presenter.loadChildTypes(pid);
    }

    //二级分类加载完成的UI处理
    @Override
    public void onChildTypesLoaded(List<ShopTypesBean> data, long pid){
        if (!isSelectedParent(pid)) {
            return;
        }
        buildChildItems(data, pid);
    }

    //二级分类之数据缓存的UI处理
    private void buildChildItems(List<ShopTypesBean> data, long pid){
        // Null or empty data leaves both the shown list and the cache untouched.
        if (AppUtils.isListNotEmpty(data)) {
            childItems.clear();
            // Flattens two levels: for data [A with children a1, a2; B] the list becomes A(0),
            // a1(1), a2(1), B(0).
            for (ShopTypesBean resc : data) {
                childItems.add(new ShoppingBean(0, resc));
                if (resc.child != null) {
                    for (ShopTypesBean rescc : resc.child) {
                        childItems.add(new ShoppingBean(1, rescc));
                    }
                }
            }

            if (childCache == null) {
                childCache = new LongSparseArray<>();
            }
            // clone gives a shallow copy, so a later clear() of childItems does not empty the
            // cached entry; the beans themselves are shared.
            childCache.put(pid, (ArrayList<ShoppingBean>)childItems.clone());
            rightAdapter.notifyDataSetChanged();
        }
    }

    //一级分类加载之后的UI处理
    private void showParentTypes(List<ShopTypesResponse> data, boolean isCache){
        if (AppUtils.isListNotEmpty(data)) {
            parentTypes.clear();
            parentTypes.addAll(data);

            long  selectedId = selectedShopTypeId;
            boolean flag     = false;
            // Counts up to the match: for ids [10, 20, 30] and selectedShopTypeId 20 the loop
            // stops with selectedIndex 1.
            selectedIndex = 0;
            for (ShopTypesResponse response : parentTypes) {
                if (response.shopTypeId == selectedId) {
                    flag = true;
                    break;
                } else {
                    selectedIndex++;
                }
            }
            // No match, for example the default -1, selects the first category instead.
            if (flag == false) {
                selectedId = parentTypes.get(0).shopTypeId;
                selectedIndex = 0;
            }
            // A valid persisted copy is built into childItems and into the memory cache, so the
            // loadChildren call below hits memory and skips the presenter; an empty persisted list
            // builds nothing and loadChildren falls through to the presenter.
            if (hasChildCache(selectedId)) {
                List<ShopTypesBean> childData = (List<ShopTypesBean>) ACache.getInstance(mBaseContext).getAsObject("ACACHE_SHOPE_CHILD"+selectedId);
                buildChildItems(childData, selectedId);
            }
            loadChildren(selectedId);  //加载选中分类的子分类
        }

        // Runs even when data is empty, so the left list is redrawn either way.
        leftAdapter.notifyDataSetChanged();
    }

    //判断二级分类是否缓存之验证是否过期
    private boolean hasChildCache(long shopTypeId){
        // A persisted subcategory list counts only if it exists and the stored user id and app
        // version both equal the current ones; a different login or an upgrade forces a reload.
        return  ACache.getInstance(mBaseContext).getAsObject("ACACHE_SHOPE_CHILD"+shopTypeId) != null
                && UserManager.getInstance().getUserId().equals(ACache.getInstance(mBaseContext).getAsString("ACACHE_USER_ID"))
                && AppUtils.getVersionCode().equals(ACache.getInstance(mBaseContext).getAsString("ACACHE_APP_VERSION"));
    }

    /**
     * Same user and version checks as hasChildCache, applied to the top-level list.
     */
    private boolean hasParentCache(){
        return ACache.getInstance(mBaseContext).getAsObject("ACACHE_SHOPE_PARENT") != null
                && UserManager.getInstance().getUserId().equals(ACache.getInstance(mBaseContext).getAsString("ACACHE_USER_ID"))
                && AppUtils.getVersionCode().equals(ACache.getInstance(mBaseContext).getAsString("ACACHE_APP_VERSION"));
    }


    @Override
    protected BasePresenter[] initPresenters() {
        // Created only once, so repeated calls return the same presenter.
        if (presenter == null) {
            presenter = new ShoppingClassifyPresenter(this);
        }
        return new BasePresenter[]{presenter};
    }

    @Override
    protected View initView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        rootView = View.inflate(mBaseContext, R.layout.fragment_shopping_classify_layout, null);

        ButterKnife.bind(this, rootView);
        // Sizes the placeholder to the status bar height so content starts below it.
        ViewGroup.LayoutParams lp = mStateViewHolder.getLayoutParams();
        lp.height = DisplayUtils.getStatusBarHeight();
        mStateViewHolder.setLayoutParams(lp);
        // Below API 23 the placeholder is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mStateViewHolder.setVisibility(View.GONE);
        }
        //让下拉刷新不可以
        baseLayout.setTitleBarVisible(false, false);
        baseLayout.setTopBarBackgroundColor(R.color.white);
        if(getArguments()!=null){
            boolean needBack=getArguments().getBoolean(needBackKey);
            if(needBack){
                ivBack.setVisibility(View.VISIBLE);
            }else {
                ivBack.setVisibility(View.GONE);
            }
        }

        // Read from the hosting activity's intent, -1 when absent.
        selectedShopTypeId = getActivity().getIntent().getLongExtra("shopTypeId", -1);

        ivBack.setOnClickListener(view -> onBackClick(view));
        ivSearch.setOnClickListener(view -> onSearchClick(view));

        final Context mContext = mBaseContext;
        parentTypes = new ArrayList<>();
        childItems = new ArrayList<>();
        //----------------左侧列表---------------
        //适配器
        leftAdapter = new BaseListAdapter<ShopTypesResponse>(mContext, R.layout.adapter_shopping_classify_label_item, parentTypes) {
            @Override
            protected void convert(ItemViewHolder item, ShopTypesResponse edata, final int position) {
                // Only the row at selectedIndex gets the highlighted background, darker text and
                // the side line; the others are reset because rows are reused.
                if (selectedIndex == position) {
                    item.setBackgroundRes(R.id.item_label, R.drawable.bg_greys_rc22);
                    item.setTextColor(R.id.item_label, Color.parseColor("#FF333333"));
                    item.setVisible(R.id.item_right_line, true);
                } else {
                    item.setBackgroundColor(R.id.item_label, Color.TRANSPARENT);
                    item.setTextColor(R.id.item_label, Color.parseColor("#FF666666"));
                    item.setVisible(R.id.item_right_line, false);
                }
                item.setText(R.id.item_label, edata.name);
                item.setOnClickListener(R.id.item_layout, view -> {
                    // A valid persisted list for the tapped category is shown at once and put into
                    // the memory cache, so loadChildren below finds it there.
                    if (ShoppingClassifyFragment.this.hasChildCache(parentTypes.get(position).shopTypeId)) {
                        long st =  System.currentTimeMillis();
                        List<ShopTypesBean> childData = (List<ShopTypesBean>) ACache.getInstance(mBaseContext).getAsObject("ACACHE_SHOPE_CHILD"+parentTypes.get(position).shopTypeId);
                        buildChildItems(childData, parentTypes.get(position).shopTypeId);
                        Logger.d("加载时间差--->" + (System.currentTimeMillis() - st));
                    }
                    // Set before loadChildren so that a presenter reply for this id passes
                    // isSelectedParent.
                    selectedIndex = position;
                    loadChildren(parentTypes.get(position).shopTypeId);
                    // Redraws the left list to move the highlight.
                    notifyDataSetChanged();
                });
            }
        };
        lRecyclerView.setAdapter(leftAdapter);
        //----------------右侧列表---------------
        rightAdapter = new ShoppingClassifyAdapter(mContext, childItems);
        rRecyclerView.setAdapter(rightAdapter);
        //----------------列表布局---------------
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rightLayoutManager = new GridLayoutManager(mContext, 3);
        // Items of view type 0 take all three columns as a full row; every other item takes one
        // cell.
        rightLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (rightAdapter.getItemViewType(position) == 0) {
                    return 3;
                }
                return 1;
            }
        });
        rRecyclerView.setLayoutManager(rightLayoutManager);

        EventTracker.track(mBaseContext,"h_1");

        return rootView;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initDataDelay() {
        //先加载缓存分类
        if (hasParentCache()) {
            long st =  System.currentTimeMillis();
            // The cached list is shown before the remote request so the page has content at once.
            showParentTypes((List<ShopTypesResponse>) ACache.getInstance(mBaseContext).getAsObject("ACACHE_SHOPE_PARENT"), true);
            Logger.d("左侧列表布局加载时间差--->" + (System.currentTimeMillis() - st));
        }
        //加载远程分类
        presenter.loadParentTypes("SC");
    }

    //一级分类加载完成
    @Override
    public void onParentTypesLoaded(List<ShopTypesResponse> data, String shopCityCode) {
        showParentTypes(data, false);
    }

    /** Whether pid is the highlighted category, so a late reply for an earlier tap is dropped. */
    private boolean isSelectedParent(long pid) {
        return selectedIndex >= 0 && selectedIndex < parentTypes.size()
                && parentTypes.get(selectedIndex).shopTypeId == pid;
    }

    //二级分类空，需要清空二级分类
    @Override
    public void onChildTypesEmpty(long pid) {
        if (!isSelectedParent(pid)) {
            return;
        }
        childItems.clear();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 选中对应的一级分类
     * @param shopTypeId 一级分类id
     */
    public void setShopTypeId(long shopTypeId) {
        this.selectedShopTypeId = shopTypeId;
        selectShopType();
    }

    public void selectShopType() {
        // Returns silently when categories are not loaded yet or the views are not built.
        if (parentTypes == null || parentTypes.size() <= 0) return;
        if (leftAdapter == null || lRecyclerView == null) return;
        int selectIndex = -1;
        for (int i = 0; i < parentTypes.size(); i++) {
            if (parentTypes.get(i).shopTypeId == selectedShopTypeId) {
                selectIndex = i;
                break;
            }
        }
        // An id not in parentTypes keeps the current selection unchanged.
        if (selectIndex != -1) {
            this.selectedIndex = selectIndex;
            loadChildren(parentTypes.get(selectIndex).shopTypeId);
            leftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static map makes the next instance start without memory-cached
        // subcategories.
        childCache = null;
    }

    //页面可见时设置状态栏样式
    @Override
    protected void onVisible() {
        super.onVisible();
        // Applies the status bar style only when the page is visible to the user and still
        // attached to an activity.
        if (getUserVisibleHint() && getActivity() != null) {
            StatusBarUtils.applyStatusBar(getActivity());
        }
    }
    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onSearchClick(View view) {
        ShoppingSearchActivity.start(getActivity());
    }
}
