/*
 * Bridges an H5 page to native features. The page sends every request through the
 * "shappingmallmessage" handler; each non-empty payload goes to NativeJsHandler along with the
 * WebView's current user agent. NativeJsHandler calls back into this fragment through
 * IUiController to show share dialogs, set a header share icon, or add and delete calendar
 * reminders. Results go back to the page through CallBackFunction as Gson JSON wrapped in a "data"
 * object. EventBus events for watched videos and login are passed on to the handler, and logout
 * wipes WebView state.
 */
package com.elnetro.norronia.base.web;

import event.LoginOutEvent;
import event.LoginSuccessEvent;
import event.WatchVideoEvent;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.MallApi;
import app.common.StringUtils;
import app.common.UserManager;
import app.dialog.ShareDialog;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.ShareBean;
import com.elnetro.norronia.utils.CalendarUtils;

import org.greenrobot.eventbus.Subscribe;

import jump.JumpUtils;

import toast.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

public class JsWebViewFragment extends BaseJsBridgeWebViewFragment implements NativeJsHandler.IUiController {
    /**
     * 是否在返回时直接跳转到MainActivity
     */
    private boolean jumpToMainActivityDirectory = false;
    /**
     * Created in initView and null until then, so the EventBus callbacks and onDestroy check for
     * null before using it.
     */
    private NativeJsHandler nativeJsHandler;
    public boolean isH5Game;

    /**
     * Gson shape sent to the page after a share on the worldCup page: {"data":{"share":true}}.
     */
    public static class ShareResult {
        /**
         * data : {
         * "share": true
         * }
         */

        public Data data;

        public static class Data {
            /**
             * share : true
             */

            public boolean share;
        }
    }

    /**
     * 获取分享结果的json字符串
     */
    private String getShareResult(boolean isSuccess) {
        // For example, getShareResult(false) yields {"data":{"share":false}}.
        ShareResult result = new ShareResult();
        ShareResult.Data data = new ShareResult.Data();
        data.share = isSuccess;
        result.data = data;
        return new Gson().toJson(result);
    }

    /**
     * Gson shape reporting a share outcome: type is 1 for success, 2 for cancel and 0 for error,
     * as set in share().
     */
    public static class ShareTypeResult {
        /**
         * data : {"platform":"wechat","type":1}
         */

        public Data data;

        public static class Data {
            /**
             * platform : wechat
             * type : 1
             */

            public String platform;
            public int type;
        }
    }

    /**
     * 获取分享结果的json字符串
     */
    private String getShareResultType(int type, String platform) {
        // For example, type 2 with platform p gives {"data":{"platform":p,"type":2}}; by Gson's
        // default, a null platform is left out of the output.
        ShareTypeResult result = new ShareTypeResult();
        ShareTypeResult.Data data = new ShareTypeResult.Data();
        data.type = type;
        data.platform = platform;
        result.data = data;
        return new Gson().toJson(result);
    }

    public static class LoginResult {
        /**
         * data : {"login":true,"userId":"..."}
         */

        public Data data;

        public static class Data {
            /**
             * login : true
             */

            public boolean login;
            public String userId;
        }
    }

    /**
     * 获取登录结果的json字符串
     */
    private String getLoginResult(boolean isSuccess) {
        LoginResult result = new LoginResult();
        LoginResult.Data data = new LoginResult.Data();
        data.login = isSuccess;
        // The user id is read at call time, so it reflects the login state at the moment the
        // result is built.
        data.userId = UserManager.getInstance().getUserId();
        result.data = data;
        return new Gson().toJson(result);
    }

    @Override
    public void share(NativeJsHandler.Info info, CallBackFunction callBackFunction, boolean isFromAppWebLayout) {
        // A new dialog and listener are built on each call, so every outcome reports to the
        // callback passed with this request.
        ShareDialog shareDialog = new ShareDialog(getAct());
        String shotUrl = info.link;
        shareDialog.setShareContent(shotUrl, info.title, info.imgUrl, info.desc);
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareSuccess(String platform) {
                reportH5(callBackFunction, 1, platform);
            }

            @Override
            public void onShareCancle(String platform) {
                reportH5(callBackFunction, 2, platform);
            }

            @Override
            public void onShareError(String platform) {
                reportH5(callBackFunction, 0, platform);
            }
        });
        shareDialog.show();
    }

    @Override
    public void initShareIcon(NativeJsHandler.Info data, CallBackFunction function) {
        // Each tap on the header's right button reuses the same info and callback, opening a fresh
        // share dialog every time.
        baseLayout.setRightImageAction(R.drawable.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(data, function, true);
            }
        });
    }

    public void reportH5(CallBackFunction callBackFunction, int type, String platform) {
        // A null callback means the page asked for no result, so the outcome is dropped.
        if (null != callBackFunction) callBackFunction.onCallBack(getShareResultType(type, platform));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup content, Bundle savedInstanceState) {
        // The handler is created, linked to this fragment as both fragment and UI controller, and
        // subscribed to EventBus before the base view is built.
        nativeJsHandler = new NativeJsHandler(mBaseContext);
        nativeJsHandler.registerEventBus();
        nativeJsHandler.registerWebViewFragment(this);
        registerEventBus();
        nativeJsHandler.setUiControllerListener(this);
        return super.initView(inflater, content, savedInstanceState);
    }

    @Override
    public void calendarRemind(String title, long startTime, boolean type, NativeJsHandler.CalendarCallBack callBack) {

        CalendarUtils.onCalendarRemindListener onCalendarRemindListener = new CalendarUtils.onCalendarRemindListener() {

            @Override
            public void onSuccess() {
                if (null != callBack)callBack.onSuccess();
            }

            @Override
            public void onFailed(CalendarUtils.onCalendarRemindListener.Status status) {
                if (null != callBack)callBack.onFailed();
            }
        };
        // A true type adds a reminder; false removes one using the same title, empty description
        // and start time that adding uses.
        if (type) {
            // 距开始不足3小时则不提前提醒，否则提前3分钟
            int minut = 0;
            // With the event 2 hours away, 7,200,000 ms is under 10,800,000 ms, so the lead is 0
            // minutes; at 5 hours away it is 3 minutes. The event always lasts one minute (start +
            // 60,000 ms).
            if (startTime - System.currentTimeMillis() < 3 * 60 * 60 * 1000) minut = 0;
            else minut = 3;
            CalendarUtils.addCalendarEvent(getContext(), title,
                    "", startTime, startTime + 60 * 1000, minut, onCalendarRemindListener);
        } else {
            CalendarUtils.deleteCalendarEvent(getContext(), title, "", startTime, onCalendarRemindListener);
        }

    }

    @Override
    public void initJsHandler() {
        // An empty payload returns without calling the function, so the page's callback for that
        // message never fires.
        registerHandler("shappingmallmessage", new NativeJsCallBack() {
            @Override
            public void handleInNative(String paramsJson, final CallBackFunction function) {

                if(StringUtils.isEmpty(paramsJson))return;
                // The user agent is refreshed on every message, so the handler always sees the
                // current WebView settings.
                nativeJsHandler.setUa(bridgeWebView.getSettings().getUserAgentString());

                nativeJsHandler.handleMessage(paramsJson, function);

            }
        });
    }

    public static JsWebViewFragment newInstance(String url, String title, boolean hasHeader) {
        // Transparency hiding is forced on, and hasHeader is passed through as isShowRightButton.
        return newInstance(url, title, true, hasHeader);
    }

    public static JsWebViewFragment newInstance(String url, String title, boolean hiddenTransParent, boolean isShowRightButton) {
        // No target class: an empty className and null classArgs.
        return newInstance(url, title, hiddenTransParent, isShowRightButton, "", null);
    }

    public static JsWebViewFragment newInstance(String url, String title, boolean hiddenTransParent, boolean isShowRightButton, String className, Bundle classArgs) {
        JsWebViewFragment fragment = new JsWebViewFragment();
        Bundle args = BaseWebViewFragment.getArgumentsBundle(url, title, hiddenTransParent, isShowRightButton, className, classArgs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void afterInitView() {
        getArguments().getString("webUrl");
    }

    @Override
    public void onDestroy() {
        // Ends only the handler's EventBus subscription; the null check covers a fragment
        // destroyed before initView ran.
        if (null != nativeJsHandler) nativeJsHandler.unregisterEventBus();
        super.onDestroy();
    }

    /**
     * MAIN delivery keeps calls into the handler, and through it the WebView, on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void watchVideoResult(WatchVideoEvent event) {
        if (null != nativeJsHandler) {
            nativeJsHandler.watchVideoEvent(event.result);
        }
    }

    /**
     * 用于登录成功之后通知nativeJsHandler
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        if (null != nativeJsHandler) {
            // Lets the handler tell the page about the new login, with the result built by
            // getLoginResult.
            nativeJsHandler.LoginSuccessEvent();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        // Clears the cache including disk files (true), plus history and form data, so pages from
        // the logged-out session are not reused.
        bridgeWebView.clearCache(true);
        bridgeWebView.clearHistory();
        bridgeWebView.clearFormData();
    }

    @Override
    public boolean webviewCanGoBack() {
        // When the flag is set, Back opens the main activity with "1" and finishes the host
        // activity. Returning true marks the press as handled instead of walking the WebView
        // history.
        if (jumpToMainActivityDirectory) {
            JumpUtils.toMainActivity(mBaseContext, "1", null, null);
            Activity activity = getAct();
            if (null != activity) activity.finish();
            return true;
        } else {
            return super.webviewCanGoBack();
        }
    }



    /**
     * One-way switch: the flag is never reset here.
     */
    public void setJumpToMainActivity(){
        jumpToMainActivityDirectory = true;
    }

    /**
     * Shares this fragment's own webUrl with the title, icon and content from shareBean;
     * shareBean.data must be non-null.
     */
    public void shareBaseData(ShareBean shareBean) {

        ShareDialog shareDialog = new ShareDialog(getAct());
        if (StringUtils.getUrlTag(getArguments().getString("webUrl")).equals("worldCup"))
            shareDialog.setShareContent(getArguments().getString("webUrl"), shareBean.data.title, shareBean.data.icon, shareBean.data.content);
        else if (!TextUtils.isEmpty(StringUtils.getUrlTag(getArguments().getString("webUrl"))))
            shareDialog.setShareContent(getArguments().getString("webUrl"), shareBean.data.title, shareBean.data.icon, shareBean.data.content);
        else
            shareDialog.setShareContent(getArguments().getString("webUrl"), shareBean.data.title, shareBean.data.icon, shareBean.data.content);
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareSuccess(String platform) {
                ToastUtils.show("分享成功");
                // A share report goes out only when the URL tag is "worldCup" and the user is
                // logged in. The page then gets {"data":{"share":true}} through
                // "shappingmallappmessage".
                if (StringUtils.getUrlTag(getArguments().getString("webUrl")).equals("worldCup") && UserManager.getInstance().isLoggedIn()) {

                    // The page's reply is ignored.
                    callHandler("shappingmallappmessage", getShareResult(true), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                    // The share task is reported to the server only for the two WeChat platforms;
                    // other platforms get just the page notification.
                    if (platform.equals(Wechat.NAME) || platform.equals(WechatMoments.NAME))

                        MallApi.reportShareTask(StringUtils.getUrlTag(getArguments().getString("webUrl")), UserManager.getInstance().getUserId(), null);
                }
            }

            @Override
            public void onShareCancle(String platform) {
                // A cancel shows a toast; an error does nothing.
                ToastUtils.show("分享取消");
            }

            @Override
            public void onShareError(String platform) {
            }
        });
        shareDialog.show();
    }

}
