/*
 * Holds the logged-in user returned by the login call: identifiers, access token, contact details,
 * profile fields and whether a trade password exists.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 登录结果：data 为登录用户。
 */
public class LoginResponse extends BaseBean<LoginResponse> {

    public String userId;
    public String accessToken;
    public String account;
    public String password;
    public String phone;
    public String mobile;
    public String nickName;
    public String avatar;
    public String idPerson;
    public String personId;
    public long ucAccountId;
    /** The user has a trade password (UserManager.isPwdVerified). */
    public boolean pwdVerified;
}
