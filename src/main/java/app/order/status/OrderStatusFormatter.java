/*
 * Maps integer order status codes to display labels. Codes other than 1 to 6 and 9 get the
 * unknown-status label, and format simply returns getStatusText's result.
 */
package app.order.status;

/**
 * 订单状态码的文字，与订单详情的状态一致。
 */
public class OrderStatusFormatter {

    public static String getStatusText(int status) {
        switch (status) {
            case 9:
                return "待审核";
            case 1:
                return "待付款";
            case 2:
                return "待首付";
            case 3:
                return "待发货";
            case 4:
                return "待收货";
            case 5:
                return "已完成";
            case 6:
                return "已关闭";
            default:
                return "未知状态";
        }
    }

    public static String format(int status) {
        return getStatusText(status);
    }
}
