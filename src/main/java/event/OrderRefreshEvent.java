/*
 * Wraps one int type, set by the constructor and writable afterwards.
 */
package event;

/** 订单列表需要刷新；type 为订单状态页（-1 全部刷新） */
public class OrderRefreshEvent {
    public int type;

    public OrderRefreshEvent(int type) {
        this.type = type;
    }
}
