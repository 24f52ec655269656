package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 推送通知 与 个性化推荐
 */
public class NotifyRecommendSwitchResponse extends BaseBean<NotifyRecommendSwitchResponse>
{
    /**
     * Both switches are ints where 0 is off and 1 is on, not booleans.
     */
    public int pushNotify; // 0:关闭 1：开启 推送通知
    /** 个性化推荐 */
    public int individuationNotify; // 0：关闭 1：开启
}
