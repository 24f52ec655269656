/*
 * Returns whatever signer SignerHolder holds at the moment, looking it up again on each call.
 */
package com.elnetro.app.architecture;

import app.network.RequestSigner;
import app.network.SignerHolder;

/**
 * 给网络层提供请求签名器；未初始化时为 null，请求不签名。
 */
public class RequestSignerProvider {

    public static RequestSigner getSigner() {
        return SignerHolder.getSigner();
    }
}
