/*
 * Stand-in for JVerification's login callback (one-click login SDK, not served): code, token or
 * message, operator and the operator's answer, as JVerificationInterface.loginAuth answers them.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
