/*
 * Wraps TokenManager.signRequest in a header map. The map holds a sign entry only when the
 * signature is non-empty; otherwise it comes back empty.
 */
package app.network;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 请求签名：以请求体算出 sign 头，算法与 token 请求的签名相同。
 */
public class RequestSigner {

    public HashMap<String, String> sign(String body) {
        HashMap<String, String> headers = new HashMap<>();
        String sign = TokenManager.signRequest(body);
        if (!TextUtils.isEmpty(sign)) {
            headers.put("sign", sign);
        }
        return headers;
    }
}
