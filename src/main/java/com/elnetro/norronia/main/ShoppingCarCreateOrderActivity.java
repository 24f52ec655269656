/*
 * Order confirmation screen for cart items: start() first requests order data from the server and
 * opens the screen only on success, passing sku codes, optional coupon ids and that data as
 * extras. setData reads those extras back, builds the ConfirmOrderPresenter and renders the data.
 * Coupon picks, the recommended-goods checkbox and address changes all go back through the
 * presenter with the current sku codes, coupon ids and selected recommended skus. The coupon
 * dialogs and their listeners write goodsCouponId and freightCouponId directly, so those
 * package-visible fields are shared state. Submitting asks the presenter to confirm, and
 * onOrderConfirmed routes to payment or to the result screen.
 */
package com.elnetro.norronia.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.cash.view.activity.AddressManageActivity;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.checkout.mall.result.CheckoutMallResultActivity;
import com.elnetro.norronia.main.data.ShoppingCarConfirmOrderData;
import com.elnetro.norronia.main.data.ShoppingCarCreateOrderData;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderRecommendGoodsResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.List;

import adapter.OrderGoodsAdapter;
import app.api.MallApi;
import contract.CreateOrderView;
import app.databinding.ShoppingCarConfirmOrderBinding;
import app.pay.amf.PayJumpHelper;
import app.cart.ConfirmOrderPresenter;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;

public class ShoppingCarCreateOrderActivity extends BaseActivity implements CreateOrderView {


    private ShoppingCarConfirmOrderBinding binding;

    private OrderGoodsAdapter goodsAdapter;

    /**
     * Created in setData, not at construction; every order request and recommendation load goes
     * through it.
     */
    ConfirmOrderPresenter presenter;

    /**
     * Cart sku codes from the launching intent, passed unchanged on every order request.
     */
    ArrayList<String> skuCodes;
    public static String EXTRA_SKU_CODES = "skuCodes";

    /**
     * Chosen goods coupon id, or null for none; CouponItemClickListener also writes it.
     */
    Integer goodsCouponId;
    public static String EXTRA_GOODS_COUPON_ID = "goodsCouponId";

    /**
     * Chosen freight coupon id, or null for none; FreightCouponItemClickListener also writes it.
     */
    Integer freightCouponId;
    public static String EXTRA_FREIGHT_COUPON_ID = "freightCouponId";

    private ShoppingCarCreateOrderData createOrderData;
    public static String EXTRA_CREATE_ORDER_DATA = "createOrderData";
    /**
     * Server coupon lists with a no-coupon entry (id 0) appended in showCreateOrderData; they feed
     * the two dialogs.
     */
    private List<ShoppingCarCreateOrderData.Coupon> couponList;
    private List<ShoppingCarCreateOrderData.Coupon> freightTicketList;
    private String totalAmount;

    /**
     * Extra skus to add to the order; null until the recommended-goods checkbox first changes,
     * then zero or one sku.
     */
    ArrayList<String> selectedSkuCodes = null;

    /**
     * Requests order data before anything opens, passing null as the first and fifth arguments.
     * The screen starts only on success; on error a toast is shown and nothing starts. Null coupon
     * ids are left out of the intent, so setData reads them as absent.
     */
    public static void start(Context context,
                             ArrayList<String> skuCodes,
                             Integer goodsCouponId,
                             Integer freightCouponId) {
        MallApi.createShoppingCarOrder(null, skuCodes, goodsCouponId, freightCouponId, null, new BaseRequestAgent.ResponseListener<ShoppingCarCreateOrderData>() {
            @Override
            public void onSuccess(ShoppingCarCreateOrderData response) {
                Intent intent = new Intent(context, ShoppingCarCreateOrderActivity.class);
                intent.putStringArrayListExtra(EXTRA_SKU_CODES, skuCodes);
                if (goodsCouponId != null) {
                    intent.putExtra(EXTRA_GOODS_COUPON_ID, goodsCouponId);
                }
                if (freightCouponId != null) {
                    intent.putExtra(EXTRA_FREIGHT_COUPON_ID, freightCouponId);
                }
                // Stored as a Serializable extra; setData reads it back with getSerializableExtra
                // and casts it.
                intent.putExtra(EXTRA_CREATE_ORDER_DATA, response.data);
                context.startActivity(intent);
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void initView(Bundle savedInstaceState) {
        binding = ShoppingCarConfirmOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        baseLayout.setTitle("提交订单");

        goodsAdapter = new OrderGoodsAdapter();
        binding.rlGoods.setLayoutManager(new LinearLayoutManager(mBaseContext));
        binding.rlGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void setData() {
        skuCodes = getIntent().getStringArrayListExtra(EXTRA_SKU_CODES);
        // A missing extra yields the -1 default, which the checks below turn back into null,
        // matching start() leaving out null ids.
        goodsCouponId = getIntent().getIntExtra(EXTRA_GOODS_COUPON_ID, -1);
        freightCouponId = getIntent().getIntExtra(EXTRA_FREIGHT_COUPON_ID, -1);
        createOrderData = (ShoppingCarCreateOrderData) getIntent().getSerializableExtra(EXTRA_CREATE_ORDER_DATA);
        if (goodsCouponId == -1) {
            goodsCouponId = null;
        }
        if (freightCouponId == -1) {
            freightCouponId = null;
        }
        // The presenter needs the server's receiver address, so it is built only after the order
        // data is read; if that extra is missing, this dereference throws.
        presenter = new ConfirmOrderPresenter(this, createOrderData.receiverJo);
        presenter.loadRecommendGoods(this, skuCodes);
        showCreateOrderData(createOrderData);
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.clAddress.setOnClickListener(this::onAddressClick);
        binding.btnSubmitOrder.setOnClickListener(this::onSubmitClick);
        binding.tvDiscountCouponValue.setOnClickListener(this::showGoodsCouponDialog);
        binding.tvFeeCouponValue.setOnClickListener(this::showFreightCouponDialog);
        binding.layoutRecommendGoods.btnRefresh.setOnClickListener(this::onRecommendGoodsClick);
    }

    /**
     * Opens address management with the canClick flag; onActivityResult matches request code 105
     * to take the picked address.
     */
    private void onAddressClick(View view) {
        Intent intent = new Intent(mBaseContext, AddressManageActivity.class);
        intent.putExtra("canClick", true);
        startActivityForResult(intent, 105);
    }

    /**
     * Confirms the order with the current selections; the outcome arrives in onOrderConfirmed.
     */
    private void onSubmitClick(View view) {
        presenter.loadConfirmOrder(skuCodes, goodsCouponId, freightCouponId, selectedSkuCodes);
    }

    /**
     * The long passed to show() is the id to highlight: the current coupon id, or 0 so the
     * no-coupon entry is selected.
     */
    private void showGoodsCouponDialog(View view) {
        new CouponDialogAdapter(
                this,
                mBaseContext,
                couponList)
                .setTitle("优惠券").show(goodsCouponId == null ? 0L : goodsCouponId.intValue());
    }

    private void showFreightCouponDialog(View view) {
        new FreightCouponDialogAdapter(
                this,
                mBaseContext,
                freightTicketList).show(freightCouponId == null ? 0L : freightCouponId.intValue());
    }

    /**
     * Styles one spec label: wrap-content size, 6dp right margin, 3dp right padding, centered text
     * and 12sp size, since setTextSize with a single float uses sp.
     */
    private void styleSpecTextView(TextView textView) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DisplayUtils.dpToPx(6), 0);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(0, 0, DisplayUtils.dpToPx(3), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mBaseContext.getResources().getColor(R.color.color_777777));
        textView.setTextSize(12);
    }

    @Override
    public void showAddress(AddressListResponse data) {
        if (data != null) {
            binding.tvEmptyAddress.setVisibility(View.GONE);
            binding.groupHasAddress.setVisibility(View.VISIBLE);
            // The area line joins province, city, region and street with no separator and skips
            // empty parts; e.g. parts A, empty, B, C give ABC.
            StringBuilder stringBuilder = new StringBuilder();
            if (StringUtils.isNotEmpty(data.province)) {
                stringBuilder.append(data.province);
            }
            if (StringUtils.isNotEmpty(data.city)) {
                stringBuilder.append(data.city);
            }
            if (StringUtils.isNotEmpty(data.region)) {
                stringBuilder.append(data.region);
            }
            if (StringUtils.isNotEmpty(data.street)) {
                stringBuilder.append(data.street);
            }
            binding.tvAddressArea.setText(stringBuilder.toString());
            // Detail and contact text are set only when present; otherwise the earlier text stays.
            if (StringUtils.isNotEmpty(data.address)) {
                binding.tvAddressDetail.setText(data.address);
            }
            // The contact line needs both name and phone: the name, two spaces, then the phone as
            // StringUtils.formatPhone returns it.
            if (StringUtils.isNotEmpty(data.custName) && StringUtils.isNotEmpty(data.phone)) {
                binding.tvAddressPersonInfo.setText(data.custName + "  " + StringUtils.formatPhone(data.phone));
            }
        } else {
            binding.groupHasAddress.setVisibility(View.GONE);
            binding.tvEmptyAddress.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showCreateOrderData(ShoppingCarCreateOrderData data) {
        showAddress(data.receiverJo);
        couponList = data.couponList;
        freightTicketList = data.freightTicketList;
        // Visibility is decided before the no-coupon entries are appended, so a group shows only
        // when the server sent at least one coupon.
        if (data.couponList != null && !data.couponList.isEmpty()) {
            binding.groupDiscountCoupon.setVisibility(View.VISIBLE);
        } else {
            binding.groupDiscountCoupon.setVisibility(View.GONE);
        }
        if (data.freightTicketList != null && !data.freightTicketList.isEmpty()) {
            binding.groupFeeCoupon.setVisibility(View.VISIBLE);
        } else {
            binding.groupFeeCoupon.setVisibility(View.GONE);
        }

        // id 0 marks the "no coupon" choice
        ShoppingCarCreateOrderData.Coupon noUseCoupon = new ShoppingCarCreateOrderData.Coupon();
        noUseCoupon.name = "不使用优惠券";
        noUseCoupon.id = 0;
        // The appended entry gives the dialog a no-coupon row; its click maps id 0 back to null.
        if (couponList != null) {
            couponList.add(noUseCoupon);
        }
        if (freightTicketList != null) {
            ShoppingCarCreateOrderData.Coupon noUseFreight = new ShoppingCarCreateOrderData.Coupon();
            noUseFreight.name = "不使用优惠券";
            noUseFreight.id = 0;
            freightTicketList.add(noUseFreight);
        }

        // 商品
        goodsAdapter.setGoods(data.goodsList);
        // 商品价格
        binding.tvGoodsPriceValue.setText("¥" + data.goodsAmount);
        // 优惠券
        if (goodsCouponId == null) {
            // With no goods coupon chosen, the no-coupon label is shown.
            binding.tvDiscountCouponValue.setTextColor(Color.parseColor("#A8A8A8"));
            binding.tvDiscountCouponValue.setText("不使用优惠券");
        } else {
            binding.tvDiscountCouponValue.setTextColor(Color.parseColor("#CD3330"));
            // Shows the denomination of the coupon whose id matches the chosen one; if none
            // matches, the text keeps its earlier value.
            if (couponList != null) {
                for (ShoppingCarCreateOrderData.Coupon coupon : couponList) {
                    if (coupon.id.equals(goodsCouponId)) {
                        binding.tvDiscountCouponValue.setText("-¥" + coupon.couponDenomination);
                    }
                }
            }
        }
        // 运费
        binding.tvFeeValue.setText("¥" + data.freightAmount);
        // The freight label follows the server's freightDisAmount rather than freightCouponId: a
        // non-empty amount is shown as a deduction, otherwise the no-coupon label.
        if (!TextUtils.isEmpty(data.freightDisAmount)) {
            binding.tvFeeCouponValue.setTextColor(Color.parseColor("#CD3330"));
            binding.tvFeeCouponValue.setText("-¥" + data.freightDisAmount);
        } else {
            binding.tvFeeCouponValue.setTextColor(Color.parseColor("#A8A8A8"));
            binding.tvFeeCouponValue.setText("不使用优惠券");
        }

        // 总价
        totalAmount = data.totalAmount;
        // AppUtils.formatPriceYuan formats the total with three pixel sizes converted from 14, 20
        // and 14 dp.
        binding.tvAmountValue.setText(AppUtils.formatPriceYuan(data.totalAmount, DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(14)));
    }


    @Override
    public void showRecommendGoods(ConfirmOrderRecommendGoodsResponse response) {
        binding.layoutRecommendGoods.cbNeedRecommendGoods.setChecked(false);
        binding.layoutRecommendGoods.container.setVisibility(View.VISIBLE);
        binding.layoutRecommendGoods.container.setVisibility(View.VISIBLE);
        // The image URL is the srcIp prefix joined directly with the src path.
        ImageLoader.loadImageSimple(this, response.srcIp + response.src, binding.layoutRecommendGoods.ivRecommendGoods);
        binding.layoutRecommendGoods.tvRecommendGoodsName.setText(response.name);
        // Cleared first so a refresh does not stack spec labels from an earlier response.
        binding.layoutRecommendGoods.flRecommendGoodsSpec.removeAllViews();
        if (AppUtils.isListNotEmpty(response.goodsSpecs)) {
            for (ConfirmOrderRecommendGoodsResponse.GoodsSpecsBean goodsSpecsBean : response.goodsSpecs) {
                TextView textView = new TextView(mBaseContext);
                textView.setText(goodsSpecsBean.specAlias + " : " + goodsSpecsBean.specValue);
                styleSpecTextView(textView);
                binding.layoutRecommendGoods.flRecommendGoodsSpec.addView(textView);
            }
        }
        binding.layoutRecommendGoods.tvRecommendGoodsPrice.setText("¥" + response.specialPrice);
        binding.layoutRecommendGoods.cbNeedRecommendGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The list is reused and cleared, so it holds at most the one recommended sku:
                // checked gives [skuCode], unchecked gives an empty list rather than null. Each
                // toggle re-creates the order with that list.
                if (selectedSkuCodes == null) {
                    selectedSkuCodes = new ArrayList<>();
                } else {
                    selectedSkuCodes.clear();
                }
                if (isChecked) {
                    selectedSkuCodes.add(response.skuCode);
                }
                presenter.createOrder(skuCodes, goodsCouponId, freightCouponId, selectedSkuCodes);
            }
        });
    }

    /**
     * The refresh button loads the recommendation again for the same skus.
     */
    private void onRecommendGoodsClick(View view) {
        presenter.loadRecommendGoods(this, skuCodes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the address screen with a non-null address extra changes the
        // address, which is handed to the presenter.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getSerializableExtra("address") != null) {
                    AddressListResponse bean = (AddressListResponse) data.getSerializableExtra("address");
                    presenter.setSelectedAddress(bean);
                }
            }
        }
    }

    @Override
    public void onOrderConfirmed(ShoppingCarConfirmOrderData data) {
        if (data.needPay) {
            CheckoutFromMallActivity.launch(mBaseContext, data.orderNo);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo, data.orderNo);
            CheckoutMallResultActivity.start(mBaseContext, "STATE_SUCCESS", bundle);
        }
        finish();
    }
}
