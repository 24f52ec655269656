package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * 获取运营配置所有信息列表读取
 */
public class HandlerMarketWindowBean extends BaseBean<List<HandlerMarketWindowBean>> {

    /**
     * Boxed Long, so it is null when absent, and unboxing it without a check throws.
     */
    public Long endTime;//最新结束日期 endTime

    public String jumpParam;//跳转参数
    public String imgUrl;//广告图片
    public int jumpType;// 跳转类型(0:H5 1:app)
    public int stayTime;//运营展示时间
    public String prePrice;//原价
    public String vipPrice;//vip价
    public String bottomImg;
    public String cardType;
    /**
     * The note's default of 1 is not set here; this int starts at 0.
     */
    public int delaySeconds;// 延期时间（默认值1）
    public int bottomShow; // 是否显示底部icon （0（默认） false , 1 true）
}
