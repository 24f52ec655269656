/*
 * Stand-in for JVerification's pre-login callback (one-click login SDK, not served): it hands on
 * the code and message that JVerificationInterface.preLogin answers.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
