/*
 * init creates one shared RequestSigner on its first call only. getSigner returns null until init
 * has run.
 */
package app.network;

import android.content.Context;

/**
 * 持有请求签名器；HttpClientProvider 建 client 前调用 init。
 */
public class SignerHolder {

    private static RequestSigner signer;

    public static synchronized void init(Context context) {
        if (signer == null) {
            signer = new RequestSigner();
        }
    }

    public static synchronized RequestSigner getSigner() {
        return signer;
    }
}
