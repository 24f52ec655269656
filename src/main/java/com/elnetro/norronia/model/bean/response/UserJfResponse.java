/*
 * Carries one integer, pointTotal, as a single-object response.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class UserJfResponse extends BaseBean<UserJfResponse> {
    public int pointTotal;//可用积分价值
}
