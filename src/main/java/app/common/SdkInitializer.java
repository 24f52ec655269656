/*
 * Turns on the Jiguang JCollectionAuth switch for the application; call it only after the user
 * accepts the privacy agreement.
 */
package app.common;

import com.elnetro.norronia.base.BaseApplication;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * 同意隐私协议后初始化第三方SDK：打开极光的信息采集（未同意时BaseApplication把它关着）。
 */
public class SdkInitializer {

    public static void initSdks() {
        JCollectionAuth.setAuth(BaseApplication.getInstance(), true);
    }
}
