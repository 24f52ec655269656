/*
 * Runs mall pages in the web container under Robolectric, with the test acting as the page:
 * pageCalls hands a JSON message to the bridge's JavaScript interface, and reply() reads the app's
 * answer out of the last script the WebView evaluated. Each test opens a page with open(), which
 * sets the web and webView fields shared by the helpers, then checks the reply, any toast or
 * started activity, and the secure sandbox round trip through activity results. OnekeyShare's
 * share-complete flag is static, so tearDown sets it back to false after every test.
 */
package com.elnetro.norronia.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.network.AppUrls;
import testsupport.TestLogin;
import testsupport.TestMall;
import vdi.VdiVerifyActivity;

/**
 * Web pages and their bridge, the secure sandbox, share: a PageUrls page in the web
 * container, with the test playing the page's side of the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewActivityTest {

    private CustomWebViewActivity web;
    private BridgeWebView webView;

    @Before
    public void setUp() {
        TestMall.start();
    }

    @After
    public void tearDown() {
        // Without this reset, setting the flag in the share test would change the share type the
        // next test sees.
        OnekeyShare.setSharesComplete(false);
    }

    private void open(String url, String title) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CustomWebViewActivity.launchWithTitle(from, url, title);
        // The container is built from the intent that launchWithTitle started, so the URL and
        // title extras are the ones the app itself sets.
        web = Robolectric.buildActivity(CustomWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(from).getNextStartedActivityForResult(); // Robolectric keeps the same start in a second list
        // The bridge WebView sits in the container's fragment; helpers read its shadow for loaded
        // URLs and evaluated scripts.
        webView = web.webViewFragment.bridgeWebView;
    }

    /** The page sends a message to the app's handler. */
    private void pageCalls(String message) {
        ((BridgeWebView.JsInterface) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE))
                .send("shappingmallmessage", message, "js_1");
        // Idling lets the handler finish on the main thread and write its reply script before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the app last replied to the page: the data of WebViewJavascriptBridge._reply("js_1", data). */
    private String reply() throws JSONException {
        // Parsing example: the script text between the first '(' and the last ')', wrapped in
        // brackets, forms a JSON array of the call's arguments;
        // WebViewJavascriptBridge._reply("js_1", "{}") yields ["js_1", "{}"]. The first element
        // must be the callback id used by pageCalls, and the second is returned.
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        JSONArray args = new JSONArray("[" + script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')) + "]");
        assertEquals("js_1", args.getString(0));
        return args.getString(1);
    }

    @Test
    public void aPageOpensWithItsTitleAndBackHomeLeadsBackToTheMainScreen() throws JSONException {
        open(AppUrls.PageUrls.POINTS, "积分");
        // The container loads the given URL as it is, and its title bar shows the given title.
        assertEquals(AppUrls.PageUrls.POINTS, shadowOf(webView).getLastLoadedUrl());
        assertEquals("积分", web.webViewFragment.baseLayout.titleView.getText().toString());

        pageCalls("{\"method\":\"backHome\"}");
        // backHome is answered with isBackHome true; after that, Back starts MainActivity and
        // finishes the container.
        assertEquals("{\"isBackHome\":true}", reply());
        web.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void whatThisVersionCannotDoIsRefused() throws JSONException {
        open(AppUrls.PageUrls.POINTS, "");
        pageCalls("{\"method\":\"goSomewhereNew\"}");
        // A method name the app does not know gets a toast asking for an update, while goNative
        // with an unknown path is answered with code 404 in the reply.
        assertEquals("版本暂不支持，请更新至最新版本！", ShadowToast.getTextOfLatestToast());
        pageCalls("{\"method\":\"goNative\",\"data\":{\"path\":\"SomewhereNew\"}}");
        assertEquals("404", new JSONObject(reply()).getString("code"));
    }

    @Test
    public void startVdiGetsATicketAndTheSandboxAnswersNotAvailable() throws JSONException {
        // Logs in first, so the ticket request for the sandbox is made for a signed-in user.
        TestLogin.login(TestMall.start());
        open(AppUrls.PageUrls.VIP_CENTER, "");

        pageCalls("{\"method\":\"startVdi\"}");
        // The reply to startVdi is the literal text {result:0} with an unquoted key, so it is
        // compared as a string and not parsed as JSON.
        assertEquals("{result:0}", reply());
        ShadowActivity.IntentForResult[] verify = new ShadowActivity.IntentForResult[1];
        // A one-element array holds the started intent, because the lambda can only assign through
        // an effectively final reference; the wait ends once the ticket has arrived and the
        // container has started the sandbox for a result.
        TestMall.waitFor(() -> (verify[0] = shadowOf(web).getNextStartedActivityForResult()) != null);
        assertEquals(10023, verify[0].requestCode);
        // Android's part: the sandbox screen runs and its answer comes back to the page's screen
        ActivityController<VdiVerifyActivity> sandbox = Robolectric.buildActivity(VdiVerifyActivity.class, verify[0].intent).setup();
        // Feeds the sandbox screen's result code and data back to the container as the answer to
        // that start, which then shows the not-available toast.
        shadowOf(web).receiveResult(verify[0].intent, shadowOf(sandbox.get()).getResultCode(), shadowOf(sandbox.get()).getResultIntent());
        assertEquals("安全沙箱暂不可用", ShadowToast.getTextOfLatestToast());
    }

    /** The page asks to share; the user picks the first target of the dialog. */
    private String shareToFirstTarget() throws JSONException {
        pageCalls("{\"method\":\"setShareData\",\"data\":{\"link\":\"" + AppUrls.PageUrls.BENEFIT_CENTER + "\",\"title\":\"福利\",\"desc\":\"来看看\"}}");
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // The share dialog's list only creates item views after a layout. The width is EXACTLY
        // 1080 and the height AT_MOST 1920, so every item fits, and the measured height is then
        // used for the layout.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, targets.getMeasuredHeight());
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return reply();
    }

    @Test
    public void theShareDialogTellsThePageWhatTheShareCameTo() throws JSONException {
        open(AppUrls.PageUrls.BENEFIT_CENTER, "福利");
        // The first target reports platform WechatMoments; the reply's type is 2 while
        // OnekeyShare's share-complete flag is false and 1 once it is set to true.
        assertEquals("{\"data\":{\"platform\":\"WechatMoments\",\"type\":2}}", shareToFirstTarget());
        OnekeyShare.setSharesComplete(true);
        assertEquals("{\"data\":{\"platform\":\"WechatMoments\",\"type\":1}}", shareToFirstTarget());
    }
}
