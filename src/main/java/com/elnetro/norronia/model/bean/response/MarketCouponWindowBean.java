package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 领券窗口
 */
public class MarketCouponWindowBean extends BaseBean<MarketCouponWindowBean>
{
    public String jumpParam;//跳转参数
    public String imgUrl;//广告图片
    public int jumpType;// 跳转类型(0:H5 1:app)
    public int stayTime;//运营展示时间
    /**
     * 0 means not received and 1 means received. It is an int, not a boolean.
     */
    public int isReceived; //优惠券是否被昨日领取过（0:未领取过，1:已领取过）
}
