package com.elnetro.norronia.auth.data;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * The payload is a list of this same type. Each group may list sub-agreements in chiId.
 */
public class AuthAgreementResponse extends BaseBean<List<AuthAgreementResponse>> {

    public String protocolType;
    public String group;//组
    public String groupTitle;//组标题
    public String title;//列表标题
    public String content;//协议内容
    public String protocolElucidation;//协议描述
    public String protocolUrl;//协议url
    /**
     * isDefault is the initial checkbox state; isChoose records the user's answer.
     */
    public int isDefault;//0默认不勾选    1默认勾选
    public int isChoose;//0用户选择不同意     1用户选择同意
    public String banner;//banner 默认协议内容

    public List<ChiId> chiId;

    /**
     * Non-static inner class, so every instance is tied to an outer response.
     */
    public class ChiId {

        public int protocolId;
        public String protocolType;
        public String protocolElucidation;//协议描述
        public String protocolUrl;//协议url
        public int isDefault;//0默认不勾选    1默认勾选
        public int isChoose;//0用户选择不同意     1用户选择同意

    }
}
