/*
 * IntentService that, when started through start, logs the app configuration as JSON and then
 * initialises the SDKs, all on its worker thread so the main thread is not blocked. onHandleIntent
 * acts only on the init action, and BaseApplication starts it only in the main process once
 * privacy consent is stored.
 */
package com.elnetro.norronia.base;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;
import app.common.Logger;
import app.common.SdkInitializer;
import common.UmengHelper;
import config.ServerConfig;
import app.network.AppUrls;

/**初始化服务*/
public class InitializeService extends IntentService {

    public InitializeService() {
        super("InitializeService");
    }

    private void initAppConfig() {
        try {
            // Logger's debug flag follows ServerConfig before printAppInfo runs.
            Logger.debug = ServerConfig.debug;
            Map<String, Object> infos = new HashMap<>();
            infos.put("isOnline", Boolean.TRUE);
            infos.put("versionCode", AppUtils.getVersionCode());
            infos.put("versionName", AppUtils.getVersionName());
            infos.put("sampleApi", AppUrls.sampleApi);
            infos.put("updateApi", AppUrls.updateApi);
            infos.put("jpush_appkey", "YOUR_JPUSH_APPKEY");
            infos.put("umeng_channel", UmengHelper.getChannel());
            // The fields are gathered into a map and serialised with Gson to one JSON string for
            // printAppInfo.
            Logger.printAppInfo(new Gson().toJson(infos));
        } catch (Exception e) {
            // A failure while building the info is only printed, so initAll still goes on to SDK
            // initialisation.
            e.printStackTrace();
        }
    }


    /**执行初始化全部工作*/
    private void initAll() {
        // Configuration logging runs first, then SDK initialisation.
        initAppConfig();
        //初始化SDK
        SdkInitializer.initSdks();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, InitializeService.class);
        i.setAction("com.elnetro.norronia.base.init");
        context.startService(i);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.elnetro.norronia.base.init".equals(action)) {
                try {
                    initAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
