/*
 * Carries an int token status and an access token string. The status value decides whether the
 * token should be refreshed.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class TokenBean extends BaseBean<TokenBean> {

    /**
     * tokenStatus 1 token有效; 2 token无效，去刷新token
     * accessToken:第三方Token
     */
    public int tokenStatus;
    public String accessToken;
}
