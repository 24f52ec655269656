/*
 * Logs the channel from ChannelUtils at startup. getChannel reads the same value.
 */
package common;

import app.common.ChannelUtils;
import app.common.Logger;

/**
 * 统计SDK的预初始化（按渠道）。没有接入统计SDK，只记录渠道。
 */
public class UmengHelper {

    public static void init() {
        Logger.log("analytics pre-init, channel " + getChannel());
    }

    public static String getChannel() {
        return ChannelUtils.getChannel();
    }
}
