/*
 * Single-field response whose only value is a last-modified string for a goods item.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 商品更新时间的响应（检查后台商品是否有更新或者商品是否下架）
 */
public class GoodsUpdateTimeResponse extends BaseBean<GoodsUpdateTimeResponse>
{

    public String lastModify; // 用于和保存到本地的sku信息里面的lastModify进行对比
}
