/*
 * Plain data holder for one order's detail response, with public fields read directly by callers
 * and no logic of its own. Money appears both as strings and as doubles, markers as ints or
 * booleans, and the nested lists reuse response types from other packages. A combined order
 * carries its children in subOrderList, whose elements are the same type and may nest further.
 */
package com.elnetro.norronia.shopping.data;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.checkout.data.InstallmentDetailBean;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.LogisticsInfo;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：状态、金额、商品、收货地址、物流、支付与售后信息；合并订单的子订单在 subOrderList。
 */
public class ShoppingDetailResponse extends BaseBean<ShoppingDetailResponse> {

    public String orderNo;
    public String parentNo;
    public int orderType;
    /** 1 待付款 2 待付尾款 3 待发货 4 待收货 5 已完成 6 已关闭 9 审核中 */
    public int status;
    public String createTime;
    public long outTime;
    public String timeLeft;
    public String actCode;
    public int cartOrder;
    public String appChannel;
    public String supplierCode;
    public String supplierName;
    public String amount;
    public String goodsAmount;
    public String totalAmount;
    /**
     * totalPrice, discountAmount, downPaymentAmount and courtesyCardPrice are doubles, unlike the
     * string-typed amounts around them.
     */
    public double totalPrice;
    public String realPaidAmount;
    public double discountAmount;
    public double downPaymentAmount;
    public double courtesyCardPrice;
    public String payDiscount;
    public String freight;
    public String freightV2;
    public String freightDerate;
    public String freightDerateAmount;
    public int integral;
    public String integralType;
    public boolean cashback;
    public boolean cashbackAmount;
    public int payType;
    public String payTypeName;
    public boolean isOrderUseCreditPay;
    /**
     * These order markers are ints rather than booleans; their values are not interpreted in this
     * class.
     */
    public int isVipOrder;
    public int isDlokOrder;
    public int isAfterSale;
    public int isApplyAfterSale;
    public int whetherAfterSale;
    public String afterSaleContent;
    public String deliverGoods;
    public String deliveryMethod;
    public String logisticsNo;
    public String isOldLogistics;
    public String installGoods;
    public int valueAdd;
    public String goodsDetails;
    public String jumpUrl;
    public AddressListResponse receiverJo;
    public OrderDetailResponse.SkuInfoBean skuInfo;
    public List<OrderDetailResponse.SkuInfoBean> skuInformation;
    public ArrayList<LogisticsInfo> logisticsInfo;
    public OrderDetailResponse.ExtPayInfo extPayInfo;
    public List<InstallmentDetailBean.installmentItem> interestList;
    public List<CheckOutBean.ExtraService> feeList;
    public List<InsuranceItem> insuredList;
    public List<Associated> associated;
    /**
     * Each sub-order is a full ShoppingDetailResponse, so it has its own status, amounts and
     * possibly its own subOrderList.
     */
    public List<ShoppingDetailResponse> subOrderList;

    /**
     * A related order given by number, name and status; Serializable, so it can travel in an
     * Intent or Bundle extra.
     */
    public static class Associated implements Serializable {
        public String parentOrderNo;
        public String parentName;
        public int status;
    }

    /**
     * One insurance record tied to a device IMEI, with provider, status and coverage times all
     * kept as strings; also Serializable.
     */
    public static class InsuranceItem implements Serializable {
        public String insuredNo;
        public String imei;
        public String serviceProviders;
        public String insuredStatus;
        public String insuredTime;
        public String insuredStartTime;
        public String insuredEndTime;
    }
}
