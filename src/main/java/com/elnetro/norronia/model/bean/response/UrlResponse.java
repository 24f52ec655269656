package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 常用url字符串返回类
 */
public class UrlResponse extends BaseBean<UrlResponse> {
    /**
     * 地址地段,返回 `/`隔开的字符串
     */
    public String url;
}
