/*
 * Binds the goods-detail activity layout to typed references, one public final field per child
 * view with an id, so callers reach views without repeated lookups. A caller gets an instance
 * either through inflate, which builds the view tree from R.layout.activity_goods_detail and hands
 * its root to bind, or by calling bind on a tree that already exists. bind looks up each required
 * child under the root in a fixed order. Only when all are found does it pass them, with the root,
 * to the private constructor. Instances hold no other state, and every field keeps the same view
 * for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;
import com.elnetro.norronia.widget.recyclerview.horizontalpage.Indicator;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Final, with a private constructor, so an instance can only come from the static inflate and bind
 * factories. Each view field is assigned once there and never reassigned.
 */
public final class ActivityGoodsDetailBinding {

    /**
     * The root of the bound tree, kept private and exposed through getRoot. bind casts the given
     * root to ConstraintLayout, so a layout whose root is any other class fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and non-null because bind refuses to build a binding while
     * any of them is absent, so callers need no null checks. Each field holds the view instance
     * found at bind time and does not follow later changes to the tree.
     */
    @NonNull
    public final ImageView btnAddShoppingCar;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnBackScroll;

    /**
     * Declared as LinearLayout, so the view with id btn_buy_now must be a LinearLayout or a
     * subclass, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnBuyNow;

    /**
     * Several btn_ views are TextView, ImageView or LinearLayout rather than Button. Click
     * listeners work on any View, so the field type only fixes which class bind expects at that
     * id.
     */
    @NonNull
    public final TextView btnCustomerService;

    @NonNull
    public final TextView btnGoHome;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final ImageView btnMoreScroll;

    @NonNull
    public final TextView btnSearchScroll;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ImageView btnShareScroll;

    @NonNull
    public final TextView btnShoppingCar;

    /**
     * Typed as the BannerViewPager library class and stored raw, without its type argument, so
     * callers supply the adapter type when they set it up.
     */
    @NonNull
    public final BannerViewPager bvpGoodsPic;

    /**
     * A nested ConstraintLayout, distinct from the root even though both have the same class.
     */
    @NonNull
    public final ConstraintLayout clSecondKill;

    /**
     * The Group fields are ConstraintLayout helpers that reference other views by id. Setting a
     * Group's visibility applies it to every view it references, so one call shows or hides a
     * whole set.
     */
    @NonNull
    public final Group groupCountDown;

    @NonNull
    public final Group groupRecommend;

    @NonNull
    public final Group groupScrollTop;

    @NonNull
    public final Group groupSpecialPrice;

    @NonNull
    public final Group groupUnscrollTop;

    @NonNull
    public final Indicator indicatorRecommendGoods;

    @NonNull
    public final ImageView ivGoCoupon;

    @NonNull
    public final ImageView ivSecondKillArrow;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final LinearLayout llRefund;

    @NonNull
    public final LinearLayout llSpec;

    /**
     * The scroll container is bound like any other child. The views inside it are found by the
     * same recursive search, so their fields are filled as well.
     */
    @NonNull
    public final NestedScrollView nsvGoodsDetail;

    /**
     * bind only locates the RecyclerViews. A RecyclerView shows nothing until the caller gives it
     * a layout manager and an adapter.
     */
    @NonNull
    public final RecyclerView rvGuessYouLike;

    @NonNull
    public final RecyclerView rvRecommendGoods;

    @NonNull
    public final RecyclerView rvSkuImage;

    /**
     * Typed as SmartRefreshLayout from the refresh library, so the view at srl_goods_detail must
     * be that class or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout srlGoodsDetail;

    @NonNull
    public final TabLayout tabScrollGoodsDetail;

    /**
     * Typed as the app's own FlowLayout widget class, so the tfl_tag view must be an instance of
     * it.
     */
    @NonNull
    public final FlowLayout tflTag;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvBuyNow;

    @NonNull
    public final TextView tvBuyPrice;

    @NonNull
    public final TextView tvCoupon1;

    @NonNull
    public final TextView tvCoupon2;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGuessYouLike;

    @NonNull
    public final TextView tvRecommendTitle;

    @NonNull
    public final TextView tvRefund;

    @NonNull
    public final TextView tvSalePrice;

    @NonNull
    public final TextView tvSalesNum;

    /**
     * The countdown text fields are each checked on their own. Removing any single one from the
     * layout makes bind fail, even if the rest remain.
     */
    @NonNull
    public final TextView tvSecondKillDay;

    @NonNull
    public final TextView tvSecondKillDivider1;

    @NonNull
    public final TextView tvSecondKillDivider2;

    @NonNull
    public final TextView tvSecondKillDivider3;

    @NonNull
    public final TextView tvSecondKillHour;

    @NonNull
    public final TextView tvSecondKillMinute;

    @NonNull
    public final TextView tvSecondKillOriginalPrice;

    @NonNull
    public final TextView tvSecondKillPrice;

    @NonNull
    public final TextView tvSecondKillSalesNum;

    @NonNull
    public final TextView tvSecondKillSecond;

    @NonNull
    public final TextView tvSecondPre;

    @NonNull
    public final TextView tvSpecCount;

    @NonNull
    public final TextView tvSpecialPriceTitle;

    @NonNull
    public final TextView tvSpecialPriceValue;

    @NonNull
    public final TextView tvWvDetailTitle;

    /**
     * The view_ fields are typed as plain View, so bind accepts any view class at those ids. Only
     * View methods are available on them without a cast.
     */
    @NonNull
    public final View viewBgBottom;

    @NonNull
    public final View viewBgPriceCoupon;

    @NonNull
    public final View viewBgRecommend;

    @NonNull
    public final View viewBgSpecAddress;

    @NonNull
    public final View viewPlaceholderPriceCoupon;

    /**
     * A WebView subclass from the JsBridge library, bound like the other children. Loading content
     * and registering handlers are left to the caller.
     */
    @NonNull
    public final BridgeWebView wvDetail;

    /**
     * Takes the root plus one view per field and only stores them. The parameter order must match
     * the call in bind exactly, because many parameters share a type, and two swapped TextViews
     * would compile and silently bind the wrong views.
     */
    private ActivityGoodsDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnAddShoppingCar, @NonNull ImageView btnBack,
            @NonNull ImageView btnBackScroll, @NonNull LinearLayout btnBuyNow,
            @NonNull TextView btnCustomerService, @NonNull TextView btnGoHome,
            @NonNull ImageView btnMore, @NonNull ImageView btnMoreScroll,
            @NonNull TextView btnSearchScroll, @NonNull ImageView btnShare,
            @NonNull ImageView btnShareScroll, @NonNull TextView btnShoppingCar,
            @NonNull BannerViewPager bvpGoodsPic, @NonNull ConstraintLayout clSecondKill,
            @NonNull Group groupCountDown, @NonNull Group groupRecommend,
            @NonNull Group groupScrollTop, @NonNull Group groupSpecialPrice,
            @NonNull Group groupUnscrollTop, @NonNull Indicator indicatorRecommendGoods,
            @NonNull ImageView ivGoCoupon, @NonNull ImageView ivSecondKillArrow,
            @NonNull LinearLayout llAddress, @NonNull LinearLayout llCoupon,
            @NonNull LinearLayout llRefund, @NonNull LinearLayout llSpec,
            @NonNull NestedScrollView nsvGoodsDetail, @NonNull RecyclerView rvGuessYouLike,
            @NonNull RecyclerView rvRecommendGoods, @NonNull RecyclerView rvSkuImage,
            @NonNull SmartRefreshLayout srlGoodsDetail, @NonNull TabLayout tabScrollGoodsDetail,
            @NonNull FlowLayout tflTag, @NonNull TextView tvAddress, @NonNull TextView tvBuyNow,
            @NonNull TextView tvBuyPrice, @NonNull TextView tvCoupon1, @NonNull TextView tvCoupon2,
            @NonNull TextView tvGoodsName, @NonNull TextView tvGuessYouLike,
            @NonNull TextView tvRecommendTitle, @NonNull TextView tvRefund,
            @NonNull TextView tvSalePrice, @NonNull TextView tvSalesNum,
            @NonNull TextView tvSecondKillDay, @NonNull TextView tvSecondKillDivider1,
            @NonNull TextView tvSecondKillDivider2, @NonNull TextView tvSecondKillDivider3,
            @NonNull TextView tvSecondKillHour, @NonNull TextView tvSecondKillMinute,
            @NonNull TextView tvSecondKillOriginalPrice, @NonNull TextView tvSecondKillPrice,
            @NonNull TextView tvSecondKillSalesNum, @NonNull TextView tvSecondKillSecond,
            @NonNull TextView tvSecondPre, @NonNull TextView tvSpecCount,
            @NonNull TextView tvSpecialPriceTitle, @NonNull TextView tvSpecialPriceValue,
            @NonNull TextView tvWvDetailTitle, @NonNull View viewBgBottom,
            @NonNull View viewBgPriceCoupon, @NonNull View viewBgRecommend,
            @NonNull View viewBgSpecAddress, @NonNull View viewPlaceholderPriceCoupon,
            @NonNull BridgeWebView wvDetail) {
        // Plain assignments with no checks. Non-null values rest entirely on bind having verified
        // each view before calling.
        this.rootView = rootView;
        this.btnAddShoppingCar = btnAddShoppingCar;
        this.btnBack = btnBack;
        this.btnBackScroll = btnBackScroll;
        this.btnBuyNow = btnBuyNow;
        this.btnCustomerService = btnCustomerService;
        this.btnGoHome = btnGoHome;
        this.btnMore = btnMore;
        this.btnMoreScroll = btnMoreScroll;
        this.btnSearchScroll = btnSearchScroll;
        this.btnShare = btnShare;
        this.btnShareScroll = btnShareScroll;
        this.btnShoppingCar = btnShoppingCar;
        this.bvpGoodsPic = bvpGoodsPic;
        this.clSecondKill = clSecondKill;
        this.groupCountDown = groupCountDown;
        this.groupRecommend = groupRecommend;
        this.groupScrollTop = groupScrollTop;
        this.groupSpecialPrice = groupSpecialPrice;
        this.groupUnscrollTop = groupUnscrollTop;
        this.indicatorRecommendGoods = indicatorRecommendGoods;
        this.ivGoCoupon = ivGoCoupon;
        this.ivSecondKillArrow = ivSecondKillArrow;
        this.llAddress = llAddress;
        this.llCoupon = llCoupon;
        this.llRefund = llRefund;
        this.llSpec = llSpec;
        this.nsvGoodsDetail = nsvGoodsDetail;
        this.rvGuessYouLike = rvGuessYouLike;
        this.rvRecommendGoods = rvRecommendGoods;
        this.rvSkuImage = rvSkuImage;
        this.srlGoodsDetail = srlGoodsDetail;
        this.tabScrollGoodsDetail = tabScrollGoodsDetail;
        this.tflTag = tflTag;
        this.tvAddress = tvAddress;
        this.tvBuyNow = tvBuyNow;
        this.tvBuyPrice = tvBuyPrice;
        this.tvCoupon1 = tvCoupon1;
        this.tvCoupon2 = tvCoupon2;
        this.tvGoodsName = tvGoodsName;
        this.tvGuessYouLike = tvGuessYouLike;
        this.tvRecommendTitle = tvRecommendTitle;
        this.tvRefund = tvRefund;
        this.tvSalePrice = tvSalePrice;
        this.tvSalesNum = tvSalesNum;
        this.tvSecondKillDay = tvSecondKillDay;
        this.tvSecondKillDivider1 = tvSecondKillDivider1;
        this.tvSecondKillDivider2 = tvSecondKillDivider2;
        this.tvSecondKillDivider3 = tvSecondKillDivider3;
        this.tvSecondKillHour = tvSecondKillHour;
        this.tvSecondKillMinute = tvSecondKillMinute;
        this.tvSecondKillOriginalPrice = tvSecondKillOriginalPrice;
        this.tvSecondKillPrice = tvSecondKillPrice;
        this.tvSecondKillSalesNum = tvSecondKillSalesNum;
        this.tvSecondKillSecond = tvSecondKillSecond;
        this.tvSecondPre = tvSecondPre;
        this.tvSpecCount = tvSpecCount;
        this.tvSpecialPriceTitle = tvSpecialPriceTitle;
        this.tvSpecialPriceValue = tvSpecialPriceValue;
        this.tvWvDetailTitle = tvWvDetailTitle;
        this.viewBgBottom = viewBgBottom;
        this.viewBgPriceCoupon = viewBgPriceCoupon;
        this.viewBgRecommend = viewBgRecommend;
        this.viewBgSpecAddress = viewBgSpecAddress;
        this.viewPlaceholderPriceCoupon = viewPlaceholderPriceCoupon;
        this.wvDetail = wvDetail;
    }

    /**
     * The root is the same object that bind received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        // For inflate this is the layout's own root view, never the parent passed in, even when
        // attachToParent was true.
        return rootView;
    }

    /**
     * Form with no parent. The root's layout parameters are not resolved against any parent, and
     * the root is not attached anywhere, so the caller must add getRoot() to a container or window
     * itself.
     */
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, which keeps the addView branch
        // from ever running on null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout under an optional parent and binds it. When attachToParent is true,
     * parent must be non-null.
     */
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, because LayoutInflater would otherwise
        // return the parent rather than the inflated root, and bind needs the root. Passing parent
        // still turns the root's layout_ attributes into LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
        // Attachment is done by hand after inflation. If attachToParent is true and parent is
        // null, addView throws NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if a required view is missing, the exception
        // from bind leaves the root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view but succeeds only if it is a ConstraintLayout holding every required id
     * below it. It does no inflation, so it also works on trees built elsewhere, and it never
     * returns null.
     */
    @NonNull
    public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup use break to jump straight past the return to
        // the error code. id is set before every search, so on exit it names the lookup that came
        // back null. The label shares its name with the String below; Java keeps labels and
        // variables in separate namespaces, so this compiles.
        missingId: {
            // Lookups run in the same alphabetical order as the fields, so when several views are
            // absent only the first in this order is reported. For example, if both btn_back and
            // wv_detail are missing, id is R.id.btn_back when the block is left.
            id = R.id.btn_add_shopping_car;
            // findChildViewById searches the children of rootView and their subtrees for the id
            // and returns null when none matches. The result is cast to the declared local type,
            // so a view of another class under the same id throws ClassCastException instead of
            // being reported as missing.
            ImageView btnAddShoppingCar = ViewBindings.findChildViewById(rootView, id);
            if (btnAddShoppingCar == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_back_scroll;
            ImageView btnBackScroll = ViewBindings.findChildViewById(rootView, id);
            if (btnBackScroll == null) {
                break missingId;
            }

            id = R.id.btn_buy_now;
            LinearLayout btnBuyNow = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyNow == null) {
                break missingId;
            }

            id = R.id.btn_customer_service;
            TextView btnCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (btnCustomerService == null) {
                break missingId;
            }

            id = R.id.btn_go_home;
            TextView btnGoHome = ViewBindings.findChildViewById(rootView, id);
            if (btnGoHome == null) {
                break missingId;
            }

            id = R.id.btn_more;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btn_more_scroll;
            ImageView btnMoreScroll = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreScroll == null) {
                break missingId;
            }

            id = R.id.btn_search_scroll;
            TextView btnSearchScroll = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchScroll == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btn_share_scroll;
            ImageView btnShareScroll = ViewBindings.findChildViewById(rootView, id);
            if (btnShareScroll == null) {
                break missingId;
            }

            id = R.id.btn_shopping_car;
            TextView btnShoppingCar = ViewBindings.findChildViewById(rootView, id);
            if (btnShoppingCar == null) {
                break missingId;
            }

            id = R.id.bvp_goods_pic;
            // A wrong class at this or any typed id fails with ClassCastException, not with the
            // missing-view message.
            BannerViewPager bvpGoodsPic = ViewBindings.findChildViewById(rootView, id);
            if (bvpGoodsPic == null) {
                break missingId;
            }

            id = R.id.cl_second_kill;
            // The search starts at the root's children, so this must be a ConstraintLayout nested
            // inside the root. The root itself is never matched, even if it carried this id.
            ConstraintLayout clSecondKill = ViewBindings.findChildViewById(rootView, id);
            if (clSecondKill == null) {
                break missingId;
            }

            id = R.id.group_count_down;
            // Groups are views in the hierarchy, so they are looked up and required like the rest.
            // A missing Group fails bind just as a missing text view does.
            Group groupCountDown = ViewBindings.findChildViewById(rootView, id);
            if (groupCountDown == null) {
                break missingId;
            }

            id = R.id.group_recommend;
            Group groupRecommend = ViewBindings.findChildViewById(rootView, id);
            if (groupRecommend == null) {
                break missingId;
            }

            id = R.id.group_scroll_top;
            Group groupScrollTop = ViewBindings.findChildViewById(rootView, id);
            if (groupScrollTop == null) {
                break missingId;
            }

            id = R.id.group_special_price;
            Group groupSpecialPrice = ViewBindings.findChildViewById(rootView, id);
            if (groupSpecialPrice == null) {
                break missingId;
            }

            id = R.id.group_unscroll_top;
            Group groupUnscrollTop = ViewBindings.findChildViewById(rootView, id);
            if (groupUnscrollTop == null) {
                break missingId;
            }

            id = R.id.indicator_recommend_goods;
            Indicator indicatorRecommendGoods = ViewBindings.findChildViewById(rootView, id);
            if (indicatorRecommendGoods == null) {
                break missingId;
            }

            id = R.id.iv_go_coupon;
            ImageView ivGoCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivGoCoupon == null) {
                break missingId;
            }

            id = R.id.iv_second_kill_arrow;
            ImageView ivSecondKillArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondKillArrow == null) {
                break missingId;
            }

            id = R.id.ll_address;
            LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            id = R.id.ll_refund;
            LinearLayout llRefund = ViewBindings.findChildViewById(rootView, id);
            if (llRefund == null) {
                break missingId;
            }

            id = R.id.ll_spec;
            LinearLayout llSpec = ViewBindings.findChildViewById(rootView, id);
            if (llSpec == null) {
                break missingId;
            }

            id = R.id.nsv_goods_detail;
            NestedScrollView nsvGoodsDetail = ViewBindings.findChildViewById(rootView, id);
            if (nsvGoodsDetail == null) {
                break missingId;
            }

            id = R.id.rv_guess_you_like;
            // Views nested inside the scroll view or the refresh layout are still found here,
            // because each child's findViewById descends through its whole subtree.
            RecyclerView rvGuessYouLike = ViewBindings.findChildViewById(rootView, id);
            if (rvGuessYouLike == null) {
                break missingId;
            }

            id = R.id.rv_recommend_goods;
            RecyclerView rvRecommendGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendGoods == null) {
                break missingId;
            }

            id = R.id.rv_sku_image;
            RecyclerView rvSkuImage = ViewBindings.findChildViewById(rootView, id);
            if (rvSkuImage == null) {
                break missingId;
            }

            id = R.id.srl_goods_detail;
            SmartRefreshLayout srlGoodsDetail = ViewBindings.findChildViewById(rootView, id);
            if (srlGoodsDetail == null) {
                break missingId;
            }

            id = R.id.tab_scroll_goods_detail;
            TabLayout tabScrollGoodsDetail = ViewBindings.findChildViewById(rootView, id);
            if (tabScrollGoodsDetail == null) {
                break missingId;
            }

            id = R.id.tfl_tag;
            FlowLayout tflTag = ViewBindings.findChildViewById(rootView, id);
            if (tflTag == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_buy_now;
            TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyNow == null) {
                break missingId;
            }

            id = R.id.tv_buy_price;
            TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyPrice == null) {
                break missingId;
            }

            id = R.id.tv_coupon1;
            TextView tvCoupon1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon1 == null) {
                break missingId;
            }

            id = R.id.tv_coupon2;
            TextView tvCoupon2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon2 == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_guess_you_like;
            TextView tvGuessYouLike = ViewBindings.findChildViewById(rootView, id);
            if (tvGuessYouLike == null) {
                break missingId;
            }

            id = R.id.tv_recommend_title;
            TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTitle == null) {
                break missingId;
            }

            id = R.id.tv_refund;
            TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
            if (tvRefund == null) {
                break missingId;
            }

            id = R.id.tv_sale_price;
            TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSalePrice == null) {
                break missingId;
            }

            id = R.id.tv_sales_num;
            TextView tvSalesNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSalesNum == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_day;
            TextView tvSecondKillDay = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillDay == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_divider1;
            TextView tvSecondKillDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillDivider1 == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_divider2;
            TextView tvSecondKillDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillDivider2 == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_divider3;
            TextView tvSecondKillDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillDivider3 == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_hour;
            TextView tvSecondKillHour = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillHour == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_minute;
            TextView tvSecondKillMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillMinute == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_original_price;
            TextView tvSecondKillOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_price;
            TextView tvSecondKillPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillPrice == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_sales_num;
            TextView tvSecondKillSalesNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillSalesNum == null) {
                break missingId;
            }

            id = R.id.tv_second_kill_second;
            TextView tvSecondKillSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondKillSecond == null) {
                break missingId;
            }

            id = R.id.tv_second_pre;
            TextView tvSecondPre = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondPre == null) {
                break missingId;
            }

            id = R.id.tv_spec_count;
            TextView tvSpecCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecCount == null) {
                break missingId;
            }

            id = R.id.tv_special_price_title;
            TextView tvSpecialPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_special_price_value;
            TextView tvSpecialPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_wv_detail_title;
            TextView tvWvDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWvDetailTitle == null) {
                break missingId;
            }

            id = R.id.view_bg_bottom;
            // The plain View lookups accept any view class at the id, so unlike the typed ones
            // above they can only fail by being absent.
            View viewBgBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBgBottom == null) {
                break missingId;
            }

            id = R.id.view_bg_price_coupon;
            View viewBgPriceCoupon = ViewBindings.findChildViewById(rootView, id);
            if (viewBgPriceCoupon == null) {
                break missingId;
            }

            id = R.id.view_bg_recommend;
            View viewBgRecommend = ViewBindings.findChildViewById(rootView, id);
            if (viewBgRecommend == null) {
                break missingId;
            }

            id = R.id.view_bg_spec_address;
            View viewBgSpecAddress = ViewBindings.findChildViewById(rootView, id);
            if (viewBgSpecAddress == null) {
                break missingId;
            }

            id = R.id.view_placeholder_price_coupon;
            View viewPlaceholderPriceCoupon = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceholderPriceCoupon == null) {
                break missingId;
            }

            id = R.id.wv_detail;
            // The last required view. Reaching the return below means every check before it found
            // its view.
            BridgeWebView wvDetail = ViewBindings.findChildViewById(rootView, id);
            if (wvDetail == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded. A layout that lacks a view
            // therefore reports the missing id, even if its root is also of the wrong type. The
            // arguments follow the constructor's parameter order exactly.
            return new ActivityGoodsDetailBinding((ConstraintLayout) rootView, btnAddShoppingCar,
                    btnBack, btnBackScroll, btnBuyNow, btnCustomerService, btnGoHome, btnMore,
                    btnMoreScroll, btnSearchScroll, btnShare, btnShareScroll, btnShoppingCar,
                    bvpGoodsPic, clSecondKill, groupCountDown, groupRecommend, groupScrollTop,
                    groupSpecialPrice, groupUnscrollTop, indicatorRecommendGoods, ivGoCoupon,
                    ivSecondKillArrow, llAddress, llCoupon, llRefund, llSpec, nsvGoodsDetail,
                    rvGuessYouLike, rvRecommendGoods, rvSkuImage, srlGoodsDetail,
                    tabScrollGoodsDetail, tflTag, tvAddress, tvBuyNow, tvBuyPrice, tvCoupon1,
                    tvCoupon2, tvGoodsName, tvGuessYouLike, tvRecommendTitle, tvRefund, tvSalePrice,
                    tvSalesNum, tvSecondKillDay, tvSecondKillDivider1, tvSecondKillDivider2,
                    tvSecondKillDivider3, tvSecondKillHour, tvSecondKillMinute,
                    tvSecondKillOriginalPrice, tvSecondKillPrice, tvSecondKillSalesNum,
                    tvSecondKillSecond, tvSecondPre, tvSpecCount, tvSpecialPriceTitle,
                    tvSpecialPriceValue, tvWvDetailTitle, viewBgBottom, viewBgPriceCoupon,
                    viewBgRecommend, viewBgSpecAddress, viewPlaceholderPriceCoupon, wvDetail);
        }
        // getResourceName gives the fully qualified form, such as
        // "com.elnetro.norronia:id/wv_detail", so the message names the entry in the layout that is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException with the resource name appended to the
        // fixed prefix. Code that wants to catch a broken layout here must catch that type, not a
        // resources exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
