/*
 * Mutable holder for a redirect URL and an open ID; it has no constructor, so both start null
 * until set.
 */
package com.elnetro.norronia.model.bean.local;

public class VdiData {

    private String redirectUrl;
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
