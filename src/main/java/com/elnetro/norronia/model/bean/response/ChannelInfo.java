/*
 * Mutable pair of a platform string and a payment channel name, both set at construction. Unlike
 * the response beans in this package, it does not extend BaseBean.
 */
package com.elnetro.norronia.model.bean.response;

public class ChannelInfo {
    private String platform;
    //支付渠道
    private String channelName;

    public ChannelInfo(String platform, String channelName) {
        this.platform = platform;
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
