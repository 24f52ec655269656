/*
 * Four named constants with no fields or behaviour beyond the enum itself.
 */
package com.elnetro.norronia.checkout.thirdParty;

/**
 * 第三方支付渠道，支付结果回调时带上
 */
public enum PayChannel {
    AliPay,
    JdPay,
    QmPay,
    WxPay
}
