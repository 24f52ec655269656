/*
 * Stand-in for the VDI secure-sandbox SDK's start parameters (a private SDK, not served and not
 * rebuilt). The SDK's own names are scrambled; these three setters are the ones the app calls:
 * f = the user's openId, g = the authorisation page's redirect URL, h = the title to show.
 */
package com.securesandbox;

public class VDIParam {
    private String openId;
    private String redirectUrl;
    private String title;

    public void f(String openId) {
        this.openId = openId;
    }

    public void g(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void h(String title) {
        this.title = title;
    }
}
