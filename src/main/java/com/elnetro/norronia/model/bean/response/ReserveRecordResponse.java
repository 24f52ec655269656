/*
 * Lists reserved points goods; data is a list of this same class, each holding a sku code and
 * name.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * 我的预约：用户预约过的积分商品。
 */
public class ReserveRecordResponse extends BaseBean<List<ReserveRecordResponse>> {
    public String skuCode;
    public String skuName;
}
