/*
 * Stand-in for ShareSDK's WeChat friends platform (MobTech ShareSDK, not served): its name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
