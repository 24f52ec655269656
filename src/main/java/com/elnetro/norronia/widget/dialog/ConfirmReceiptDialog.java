/*
 * Fills a bottom-sheet dialog that asks the user to confirm receipt of one ordered item, then
 * reports the tap through a callback. Each constructor stores one of two order shapes, either a
 * shopping detail or a child order item, inflates the binding, runs init to fill it, and only then
 * wraps the root view in a BaseDialog. init picks its branch by whether childOrderItem is set. The
 * confirm button closes the dialog before notifying the Callback registered with setCallback.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;

import app.databinding.ConfirmReceiptDialogBinding;

public class ConfirmReceiptDialog {
    private ConfirmReceiptDialogBinding mBinding;
    private BaseDialog dialog;
    /**
     * Data source for the detail-page constructor; stays null when the child-order constructor is
     * used.
     */
    private ShoppingDetailResponse item;
    private Callback callback;
    /**
     * Non-null only when built from an order list entry, and this is what init tests to choose its
     * branch.
     */
    private OrderListResponseNew.ChildOrderItem childOrderItem;

    public ConfirmReceiptDialog(Activity context, ShoppingDetailResponse item) {
        this.item = item;
        // The binding has to exist before init runs because init writes into its views; the dialog
        // is created after init, which is fine because the click listener reads the dialog field
        // only when tapped.
        this.mBinding = ConfirmReceiptDialogBinding.inflate(LayoutInflater.from(context), null, false);
        init();
        this.dialog = new BaseDialog(context, mBinding.getRoot(), R.style.customerDialog, Gravity.BOTTOM, true);
    }

    public ConfirmReceiptDialog(Activity context, OrderListResponseNew.ChildOrderItem childOrderItem) {
        this.childOrderItem = childOrderItem;
        this.mBinding = ConfirmReceiptDialogBinding.inflate(LayoutInflater.from(context), null, false);
        init();
        this.dialog = new BaseDialog(context, mBinding.getRoot(), R.style.customerDialog, Gravity.BOTTOM, true);
    }


    /**
     * Writes image, name, prices, quantity and the cashback tag from whichever source is set; the
     * detail-page branch also builds the spec labels. Fields that are empty are skipped, so the
     * layout's own defaults show through.
     */
    private void init() {
        if (childOrderItem != null) {
            if (StringUtils.isNotEmpty(childOrderItem.srcImg)) {
                ImageLoader.loadDefaultImage(mBinding.goodsImage.getContext(), childOrderItem.srcImg, mBinding.goodsImage);
            }
            if (StringUtils.isNotEmpty(childOrderItem.skuName)) {
                mBinding.goodsNameText.setText(StringUtils.toDisplayText(childOrderItem.skuName));
            }
            // The tag layout is cleared before the single cashback label is added, so there is
            // never more than one label.
            if (true == childOrderItem.cashbackAmount) {
                mBinding.tagLayout.setVisibility(View.VISIBLE);
                mBinding.tagLayout.removeAllViews();
                TextView tv = new TextView(mBinding.tagLayout.getContext());
                tv.setText("收货完成后预计可返" + childOrderItem.amount + "元");
                tv.setBackgroundResource(R.drawable.bg_red_radius2_with05);
                ViewGroup.MarginLayoutParams textViewParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.setMargins(0, DisplayUtils.dpToPx(5.0f), DisplayUtils.dpToPx(6.0f), DisplayUtils.dpToPx(5.0f));
                tv.setLayoutParams(textViewParams);
                tv.setPadding(DisplayUtils.dpToPx(4.0f), DisplayUtils.dpToPx(0.5f), DisplayUtils.dpToPx(4.0f), DisplayUtils.dpToPx(1.0f));
                tv.setTextColor(mBinding.tagLayout.getContext().getResources().getColor(R.color.color_cd3330));
                tv.setTextSize(10);
                mBinding.tagLayout.addView(tv);
            }
            // The tag row is hidden only when both flags are false; if cashback is true but
            // cashbackAmount is false, the row keeps the visibility the layout gives it.
            if (!childOrderItem.cashback && !childOrderItem.cashbackAmount) {
                mBinding.tagLayout.setVisibility(View.GONE);
            }
            // Integral type "2" shows a per-unit cash-plus-points price and the totals. Any other
            // type with a sale price shows the plain price.
            if (!TextUtils.isEmpty(childOrderItem.integralType) && "2".equals(childOrderItem.integralType)) {
                mBinding.quantityText.setVisibility(View.VISIBLE);
                // The unit cash comes from dividing the parsed total by the count, e.g. "99.00"
                // over 2 gives 49.5 before formatting.
                String money = StringUtils.formatAmount(Double.parseDouble(childOrderItem.goodsAmount) / (double) childOrderItem.num);
                // Integer division truncates, so 250 points over 3 units shows 83 per unit while
                // the total line still shows 250.
                int integral = childOrderItem.integral / childOrderItem.num;
                mBinding.priceText.setText("¥ " + money + " + " + integral + "积分");
                mBinding.quantityText.setText(" × " + childOrderItem.num);
                mBinding.payPriceText.setText("¥ " + childOrderItem.goodsAmount + " + " + childOrderItem.integral + "积分");
            } else if (StringUtils.isNotEmpty(childOrderItem.salePrice)) {
                mBinding.quantityText.setVisibility(View.VISIBLE);
                mBinding.priceText.setText("¥ " + StringUtils.formatMoney(childOrderItem.salePrice));
                mBinding.quantityText.setText(" × " + childOrderItem.num);
                mBinding.payPriceText.setText("¥ " + childOrderItem.goodsAmount);
            }
        } else {
            // This branch assumes item and its skuInfo are non-null, since the child-order branch
            // was not taken.
            OrderDetailResponse.SkuInfoBean skuInfo = item.skuInfo;
            if (StringUtils.isNotEmpty(skuInfo.src) && StringUtils.isNotEmpty(skuInfo.srcIp)) {
                String url = skuInfo.srcIp + "/" + skuInfo.src;
                ImageLoader.loadDefaultImage(mBinding.goodsImage.getContext(), url, mBinding.goodsImage);
            }

            if (StringUtils.isNotEmpty(skuInfo.name)) {
                mBinding.goodsNameText.setText(StringUtils.toDisplayText(skuInfo.name));
            }

            if (StringUtils.isNotEmpty(skuInfo.salePrice)) {
                // Both prices depend on a non-empty salePrice. For type "2" the unit price divides
                // the item total and points by the quantity parsed from skuInfo, e.g. total 30
                // over quantity "3" gives 10.
                if ("2".equals(item.integralType)) {
                    String money = StringUtils.formatAmount(item.totalPrice / Integer.parseInt(skuInfo.quantity));
                    String integral = String.valueOf((item.integral) / Integer.parseInt(skuInfo.quantity));
                    mBinding.priceText.setText("¥ " + money + " + " + integral + "积分");
                    mBinding.payPriceText.setText("¥ " + StringUtils.formatMoney(skuInfo.totalPrice) + " + " + item.integral + "积分");
                } else {
                    mBinding.priceText.setText("¥ " + StringUtils.formatMoney(skuInfo.salePrice));
                    mBinding.payPriceText.setText("¥ " + StringUtils.formatMoney(skuInfo.totalPrice));
                }
            }
            // The quantity is always written here, unlike the child-order branch, which writes it
            // only when a price branch matches.
            mBinding.quantityText.setText("× " + skuInfo.quantity);

            // 设置商品规格
            mBinding.specsLayout.removeAllViews();
            // Each spec becomes its own "alias : value" label styled by setTextViewStyle. With no
            // specs the row is hidden so it leaves no empty gap.
            if (AppUtils.isListNotEmpty(skuInfo.goodsSpecs)) {
                mBinding.specsLayout.setVisibility(View.VISIBLE);
                for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean goodsSpecsBean : skuInfo.goodsSpecs) {
                    TextView specsText = new TextView(mBinding.specsLayout.getContext());
                    specsText.setText(goodsSpecsBean.specAlias + " : " + goodsSpecsBean.specValue);
                    setTextViewStyle(specsText);

                    mBinding.specsLayout.addView(specsText);
                }
            } else {
                mBinding.specsLayout.setVisibility(View.GONE);
            }

            // Same cashback label as the child-order branch, with the amount read from item
            // instead.
            if (true == item.cashbackAmount) {
                mBinding.tagLayout.setVisibility(View.VISIBLE);
                mBinding.tagLayout.removeAllViews();
                TextView tv = new TextView(mBinding.tagLayout.getContext());
                tv.setText("收货完成后预计可返" + item.amount + "元");
                tv.setBackgroundResource(R.drawable.bg_red_radius2_with05);
                ViewGroup.MarginLayoutParams textViewParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.setMargins(0, DisplayUtils.dpToPx(5.0f), DisplayUtils.dpToPx(6.0f), DisplayUtils.dpToPx(5.0f));
                tv.setLayoutParams(textViewParams);
                tv.setPadding(DisplayUtils.dpToPx(4.0f), DisplayUtils.dpToPx(0.5f), DisplayUtils.dpToPx(4.0f), DisplayUtils.dpToPx(1.0f));
                tv.setTextColor(mBinding.tagLayout.getContext().getResources().getColor(R.color.color_cd3330));
                tv.setTextSize(10);
                mBinding.tagLayout.addView(tv);
            }

            if (!item.cashback && !item.cashbackAmount) {
                mBinding.tagLayout.setVisibility(View.GONE);
            }
        }
        // The dialog is dismissed first, so a callback that opens another screen or dialog does
        // not stack above this one. The null check lets the dialog work without a callback.
        mBinding.confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }


    /**
     * Small grey 12sp spec label with a 6dp right margin that keeps adjacent specs apart.
     */
    private void setTextViewStyle(TextView tv) {
        ViewGroup.MarginLayoutParams textViewParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, 0, DisplayUtils.dpToPx(6.0f), 0);
        tv.setLayoutParams(textViewParams);
        tv.setPadding(0, 0, DisplayUtils.dpToPx(3.0f), 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(tv.getContext().getResources().getColor(R.color.color_777777));
        tv.setTextSize(12);
    }

    /**
     * The callback may be set any time before the tap, because the click listener reads the field
     * only when it fires.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing if the dialog is already visible, so repeated calls do not show it twice.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Called once per confirm tap, after the dialog has been dismissed.
     */
    public interface Callback {

        void onConfirm();

    }
}
