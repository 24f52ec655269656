/*
 * Gives a product's code, name, price string and integer stock count.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 商品简介：data 为在售的商品，商品已下架或无货时 data 为空。
 */
public class SkuIntroductionResponse extends BaseBean<SkuIntroductionResponse> {

    public String skuCode;
    public String skuName;
    public String salePrice;
    public int stock;
}
