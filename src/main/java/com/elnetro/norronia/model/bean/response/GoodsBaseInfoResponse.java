/*
 * Goods detail response with a SKU info block, a string-to-string map of price descriptions and
 * spec groups used to choose a SKU. Each SkuSpecsBean lists SpecValuesBean options, and each
 * option maps one value to the SKU codes and IDs that carry it, with enabled and checked flags.
 * Each group also keeps its checked index and checked SKU codes. SkuInfoBean holds prices as
 * strings, along with activity, reservation, VIP and instalment fields, and derives two flags from
 * int codes.
 */
package com.elnetro.norronia.model.bean.response;

import android.util.ArrayMap;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.local.TagData;

import java.util.List;

/**
 * 商品基础信息
 */

public class GoodsBaseInfoResponse extends BaseBean<GoodsBaseInfoResponse> {
    public SkuInfoBean skuInfo;
    public ArrayMap<String, String> priceDesc;
    public List<SkuSpecsBean> skuSpecs;

    public static class SkuInfoBean {
        public String adwords;
        public String salePrice;
        /**
         * 最终价格（显示的价格）
         */
        public String estimatePrice;
        public String name;
        public String activityPicture;
        public String src;
        public String srcIp;
        public String skuCode;
        public List<String> serviceSafeguards;
        public List<TagData> localTags;
        public List<String> coupons;
        public boolean isSubscribe;
        public List<String> srcs;
        public String supplier;
        public String beforeSeckillPrice;
        public boolean isBuy;
        public int alreadyBoughtQuantity;
        public int limitQuantity;
        public List<String> restrictions;
        public long surplus;
        public String crushForecast;
        public String actCode;
        public int actType;
        public String actDesc;
        public long actBeginTime;
        public long actEndTime;
        public String showPriceTitle;
        public String showPrice;
        public String vipTitle;
        public String vipContent;
        public String vipPrice;
        public String vipBtn;
        public String vipUrl;
        //原价
        public String purchasesPrice;
        /**
         * A boxed Long, so it can be null, unlike the primitive long fields.
         */
        public Long realSalesVolume;
        /**
         * Initialised to 1, the single-sale value, when an instance is built through a normal
         * constructor call.
         */
        public int separateSell = 1;//1 =SPU单卖； 0 非单卖
        public int isInstallments;
        /**
         * 是否促销
         */
        public int isPromotion;

        //免息期长，3，6，12
        public int freeInterest;
        /**
         * 首付比例
         */
        public int downPaymentRate;
        public String monthAmount;
        public int periods;
        public int shopType;
        /**
         * Held as a string, so the -1/0/1 states must be compared as text, e.g. "1".
         */
        public String isReserve;//-1非预约商品；0非预约时间；1预约中

        public long reserveBeginTime;
        public long reserveEndTime;
        public String reserveRemind;//预约时间即将开始
        public int reserveNum;//预约人数

        /**
         * A boxed Long, so null is possible for goods with no reservation record.
         */
        public Long seasonId;//预约主键
        public List<String> restrictionLabels;//预约限购标签

        public int isSeckill;//固定值 1 秒杀
        /**
         * Only an isInstallments value of 1 counts as credit; 0 or any other value gives false.
         */
        public boolean isCredit() {
            return 1 == isInstallments;
        }

        /**
         * 海淘类型
         */
        public boolean isHailv() {
            // True only when shopType is 491; any other code, including the default 0, gives
            // false.
            return shopType == 491;
        }
        public int isSelfPro;//1 自营商品
    }

    public static class SkuSpecsBean {
        public int specId;
        public String name;
        public int checkedSpecValuePosition;//选中的属性index位置
        public List<String> checkedSkuCodes;//选中规格对应应该
        public List<SpecValuesBean> specValues;
    }

    public static class SpecValuesBean {
        public String specValue;
        public List<String> skuCodes;
        public List<Integer> skuIds;
        public boolean isEnabled;
        public boolean isChecked;
    }
}
