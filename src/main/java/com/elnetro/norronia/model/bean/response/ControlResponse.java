package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 判断是否打开
 */

public class ControlResponse extends BaseBean<ControlResponse> {
    /**
     * Every flag defaults to false and every string to null, so a field missing from the response
     * reads as off or absent.
     */
    public boolean isOpen;//是否打开
    public String skipUrl;//重定向的链接
    public boolean changer;//true：调用活体   false：不调用
    public boolean isAddressOpen;//该字段废弃
    public boolean isCompanyNameOpen;//控制是否显示公司名称
    public String customServiceUrl;//客服url，为空时隐藏客服
    public String overrideEntranceUrlV1;//overrideEntranceUrlV1，为空时隐藏客服
    public String notice;//通知公告
    public String noticeUrl;//通知公告跳转连接
    public boolean oneKeyOpen;//一键下单开关是否打开
    public String imageUrl;//添加图片
    public boolean buryPointOpen;//true：打开埋点开关   false：关闭
    public boolean limitOpen;//true：一致限制彩钻  false: 跟随服务端
}
