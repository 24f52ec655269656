/*
 * Opens a mini program through the WeChat open SDK: it creates an API object, fills a launch
 * request with the program's id and page path, and sends it.
 */
package app.common;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramLauncher {
    public static void launchMiniProgram(Context context, String userName, String path, String miniProgramType) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;    // 填小程序页面路径
        // "2" and "1" map to types 2 and 1; any other value, null included, becomes 0.
        if("2".equals(miniProgramType)){
            req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        }else if("1".equals(miniProgramType)){
            req.miniprogramType = 1;
        }else{
            req.miniprogramType = 0;
        }
        api.sendReq(req);
    }
}
