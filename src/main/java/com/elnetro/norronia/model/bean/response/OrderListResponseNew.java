/*
 * Models one page of an order list and the nested order data. Each OrderItem is a parent order
 * that holds its child orders in its own orderList, plus a receiver address and extra pay info.
 * Money values such as amounts, payments and prices are kept as strings. Yes/no flags are kept as
 * ints and turned into booleans by the two helper methods on OrderItem.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;

public class OrderListResponseNew extends BaseBean<OrderListResponseNew> {
    public int pageNum;
    public int pageSize;
    public String channelName;
    public int total;
    /**
     * Holds the parent orders for this page. Each OrderItem has its own orderList of
     * ChildOrderItem, so the two lists have the same name but different element types.
     */
    public List<OrderItem> orderList;

    public static class OrderItem {
        public String actCode;
        public int cartOrder;
        public int isShowCheck;
        public String contractNo;
        public String createTime;
        public String discountAmount;
        public String downPayment;
        public ExtPayInfo extPayInfo;
        public String freightAmount;
        public String goodsAmount;
        public int infoConfirm;
        public int isAfterSale;
        public String monthPayment;
        public String parentOrderNo;
        public int orderType;
        public int payType;
        public int status;
        public String totalAmount;
        public String urlContent;
        public String periods;
        public String creditType;
        public String refundApplying;
        public AddressInfo receiverJo;
        /**
         * Holds the child orders under this parent. Each child has its own number, SKU, status and
         * logistics list.
         */
        public List<ChildOrderItem> orderList;

        public boolean isShowCheck() {
            // Only the value 1 returns true. For example, 0 or 2 both return false.
            return isShowCheck == 1;
        }

        public boolean isShowConfirm() {
            // Both parts must hold. For example, infoConfirm 1 with a urlContent that fails
            // StringUtils.isNotEmpty returns false, and so does a non-empty urlContent with
            // infoConfirm 0.
            return infoConfirm == 1 && StringUtils.isNotEmpty(urlContent);
        }
    }

    public static class ChildOrderItem {
        public String amount;
        public String discountAmount;
        public String deliveryMethod;

        public String goodsAmount;
        public String isOldLogistics;
        public String orderNo;

        public String logisticsNo;
        public String skuCode;
        public String skuName;

        public String srcImg;
        public int status;
        public String supplierName;
        public String salePrice;
        public int num;
        public boolean cashback;
        public boolean cashbackAmount;
        public String integralType;
        public int integral;

        public ArrayList<LogisticsInfo> logisticsInfo;
    }

    public static class AddressInfo {
        public String custName;
        public String address;

        public String province;
        public String city;
        public String region;
        public String street;
        public String phone;
    }

    public static class ExtPayInfo {
        public String amount;
        public int needPay;
    }

    public static class GoodsSpecsBean {
        public String specAlias;
        public String specValue;
    }
}
