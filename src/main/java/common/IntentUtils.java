/*
 * Returns an intent's extras bundle, or null when the intent itself is null.
 */
package common;

import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页收到的参数，原样交给首页继续跳转。
 */
public class IntentUtils {

    public static Bundle getExtraBundle(Intent intent) {
        return intent == null ? null : intent.getExtras();
    }
}
