/*
 * IntentService that runs SdkInitializer.initSdks on its worker thread when started through start
 * with the matching action. A null intent or any other action is ignored, and an exception from
 * initialisation is printed rather than thrown.
 */
package com.elnetro.norronia.base;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.common.SdkInitializer;

public class InitWithAgreePrivacyService extends IntentService {

    public InitWithAgreePrivacyService() {
        super("InitWithAgreePrivacyService");
    }

    private void initAfterAgree() {
        SdkInitializer.initSdks();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, InitWithAgreePrivacyService.class);
        i.setAction("com.elnetro.norronia.base.initByAgreePrivacy");
        context.startService(i);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Calling equals on the constant means a null action is rejected without an exception.
            if ("com.elnetro.norronia.base.initByAgreePrivacy".equals(action)) {
                try {
                    initAfterAgree();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
