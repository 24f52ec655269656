package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.ArrayList;

/**
 * 商品详情信息的响应
 */
public class GoodsInfoResponse extends BaseBean<ArrayList<GoodsInfoResponse>>
{

    public int id; // ID
    public String name; // 区域名字
    /**
     * Only 1 marks the selected entry; 0 is the default.
     */
    public int isSelect; // 是否是选中项 0：默认 1：选中
}
