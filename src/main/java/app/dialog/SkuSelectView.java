/*
 * Bottom dialog for choosing a quantity for a points item and confirming, with the item's specs
 * listed read-only. The owner calls setData to fill the spec rows and the spec text, setLimit to
 * cap seckill quantities, and setStockState to enable or relabel the confirm button.
 * changeQuantity keeps the count between 1 and the cap. Confirm dismisses the dialog, then reports
 * the quantity and the credit flag through SkuSelectListener.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.model.bean.response.JFSkuIntroductionResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;

import toast.ToastUtils;

/**
 * 积分商品的规格与数量选择框，从页面底部弹出。
 * 显示商品的各项规格（每项的第一个值为当前规格）、数量加减和确定按钮；只有有货（库存状态 0）时才能确定。
 * 数量上限：秒杀商品为剩余限购数，其余不限。
 */
public class SkuSelectView extends BaseDialog {

    /** 规格或增值服务变化 */
    public interface SelectionListener {
        void onSkuChanged(String newSkuCode);

        void onValueAddChanged(String valueAddSkuCode, JFSkuIntroductionResponse.ValueAddSkuBean bean, boolean selected);
    }

    /** 点击确定；strategyType 1 为信用购，0 为普通购买 */
    public interface SkuSelectListener {
        void onConfirm(int quantity, int strategyType);
    }

    private LinearLayout llSpecs;
    private TextView tvQuantity;
    private TextView tvConfirm;
    private SelectionListener selectionListener;
    private SkuSelectListener skuSelectListener;
    /**
     * Set by setData; the confirm callback turns it into strategyType 1 or 0.
     */
    private boolean isCredit;
    private String skuCode;
    /**
     * Space-joined first spec values built by setData; empty until then.
     */
    private String specDesc = "";
    private int quantity = 1;
    /** 最多可买的数量，0 表示不限 */
    private int maxQuantity;
    private int stockState;
    private int activityState;
    /** 1：加入购物车，0：立即兑换 */
    private int buyMode;

    public SkuSelectView(Activity activity) {
        super(activity, R.layout.dialog_sku_select, R.style.ConfirmDialogStyle, Gravity.BOTTOM, true);
    }

    @Override
    protected void initView(View view) {
        llSpecs = view.findViewById(R.id.ll_specs);
        tvQuantity = view.findViewById(R.id.tv_quantity);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_minus).setOnClickListener(v -> changeQuantity(-1));
        view.findViewById(R.id.tv_plus).setOnClickListener(v -> changeQuantity(1));
        tvConfirm.setOnClickListener(v -> {
            // Only state 0 confirms. stockState starts at 0, so confirming works until
            // setStockState reports something else.
            if (stockState != 0) {
                return;
            }
            // Dismisses before notifying, so the listener runs with the dialog already closed.
            dismiss();
            if (skuSelectListener != null) {
                skuSelectListener.onConfirm(quantity, isCredit ? 1 : 0);
            }
        });
        tvQuantity.setText("1");
    }

    private void changeQuantity(int delta) {
        int next = quantity + delta;
        // Quantity never drops below 1: minus at 1 does nothing and shows no message.
        if (next < 1) {
            return;
        }
        // A maxQuantity of 0 means no cap. With cap 3 and quantity 3, plus gives next 4, so the
        // toast shows and quantity stays 3.
        if (maxQuantity > 0 && next > maxQuantity) {
            ToastUtils.show("最多可购买" + maxQuantity + "件");
            return;
        }
        quantity = next;
        tvQuantity.setText(String.valueOf(quantity));
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSkuSelectListener(SkuSelectListener skuSelectListener) {
        this.skuSelectListener = skuSelectListener;
    }

    /** 回到默认选择：数量 1 */
    public void resetSelection() {
        quantity = 1;
        tvQuantity.setText("1");
    }

    public void setBuyMode(int buyMode) {
        this.buyMode = buyMode;
        // buyMode 1 labels the button for adding to the cart; any other value, including the
        // default 0, gives the plain confirm label.
        tvConfirm.setText(buyMode == 1 ? "加入购物车" : "确定");
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public void updateActivityState(int activityState) {
        setActivityState(activityState);
    }

    /** 显示商品的规格，每项规格取第一个值 */
    public void setData(boolean isCredit, String skuCode, JFSkuIntroductionResponse response) {
        this.isCredit = isCredit;
        this.skuCode = skuCode;
        // Clears rows from an earlier setData call, so repeated calls don't stack spec rows.
        llSpecs.removeAllViews();
        StringBuilder desc = new StringBuilder();
        if (response != null && response.skuSpecs != null) {
            for (JFSkuIntroductionResponse.SkuSpecsBean spec : response.skuSpecs) {
                // A spec with a null or empty value list gets neither a row nor a place in
                // specDesc.
                if (spec.specValues == null || spec.specValues.isEmpty()) {
                    continue;
                }
                OrderDetailResponse.SkuInfoBean.GoodsSpecsBean value = spec.specValues.get(0);
                TextView row = new TextView(getContext());
                row.setText(spec.name + "：" + value.specValue);
                llSpecs.addView(row);
                // Joins the first values with single spaces: values red and L give "red L". With a
                // null response or no usable specs, specDesc ends empty.
                if (desc.length() > 0) {
                    desc.append(" ");
                }
                desc.append(value.specValue);
            }
        }
        specDesc = desc.toString();
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    /** 秒杀商品（isSeckill 为 1）最多买 remaining 件；数量已超出时降到上限 */
    public void setLimit(int isSeckill, int remaining) {
        // Non-seckill goods get 0, which the quantity checks read as no cap. Math.max turns a
        // negative remaining into 0, which reads the same way.
        maxQuantity = isSeckill == 1 ? Math.max(remaining, 0) : 0;
        // Lowers a quantity already above the new cap: quantity 5 with remaining 2 becomes 2, and
        // the label updates.
        if (maxQuantity > 0 && quantity > maxQuantity) {
            quantity = maxQuantity;
            tvQuantity.setText(String.valueOf(quantity));
        }
    }

    /** 0 有货，1 无货，2 售罄，3 不单独售卖 */
    public void setStockState(int stockState) {
        this.stockState = stockState;
        tvConfirm.setEnabled(stockState == 0);
        if (stockState != 0) {
            // States 1 and 2 have their own labels; any other nonzero state falls through to the
            // last label.
            tvConfirm.setText(stockState == 1 ? "无货" : stockState == 2 ? "商品售罄" : "不单独售卖");
        } else {
            // Back in stock, this restores the label that the stock text replaced by reapplying
            // the current buy mode.
            setBuyMode(buyMode);
        }
    }

    public void showDialog() {
        show();
    }
}
