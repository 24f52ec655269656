/*
 * Holds one page of recommended goods read from a response: total is the overall count and
 * skuInfor holds this page's items, each with code, name, image fields, type, prices and update
 * time.
 */
package com.elnetro.norronia.shopping.data;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * 推荐商品分页：skuInfor 为本页商品，total 为总数。
 */
public class RecommendGoodsResponse extends BaseBean<RecommendGoodsResponse> {

    public int total;
    public List<SkuInfoItem> skuInfor;

    public static class SkuInfoItem {
        public String skuCode;
        public String skuName;
        public String srcIp;
        public String skuImg;
        /** 4 为会员商品：price 为会员价，salePrice 为原价 */
        public int type;
        public String price;
        public String salePrice;
        public String updateTime;
    }
}
