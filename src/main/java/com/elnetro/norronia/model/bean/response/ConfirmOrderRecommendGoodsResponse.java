/*
 * Response for one recommended goods item: SKU code, image source, prices kept as strings, name
 * and a list of spec alias/value pairs.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderRecommendGoodsResponse extends BaseBean<ConfirmOrderRecommendGoodsResponse> {

    public String skuCode;
    public String src;
    public String srcIp;
    public String salePrice;
    public String specialPrice;
    public String name;
    public List<GoodsSpecsBean> goodsSpecs;

    /**
     * Implements Serializable, which the outer class does not.
     */
    public static class GoodsSpecsBean implements Serializable{

        public String specAlias;
        public String specValue;
    }
}
