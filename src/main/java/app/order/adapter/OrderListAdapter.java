/*
 * Binds each order to a row built from the order item layout. The order's cart flag, order type
 * and status choose its totals, status label and up to three action buttons. Every bind also
 * builds a nested adapter for the order's goods. Clicks either open screens directly or forward
 * order numbers to the presenter given to the constructor, some only after a confirmation dialog.
 * Dialogs cast the adapter's context to Activity, so the adapter must be created with an Activity
 * context.
 */
package app.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew.AddressInfo;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew.ChildOrderItem;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew.OrderItem;
import com.elnetro.norronia.order.detail.OrderDetailActivity;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.dialog.ConfirmReceiptDialog;

import java.util.List;

import adapters.BaseListAdapter;
import baseadapter.ItemViewHolder;
import app.card.presenter.OrderDetailPresenter;
import app.common.DisplayUtils;
import app.common.EventTracker;
import app.common.StringUtils;
import app.order.status.OrderStatusFormatter;
import app.price.PriceUtils;

public class OrderListAdapter extends BaseListAdapter<OrderItem> {

    /**
     * Receives the actions forwarded by the click handlers: pay, down payment, logistics, web
     * page, receipt and the two dialog confirmations.
     */
    private OrderDetailPresenter orderActionListener;

    public OrderListAdapter(Context context, List<OrderItem> items, OrderDetailPresenter orderActionListener) {
        super(context, R.layout.lv_order_item, items);
        this.orderActionListener = orderActionListener;
    }

    /**
     * Concatenates the non-empty parts in province, city, region, street, address order with no
     * separator. For example, province "A", an empty city and address "B" give "AB". A null info
     * throws NullPointerException. The result is passed as a one-line address to the logistics
     * request.
     */
    private String formatAddress(AddressInfo info) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(info.province)) {
            sb.append(info.province);
        }
        if (StringUtils.isNotEmpty(info.city)) {
            sb.append(info.city);
        }
        if (StringUtils.isNotEmpty(info.region)) {
            sb.append(info.region);
        }
        if (StringUtils.isNotEmpty(info.street)) {
            sb.append(info.street);
        }
        if (StringUtils.isNotEmpty(info.address)) {
            sb.append(info.address);
        }
        return sb.toString();
    }

    /**
     * The clicked view is not used; a click anywhere on the row opens the detail page by parent
     * order number.
     */
    private void openOrderDetail(OrderItem item, View v) {
        OrderDetailActivity.launch(context, item.parentOrderNo);
    }

    /**
     * Holds the dialog most recently created by showCancelDialog or showDeleteDialog. Their
     * listeners read this field when clicked, so they dismiss whichever dialog was assigned last.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Runs after receipt is confirmed and passes the child order number, not the parent one, to
     * the presenter's collectGoods.
     */
    private void delegateChildOrder(ChildOrderItem item) {
        orderActionListener.collectGoods(item.orderNo);
    }

    /**
     * Confirming passes the order number to the presenter's removeFromCart before dismissing;
     * cancelling only dismisses. The cast throws ClassCastException unless the context is an
     * Activity.
     */
    private void showCancelDialog(String orderNo) {
        confirmDialog = new ConfirmDialog((Activity) context);
        confirmDialog.setContent("确认取消订单？");
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void confirm() {
                orderActionListener.removeFromCart(orderNo);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Same flow as showCancelDialog with a delete prompt; confirming calls the presenter's
     * cancelCollect. Cart rows pass the parent order number and other rows the first child's order
     * number.
     */
    private void showDeleteDialog(String orderNo) {
        confirmDialog = new ConfirmDialog((Activity) context);
        confirmDialog.setContent("是否删除订单？");
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void confirm() {
                orderActionListener.cancelCollect(orderNo);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * The receipt dialog gets the child order, and its callback runs delegateChildOrder. The
     * presenter hears nothing unless the dialog invokes that callback.
     */
    private void showConfirmReceiptDialog(ChildOrderItem item) {
        ConfirmReceiptDialog dialog = new ConfirmReceiptDialog((Activity) context, item);
        dialog.setCallback(() -> delegateChildOrder(item));
        dialog.show();
    }

    /**
     * Runs on every bind of a reused row, so each branch sets the visibility, text and listener of
     * the views it relies on. Anything left untouched keeps its state from the previously bound
     * order. Cart orders (cartOrder 1) take their status label from the parent order; other orders
     * take it from their first child order.
     */
    @Override
    protected void convert(ItemViewHolder holder, final OrderItem item, int position) {
        holder.setOnClickListener(R.id.container, view -> {
            openOrderDetail(item, view);
        });

        TextView tvLeft = holder.getView(R.id.tv_button_left);
        TextView tvRight = holder.getView(R.id.tv_button_right);
        // Both outer buttons get a fixed 80dp width on each bind; a button without layout params
        // is skipped.
        if (tvLeft.getLayoutParams() != null) {
            tvLeft.getLayoutParams().width = DisplayUtils.dpToPx(80f);
        }
        if (tvRight.getLayoutParams() != null) {
            tvRight.getLayoutParams().width = DisplayUtils.dpToPx(80f);
        }

        // The middle button is hidden first and shown again only for a non-cart order in status 3
        // whose isShowConfirm is true. This keeps a reused row from carrying it over from an
        // earlier order.
        holder.setVisible(R.id.tv_button_middle, false);

        // A new goods adapter and layout manager are created on every bind. The adapter is keyed
        // by the parent order number and filled with all child orders.
        OrderItemAdapter adapter = new OrderItemAdapter(item.parentOrderNo);
        RecyclerView rv = holder.getView(R.id.rv_goods);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setItems(item.orderList);

        // Cart orders show the single total line, hide the installment block, and pick buttons
        // from the parent status.
        if (item.cartOrder == 1) {
            // 购物车订单
            holder.setVisible(R.id.rl_payment, true);
            holder.setVisible(R.id.ll_total, true);
            holder.setVisible(R.id.ll_payment, false);

            TextView tvTotal = holder.getView(R.id.tv_total);
            tvTotal.setText("¥ " + PriceUtils.format(item.totalAmount));
            holder.setText(R.id.tv_status, OrderStatusFormatter.getStatusText(item.status));

            // Status 1 shows cancel and pay, 3 to 5 show only a detail button, and 6 shows only
            // delete. Any other value hides both outer buttons.
            switch (item.status) {
                case 1:
                    holder.setVisible(R.id.tv_button_left, true);
                    holder.setVisible(R.id.tv_button_right, true);
                    holder.setText(R.id.tv_button_left, "订单取消");
                    holder.setText(R.id.tv_button_right, "去支付");
                    holder.setOnClickListener(R.id.tv_button_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCancelDialog(item.parentOrderNo);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_button_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.onEvent(context, "o_7");
                            // Either of the two activity codes routes payment through the
                            // presenter's pay page. Any other code opens checkout for the parent
                            // order, and a null actCode falls to that branch because the constants
                            // are the receivers.
                            if ("XFJT_ACT".equals(item.actCode) || "XFJ_ACT".equals(item.actCode)) {
                                orderActionListener.openPayPage(item.parentOrderNo);
                            } else {
                                CheckoutFromMallActivity.launch(context, item.parentOrderNo);
                            }
                        }
                    });
                    break;
                case 3:
                case 4:
                case 5:
                    holder.setVisible(R.id.tv_button_left, true);
                    holder.setVisible(R.id.tv_button_right, false);
                    holder.setText(R.id.tv_button_left, "订单详情");
                    holder.setOnClickListener(R.id.tv_button_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailActivity.launch(context, item.parentOrderNo);
                        }
                    });
                    break;
                case 6:
                    holder.setVisible(R.id.tv_button_left, false);
                    holder.setVisible(R.id.tv_button_right, true);
                    holder.setText(R.id.tv_button_right, "删除订单");
                    holder.setOnClickListener(R.id.tv_button_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(item.parentOrderNo);
                            EventTracker.onEvent(context, "o_11");
                        }
                    });
                    break;
                default:
                    holder.setVisible(R.id.tv_button_left, false);
                    holder.setVisible(R.id.tv_button_right, false);
                    break;
            }
        } else {
            // Non-cart rows read integral, status text and logistics data from the first child
            // order only. An empty orderList throws IndexOutOfBoundsException here.
            final ChildOrderItem childOrderItem = item.orderList.get(0);

            // Order type 0 shows the installment block only when both monthPayment and periods are
            // non-empty. Otherwise it shows the total line.
            if (item.orderType == 0) {
                if (StringUtils.isNotEmpty(item.monthPayment) && StringUtils.isNotEmpty(item.periods)) {
                    holder.setVisible(R.id.ll_payment, true);
                    holder.setVisible(R.id.ll_total, false);
                    TextView tvDownPayment = holder.getView(R.id.tv_down_payment);
                    tvDownPayment.setText("¥ " + StringUtils.formatMoney(item.downPayment));
                    TextView tvMonthPayment = holder.getView(R.id.tv_month_payment);
                    tvMonthPayment.setText("¥ " + StringUtils.formatMoney(item.monthPayment));
                } else {
                    holder.setVisible(R.id.ll_payment, false);
                    holder.setVisible(R.id.ll_total, true);
                    // Integral type "2" appends the child's integral to the price. If the
                    // formatted amount is 99.00 and integral is 500, the text reads "¥ 99.00 +
                    // 500积分".
                    if (!TextUtils.isEmpty(childOrderItem.integralType) && "2".equals(childOrderItem.integralType)) {
                        TextView tvTotal = holder.getView(R.id.tv_total);
                        tvTotal.setText("¥ " + PriceUtils.format(item.totalAmount) + " + " + childOrderItem.integral + "积分");
                    } else {
                        TextView tvTotal = holder.getView(R.id.tv_total);
                        tvTotal.setText("¥ " + PriceUtils.format(item.totalAmount));
                    }
                }
            } else {
                // Other order types always show the total line and hide the installment block,
                // with the same integral suffix rule.
                holder.setVisible(R.id.rl_payment, true);
                holder.setVisible(R.id.ll_total, true);
                holder.setVisible(R.id.ll_payment, false);
                if (!TextUtils.isEmpty(childOrderItem.integralType) && "2".equals(childOrderItem.integralType)) {
                    TextView tvTotal = holder.getView(R.id.tv_total);
                    tvTotal.setText("¥ " + PriceUtils.format(item.totalAmount) + " + " + childOrderItem.integral + "积分");
                } else {
                    TextView tvTotal = holder.getView(R.id.tv_total);
                    tvTotal.setText("¥ " + PriceUtils.format(item.totalAmount));
                }
            }

            // The label uses the child order's status, while the after-sale check and the button
            // switch below use the parent status.
            final String statusStr = OrderStatusFormatter.getStatusText(childOrderItem.status);

            // Parent status 5 with isAfterSale 1 replaces the child's label with a fixed
            // after-sale text. Every other combination shows the child's label.
            if (item.status == 5 && 1 == item.isAfterSale) {
                holder.setText(R.id.tv_status, "售后处理中");
            } else {
                holder.setText(R.id.tv_status, statusStr);
            }

            switch (item.status) {
                case 1:
                    holder.setVisible(R.id.tv_button_left, true);
                    holder.setVisible(R.id.tv_button_right, true);
                    holder.setText(R.id.tv_button_left, "订单取消");
                    holder.setText(R.id.tv_button_right, "去支付");
                    holder.setOnClickListener(R.id.tv_button_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCancelDialog(item.parentOrderNo);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_button_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.onEvent(context, "o_7");
                            if ("XFJT_ACT".equals(item.actCode) || "XFJ_ACT".equals(item.actCode)) {
                                orderActionListener.openPayPage(item.parentOrderNo);
                            } else {
                                CheckoutFromMallActivity.launch(context, item.parentOrderNo);
                            }
                        }
                    });
                    // For non-zero order types, both buttons are configured as for type 0 and then
                    // hidden, so only type 0 can cancel or pay from the list.
                    if (0 != item.orderType) {
                        holder.setVisible(R.id.tv_button_left, false);
                        holder.setVisible(R.id.tv_button_right, false);
                    }
                    break;
                case 2:
                    holder.setVisible(R.id.tv_button_left, false);
                    holder.setVisible(R.id.tv_button_right, true);
                    // Status 2 is handled only for non-cart orders; the down-payment request uses
                    // the child order number.
                    holder.setText(R.id.tv_button_right, "去首付");
                    holder.setOnClickListener(R.id.tv_button_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderActionListener.openDownPayment(childOrderItem.orderNo);
                        }
                    });
                    break;
                case 3:
                    holder.setVisible(R.id.tv_button_left, true);
                    holder.setVisible(R.id.tv_button_right, false);
                    holder.setText(R.id.tv_button_left, "订单详情");
                    holder.setOnClickListener(R.id.tv_button_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailActivity.launch(context, item.parentOrderNo);
                        }
                    });
                    // isShowConfirm decides whether the middle button appears. Its click passes
                    // the order's urlContent to the presenter's openWebPage.
                    if (item.isShowConfirm()) {
                        holder.setVisible(R.id.tv_button_middle, true);
                        holder.setText(R.id.tv_button_middle, "信息确认");
                        holder.setOnClickListener(R.id.tv_button_middle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderActionListener.openWebPage(item.urlContent);
                            }
                        });
                    }
                    break;
                case 4:
                    // Two fixed supplier names always show the logistics button. For any other
                    // supplier it appears only when the child has a logistics number.
                    if ("圳基京东".equals(childOrderItem.supplierName) || "京东".equals(childOrderItem.supplierName)) {
                        holder.setVisible(R.id.tv_button_left, true);
                    } else {
                        holder.setVisible(R.id.tv_button_left, !TextUtils.isEmpty(childOrderItem.logisticsNo));
                    }
                    holder.setVisible(R.id.tv_button_right, true);
                    holder.setText(R.id.tv_button_left, "查看物流");
                    holder.setText(R.id.tv_button_right, "确认收货");
                    holder.setOnClickListener(R.id.tv_button_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The address sent with the logistics request is built from the parent
                            // order's receiver at click time.
                            orderActionListener.openLogistics(
                                    childOrderItem.orderNo,
                                    childOrderItem.srcImg,
                                    childOrderItem.supplierName,
                                    childOrderItem.logisticsNo,
                                    childOrderItem.deliveryMethod,
                                    formatAddress(item.receiverJo),
                                    childOrderItem.isOldLogistics,
                                    childOrderItem.logisticsInfo);
                            EventTracker.onEvent(context, "o_10");
                        }
                    });
                    holder.setOnClickListener(R.id.tv_button_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Success is reported through delegateChildOrder. The event is logged
                            // as soon as the dialog is shown, whether or not receipt is then
                            // confirmed.
                            showConfirmReceiptDialog(childOrderItem);
                            EventTracker.onEvent(context, "o_9");
                        }
                    });
                    break;
                case 5:
                    if ("圳基京东".equals(childOrderItem.supplierName) || "京东".equals(childOrderItem.supplierName)) {
                        holder.setVisible(R.id.tv_button_left, true);
                    } else {
                        holder.setVisible(R.id.tv_button_left, !TextUtils.isEmpty(childOrderItem.logisticsNo));
                    }
                    holder.setVisible(R.id.tv_button_right, true);
                    holder.setText(R.id.tv_button_left, "查看物流");
                    holder.setText(R.id.tv_button_right, "再次购买");
                    holder.setOnClickListener(R.id.tv_button_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderActionListener.openLogistics(
                                    childOrderItem.orderNo,
                                    childOrderItem.srcImg,
                                    childOrderItem.supplierName,
                                    childOrderItem.logisticsNo,
                                    childOrderItem.deliveryMethod,
                                    formatAddress(item.receiverJo),
                                    childOrderItem.isOldLogistics,
                                    childOrderItem.logisticsInfo);
                            EventTracker.onEvent(context, "o_10");
                        }
                    });
                    holder.setOnClickListener(R.id.tv_button_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Buying again opens the goods detail page for the child's sku code,
                            // with null as the third argument.
                            GoodsDetailActivity.Companion.start(context, childOrderItem.skuCode, null);
                        }
                    });
                    break;
                case 6:
                    holder.setVisible(R.id.tv_button_left, false);
                    holder.setVisible(R.id.tv_button_right, true);
                    holder.setText(R.id.tv_button_right, "删除订单");
                    holder.setOnClickListener(R.id.tv_button_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the cart branch, deletion here sends the first child's order
                            // number.
                            showDeleteDialog(childOrderItem.orderNo);
                            EventTracker.onEvent(context, "o_11");
                        }
                    });
                    break;
                // Status 9 hides both outer buttons, the same as the default case.
                case 9:
                    holder.setVisible(R.id.tv_button_left, false);
                    holder.setVisible(R.id.tv_button_right, false);
                    break;
                default:
                    holder.setVisible(R.id.tv_button_left, false);
                    holder.setVisible(R.id.tv_button_right, false);
                    break;
            }
        }
    }
}
