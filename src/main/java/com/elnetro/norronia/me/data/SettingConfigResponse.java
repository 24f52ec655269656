/*
 * Settings configuration: a background image and a list of buttons, each carrying icons, a title,
 * a jump type with its parameter, a mark and a buryPoint value.
 */
package com.elnetro.norronia.me.data;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class SettingConfigResponse extends BaseBean<SettingConfigResponse> {
    public String backImg;
    public List<ButtonInfo> list;

    public static class ButtonInfo {
        public String icon;
        public String iconUrl;
        public String title;
        public String jumpType;//跳转的类型
        public String jumpParam;//跳转地址参数
        public String mark;//我的订单页面标记
        public String buryPoint;
    }
}
