/*
 * Carries a user's basic profile: identity state, names, picture, unread messages, VIP state and
 * icons, coupon count and points.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class UserBasisInfo extends BaseBean<UserBasisInfo> {
    public int isIdentity;//是否实名认证(0未认证2通过1待审核)
    public String userName;
    public String userPic;
    public String realName;
    /**
     * couponNum and integral are boxed Integers and can be null, unlike the int fields. Check them
     * before unboxing.
     */
    public Integer couponNum;
    // 消息未读数量
    public int msgUnReadCount;
    /**
     * 是否vip(返回会员身份如下：0是普通用户；1是会员有效期内（判断过期时间）；2是会员过期未续费；3是临时会员运营平台配置）PS：服务器写死
     */
    public int isVip;
    public String vipName;
    public String vipEndTime;
    public String vipIcon;
    public Integer integral;//白条积分
    public int renew;
    public String cardType;
    public String  liveVipIcon;//直播间vip标识

}
