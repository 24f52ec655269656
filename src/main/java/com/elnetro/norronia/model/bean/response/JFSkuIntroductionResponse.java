/*
 * Describes a points-redeemable product for its detail page: images, several price strings,
 * activity and reservation windows, purchase limits, stock, spec groups and value-added services.
 * Prices and points arrive as strings and are kept as sent, while counts, flags and times use
 * numeric or boolean fields.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品详情：价格、活动、预约、库存、规格与增值服务。
 */
public class JFSkuIntroductionResponse extends BaseBean<JFSkuIntroductionResponse> {

    public String id;
    public String skuName;
    public String src;
    public String srcIp;
    public List<String> srcs;
    public String salePrice;
    public String amount;
    public String integral;
    public String beforeSeckillPrice;
    public String estimatePrice;
    public String priceDesc;
    public String monthAmount;
    public String adwords;
    public String activityPicture;
    public String supplier;
    public String seasonId;
    public String crushForecast;
    public String restrictions;
    public List<String> restrictionLabels;
    public List<String> serviceSafeguards;
    public List<String> coupons;
    /** 活动：1 抢购，2 预约抢购 */
    public String actCode;
    public int actType;
    public String actDesc;
    /**
     * Activity and reservation windows are kept as long values with the bounds paired begin and
     * end.
     */
    public long actBeginTime;
    public long actEndTime;
    public int isSeckill;
    public String isReserve;
    public boolean isSubscribe;
    public int reserveNum;
    public long reserveBeginTime;
    public long reserveEndTime;
    public boolean isBuy;
    /**
     * Purchase limit and the count already bought are separate fields, so the remaining allowance
     * must be worked out by the reader.
     */
    public int limitQuantity;
    public int alreadyBoughtQuantity;
    /** 剩余库存 */
    public int surplus;
    /**
     * Boxed Integer, unlike the other counts, so it can be null when the value is absent.
     */
    public Integer realSalesVolume;
    public int collectStatus;
    public int separateSell;
    public String vipBtn;
    public String vipContent;
    public String vipUrl;
    /** 是否为信用购商品 */
    public boolean credit;
    public List<SkuSpecsBean> skuSpecs;
    public List<ValueAddTypeBean> valueAddTypeList;

    /**
     * Returns the credit field unchanged.
     */
    public boolean isCredit() {
        return credit;
    }

    public static class SkuSpecsBean implements Serializable {
        public String name;
        /**
         * Reuses the order detail spec type, so a spec group here holds the same alias and value
         * pairs that an order's goods specs use.
         */
        public List<OrderDetailResponse.SkuInfoBean.GoodsSpecsBean> specValues;
    }

    public static class ValueAddTypeBean implements Serializable {
        public String valueAddDesc;
    }

    public static class ValueAddSkuBean implements Serializable {
        public String valueAddName;
        public String valueAddSkuCode;
    }
}
