/*
 * Names one goods code and the quantity to order, Serializable for passing between screens.
 */
package com.elnetro.norronia.model.bean.response;

import java.io.Serializable;

/**
 * 下单的商品与数量。
 */
public class SkuInfo implements Serializable {

    public int quantity;
    public String skuCode;

    public SkuInfo(int quantity, String skuCode) {
        this.quantity = quantity;
        this.skuCode = skuCode;
    }
}
