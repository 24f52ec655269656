/*
 * Result of a PPM query, giving a target url, a name and a urlType. isOpen and isPPMOpen read
 * string flags and report true unless the field is exactly "2", so null or empty counts as open.
 */
package com.elnetro.norronia.auth.data;

import android.text.TextUtils;

import com.elnetro.app.data.BaseBean;

public class AuthQueryPPMResponse extends BaseBean<AuthQueryPPMResponse> {

    /**
     * 1 拉起H5
     * 2 拉起APP
     */
    public int urlType;
    public String url;
    public String name;
    public String isPpmOpen;
    public String isOpen;
    public boolean isOpen() {
        if (TextUtils.isEmpty(isOpen)) {
            return true;
        } else {
            return !"2".equals(isOpen);
        }
    }
    public boolean isPPMOpen(){
        if(TextUtils.isEmpty(isPpmOpen)){
            return true;
        }else {
            return !"2".equals(isPpmOpen);
        }
    }
}
