/*
 * Shows one product's detail page and drives its purchase actions through GoodsDetailPresenter,
 * which answers through the GoodsDetailView methods here. setData starts the loads: loadGoods goes
 * straight to base info when an update time is known or fetches that time first, while the
 * sku-by-channel, recommendation and address loads run alongside. showGoodsDetail stores
 * goodsDetail and goodsInfo, which the share and checkout paths need before they do anything. The
 * coupon price is requested only once both a coupon list and an address are present, so whichever
 * of showCoupons and showDefaultAddress arrives second triggers it. EventBus events swap the
 * address or the sku.
 */
package com.elnetro.norronia.shopping.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.index.view.activity.ShoppingSearchActivity;
import com.elnetro.norronia.main.ShoppingCarActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse;
import com.elnetro.norronia.model.bean.response.GoodsDetailResponse;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.model.bean.response.ShoppingCouponListBean;
import com.elnetro.norronia.shopping.confirm02.ConfirmOrderAct;
import com.elnetro.norronia.widget.dialog.GoodsDetailMoreDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.adapters.GoodsSearchAdapter;
import app.adapters2.BannerImageAdapter;
import app.adapters2.SkuImageAdapter;
import app.address2.AddressListDialog;
import app.common.Logger;
import app.common.UserManager;
import app.databinding.ActivityGoodsDetailBinding;
import app.dialog.CheckoutDialogFragment;
import app.dialog.ShareDialog;
import app.goods.detail.GoodsDetailPresenter;
import app.goods.detail.GoodsDetailView;
import app.price.PriceUtils;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BasePresenter;
import event.AddressEvent;
import event.SkuSelectEvent;
import prefs.UserPrefs;
import toast.ToastUtils;

/**
 * 商品详情：更新时间 → 基础信息 → 详情，优惠券、收货地址、猜你喜欢；底部加入购物车和立即购买打开购买弹窗（有赠品或增值服务时立即购买去确认订单页）
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailView {

    /**
     * Static entry point for starting this screen, used as
     * GoodsDetailActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion();

    private static final String EXTRA_SKU_CODE = "skuCode";
    /**
     * Optional; when it is missing or empty, the first load asks the presenter for the update time
     * before loading base info.
     */
    private static final String EXTRA_UPDATE_TIME = "updateTime";

    /** 当前收货地址，商品详情、购买弹窗和地址弹窗共用 */
    public static AddressListResponse address;

    private ActivityGoodsDetailBinding binding;
    private GoodsDetailPresenter presenter;
    private String skuCode;
    /**
     * This and goodsInfo stay null until showGoodsDetail accepts a response; showCheckoutDialog
     * returns early while either is null.
     */
    private GoodsDetailResponse goodsDetail;
    private GoodsBaseInfoResponse goodsInfo;
    /**
     * Null, or the last coupon list shown; only its first card is used to price the goods.
     */
    private List<? extends ShoppingCouponListBean.CardListBean> coupons;
    private GoodsSearchAdapter recommendAdapter;
    private final SkuImageAdapter skuImageAdapter = new SkuImageAdapter();

    public static AddressListResponse getAddress() {
        return address;
    }

    public static void setAddress(AddressListResponse currentAddress) {
        address = currentAddress;
    }

    public static final class Companion {

        public void launch(Activity activity, String skuCode, String updateTime) {
            start(activity, skuCode, updateTime);
        }

        public void start(Context context, String skuCode, String updateTime) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra(EXTRA_SKU_CODE, skuCode);
            intent.putExtra(EXTRA_UPDATE_TIME, updateTime);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = ActivityGoodsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The base layout's top bar is hidden because this layout has its own back, share and more
        // buttons.
        baseLayout.topBar.setVisibility(View.GONE);
        presenter = new GoodsDetailPresenter(this);
        skuCode = getIntent().getStringExtra(EXTRA_SKU_CODE);
        binding.bvpGoodsPic.setAdapter(new BannerImageAdapter());
        binding.rvSkuImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSkuImage.setAdapter(skuImageAdapter);
        // Starts empty; showSearchGoods fills it with the recommendations minus the current sku.
        recommendAdapter = new GoodsSearchAdapter(this, new ArrayList<GoodsSearchResponse.GoodsBean>());
        binding.rvGuessYouLike.setLayoutManager(new LinearLayoutManager(this));
        binding.rvGuessYouLike.setAdapter(recommendAdapter);
        // Registration is what lets onAddressChange and onSkuSelected receive their events.
        registerEventBus();
    }

    @Override
    public void setListener() {
        // Each header action has two buttons, a plain one and one with the Scroll suffix, and
        // onClick treats each pair the same.
        binding.btnBack.setOnClickListener(this);
        binding.btnBackScroll.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.btnShareScroll.setOnClickListener(this);
        binding.btnMore.setOnClickListener(this);
        binding.btnMoreScroll.setOnClickListener(this);
        binding.btnSearchScroll.setOnClickListener(this);
        binding.btnGoHome.setOnClickListener(this);
        binding.btnCustomerService.setOnClickListener(this);
        binding.btnShoppingCar.setOnClickListener(this);
        binding.btnAddShoppingCar.setOnClickListener(this);
        binding.btnBuyNow.setOnClickListener(this);
        binding.llSpec.setOnClickListener(this);
        binding.llCoupon.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);
        binding.srlGoodsDetail.setOnRefreshListener(refreshLayout -> {
            // Passing null forces a fresh update-time fetch; the refresh indicator is finished at
            // once, not when the data arrives.
            loadGoods(null);
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public void setData() {
        // Only this first load uses the update time from the intent.
        loadGoods(getIntent().getStringExtra(EXTRA_UPDATE_TIME));
        presenter.loadSkuByChannel(UserPrefs.getChannel(), skuCode);
        presenter.loadSearchGoods(1, skuCode);
        // The static address may still hold a value set through setAddress or by another instance,
        // in which case no default-address request is made.
        if (address != null) {
            showDefaultAddress(address);
        } else if (UserManager.getInstance().isLogin()) {
            presenter.loadDefaultAddress();
        } else {
            showAddressEmpty();
        }
    }

    /** 已知更新时间时直接取基础信息，否则先取更新时间 */
    private void loadGoods(String updateTime) {
        if (TextUtils.isEmpty(updateTime)) {
            presenter.loadGoodsUpdateTime(skuCode);
        } else {
            presenter.loadGoodsInfo(skuCode, updateTime);
        }
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBack || v == binding.btnBackScroll) {
            finish();
        } else if (v == binding.btnShare || v == binding.btnShareScroll) {
            share();
        } else if (v == binding.btnMore || v == binding.btnMoreScroll) {
            new GoodsDetailMoreDialog(this).show();
        } else if (v == binding.btnSearchScroll) {
            ShoppingSearchActivity.start(this, "");
        } else if (v == binding.btnGoHome) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (v == binding.btnCustomerService) {
            CustomWebViewActivity.launchWithTitle(this, UserPrefs.getCustomerServiceUrl(), "客服");
        } else if (v == binding.btnShoppingCar) {
            ShoppingCarActivity.start(this);
        } else if (v == binding.btnAddShoppingCar) {
            // Type 1 opens the dialog in add-to-cart mode; type 0 below is buy-now.
            showCheckoutDialog(1);
        } else if (v == binding.btnBuyNow && hasGiftsOrServices()) {
            confirmOrder();
        } else if (v == binding.btnBuyNow || v == binding.llSpec) {
            showCheckoutDialog(0);
        } else if (v == binding.llCoupon) {
            // checkLogin gates both the coupon dialog and the address dialog.
            if (UserManager.getInstance().checkLogin(this)) {
                presenter.showCouponDialog();
            }
        } else if (v == binding.llAddress) {
            if (UserManager.getInstance().checkLogin(this)) {
                AddressListDialog.Companion.newInstance(true).show(getSupportFragmentManager(), "addressList");
            }
        } else {
            super.onClick(v);
        }
    }

    /** type 0 立即购买，1 加入购物车 */
    private void showCheckoutDialog(int type) {
        // Both goods responses must have arrived; the login check runs last, so with no data the
        // tap does nothing and the login check is not reached.
        if (goodsDetail == null || goodsInfo == null || !UserManager.getInstance().checkLogin(this)) {
            return;
        }
        CheckoutDialogFragment dialog = CheckoutDialogFragment.Companion.newInstance(type, null, 0);
        dialog.setGoodsData(goodsInfo, goodsDetail);
        dialog.show(getSupportFragmentManager(), "checkout");
    }

    /** 赠品套餐或增值服务，购买弹窗带不了它们 */
    private boolean hasGiftsOrServices() {
        // True when the gift info has at least one package or the detail lists at least one
        // value-add type; && binds tighter than ||, so each side is tested on its own.
        GoodsDetailResponse.GiveawayInfo gifts = goodsDetail == null ? null : goodsDetail.giveawayInfo;
        return gifts != null && gifts.thali != null && !gifts.thali.isEmpty()
                || goodsDetail != null && goodsDetail.valueAddTypeList != null && !goodsDetail.valueAddTypeList.isEmpty();
    }

    /** 立即购买去确认订单页，带上前 optionalNum 个赠品套餐的商品 */
    private void confirmOrder() {
        if (!UserManager.getInstance().checkLogin(this)) {
            return;
        }
        // goodsDetail is non-null here because confirmOrder is reached only after
        // hasGiftsOrServices returned true.
        GoodsDetailResponse.GiveawayInfo gifts = goodsDetail.giveawayInfo;
        ArrayList<String> giveaway = new ArrayList<>();
        // Takes at most optionalNum packages from the front: with optionalNum 2 and three
        // packages, the sku codes of packages 0 and 1 are added; a value of 0 or less adds none.
        for (int i = 0; gifts != null && gifts.thali != null && i < Math.min(gifts.optionalNum, gifts.thali.size()); i++) {
            for (GoodsDetailResponse.ThaliSkuInfo gift : gifts.thali.get(i).skuInfo) {
                giveaway.add(gift.skuCode);
            }
        }
        // Always one unit, with an empty value-add list and the collected gift sku codes.
        startActivity(new Intent(this, ConfirmOrderAct.class).putExtra("quantity", 1).putExtra("skuCode", skuCode)
                .putStringArrayListExtra("valueAddList", new ArrayList<String>()).putStringArrayListExtra("giveaway", giveaway));
    }

    private void share() {
        // Sharing needs the loaded detail and its sku; before that the tap is ignored.
        if (goodsDetail == null || goodsDetail.skuInfo == null) {
            return;
        }
        GoodsDetailResponse.SkuInfoBean sku = goodsDetail.skuInfo;
        ShareDialog dialog = new ShareDialog(this);
        // The image is addressed as srcIp, a slash, then src, the same way the banner builds its
        // image paths.
        dialog.setShareContent(goodsDetail.shareH5Url, sku.name, sku.srcIp + "/" + sku.src, sku.adwords);
        dialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareCancle(String platform) {
                ToastUtils.show("分享取消");
            }

            @Override
            public void onShareSuccess(String platform) {
                ToastUtils.show("分享成功");
            }

            @Override
            public void onShareError(String platform) {
            }
        });
        dialog.show();
    }

    @Override
    public void showGoodsDetail(GoodsDetailResponse details, GoodsBaseInfoResponse skuInfo) {
        // A response without sku info is ignored, leaving the fields and views from the previous
        // load in place.
        if (details == null || details.skuInfo == null) {
            return;
        }
        goodsDetail = details;
        goodsInfo = skuInfo;
        GoodsDetailResponse.SkuInfoBean sku = details.skuInfo;
        List<String> images = new ArrayList<>();
        // A srcs list takes precedence over the single src; each path is prefixed with srcIp and a
        // slash.
        if (sku.srcs != null) {
            for (String src : sku.srcs) {
                images.add(sku.srcIp + "/" + src);
            }
        } else if (sku.src != null) {
            images.add(sku.srcIp + "/" + sku.src);
        }
        binding.bvpGoodsPic.create();
        binding.bvpGoodsPic.refreshData(images);
        binding.tvGoodsName.setText(sku.name);
        binding.tvSalePrice.setText(PriceUtils.formatText(TextUtils.isEmpty(sku.showPrice) ? sku.salePrice : sku.showPrice));
        // Without a sales volume the label is blank rather than showing the prefix alone.
        binding.tvSalesNum.setText(sku.realSalesVolume == null ? "" : "已售" + sku.realSalesVolume);
        binding.tvRefund.setText(TextUtils.isEmpty(details.refundPromise) ? details.sendReceivePromise : details.refundPromise);
        binding.wvDetail.loadUrl(details.shareH5Url);
        if (details.goodsSpecificationList != null) {
            skuImageAdapter.setList(details.goodsSpecificationList);
        }
        binding.tvSpecCount.setText(specText(skuInfo));
        // Clears the coupon price left from a previous sku; showCouponApplyResult fills it again.
        binding.tvBuyPrice.setText("");
        // The seckill panel shows only when actType is 1 and the presenter reports activity status
        // 2; any other case hides it and stops a running countdown.
        if (sku.actType == 1 && presenter.getActivityStatus(sku) == 2) {
            binding.clSecondKill.setVisibility(View.VISIBLE);
            binding.tvSecondKillPrice.setText(PriceUtils.formatText(sku.salePrice));
            binding.tvSecondKillOriginalPrice.setText(PriceUtils.formatText(sku.beforeSeckillPrice));
            // The duration is actEndTime minus System.currentTimeMillis, so actEndTime is read as
            // epoch milliseconds.
            presenter.startCountdown(sku.actEndTime - System.currentTimeMillis(), 0);
        } else {
            binding.clSecondKill.setVisibility(View.GONE);
            presenter.cancelCountdown();
        }
    }

    /** 已选规格，如 "黑色 8G+128G " */
    private String specText(GoodsBaseInfoResponse skuInfo) {
        // Collects, in spec order, every spec value whose skuCodes contain the current sku code,
        // each followed by a space; the result is empty when the base info, its specs or its sku
        // is null.
        StringBuilder text = new StringBuilder();
        if (skuInfo != null && skuInfo.skuSpecs != null && skuInfo.skuInfo != null) {
            for (GoodsBaseInfoResponse.SkuSpecsBean spec : skuInfo.skuSpecs) {
                for (GoodsBaseInfoResponse.SpecValuesBean value : spec.specValues) {
                    if (value.skuCodes != null && value.skuCodes.contains(skuInfo.skuInfo.skuCode)) {
                        text.append(value.specValue).append(" ");
                    }
                }
            }
        }
        return text.toString();
    }

    @Override
    public void showSkuData(String result) {
        // The sku-by-channel result is only logged.
        Logger.d(result);
    }

    @Override
    public void showDefaultAddress(AddressListResponse defaultAddress) {
        // Writes the shared static address, so later dialogs and instances read this choice too.
        address = defaultAddress;
        binding.tvAddress.setText(defaultAddress.province + defaultAddress.city + defaultAddress.region
                + defaultAddress.street + defaultAddress.address);
        // May now price the coupon if a coupon list has already arrived.
        applyFirstCoupon();
    }

    @Override
    public void showAddressEmpty() {
        binding.tvAddress.setText("请选择收货地址");
    }

    @Override
    public void showSearchError() {
        binding.tvGuessYouLike.setVisibility(View.GONE);
    }

    @Override
    public void showSearchGoods(List<? extends GoodsSearchResponse.GoodsBean> list) {
        List<GoodsSearchResponse.GoodsBean> similar = new ArrayList<>();
        // Drops the current sku from the recommendations; the heading is hidden when nothing else
        // is left.
        for (GoodsSearchResponse.GoodsBean goods : list) {
            if (!TextUtils.equals(goods.skuCode, skuCode)) {
                similar.add(goods);
            }
        }
        binding.tvGuessYouLike.setVisibility(similar.isEmpty() ? View.GONE : View.VISIBLE);
        recommendAdapter.setItemList(similar);
    }

    @Override
    public void updateCountdown(int totalSeconds, int position) {
        // Splits total seconds into days, hours, minutes and seconds, the last three padded to two
        // digits: 90061 gives 1, 01, 01, 01.
        binding.tvSecondKillDay.setText(String.valueOf(totalSeconds / 86400));
        binding.tvSecondKillHour.setText(String.format("%02d", totalSeconds % 86400 / 3600));
        binding.tvSecondKillMinute.setText(String.format("%02d", totalSeconds % 3600 / 60));
        binding.tvSecondKillSecond.setText(String.format("%02d", totalSeconds % 60));
        // At zero the goods are reloaded through a fresh update-time fetch, so the page is rebuilt
        // from newly fetched data.
        if (totalSeconds == 0) {
            loadGoods(null);
        }
    }

    @Override
    public void showCoupons(List<? extends ShoppingCouponListBean.CardListBean> couponList) {
        // The list is read at index 0 without a size check, so this expects at least one coupon;
        // the second label is blank when there is only one.
        coupons = couponList;
        binding.llCoupon.setVisibility(View.VISIBLE);
        binding.tvCoupon1.setText(couponList.get(0).getName());
        binding.tvCoupon2.setText(couponList.size() > 1 ? couponList.get(1).getName() : "");
        applyFirstCoupon();
    }

    @Override
    public void showNoCoupons() {
        // Clearing the list stops applyFirstCoupon from pricing with old coupons.
        coupons = null;
        binding.llCoupon.setVisibility(View.GONE);
    }

    /** 以第一张券和收货地址计算券后价 */
    private void applyFirstCoupon() {
        if (coupons == null || coupons.isEmpty() || address == null) {
            return;
        }
        ShoppingCouponListBean.CardListBean card = coupons.get(0);
        // The request uses the first card's code and id, the update time from the launch intent
        // even after a refresh or sku change, quantity 1 and the address id.
        presenter.applyCouponCode(card.getCode(), skuCode, getIntent().getStringExtra(EXTRA_UPDATE_TIME), null,
                String.valueOf(card.getId()), 1, address.id, null);
    }

    @Override
    public void showCouponApplyResult(boolean coupon, int totalPrice) {
        binding.tvBuyPrice.setText(coupon ? "券后¥" + totalPrice : "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChange(AddressEvent event) {
        // A null address in the event means no address, so the shared static is cleared as well.
        if (event.currentAddress != null) {
            showDefaultAddress(event.currentAddress);
        } else {
            address = null;
            showAddressEmpty();
        }
    }

    /** 购买弹窗里换了规格，页面换成该 sku */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuSelected(SkuSelectEvent event) {
        // A different sku reloads only the goods through a fresh update-time fetch; coupons,
        // recommendations and address are not reloaded here.
        if (!TextUtils.equals(event.skuCode, skuCode)) {
            skuCode = event.skuCode;
            loadGoods(null);
        }
    }

    /** 京东支付的结果交给购买弹窗 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finds the checkout dialog by the same tag showCheckoutDialog uses; the result is
        // forwarded only when the payment-result extra is present and that dialog is found.
        Fragment sheet = getSupportFragmentManager().findFragmentByTag("checkout");
        if (data != null && data.hasExtra("jdpay_Result") && sheet instanceof CheckoutDialogFragment) {
            ((CheckoutDialogFragment) sheet).onJdPayResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any running seckill countdown before the activity is torn down.
        presenter.cancelCountdown();
        super.onDestroy();
    }
}
