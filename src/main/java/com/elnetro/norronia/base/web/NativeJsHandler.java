/*
 * Bridges a web page's JavaScript calls to native app actions. handleMessage parses each JSON
 * message with Gson into JsInfo. It then uses reflection to call the public method named by its
 * "method" field, passing the raw message, the parsed Info and the bridge callback. Most handlers
 * open an activity or fetch data through MallApi before opening one. Some handlers answer the page
 * through the callback with a small JSON string. forceLogin and LoginSuccessEvent share
 * loginCallBack, so the login answer is sent later. The host must call setUiControllerListener and
 * registerWebViewFragment first, or the handlers that need them do nothing or answer differently.
 */
package com.elnetro.norronia.base.web;

import events.LoginEvent;
import event.LoginOutEvent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.securesandbox.VDIParam;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.index.view.activity.ShoppingClassifyActivity;
import com.elnetro.norronia.index.view.activity.ShoppingListActivity;
import com.elnetro.norronia.main.ShoppingCarActivity;
import com.elnetro.norronia.me.view.activity.CollectionActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity2;
import com.elnetro.norronia.me.view.activity.MessageActivity;
import com.elnetro.norronia.me.view.activity.MyCardActivity;
import com.elnetro.norronia.me.view.activity.MyOrderActivity;
import com.elnetro.norronia.model.bean.local.VdiData;
import com.elnetro.norronia.model.bean.response.ChannelInfo;
import com.elnetro.norronia.model.bean.response.JFSkuIntroductionResponse;
import com.elnetro.norronia.model.bean.response.SkuIntroductionResponse;
import com.elnetro.norronia.model.bean.response.VdiStatusResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.shopping.detail.JfShoppingDetailActivity;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import permission.PermissionRequest;

import org.greenrobot.eventbus.Subscribe;

import app.network.TokenManager;

import vdi.VdiLauncher;
import vdi.VdiConfig;

import toast.ToastUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import androidx.core.content.PermissionChecker;

import app.common.AppUtils;
import app.common.ApkDownloader;
import app.common.EventBus;
import app.common.MiniProgramLauncher;
import util.NotificationUtils;
import app.common.StringUtils;
import app.common.UserManager;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.sytarex.SytaRexHelper;

import app.api.MallApi;

/**
 * Every public method with the signature (String, Info, CallBackFunction) can be called from the
 * page by name through handleMessage. Renaming or changing the parameters of such a method breaks
 * the pages that use the old name.
 */
public class NativeJsHandler {

    /**
     * Set by registerWebViewFragment. backHome only asks the fragment to return to the main
     * activity when this is non-null.
     */
    private JsWebViewFragment jsWebViewFragment;
    /**
     * The activity given to the constructor. It is used to start activities, finish the page,
     * check permissions and send MallApi requests.
     */
    private Activity mActivity;
    /**
     * Passed to the captcha request in startVdi. It stays empty until setUa is called.
     */
    private String ua = "";

    public void setUa(String ua) {
        this.ua = ua;
    }

    /**
     * The shape Gson fills from each incoming message. "method" selects the handler and "data"
     * becomes the Info argument.
     */
    public static class JsInfo {
        public String method;

        public Info data;
    }

    /**
     * One flat bag of every parameter any handler reads. Each handler reads only its own fields,
     * and fields missing from the JSON keep Java defaults (null, 0 or false).
     */
    public static class Info {
        public String skuCode;

        public String title;

        public String url;

        public boolean isShowCloseBtn;

        public String desc;

        public String shopTypeId;

        public String keyword;

        public String orderNo;

        public String targetDate;

        public long beginTimeStamp;

        public int reservation;

        public String couponCode;

        public String taskId;

        public String link;

        public String code;

        public String sourceType;

        public String imgUrl;

        public String orderSource;

        public String orderState;

        public String wxAppletId;

        public String wxAppletPath;

        public String path;

        public String type;

        public String tradeNo;

        public int cashLoanStatus;

        public String adId;

        public String fromPage;
        /**
         * Only pushAnimation reads this. A non-null value is put into a Bundle under "rightBtn"
         * for the web view activity.
         */
        public RightBtnInfo rightBtnInfo;
    }

    /**
     * Parcelable so it can travel inside the Bundle built by pushAnimation.
     */
    public static class RightBtnInfo implements Parcelable {
        public String desc;

        public String iconUrl;

        public String jumpType;

        public String jumpParams;

        /**
         * Reads the four strings in the same order writeToParcel writes them. Any field added to
         * one side must be added to the other at the same position.
         */
        protected RightBtnInfo(Parcel in) {
            desc = in.readString();
            iconUrl = in.readString();
            jumpType = in.readString();
            jumpParams = in.readString();
        }

        /**
         * The write order here must stay desc, iconUrl, jumpType, jumpParams to match the
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            dest.writeString(iconUrl);
            dest.writeString(jumpType);
            dest.writeString(jumpParams);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by the Parcelable contract so the receiving activity can rebuild RightBtnInfo
         * from the Bundle.
         */
        public static final Creator<RightBtnInfo> CREATOR = new Creator<RightBtnInfo>() {
            @Override
            public RightBtnInfo createFromParcel(Parcel in) {
                return new RightBtnInfo(in);
            }

            @Override
            public RightBtnInfo[] newArray(int size) {
                return new RightBtnInfo[size];
            }
        };
    }

    /**
     * Serialized by getUserInfo() into {"data":{...},"method":"getUserInfo"}, so the page gets the
     * method name back with the data.
     */
    public static class UserInfo {

        public static class Data {
            public String personId;
            public String userId;
            public boolean isActive;
        }

        public Data data;
        public String method;
    }

    /**
     * Returns the user's personId, userId and active flag as JSON when logged in. When logged out
     * it returns an empty string, so pages must treat "" as no user.
     */
    public String getUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = new UserInfo();
            userInfo.data = new UserInfo.Data();
            userInfo.method = "getUserInfo";
            userInfo.data.isActive = UserManager.getInstance().isActive();
            userInfo.data.personId = UserManager.getInstance().getPersonId();
            userInfo.data.userId = UserManager.getInstance().getUserId();
            return new Gson().toJson(userInfo);
        }
        return "";
    }

    /**
     * Serialized by getToken() as {"deviceToken":"..."}.
     */
    public static class Token {
        public String deviceToken;
    }

    /**
     * Answers only for a logged-in user, with TokenManager's token or its empty fallback. A
     * logged-out user gets "" and no JSON at all.
     */
    public String getToken() {
        if (UserManager.getInstance().isLogin()) {
            Token token = new Token();
            token.deviceToken = TokenManager.getTokenOrEmpty();
            return new Gson().toJson(token);
        }
        return "";
    }

    /**
     * Holds the callback of the most recent forceLogin until LoginSuccessEvent answers it. A
     * second forceLogin before that replaces the first callback, which then never gets an answer.
     */
    private CallBackFunction loginCallBack;
    private IUiController uiController;

    /**
     * Looked up by the "goActive" key in doubleElevenLoginEvent.
     */
    private HashMap<String, CallBackFunction> jsCallBackMap = new HashMap<>();

    /**
     * Answered once and then cleared by watchVideoEvent.
     */
    private CallBackFunction watchVideoCallBack;

    private Handler mHandler = new Handler(Looper.myLooper());

    /**
     * Only stores the activity. The UI controller, web view fragment, user agent and event bus
     * registration are each set up through their own calls.
     */
    public NativeJsHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * Dispatches one bridge message. For example {"method":"goWeb","data":{"url":"u"}} calls
     * goWeb(message, info with url "u", callBackFunction). Any failure, including a null or
     * malformed message, is caught and only logged, so the page gets no answer in those cases.
     */
    public void handleMessage(String message, CallBackFunction callBackFunction) {
        try {
            JsInfo info = new Gson().fromJson(message, JsInfo.class);
            String methodName;
            // A missing or empty method becomes "". No method has that name, so the call falls
            // into the unsupported-version toast below instead of passing null to getMethod.
            if (StringUtils.isEmpty(info.method)) {
                methodName = "";
            } else {
                methodName = info.method;
            }
            // getMethod only finds public methods with exactly these three parameter types.
            // getUserInfo() and getToken() cannot be reached by a message even though they share
            // names with handlers.
            Method method = this.getClass().getMethod(methodName, String.class, Info.class, CallBackFunction.class);
            method.setAccessible(true);
            // The handler's own exceptions arrive wrapped in InvocationTargetException and are
            // only printed below.
            method.invoke(this, message, info.data, callBackFunction);
        } catch (NoSuchMethodException e) {
            // Reached when the page asks for a method this build does not have. The toast tells
            // the user to update the app.
            e.printStackTrace();
            ToastUtils.showError("版本暂不支持，请更新至最新版本！");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the share, share-icon and calendar actions. Without it, setRightTopShareHandler,
     * setShareData and remind silently do nothing.
     */
    public void setUiControllerListener(IUiController activity) {
        uiController = activity;
    }

    /**
     * Subscribes this object so doubleElevenLoginEvent receives LoginEvent on the main thread. It
     * must be balanced by unregisterEventBus when the page goes away.
     */
    public void registerEventBus() {
        EventBus.register(this);
    }

    public void unregisterEventBus() {
        EventBus.unregister(this);
    }

    //设置APP右上角分享按钮
    public void setRightTopShareHandler(String message, Info data, CallBackFunction callBackFunction) {
        // The callback is handed to the controller, which decides when and whether to answer the
        // page.
        if (uiController != null) {
            uiController.initShareIcon(data, callBackFunction);
        }
    }

    //分享
    public void setShareData(String message, Info data, CallBackFunction callBackFunction) {
        if (uiController != null) {
            // false is passed as isTokenRemind, the flag the controller's share method takes.
            uiController.share(data, callBackFunction, false);
        }
    }

    /**
     * Sends the result to the waiting callback as {result:N} and clears it, so each stored
     * callback fires at most once.
     */
    public void watchVideoEvent(int result) {
        if (watchVideoCallBack != null) {
            watchVideoCallBack.onCallBack("{result:" + result + "}");
            watchVideoCallBack = null;
        }
    }

    /**
     * Lets backHome reach the hosting fragment. If it is never called, backHome answers isBackHome
     * false.
     */
    public void registerWebViewFragment(JsWebViewFragment fragment) {
        jsWebViewFragment = fragment;
    }

    /**
     * Returns the same payload as getToken(), which is "" when logged out.
     */
    public void deviceToken(String message, Info data, CallBackFunction callBackFunction) {
        if (callBackFunction != null) {
            callBackFunction.onCallBack(getToken());
        }
    }

    //获取渠道信息
    public void getChannelInfo(String message, Info data, CallBackFunction callBackFunction) {

        // No callback means there is nowhere to send the answer, so nothing is built.
        if (callBackFunction != null) {
            // The answer always reports "Android" and the installed version name.
            ChannelInfo channelInfo = new ChannelInfo("Android", AppUtils.getVersionName());
            callBackFunction.onCallBack(new Gson().toJson(channelInfo));
        }
    }

    //获取用户信息
    public void getUserInfo(String message, Info data, CallBackFunction callBackFunction) {
        // The page receives the same JSON as getUserInfo(), or "" when no one is logged in.
        if (callBackFunction != null) {
            callBackFunction.onCallBack(getUserInfo());
        }
    }

    //强制登陆
    public void forceLogin(String message, Info data, CallBackFunction callBackFunction) {
        // Clearing the session first and posting LoginOutEvent lets other listeners drop their
        // user state before the login screen opens.
        UserManager.getInstance().clearLogin();
        EventBus.post(new LoginOutEvent());
        SytaRexHelper.Companion.getINSTANCE().login(mActivity, null, false);
        // Stored after starting login so that LoginSuccessEvent can answer this call with the new
        // user's info.
        this.loginCallBack = callBackFunction;
    }

    /**
     * Answers the pending forceLogin callback with the current user info and clears it. Later
     * calls do nothing until another forceLogin stores a new callback.
     */
    public void LoginSuccessEvent() {
        if (loginCallBack != null) {
            loginCallBack.onCallBack(getUserInfo());
            loginCallBack = null;
        }
    }

    //下载APK
    public void downloadApk(String message, Info info, CallBackFunction callBack) {
        // Both url and desc must be non-empty, or no download starts. The callback is never
        // answered here.
        if (info != null && StringUtils.isNotEmpty(info.url) && StringUtils.isNotEmpty(info.desc)) {
            new ApkDownloader().startUpdate(mActivity, info.url, info.desc);
        }
    }

    //返回首页
    public void backHome(String message, Info data, CallBackFunction callBackFunction) {
        // Answers {"isBackHome":true} when a fragment is registered and was told to jump to the
        // main activity, otherwise {"isBackHome":false}.
        boolean isJumpMainActivity = false;
        if (jsWebViewFragment != null) {
            jsWebViewFragment.setJumpToMainActivity();
            isJumpMainActivity = true;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("isBackHome", isJumpMainActivity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callBackFunction.onCallBack(object.toString());
    }

    //跳转到微信小程序
    public void goWeChatApplet(String message, Info info, CallBackFunction callBack) {
        MiniProgramLauncher.launchMiniProgram(mActivity
                , info.wxAppletId
                , info.wxAppletPath
                , info.type);
    }

    //跳转到推送设置页面
    public void goAppPushSetting(String message, Info data, CallBackFunction callBackFunction) {
        // Replies with whether the notification settings screen was opened, under the key
        // isOpenAppPushSetting.
        boolean isOpenAppPushSetting = NotificationUtils.openNotificationSettings(mActivity);
        WebCallBackUtil.Builder builder = new WebCallBackUtil.Builder();
        builder.add("isOpenAppPushSetting", isOpenAppPushSetting);
        callBackFunction.onCallBack(builder.build());
    }

    //查询是否开启App推送
    public void checkAppPush(String message, Info data, CallBackFunction callBackFunction) {
        // Replies with the current notification state under the key isAppPushOpen.
        boolean isAppPushOpen = NotificationUtils.isNotificationEnabled(mActivity);
        WebCallBackUtil.Builder builder = new WebCallBackUtil.Builder();
        builder.add("isAppPushOpen", isAppPushOpen);
        callBackFunction.onCallBack(builder.build());
    }

    //提醒
    public void remind(String message, Info info, CallBackFunction callBackFunction) {
        // When calendar access is missing, this asks for it and drops this call without answering.
        // The page has to call remind again after the user grants access.
        if (!requestPermissions()) return;
        // A zero timestamp or an empty title is ignored without any answer.
        if (info != null && info.beginTimeStamp != 0 && StringUtils.isNotEmpty(info.title)) {
            if (uiController != null) {
                // A reservation of 0 maps to enableReservation true and any other value to false.
                // The title gets a fixed prefix before it reaches the calendar.
                uiController.calendarRemind("【秒杀】" + info.title, info.beginTimeStamp, info.reservation == 0, new CalendarCallBack() {

                    @Override
                    public void onSuccess() {
                        if (callBackFunction != null) {
                            // Success answers {"result":0} and failure answers {"result":1}, as
                            // serialized by Gson from Reservation.
                            Reservation reservation = new Reservation(0);
                            callBackFunction.onCallBack(new Gson().toJson(reservation));
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (callBackFunction != null) {
                            Reservation reservation = new Reservation(1);
                            callBackFunction.onCallBack(new Gson().toJson(reservation));
                        }
                    }
                });
            }
        }
    }

    public void goDiscountRollCenter(String message, Info data, CallBackFunction callBackFunction) {
        // The launch is passed as an action to runIfLogin rather than started directly.
        UserManager.getInstance().runIfLogin(mActivity, () -> MyCardActivity.startFromActivity(mActivity));
    }

    public static class CompleteMissionInfo {
        public String tradeNo;
        public int amount;

        public CompleteMissionInfo(String tradeNo, int amount) {
            this.tradeNo = tradeNo;
            this.amount = amount;
        }
    }

    /**
     * Returns whatever UserManager.login reports. goShoppingOrderCenter opens the orders page only
     * when this is true.
     */
    public boolean goLogin(String sourceType) {
        if (UserManager.getInstance().login(mActivity, sourceType)) {
            return true;
        }
        return false;
    }

    public static class Reservation {
        /**
         * The initializer value 1 is always overwritten by the constructor argument.
         */
        public int result = 1;

        public Reservation(int result) {
            this.result = result;
        }
    }

    public interface CalendarCallBack {
        void onSuccess();

        void onFailed();
    }

    /**
     * Implemented by the hosting screen and supplied through setUiControllerListener.
     */
    public interface IUiController {
        //分享
        void share(Info data, CallBackFunction callBackFunction, boolean isTokenRemind);

        //初始化分享按钮icon
        void initShareIcon(Info data, CallBackFunction callBackFunction);

        void calendarRemind(String title, long beginTime, boolean enableReservation, CalendarCallBack calendarCallBack);
    }

    public void backPage(String message, Info data, CallBackFunction callBackFunction) {
        // Closes the whole hosting activity, not just the web history. The callback is not
        // answered.
        mActivity.finish();
    }

    //跳转系统浏览器
    public void goSystemWeb(String message, Info info, CallBackFunction callBackFunction) {
        // Missing info or an empty url does nothing and sends no answer.
        if (info != null && StringUtils.isNotEmpty(info.url)) {
            try {
                Uri uri = Uri.parse(info.url);
                //跳转浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
                // {result:0} is sent only after startActivity returns. If no app can handle the
                // Uri, startActivity throws and the catch sends {result:1}.
                callBackFunction.onCallBack("{result:0}");
            } catch (Exception e) {
                callBackFunction.onCallBack("{result:1}");
            }
        }
    }

    //跳转主页
    public void goHome(String message, Info data, CallBackFunction callBackFunction) {
        // Starting MainActivity before finishing this activity keeps the task from emptying in
        // between.
        MainActivity.start(mActivity);
        mActivity.finish();
    }

    //跳转商品详情
    public void goCommodityDetail(String message, Info data, CallBackFunction callBackFunction) {
        if (data != null && StringUtils.isNotEmpty(data.skuCode)) {
            // Checks the SKU with the server before opening the detail page. The page opens only
            // when the response carries data; otherwise an error toast is shown.
            MallApi.getSkuIntroduction(mActivity, UserManager.getInstance().getPersonId(), "APP", data.skuCode, new BaseRequestAgent.ResponseListener<SkuIntroductionResponse>() {
                @Override
                public void onError(BaseBean errorBean) {
                    // A null message gets a fixed out-of-stock toast. A server message is shown
                    // through the shared error toast instead.
                    if (errorBean.message == null) {
                        ToastUtils.showError("这款商品太火爆，连货架都被抢空了...（补货中请稍候）");
                    } else {
                        CommonLoadingView.showErrorToast(errorBean);
                    }
                }

                @Override
                public void onSuccess(SkuIntroductionResponse response) {
                    if (response == null || response.data == null) {
                        ToastUtils.showError("这款商品太火爆，连货架都被抢空了...（补货中请稍候）");
                    } else {
                        GoodsDetailActivity.Companion.launch(mActivity, data.skuCode, null);
                    }
                }
            });
        }
    }

    //跳转商品列表
    public void goCommodityList(String message, Info info, CallBackFunction callBackFunction) {
        if (info != null && StringUtils.isNotEmpty(info.code)) {
            ShoppingListActivity.launchWithCodeAndKeyword(mActivity, info.code, "");
        }
    }

    //跳转关键词商品列表
    public void goKeyWordCommodityList(String message, Info info, CallBackFunction callBackFunction) {
        if (info != null && StringUtils.isNotEmpty(info.keyword)) {
            ShoppingListActivity.launchWithKeyWordCode(mActivity, info.keyword);
        }
    }

    //跳转商品分类列表
    public void goCategoryList(String message, Info info, CallBackFunction callBackFunction) {
        if (info != null && StringUtils.isNotEmpty(info.shopTypeId)) {
            // shopTypeId arrives as a string and is converted with StringUtils.parseLong before
            // launching the list.
            ShoppingListActivity.launchWithShopTypeAndKeyword(mActivity, StringUtils.parseLong(info.shopTypeId), "");
        }
    }

    //跳转收银台
    public void goCheckout(String message, Info info, CallBackFunction callBackFunction) {
        // An empty orderNo shows a toast that the order cannot be found instead of opening
        // checkout.
        if (info != null && StringUtils.isNotEmpty(info.orderNo)) {
            CheckoutFromMallActivity.launch(mActivity, info.orderNo);
        } else {
            ToastUtils.show("查询不到此订单");
        }
    }

    //跳转H5
    public void goWeb(String message, Info info, CallBackFunction callBackFunction) {
        if (info != null && StringUtils.isNotEmpty(info.url)) {
            CustomWebViewActivity.launchWithTitle(mActivity, info.url, "");
        }
    }

    public void startVdi(String message, Info info, CallBackFunction callBackFunction) {
        // The page is answered with {result:0} right away, before the status check, so it never
        // learns whether VDI actually started.
        callBackFunction.onCallBack("{result:0}");
        MallApi.getVdiStatus(new BaseRequestAgent.ResponseListener<VdiStatusResponse>() {
            @Override
            public void onError(BaseBean errorBean) {
                CommonLoadingView.showErrorToast(errorBean);
            }

            @Override
            public void onSuccess(VdiStatusResponse response) {
                if (response != null && response.data != null) {
                    // Only the string "1" allows a start. Any other value shows the server's
                    // message when one is present.
                    if ("1".equals(response.data.canStartVdi)) {
                        VdiConfig vdiConfig = VdiLauncher.getConfig(mActivity);
                        // The session and app ids come from the VDI config, and ua is sent along
                        // with them.
                        MallApi.getCaptchaImage(null, vdiConfig.getSessionId(), vdiConfig.getAppId(), ua, new BaseRequestAgent.ResponseListener<BaseBean<String>>() {
                            @Override
                            public void onError(BaseBean errorBean) {
                                CommonLoadingView.showErrorToast(errorBean);
                            }

                            @Override
                            public void onSuccess(BaseBean<String> response) {
                                // response.data is itself a JSON string and is parsed a second
                                // time into VdiData.
                                VdiData vdiData = new Gson().fromJson(response.data, VdiData.class);
                                VDIParam vdiParam = new VDIParam();
                                vdiParam.g(vdiData.getRedirectUrl());
                                vdiParam.h("授权");
                                vdiParam.f(vdiData.getOpenId());
                                // 10023 is passed to startVerify as the request code.
                                VdiLauncher.startVerify(mActivity, vdiParam, 10023);
                            }
                        });
                    } else {
                        if (!TextUtils.isEmpty(response.data.message)) {
                            ToastUtils.showError(response.data.message);
                        }
                    }
                }
            }
        });
    }

    //跳转我的
    public void goMe(String message, Info data, CallBackFunction callBackFunction) {
        // Opens MainActivity at fragment index 1. goQuota uses index 3 the same way.
        MainActivity.startAtFragment(1, mActivity);
    }

    //跳转额度
    public void goQuota(String message, Info data, CallBackFunction callBackFunction) {
        MainActivity.startAtFragment(3, mActivity);
    }

    //跳转消息
    public void goMessageList(String message, Info data, CallBackFunction callBackFunction) {
        // Like goDiscountRollCenter, the launch is passed to runIfLogin.
        UserManager.getInstance().runIfLogin(mActivity, () -> MessageActivity.launch(mActivity));
    }

    //跳转购物车
    public void goShoppingCar(String message, Info data, CallBackFunction callBackFunction) {
        ShoppingCarActivity.start(mActivity);
    }

    //跳转我的订单
    public void goShoppingOrderCenter(String message, Info info, CallBackFunction callBackFunction) {
        if (goLogin("")) {
            // orderState may be null when no info was sent, and it is passed through unchanged.
            MyOrderActivity.startWithFlag(mActivity, info != null ? info.orderState : null);
        }
    }

    //跳转新收银台
    public void goNewCheckout(String message, Info info, CallBackFunction callBackFunction) {
        if (info != null && StringUtils.isNotEmpty(info.orderNo)) {
            // Same as goCheckout, but also forwards orderSource, which may be null.
            CheckoutFromMallActivity.launchWithSource(mActivity, info.orderNo, info.orderSource);
        } else {
            ToastUtils.show("查询不到此订单");
        }
    }

    //跳转JF商品详情
    public void goJfShoppingDetail(final String message, final Info data, CallBackFunction callBackFunction) {
        // Like goCommodityDetail, but it reads data.skuCode and data.type directly and sends both
        // to the server and the detail page.
        MallApi.getJfSkuIntroduction(mActivity, UserManager.getInstance().getPersonId(), "APP",
                data.skuCode,
                data.type,
                new BaseRequestAgent.ResponseListener<JFSkuIntroductionResponse>() {
                    @Override
                    public void onError(BaseBean errorBean) {
                        if (errorBean.message == null) {
                            ToastUtils.showError("这款商品太火爆，连货架都被抢空了...（补货中请稍候）");
                        } else {
                            CommonLoadingView.showErrorToast(errorBean);
                        }
                    }

                    @Override
                    public void onSuccess(JFSkuIntroductionResponse response) {
                        if (response.data == null) {
                            ToastUtils.showError("这款商品太火爆，连货架都被抢空了...（补货中请稍候）");
                        } else {
                            JfShoppingDetailActivity.launch(mActivity, data.skuCode, data.type);
                        }
                    }
                });
    }

    //跳转收藏
    public void goCollection(String message, Info data, CallBackFunction callBackFunction) {
        // Opens the collection only when isLoginOrGo reports true.
        if (UserManager.getInstance().isLoginOrGo(mActivity)) {
            CollectionActivity.launch(mActivity);
        }
    }

    public void goCategory(String message, Info data, CallBackFunction callBackFunction) {
        if (data != null) {
            // An empty shopTypeId becomes -1 before the classify page is launched.
            ShoppingClassifyActivity.launchWithShopTypeId(mActivity, StringUtils.isNotEmpty(data.shopTypeId) ? StringUtils.parseLong(data.shopTypeId) : -1);
        }
    }

    /**
     * 应用内跳转，交给NativeJumper处理
     */
    public void goNative(String message, Info info, CallBackFunction callBackFunction) {
        // Passes the raw message as well, so NativeJumper can read fields that Info does not
        // declare.
        NativeJumper.jumpNative(mActivity, message, info, callBackFunction);
    }

    public void pushAnimation(String message, Info info, CallBackFunction callBackFunction) {
        // Only a null url is rejected here; an empty url still opens a web page.
        if (info != null && info.url != null) {
            if (info.rightBtnInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("rightBtn", info.rightBtnInfo);
                // A jumpType of "30" with empty jumpParams selects CustomWebViewActivity2. Every
                // other button setup uses CustomWebViewActivity, and both receive the same Bundle.
                if ("30".equals(info.rightBtnInfo.jumpType) && TextUtils.isEmpty(info.rightBtnInfo.jumpParams)) {
                    CustomWebViewActivity2.launch(mActivity, info.url, "", info.isShowCloseBtn, "", null, bundle);
                } else {
                    CustomWebViewActivity.launch(mActivity, info.url, "", info.isShowCloseBtn, "", null, bundle);
                }
            } else {
                // Without a right button, the page opens with only the close-button option.
                CustomWebViewActivity.launchWithCloseImage(mActivity, info.url, "", info.isShowCloseBtn);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doubleElevenLoginEvent(LoginEvent event) {
        if (jsCallBackMap != null) {
            CallBackFunction callBackFunction = jsCallBackMap.get("goActive");
        }
    }

    /**
     * Both calendar permissions are needed, since remind reads and writes calendar events.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    /**
     * Returns true when access is already there or the device is below API 23, where permissions
     * are granted at install time. Otherwise it shows an explanation dialog, starts the system
     * request with code 101 only after the user confirms, and returns false at once.
     */
    private boolean requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && lacksPermissions(mActivity, permissions)) {
            new PermissionRequest(mActivity, 4, new PermissionRequest.ConfirmListener() {
                @Override
                public void onConfirm() {
                    mActivity.requestPermissions(permissions, 101);
                }
            }).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true as soon as any one permission is denied, so one missing calendar permission is
     * enough. An empty array returns false.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context context, String per) {
        // Only a result equal to PERMISSION_DENIED counts as lacking.
        return PermissionChecker.checkSelfPermission(context, per) == PackageManager.PERMISSION_DENIED;
    }
}
