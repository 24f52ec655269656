package com.elnetro.norronia.model.bean.response;

import android.util.ArrayMap;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * Detail payload for one goods item. The type argument to BaseBean is this class itself, unlike
 * the list-typed responses in this package.
 */
public class GoodsDetailResponse extends BaseBean<GoodsDetailResponse>
{
    public SkuInfoBean skuInfo;
    /**
     * integral alone is not the deduction amount. Per its note it is multiplied by
     * integralFreight, so integralFreight 2 with integral 50 gives a points deduction of 100.
     */
    public int integral;// 服务商积分兑换价格（服务商积分抵扣金额 = integralFreight*integral）
    public String econmizeAmt;// 服务商省金额（经济人利润抵扣金额=服务商省金额+经济人利润）
    public String profitAmt;// 经济人利润金额（经济人利润抵扣金额=服务商省金额+经济人利润）
    /**
     * amount and the points deduction together add up to integralFreight*integral, so raising one
     * lowers the other for the same product.
     */
    public String amount;// 一赢现金抵扣金额（服务商积分抵扣金额 + 一赢现金抵扣金额 = integralFreight*integral）
    public String refundPromise; //退款服务承诺 1天无忧退货
    public String sendReceivePromise;//快递服务承诺 全国包邮

    /**
     * android.util.ArrayMap rather than java.util.Map, so this field ties the bean to the Android
     * framework.
     */
    public ArrayMap<String,String> priceDesc; //价格说明

    // 是否支持代售
    public boolean shareAgent;

    // 赠险信息
    public GiveawayInfo giveawayInfo;

    // 是否支持返现 押金
    public boolean cashback; //押金返现
    /**
     * A boolean flag despite its name; it carries no amount.
     */
    public boolean cashbackAmount; //购物返现

    public List<ValueAddTypeBean> valueAddTypeList;
    public List<SkuSpecsBean> skuSpecs;

    // skuCode	  Code	String	商品spu的编码
    // pricce	  价格	String
    // defalutImg 默认主图 String
    public List<GoodsSpecification> goodsSpecificationList;

    // 商品的收藏状态 1:收藏 0:未收藏
    public int collectStatus;

    // 1直邮 2 自提
    public int pickupType;

    public String shareH5Url;//H5分享地址
    public String shareURl;//小程序快捷购分享地址

    public static class GoodsSpecification
    {
        public String skuCode;
        public String pricce;
        public String defalutImg;
    }

    public static class ValueAddTypeBean
    {
        public String valueAddTypeName;//增值服务分类名称
        public String serviceType;//专属 320  自定义321  远东321,322 服务商增值包
        public String descUrl;//服务说明的链接
        public String valueAddDesc;//服务文案标题
        public int  isCheck;//是否选中 1:选中 0:没有选中
        public List<ValueAddSkuBean> valueAddSkuList;

        /**
         * Held as a String, so compare it with "1" or "0" as text, not as an int.
         */
        public String isTyingSale;//1是捆绑 0 不是捆绑

        /**
         * Only exactly 1 counts as selected; 0 and any other code read as not selected.
         */
        public boolean isDefaultSelected(){
            return isCheck==1;
        }
    }

    public static class ValueAddSkuBean
    {
        public String valueAddSkuCode;
        public String valueAddName;
        public String valueAddPrice;
        public String valueAddReducePrice;
    }

    // 服务商赠险
    public static class GiveawayInfo
    {
        public String serviceName;
        public int optionalNum;
        public String serviceUrl;
        public List<Thali> thali;
    }

    public static class Thali
    {
        public int planId;
        public String name;
        public Long modifyDate;
        public int id;
        public Long createDate;
        public int status;
        public List<ThaliSkuInfo> skuInfo;
    }

    public static class ThaliSkuInfo
    {
        public String skuCode;
        public String goodsName;
    }

    public static class SkuSpecsBean//一级标签列表
    {
        public String name;//标签的名字 如尺寸，颜色，版本
        public int specId;//标签的规格id
        /**
         * Position into specValues; nothing here checks that it is within the list's bounds.
         */
        public int checkedSpecValuePosition;//当前默认选中的二级标签的角标位置
        public List<String> checkedSkuCodes;//当前默认选中的二级标签的skuCiode
        public List<SpecValuesBean> specValues;

    }

    public static class SpecValuesBean//二级标签列表
    {
        public String specValue;//标签名字 如M码 386 老人机
        public boolean isEnabled;//默认走后台返回的参数，如果已经选中的一级标签有库存但是不支持当前的标签，二级标签为不可用状态
        public boolean isChecked;//该标签是否可以选中
        public List<String> skuCodes;//二级标签对应的skuCiode
        public List<Integer> skuIds;//二级标签对应的skuID
    }

    public static class SkuInfoBean
    {
        public String estimatePrice;//商品的估价
        public String vipTitle;//vip会员的文案标题
        public String supplier;//商品的生产厂商
        public String src;//商品的图片
        public String vipContent;
        public Long seasonId;//销售子订单id
        public String salePrice;//商品销售价格
        public String activityPicture;// 商品前台展示的icon
        public List<String> coupons;// 领券列表 领券列表
        public String name;// 商品名称
        public long surplus;// 限时秒杀期间剩余时间
        public long actBeginTime;// 活动开始时间或预定开始时间
        public List<String> srcs;// 多张图片链接
        public int actType;// 活动类型 1 秒杀 ,2 预约 3 超低价
        public Long realSalesVolume;// 商品基础销量
        public List<String> serviceSafeguards;// 服务保障（联营商品对应服务商优质服务 服务商功能跳转规则列表）
        /**
         * 0 means no limit, so a purchase check must treat 0 as unlimited, not as zero allowed.
         */
        public int limitQuantity;// 限购 数量 0为不限
        public String beforeSeckillPrice;// 秒杀前的价格
        public String crushForecast;// 误操作临时字段
        public int alreadyBoughtQuantity; //已经购买数量
        public String adwords;// 商品的营销标语
        public List<String> restrictions;// 商品的限购标识 真假为 是
        /**
         * String code, so compare "0", "1" and "2" as text.
         */
        public String isReserve;// 预约状态（0：普通、1：预约、2：已售罄）
        public int reserveNum; // 商品的预约量
        public long reserveBeginTime;// 商品的预约时间
        public long reserveEndTime;// 预约结束时间，该时间到了，不可预约，可购买
        public boolean isSubscribe;// 是否为关注（true：关注，false：未关注）

        public String skuCode;// 商品skuCode
        public String srcIp;

        public int shopType;
        public String actCode;
        public String showPriceTitle;
        public String showPrice;// 界面显示的价格（例：单品为售价  生活服务为到频）
        public String reserveRemind;//是否有支付尾款提醒（正常1次+10/1次-10两种）类型
        public int periods;//分期期数
        public long actEndTime;//活动结束时间
        public List<String> restrictionLabels;
        /**
         * 0 means installments cannot be chosen, even when isInstallments is 1.
         */
        public int downPaymentRate;//首付比例（0表示无法选购分期）
        public String monthAmount;//月供金额
        public int freeInterest;//是否分期免息
        public int isInstallments;//是否分期商品 （0:不是 1：是）
        /**
         * Any value other than 1 means not a seckill item.
         */
        public int isSeckill;//是否秒杀商品 （1：是 非1：不是）
        public String purchasesPrice;//商品原价
        public boolean isBuy;//是否为加入购物车（true：加入购物车，false：直接购买）
        public String actDesc;
        /**
         * Initializer sets 1, so a newly constructed bean counts as sold singly until the field is
         * overwritten.
         */
        public int separateSell = 1; //1 能够单品卖  0 拼团卖
        public String vipPrice;//88vip 专享价
        public String vipUrl;//88vip 购买链接
        public String vipBtn;//立即购买

        public int isPromotion;// 1 表示是活动商品 0 不是活动商品

        public boolean isHailv()
        {
            return shopType == 491;
        }

        /**
         * True only for 1; per the field note, 0 means not an installment item.
         */
        public boolean isCredit()
        {
            return 1 == isInstallments;
        }
    }
}
