/*
 * Stand-in for the VDI secure-sandbox SDK's launcher (a private SDK, not served and not rebuilt).
 * getConfig opens a new sandbox session for the app; startVerify opens the sandbox's verification
 * screen for a result. The sandbox is not available here, so that screen (VdiVerifyActivity)
 * answers at once: RESULT_OK with "vdiResult" = VDIResult.UNAVAILABLE.
 */
package vdi;

import android.app.Activity;
import android.content.Intent;

import com.securesandbox.VDIParam;

import java.util.UUID;

public class VdiLauncher {

    public static VdiConfig getConfig(Activity activity) {
        return new VdiConfig(UUID.randomUUID().toString(), activity.getPackageName());
    }

    public static void startVerify(Activity activity, VDIParam param, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VdiVerifyActivity.class), requestCode);
    }
}
