/*
 * Groups the types shown on the order confirmation page: giveaways with their specs, cards,
 * freight coupons, value-added items and a membership offer. The outer class has no fields of its
 * own and serves as a namespace for these types. Every type implements Serializable so it can be
 * carried in Intent extras between screens.
 */
package com.elnetro.norronia.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单页的数据：赠品、卡券、运费券、增值服务与会员推荐。
 */
public class CreateOrderResponse implements Serializable {

    public static class GiveawayInfo implements Serializable {
        public String name;
        public String quantity;
        public String salePrice;
        public String src;
        public String srcIp;
        /**
         * Each entry is one alias and value pair describing the giveaway's variant.
         */
        public List<GiveawayGoodsSpec> goodsSpecs;
    }

    public static class GiveawayGoodsSpec implements Serializable {
        public String specAlias;
        public String specValue;
    }

    public static class CardListBean implements Serializable {
        public String price;
    }

    public static class FreightItem implements Serializable {
        /**
         * Freight items are identified by a long id, and enable says whether the item can be
         * chosen.
         */
        public long id;
        public String name;
        public boolean enable;
    }

    /**
     * Declares no fields, so an instance carries no data of its own.
     */
    public static class ValueAddItem implements Serializable {
    }

    public static class VipRecommend implements Serializable {
        public String title;
        public String cardName;
        public String saleAmount;
        public String originalAmount;
        public String agreementUrl;
        public String vipUrl;
        public List<String> marketSloganList;
    }
}
