/*
 * Stand-in for ShareSDK's share-result callback (MobTech ShareSDK, not served): one of the three
 * is called for each share that OnekeyShare.show starts.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
