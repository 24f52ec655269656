/*
 * Holds one after-sale service application for an order. It covers the service type and statuses,
 * the question text and picture, the pickup and return contacts, and the audit result and time.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class ReturnGoodsDetailResponse extends BaseBean<ReturnGoodsDetailResponse> {

	/**
	 * fxStatus comes with its own text in fxStatusDesc, while serviceStatus has no matching text
	 * field here.
	 */
	public int fxStatus;
	public String fxStatusDesc;
	/**
	 * applyTime and auditTime are longs, unlike the string times used by most other beans in this
	 * package.
	 */
	public long applyTime;
	public String jdResultCode;
	public String channel;
	public String serviceName;
	public String pickwareCustomerAddress;
	public String pickwareCustomerContactName;
	public int id;
	public String question;
	public int isVipOrder;
	public String serviceNo; //售后单商品号
	public String orderNo;
	public String questionPic;
	public String questionDesc;
	public String pickwareCustomerTel;
	public long auditTime;
	public String returnCustomerTel;
	public String returnCustomerContactName;
	public int serviceStatus;
	public String auditRemark;
	public String serviceCode;//申请单号
	public int serviceType;// 12取消 15退货 20换货   21维修
	public String userId;
	public int idPerson;

}
