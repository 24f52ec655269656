/*
 * Tells whether opening is still needed and carries a url string with it.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class ThirdAccountNeedOpenResponse extends BaseBean<ThirdAccountNeedOpenResponse> {
    public boolean needOpen;
    public String url;
}
