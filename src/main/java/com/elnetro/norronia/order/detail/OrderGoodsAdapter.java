/*
 * Shows the goods of one order as rows in a RecyclerView and turns each row's status and supplier
 * code into up to three action buttons. setData stores a channel code and replaces the list,
 * onCreateViewHolder inflates the row binding, and onBindViewHolder hands each item to the
 * holder's bind. Cart, receipt and logistics taps are forwarded to the OnOrderActionListener when
 * one is set. After-sale taps go to that listener when a channel code is present; otherwise they
 * open an after-sale screen or fetch a web URL directly. The listener and channel code are adapter
 * fields read at tap time, so later changes also affect rows already bound.
 */
package com.elnetro.norronia.order.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.LogisticsInfo;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.UrlResponse;
import com.elnetro.norronia.order.activity.ApplyRefundActivity;
import com.elnetro.norronia.order.activity.ApplyRefundFXActivity;
import com.elnetro.norronia.order.activity.FXReturnGoodsDetailActivity;
import com.elnetro.norronia.order.activity.OrderAfterActivity;
import com.elnetro.norronia.order.activity.OrderTraceAfterActivity;
import com.elnetro.norronia.order.activity.ReturnGoodsDetailActivity;
import com.elnetro.norronia.order.activity.YYTReturnGoodsDetailActivity;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.List;

import app.api.MallApi;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;

import app.databinding.ShoppingCarViewInfoBinding;

public class OrderGoodsAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list: setData clears it and copies the given elements in, so later changes
     * to the caller's list object do not alter what is shown.
     */
    private List<ShoppingDetailResponse> items = new ArrayList<>();
    /**
     * When non-empty, "apply after-sale" taps are forwarded to the listener instead of opening a
     * screen here; it is read at tap time, not at bind time.
     */
    private String channelCode;
    /**
     * May be null; every forwarding method checks it first, so with no listener those taps simply
     * do nothing.
     */
    private OrderGoodsAdapter.OnOrderActionListener listener;

    /**
     * A null or empty list leaves the adapter empty, but the channel code is still replaced.
     * notifyDataSetChanged rebinds every visible row, so rows already on screen pick up the new
     * code too.
     */
    public void setData(String cc, List<ShoppingDetailResponse> data) {
        channelCode = cc;
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * No refresh is needed, because the click handlers read the field when tapped rather than
     * capturing it during bind.
     */
    public void setOnActionListener(OrderGoodsAdapter.OnOrderActionListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates OrderGoodsViewHolder, whatever
     * the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrderGoodsAdapter.OrderGoodsViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params of the root are resolved.
        return new OrderGoodsAdapter.OrderGoodsViewHolder(ShoppingCarViewInfoBinding.inflate(mInflater, parent, false));
    }

    /**
     * Callbacks the hosting screen implements; the holder invokes them only when the adapter's
     * listener is non-null.
     */
    public interface OnOrderActionListener {
        /**
         * 点击加入购物车
         */
        void onAddToCart(String skuCode);

        /**
         * 确认收货
         */
        void onConfirmReceipt(ShoppingDetailResponse item);

        /**
         * 查看物流
         */
        void onViewLogistics(String supplierName, String src, String logisticsNo, String deliveryMethod, String orderNo, String address, String isOldLogistics, ArrayList<LogisticsInfo> logisticsInfo);

        /**
         * 申请售后
         */
        void onAfterSale(String channelCode);
    }

    /**
     * Non-static inner class, so its handlers read the adapter's current listener and channelCode.
     */
    class OrderGoodsViewHolder extends RecyclerView.ViewHolder {

        private ShoppingCarViewInfoBinding binding;

        public OrderGoodsViewHolder(ShoppingCarViewInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Rows are recycled, so every view this touches is set on both branches, including text
         * cleared to "" and buttons hidden, to keep an earlier item's values from showing through.
         * response.skuInfo is dereferenced without a check, so it must be non-null.
         */
        public void bind(ShoppingDetailResponse response) {
            OrderDetailResponse.SkuInfoBean orderGoodsResponse = response.skuInfo;
            Context context = binding.getRoot().getContext();

            if (StringUtils.isNotEmpty(orderGoodsResponse.src) && StringUtils.isNotEmpty(orderGoodsResponse.srcIp)) {
                // The image URL is host plus path joined with a slash, e.g. srcIp "h" and src
                // "a.png" give "h/a.png"; the drawable is cleared otherwise so a recycled row does
                // not keep the previous picture.
                ImageLoader.loadDefaultImage(context, orderGoodsResponse.srcIp + "/" + orderGoodsResponse.src, binding.skuIcon);
            } else {
                binding.skuIcon.setImageDrawable(null);
            }

            if (StringUtils.isNotEmpty(orderGoodsResponse.name)) {
                binding.skuNameText.setText(StringUtils.formatText(orderGoodsResponse.name));
            } else {
                binding.skuNameText.setText("");
            }

            if (StringUtils.isNotEmpty(orderGoodsResponse.salePrice)) {
                binding.skuPriceText.setText("¥ " + StringUtils.formatPrice(orderGoodsResponse.salePrice));
            } else {
                binding.skuPriceText.setText("");
            }
            // Quantity is always shown, with no empty check, as "× " followed by the number.
            binding.skuQuantityText.setText("× " + orderGoodsResponse.quantity);

            //商品规格
            binding.skuSpecsLayout.removeAllViews();
            // The spec labels were removed just above, so a recycled row does not accumulate
            // labels from earlier items; one label "alias : value" is added per spec entry.
            if (AppUtils.isListNotEmpty(orderGoodsResponse.goodsSpecs)) {
                binding.skuSpecsLayout.setVisibility(View.VISIBLE);
                for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean item :
                        orderGoodsResponse.goodsSpecs) {
                    TextView textView = new TextView(context);
                    textView.setText(item.specAlias + " : " + item.specValue);
                    styleSpecLabel(textView);
                    binding.skuSpecsLayout.addView(textView);
                }
            } else {
                binding.skuSpecsLayout.setVisibility(View.GONE);
            }

            //是否返现
            binding.itemTagLayout.removeAllViews();
            // cashbackAmount adds a single red tag stating the expected cashback amount after
            // receipt, styled in code with dp-converted margins and padding.
            if (response.cashbackAmount) {
                binding.itemTagLayout.setVisibility(View.VISIBLE);
                binding.itemTagLayout.removeAllViews();
                TextView textView = new TextView(binding.itemTagLayout.getContext());
                textView.setText("收货完成后预计可返" + response.amount + "元");
                textView.setBackgroundResource(R.drawable.bg_red_radius2_with05);
                ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mlp.setMargins(0, DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(6), DisplayUtils.dpToPx(5));
                textView.setLayoutParams(mlp);
                textView.setPadding(DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(0.5f), DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(1));
                textView.setTextColor(binding.itemTagLayout.getContext().getResources().getColor(R.color.color_cd3330));
                textView.setTextSize(10);
                binding.itemTagLayout.addView(textView);
            }

            // The tag layout is hidden only when neither cashback flag is true; otherwise its
            // visibility is left as it stands.
            if (response.cashback || response.cashbackAmount) {
            } else {
                binding.itemTagLayout.setVisibility(View.GONE);
            }
            // Tapping anywhere on the row opens the goods detail screen for this SKU code,
            // independent of the buttons.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.Companion.start(context, orderGoodsResponse.skuCode, null);
                }
            });


            // 1 and 6 show add to cart. 4 (待收货) shows after-sale, logistics and confirm receipt. 5
            // shows after-sale and logistics. 3 shows after-sale only. Any other status hides every
            // button here.
            switch (response.status) {
                case 1:
                case 6:
                    // Only the first button is used here, styled as the primary action, and it
                    // sends the SKU code to onAddToCart.
                    binding.firstButton.setVisibility(View.VISIBLE);
                    binding.secondButton.setVisibility(View.GONE);
                    binding.thirdButton.setVisibility(View.GONE);
                    binding.firstButton.setBackgroundResource(R.drawable.shopping_btn_detail_pay);
                    binding.firstButton.setTextColor(context.getResources().getColor(R.color.shopping_btn_detail_pay));
                    binding.firstButton.setText("加入购物车");
                    binding.firstButton.setOnClickListener(view -> onAddToCartClick(orderGoodsResponse, view));
                    break;
                // In this status the second button is after-sale, the third is logistics and the
                // first is confirm receipt. Each after-sale branch chooses between tracking and
                // applying from isApplyAfterSale.
                case 4://待收货
                    //已发货

                    //1.申请售后，2售后追踪
                    if ("YYT".equals(response.supplierCode)) {
                        // YYT rows always show the after-sale button here without checking
                        // whetherAfterSale, and tracking uses openYytReturn rather than
                        // navigateAfterSale.
                        binding.secondButton.setVisibility(View.VISIBLE);
                        binding.secondButton.setBackgroundResource(R.drawable.shopping_btn_detail_cancel);
                        binding.secondButton.setTextColor(context.getResources().getColor(R.color.shopping_btn_detail_cancel));
                        if(response.isApplyAfterSale == 1) { //1-已申请售后
                            binding.secondButton.setText("售后追踪");
                            binding.secondButton.setOnClickListener(view -> openYytReturn(response,view));
                        } else {
                            binding.secondButton.setText("申请售后");
                            binding.secondButton.setOnClickListener(view -> onApplyAfterSaleYyt(response, view));
                        }
                    } else {
                        // FX, ZJJD, and JD orders whose isDlokOrder is not 1 get no after-sale
                        // button; any other supplier shows it only when whetherAfterSale is 1.
                        if ("FX".equals(response.supplierCode) || "ZJJD".equals(response.supplierCode) || ("JD".equals(response.supplierCode) && response.isDlokOrder!=1)) {
                            binding.secondButton.setVisibility(View.GONE);
                        } else {
                            if (response.whetherAfterSale == 1) {
                                binding.secondButton.setVisibility(View.VISIBLE);
                                binding.secondButton.setBackgroundResource(R.drawable.shopping_btn_detail_cancel);
                                binding.secondButton.setTextColor(context.getResources().getColor(R.color.shopping_btn_detail_cancel));
                                if(response.isApplyAfterSale == 1) { //1-已申请售后
                                    binding.secondButton.setText("售后追踪");
                                    binding.secondButton.setOnClickListener(view -> onTrackReturnDetail(response, view));
                                } else {
                                    binding.secondButton.setText("申请售后");
                                    binding.secondButton.setOnClickListener(view -> onApplyAfterSaleAlt(response, view));
                                }
                            } else {
                                binding.secondButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    //3.查看物流
                    if ("圳基京东".equals(response.supplierName) || "京东".equals(response.supplierName)) {
                        // Rows whose supplier name matches either of these two names show
                        // logistics even with no tracking number; others need a non-empty
                        // logisticsNo. The click handler is set either way.
                        binding.thirdButton.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(response.logisticsNo)) {
                        binding.thirdButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.thirdButton.setVisibility(View.GONE);
                    }
                    binding.thirdButton.setText("查看物流");
                    binding.thirdButton.setOnClickListener(view -> onViewLogisticsDetail(response, orderGoodsResponse, view));
                    //4.确认收货
                    binding.firstButton.setVisibility(View.VISIBLE);
                    // Confirm receipt is always visible in this status and passes the whole item
                    // to the listener.
                    binding.firstButton.setBackgroundResource(R.drawable.shopping_btn_detail_pay);
                    binding.firstButton.setTextColor(context.getResources().getColor(R.color.shopping_btn_detail_pay));
                    binding.firstButton.setText("确认收货");
                    binding.firstButton.setOnClickListener(view -> onConfirmReceiptTap(response, view));
                    break;
                case 5:
                    // Here the third button is unused and the first button becomes the logistics
                    // button, styled like the secondary actions. Only JD orders with isDlokOrder
                    // not 1 lose the after-sale button, so FX, YYT and ZJJD rows can show it in
                    // this status.
                    binding.thirdButton.setVisibility(View.GONE);
                    //1.申请售后，2售后追踪
                    if ("JD".equals(response.supplierCode) && response.isDlokOrder!=1) { //不支持退货退款
                        binding.secondButton.setVisibility(View.GONE);
                    } else {
                        if (response.whetherAfterSale == 1) {
                            binding.secondButton.setVisibility(View.VISIBLE);
                            binding.secondButton.setBackgroundResource(R.drawable.shopping_btn_detail_cancel);
                            binding.secondButton.setTextColor(context.getResources().getColor(R.color.shopping_btn_detail_cancel));
                            if(response.isApplyAfterSale == 1) { //1-已申请售后
                                binding.secondButton.setText("售后追踪");
                                binding.secondButton.setOnClickListener(view -> onTrackReturn(response, view));
                            } else {
                                binding.secondButton.setText("申请售后");
                                binding.secondButton.setOnClickListener(view -> onApplyAfterSale(response, view));
                            }
                        } else {
                            binding.secondButton.setVisibility(View.GONE);
                        }
                    }
                    //3.查看物流
                    if ("圳基京东".equals(response.supplierName) || "京东".equals(response.supplierName)) {
                        // Same visibility rule as the status 4 logistics button: either matching
                        // supplier name, or a non-empty logisticsNo.
                        binding.firstButton.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(response.logisticsNo)) {
                        binding.firstButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.firstButton.setVisibility(View.GONE);
                    }
                    binding.firstButton.setBackgroundResource(R.drawable.shopping_btn_detail_cancel);
                    binding.firstButton.setTextColor(context.getResources().getColor(R.color.shopping_btn_detail_cancel));
                    binding.firstButton.setText("查看物流");
                    binding.firstButton.setOnClickListener(view -> onViewLogisticsTap(response, orderGoodsResponse, view));
                    break;
                case 3:
                    // The first button is made visible first and may be hidden again below; it
                    // serves as the only after-sale button in this status.
                    binding.firstButton.setVisibility(View.VISIBLE);
                    binding.secondButton.setVisibility(View.GONE);
                    binding.thirdButton.setVisibility(View.GONE);
                    binding.firstButton.setBackgroundResource(R.drawable.shopping_btn_detail_pay);
                    binding.firstButton.setTextColor(context.getResources().getColor(R.color.shopping_btn_detail_pay));
                    if ("FX".equals(response.supplierCode) || "YYT".equals(response.supplierCode) || "ZJJD".equals(response.supplierCode) || ("JD".equals(response.supplierCode) && response.isDlokOrder!=1)) { //这几种类型不支持售后
                        binding.firstButton.setVisibility(View.GONE);
                    } else {
                        // Among suppliers that are not excluded, the button stays visible only
                        // when whetherAfterSale is 1, and its label and target then follow
                        // isApplyAfterSale.
                        if (response.whetherAfterSale == 1) {
                            if(response.isApplyAfterSale == 1) { //1-已申请售后
                                binding.firstButton.setText("售后追踪");
                                binding.firstButton.setOnClickListener(view -> onTrackAfterSale(response, view));
                            } else {
                                binding.firstButton.setText("申请售后");
                                binding.firstButton.setOnClickListener(view -> onApplyAfterSaleTap(response, view));
                            }
                        } else {
                            binding.firstButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    // Every button is hidden explicitly so a recycled row cannot keep buttons from
                    // an earlier status.
                    binding.firstButton.setVisibility(View.GONE);
                    binding.secondButton.setVisibility(View.GONE);
                    binding.thirdButton.setVisibility(View.GONE);
                    break;
            }
        }

        private void onViewLogisticsTap(ShoppingDetailResponse response, OrderDetailResponse.SkuInfoBean orderGoodsResponse, View v) {
            if (listener != null) {
                // The image URL is rebuilt the same way as in bind. The address is formatted at
                // tap time, so receiverJo must be non-null when the button is tapped.
                listener.onViewLogistics(response.supplierName, orderGoodsResponse.srcIp + "/" + orderGoodsResponse.src, response.logisticsNo, response.deliveryMethod, response.orderNo, formatAddress(response.receiverJo), response.isOldLogistics, response.logisticsInfo);
            }
        }

        private void onViewLogisticsDetail(ShoppingDetailResponse response, OrderDetailResponse.SkuInfoBean orderGoodsResponse, View v) {
            if (listener != null) {
                // Same payload as onViewLogisticsTap; this one is wired to the status 4 third
                // button, while the other is wired to the status 5 first button.
                listener.onViewLogistics(response.supplierName, orderGoodsResponse.srcIp + "/" + orderGoodsResponse.src, response.logisticsNo, response.deliveryMethod, response.orderNo, formatAddress(response.receiverJo), response.isOldLogistics, response.logisticsInfo);
            }
        }

        private void onConfirmReceiptTap(ShoppingDetailResponse response, View v) {
            if (listener != null) {
                // Only forwards the item; no state changes here, so the host decides what happens
                // after confirmation.
                listener.onConfirmReceipt(response);
            }
        }

        /**
         * Joins the non-empty parts in order with no separator, e.g. province "A", city "B",
         * address "C" give "ABC"; a missing part is skipped, not replaced by a placeholder.
         */
        private String formatAddress(AddressListResponse data) {
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotEmpty(data.province)) {
                builder.append(data.province);
            }
            if (StringUtils.isNotEmpty(data.city)) {
                builder.append(data.city);
            }
            if (StringUtils.isNotEmpty(data.region)) {
                builder.append(data.region);
            }
            if (StringUtils.isNotEmpty(data.street)) {
                builder.append(data.street);
            }
            if (StringUtils.isNotEmpty(data.address)) {
                builder.append(data.address);
            }
            return builder.toString();
        }

        private void onAddToCartClick(OrderDetailResponse.SkuInfoBean orderGoodsResponse, View v) {
            if (listener != null) {
                // Only the SKU code is passed, not quantity or specs.
                listener.onAddToCart(orderGoodsResponse.skuCode);
            }
        }

        /**
         * 状态 3 申请售后
         */
        private void onApplyAfterSaleTap(ShoppingDetailResponse response, View view) {
            // Any view of the row binding gives the same context, since all were inflated together
            // from the parent's context.
            applyAfterSale(binding.firstButton.getContext(), response);
        }

        /**
         * With a channel code, the code is forwarded only for items whose appChannel is "1" and ""
         * for the rest, and nothing happens if no listener is set. Without one, an
         * OrderDetailResponse is filled with the five fields the target screens read and routed by
         * supplier code.
         */
        private void applyAfterSale(Context context, ShoppingDetailResponse response) {
            if (!TextUtils.isEmpty(channelCode)) {
                if (listener != null) {
                    if ("1".equals(response.appChannel)) {
                        listener.onAfterSale(channelCode);
                    } else {
                        listener.onAfterSale("");
                    }
                }
            } else {
                OrderDetailResponse order = new OrderDetailResponse();
                order.skuInfo = response.skuInfo;
                order.orderNo = response.orderNo;
                order.orderType = response.orderType;
                order.realPaidAmount = response.realPaidAmount;
                order.supplierCode = response.supplierCode;//增加供货商类型
                // FX and YYT share the same refund screen; the supplier code copied above lets
                // that screen tell them apart.
                if ("FX".equals(order.supplierCode) || "YYT".equals(order.supplierCode)) {
                    ApplyRefundFXActivity.start(context, order);
                } else if ("ZJJD".equals(response.supplierCode)) {
                    // For ZJJD the after-sale page is a web URL fetched by order number; the inner
                    // parameter shadows the outer response. A null result or null data opens
                    // nothing, and errors show a toast.
                    MallApi.getUrlByOrder(response.orderNo, "1", new BaseRequestAgent.ResponseListener<UrlResponse>() {
                        @Override
                        public void onSuccess(UrlResponse response) {
                            if (response != null && response.data != null) {
                                CustomWebViewActivity.launchWithTitle(context, response.data.url, null);
                            }
                        }

                        @Override
                        public void onError(BaseBean error) {
                            CommonLoadingView.showErrorToast(error);
                        }
                    });
                } else if ("JD".equals(response.supplierCode)) {
                    // JD orders open a dedicated after-sale screen; any supplier not matched above
                    // uses the generic refund screen.
                    OrderAfterActivity.start(context, order);
                } else {
                    ApplyRefundActivity.launch(context, order);
                }
            }
        }

        /**
         * 样式化商品规格标签
         */
        private void styleSpecLabel(TextView text) {
            // Spec labels are laid out in code with a 6 dp right margin and 3 dp right padding,
            // centered, in grey 12 sp text.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DisplayUtils.dpToPx(6), 0);
            text.setLayoutParams(layoutParams);
            text.setPadding(0, 0, DisplayUtils.dpToPx(3), 0);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(text.getContext().getResources().getColor(R.color.color_777777));
            text.setTextSize(12);
        }

        /**
         * 状态 4 售后追踪
         */
        private void onTrackReturnDetail(ShoppingDetailResponse response, View view) {
            Context context = binding.firstButton.getContext();
            // Tracking for status 4 rows that are not YYT; YYT rows in status 4 go to
            // openYytReturn instead.
            navigateAfterSale(context, response);
        }

        /**
         * 状态 4 申请售后
         */
        private void onApplyAfterSaleAlt(ShoppingDetailResponse response, View view) {
            applyAfterSale(binding.firstButton.getContext(), response);
        }

        /**
         * 状态 5 售后追踪
         */
        private void onTrackReturn(ShoppingDetailResponse response, View view) {
            Context context = binding.firstButton.getContext();
            navigateAfterSale(context, response);
        }

        /**
         * 状态 5 申请售后
         */
        private void onApplyAfterSale(ShoppingDetailResponse response, View view) {
            applyAfterSale(binding.firstButton.getContext(), response);
        }

        /**
         * 状态 3 售后追踪
         */
        private void onTrackAfterSale(ShoppingDetailResponse response, View view) {
            Context context = binding.firstButton.getContext();
            navigateAfterSale(context, response);
        }

        /**
         * Unlike applyAfterSale, supplierCode is not copied into the order, because each branch
         * already picks a supplier-specific screen. The ZJJD branch fetches its page URL the same
         * way as in applyAfterSale.
         */
        private void navigateAfterSale(Context context, ShoppingDetailResponse response) {
            OrderDetailResponse order = new OrderDetailResponse();
            order.skuInfo = response.skuInfo;
            order.orderNo = response.orderNo;
            order.orderType = response.orderType;
            order.realPaidAmount = response.realPaidAmount;

            if ("FX".equals(response.supplierCode)) {
                FXReturnGoodsDetailActivity.start(context, order);
            } else if ("YYT".equals(response.supplierCode)) {
                YYTReturnGoodsDetailActivity.start(context, order);
            } else if ("ZJJD".equals(response.supplierCode)) {
                MallApi.getUrlByOrder(response.orderNo, "1", new BaseRequestAgent.ResponseListener<UrlResponse>() {
                    @Override
                    public void onSuccess(UrlResponse response) {
                        if (response != null && response.data != null) {
                            CustomWebViewActivity.launchWithTitle(context, response.data.url, null);
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
            } else if ("JD".equals(response.supplierCode)) {
                // JD tracking takes the order number and image URL directly instead of the built
                // order, so the order object is unused on this branch.
                OrderTraceAfterActivity.start(context, response.orderNo, response.skuInfo.srcIp + "/" + response.skuInfo.src);
            } else {
                ReturnGoodsDetailActivity.start(context, order);
            }
        }

        /**
         * 状态 4 YYT 申请售后
         */
        private void onApplyAfterSaleYyt(ShoppingDetailResponse response, View view) {
            // Same path as the other apply taps, so a set channel code still sends it to the
            // listener rather than straight to a refund screen.
            applyAfterSale(binding.firstButton.getContext(), response);
        }

        /**
         * 状态 4 YYT 售后追踪
         */
        private void openYytReturn(ShoppingDetailResponse response, View view) {
            // Always opens the YYT return detail screen without going through the supplier routing
            // in navigateAfterSale, and copies supplierCode into the order as well.
            OrderDetailResponse order = new OrderDetailResponse();
            order.skuInfo = response.skuInfo;
            order.orderNo = response.orderNo;
            order.orderType = response.orderType;
            order.realPaidAmount = response.realPaidAmount;
            order.supplierCode = response.supplierCode;
            YYTReturnGoodsDetailActivity.start(binding.firstButton.getContext(), order);
        }
    }
}
