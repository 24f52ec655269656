package com.elnetro.norronia.ad.data;

import com.elnetro.app.data.BaseBean;

/**
 * 广告位数据；根据广告位的返回 决定广告位的样式、展示
 */

public class AdResponse extends BaseBean<AdResponse> {

    public int adMode;//模块样式

    /**
     * AdLayout shows type 1 as an image and hides type 2.
     */
    public int adType;//1 纯图片样式 2 视频
    public String advert;
    public String buryPoint;//埋点
    public String codeId;//广告位code
    public String imgUrl;//广告资源地址
    public String jumpParam;//根据jumpType 点击，触发业务页面跳转
    public int jumpType;
    public int reloadFlag;
    /**
     * Polling interval in seconds.
     */
    public int reloadTimeInt;//业务页面不关闭时，轮询间隔时间单位秒
    public int showType;//展示形式
    /**
     * Format is "width*height" with numeric parts, as parsed by AdLayout.
     */
    public String bannerSize;//长宽比例
}
