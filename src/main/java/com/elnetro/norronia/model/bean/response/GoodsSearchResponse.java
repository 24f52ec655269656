/*
 * Holds one page of goods search results: list carries the items, total the overall hit count, and
 * pageNum with pageSize give the paging position; the BaseBean type argument is the nested
 * GoodsBean, not this page class.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class GoodsSearchResponse extends BaseBean<GoodsSearchResponse.GoodsBean>
{
    /**
     * No default is assigned, so this stays null unless the parsed data supplies a list.
     */
    public List<GoodsBean> list;
    public int total;
    public int pageNum;
    public int pageSize;

    public static class GoodsBean
    {
        public String skuCode;
        public String imageUrl;// 主图
        public List<String> tag;
        public String localTag;
        public String localTag2;
        public String salePrice;//售卖价
        public String activityPrice;
        public boolean isSelf;//是否为自营商城商品
        public String goodsAnglePicture;
        public String estimatePrice;//市场价
        public String vipPrice;//vip价
        public String name;// 名字
        public String updateTime;// 商品变化的时间
        public List<String> keywords;
        public boolean isRecommend;//是否是广告

        // 需要本地变量
        public int localType; // 1:商品; 2:广告; 3:猜你喜欢; 10:秒杀商品; 99:特殊团购
        public String innerPrice; // 内部零售价
    }
}
