/*
 * Describes one flash-sale item: its SKU, name, images, activity and sale prices, cashback tag,
 * corner label, and the season's begin and end times plus status.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class SeckillGoodsResponse extends BaseBean<List<SeckillGoodsResponse>> {
    public String skuCode;
    public String name;
    public String src;
    public String activityPrice;
    public String salePrice;
    public boolean cashback; //返现标签
    /**
     * These boxed Long values, and activeStatus, can hold null. Unboxing a null throws a
     * NullPointerException, so check them before doing arithmetic or comparisons.
     */
    public Long actSeasonBeginTime;//活动开始时间
    public Long actSeasonEndTime;//活动结束时间
    public String tag;//角标标签,文字
    public String srcIp;//辅助图片
    /**
     * 秒杀活动状态
     * 10-未开始
     * 20-进行中
     * 30-已结束
     */
    public Integer activeStatus;
}
