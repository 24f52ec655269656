/*
 * Wraps one skuCode, set by the constructor and writable afterwards.
 */
package event;

/** 规格弹窗选中了某个SKU */
public class SkuSelectEvent {
    public String skuCode;

    public SkuSelectEvent(String skuCode) {
        this.skuCode = skuCode;
    }
}
