/*
 * Shows one coupon card per item with a single delegate for every row, styled by the list type
 * passed to the constructor. The type "unused", "used" or "expired" picks the background, state
 * stamp, button text, and whether the rules text and button are enabled. The amount text is split
 * into a currency sign and a value. Tapping the card expands or collapses the rules, with the flag
 * kept on the item. The button opens the item's jump target, and both taps send a tracking event.
 */
package app.order.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.CouponList20Response;

import jump.JumpUtils;
import toast.ToastUtils;

import java.util.List;

import baseadapter.MultiItemAdapter;
import baseadapter.ItemDelegate;

import app.common.AppUtils;
import app.common.EventTracker;

public class CouponListAdapter extends MultiItemAdapter<CouponList20Response.CouponList20Item> {
    /**
     * The delegate captures type and uses it on every bind; equals and switch are called on it, so
     * it has to be non-null.
     */
    public CouponListAdapter(Activity activity, List<CouponList20Response.CouponList20Item> orderInfos, String type) {
        super(activity, orderInfos);
        addItemViewDelegate(new ItemDelegate<CouponList20Response.CouponList20Item>() {
            @Override
            public boolean isForViewType(CouponList20Response.CouponList20Item tabEntity, int position) {
                // Returns true for every item, so all rows use the one coupon layout.
                return true;
            }

            @Override
            public void convert(BaseViewHolder2 holder, CouponList20Response.CouponList20Item data, int position) {
                ConstraintLayout layout = (ConstraintLayout) holder.getView(R.id.cl_top);
                TextView tv_rules = (TextView) holder.getView(R.id.tv_rules);
                TextView tv_denomination_unit = (TextView) holder.getView(R.id.tv_denomination_unit);
                TextView tv_denomination_value = (TextView) holder.getView(R.id.tv_denomination_value);
                TextView tv_coupon_can_use = (TextView) holder.getView(R.id.tv_coupon_can_use);
                TextView tv_coupon_name = (TextView) holder.getView(R.id.tv_coupon_name);
                TextView tv_coupon_tips = (TextView) holder.getView(R.id.tv_coupon_tips);
                TextView tv_coupon_time = (TextView) holder.getView(R.id.tv_coupon_time);
                ImageView img_use_rule = (ImageView) holder.getView(R.id.img_use_rule);
                TextView btn_go_use = (TextView) holder.getView(R.id.btn_go_use);
                ImageView iv_state = (ImageView) holder.getView(R.id.iv_state);
                // The background uses equals while the enabled states use contains. A type that
                // only contains "unused" therefore gets the used background but enabled views.
                layout.setBackgroundResource(type.equals("unused") ? R.drawable.bg_item_coupon : R.drawable.bg_item_coupon_used);
                tv_rules.setEnabled(type.contains("unused"));
                btn_go_use.setEnabled(type.contains("unused"));
                tv_rules.setText(data.remark);
                // localExpandRules lives on the data item, so a recycled row restores the expanded
                // state of the coupon it now shows.
                tv_rules.setVisibility(data.localExpandRules ? View.VISIBLE : View.GONE);
                img_use_rule.setImageResource(data.localExpandRules ? R.drawable.icon_item_coupon_more_up : R.drawable.icon_item_coupon_more_down);

                // A couponQuota of "100" shows 满100可用; an empty quota hides the line.
                if (!TextUtils.isEmpty(data.couponQuota)) {
                    tv_coupon_can_use.setVisibility(View.VISIBLE);
                    tv_coupon_can_use.setText("满" + data.couponQuota + "可用");
                } else {
                    tv_coupon_can_use.setVisibility(View.GONE);
                }

                // Any other type leaves iv_state as the recycled view last had it.
                switch (type) {
                    case "expired":
                        iv_state.setVisibility(View.VISIBLE);
                        iv_state.setImageResource(R.drawable.icon_coupon_expired);
                        break;
                    case "unused":
                        iv_state.setVisibility(View.GONE);
                        break;
                    case "used":
                        iv_state.setVisibility(View.VISIBLE);
                        iv_state.setImageResource(R.drawable.icon_coupon_used);
                        break;
                }

                // 判断是否包含 "￥"
                if (data.iconContent.contains("￥")) {
                    // The fullwidth ￥ is checked first, then the halfwidth ¥, and every occurrence
                    // of the matched sign is removed from the value. For example, "￥20" shows the
                    // unit ￥ and the value 20. iconContent must be non-null.
                    tv_denomination_unit.setVisibility(View.VISIBLE);
                    tv_denomination_unit.setText("￥");
                    tv_denomination_value.setText(data.iconContent.replace("￥", ""));
                } else if (data.iconContent.contains("¥")) {
                    tv_denomination_unit.setVisibility(View.VISIBLE);
                    tv_denomination_unit.setText("¥");
                    tv_denomination_value.setText(data.iconContent.replace("¥", ""));
                } else {
                    tv_denomination_unit.setVisibility(View.INVISIBLE); // 设置占位空间，不显示但占位
                    tv_denomination_unit.setText("");
                    tv_denomination_value.setText(data.iconContent);
                }

                tv_coupon_name.setText(data.couponName);
                tv_coupon_tips.setText(data.restrictedRemark);
                // Start and end times are joined by a hyphen with no spaces.
                tv_coupon_time.setText(data.beginTime + "-" + data.endTime);

                // Any type other than unused or used falls through to 已过期.
                if (type.equals("unused")) {
                    btn_go_use.setText("去使用");
                } else if (type.equals("used")) {
                    btn_go_use.setText("已使用");
                } else {
                    btn_go_use.setText("已过期");
                }

                btn_go_use.setOnClickListener(v -> {
                    // If a jump type is set, the button navigates whatever the list type is. If
                    // not, only the expired type shows a toast. The event is tracked in every
                    // case.
                    if (!TextUtils.isEmpty(data.jumpType)) {
                        JumpUtils.jump(btn_go_use.getContext(), data.jumpType, data.jumpParam, null);
                    } else {
                        if (type.equals("expired")) {
                            ToastUtils.show("卡卷已过期！");
                        }
                    }
                    EventTracker.onEvent(CouponListAdapter.this.context, "q_2");

                });

                // Toggling only happens when the rule text is non-empty. The two views are updated
                // directly instead of rebinding the row.
                holder.setOnClickListener(R.id.cl_top, v -> {
                    if (AppUtils.isNotEmpty(data.remark)) {
                        data.localExpandRules = !data.localExpandRules;
                        tv_rules.setVisibility(data.localExpandRules ? View.VISIBLE : View.GONE);
                        img_use_rule.setImageResource(data.localExpandRules ? R.drawable.icon_item_coupon_more_up : R.drawable.icon_item_coupon_more_down);
                    }
                    EventTracker.onEvent(CouponListAdapter.this.context, "q_3");
                });
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_coupon_new;
            }
        });
    }
}
