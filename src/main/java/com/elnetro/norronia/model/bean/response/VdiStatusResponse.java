/*
 * Holds canStartVdi as a string, so the check compares text, not a number.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class VdiStatusResponse extends BaseBean<VdiStatusResponse> {
    public String canStartVdi;//专供vdi使用, 值==1 ==  显示启动VDI按钮
}
