/*
 * Part of the mall stand-in server (stubs/mall-server): the cashier. Payment is a billing service
 * and is not rebuilt: the cashier lists pay channels and the user's bank cards, hands the pay apps
 * their order, checks the transaction password and the bank's SMS code, and no payment completes;
 * the order stays unpaid unless a test marks it paid (MallServer.markPaid). One method per MallApi endpoint, named after it.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PayApi {

    static final String NOT_PAID = "sc100500";
    /** The stand-in's merchant id at the pay apps. */
    private static final String MERCHANT = "mall-stand-in";

    private final Store store;

    PayApi(MallServer server) {
        this.store = server.store;
        server.on("getCheckoutBean", this::getCheckoutBean);
        server.on("getCheckoutBeanBySku", this::getCheckoutBeanBySku);
        server.on("getBankCards", this::getBankCards);
        server.on("confirmCheckout", this::confirmCheckout);
        server.on("confirmCheckoutOrder", this::confirmCheckoutOrder);
        server.on("confirmPayPwdCheckout", this::confirmPayPwdCheckout);
        server.on("payOrder", this::payOrder);
        server.on("signInstallment", this::signInstallment);
        server.on("queryAuthPpm", this::queryAuthPpm);
        server.on("getPayResult", this::getPayResult);
        server.on("extPayInit", this::extPayInit);
    }

    /** The user's bank cards, their icons served under img/. */
    private JsonArray bankCards(Store.User user) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : user.bankCards) {
            JsonObject copy = card.deepCopy();
            copy.addProperty("bankIconUrl", store.img(card.get("bankIconUrl").getAsString()));
            cards.add(copy);
        }
        return cards;
    }

    private JsonObject checkout(Store.User user, String orderNo, long amountCents) {
        JsonArray channels = new JsonArray();
        channels.add(J.o("payChannel", "ALIPAY_APP", "payName", "支付宝", "groupName", "第三方支付", "groupType", 1));
        channels.add(J.o("payChannel", "WXPAY_APPPAY", "payName", "微信支付", "groupName", "第三方支付", "groupType", 1));
        channels.add(J.o("payChannel", "JDPAY_APP", "payName", "京东支付", "groupName", "第三方支付", "groupType", 1));
        if (!user.bankCards.isEmpty()) {
            channels.add(J.o("payChannel", "BANK_PAY", "payName", "银行卡支付", "groupName", "银行卡", "groupType", 2, "bankInfoList", bankCards(user)));
        }
        return J.o("orderInfo", J.o("orderNo", orderNo, "tradeName", "示例商城订单", "orderAmount", amountCents / 100.0),
                "personInfo", J.o("personId", user.idPerson, "isCredit", "0", "isIdentity", "0"), "payChannelList", channels);
    }

    Object getCheckoutBean(Call call) {
        Store.User user = call.user();
        Store.Order order = store.order(user, call.str("orderNo"));
        if (order.status != 1) {
            throw new MallServer.ApiError(MallServer.FAILED, "订单无需支付");
        }
        order.extPaying = 0;
        return checkout(user, order.orderNo, order.totalCents);
    }

    Object getCheckoutBeanBySku(Call call) {
        List<Store.Line> lines = new ArrayList<>();
        lines.add(store.line(call.str("skuCode"), call.integer("quantity", 1)));
        return checkout(call.user(), null, store.price(lines, null, null).total());
    }

    Object getBankCards(Call call) {
        return J.o("bankInfoList", bankCards(call.user()));
    }

    private Store.Order unpaid(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.status != 1) {
            throw new MallServer.ApiError(MallServer.FAILED, "订单无需支付");
        }
        return order;
    }

    /**
     * A third-party channel: the order for the pay app (the stand-in's own trade number and amount).
     * The pay app answers on the phone; no payment completes here, so the order stays unpaid.
     */
    Object confirmCheckout(Call call) {
        Store.Order order = unpaid(call);
        String tradeNo = order.orderNo + "-" + System.currentTimeMillis();
        JsonObject payData = new JsonObject();
        switch (String.valueOf(call.str("payChannel"))) {
            case "ALIPAY_APP":
                payData.add("aliPayResponse", J.o("payInfo", "out_trade_no=" + tradeNo + "&total_amount=" + Store.yuan(due(order))));
                break;
            case "WXPAY_APPPAY":
                payData.add("wxJSpayResponse", J.o("appid", MERCHANT, "partnerid", MERCHANT, "prepayid", tradeNo, "packageValue", "Sign=WXPay",
                        "noncestr", store.sixDigits(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", Integer.toHexString(tradeNo.hashCode())));
                break;
            case "JDPAY_APP":
                payData.add("jdPayResponse", J.o("orderId", tradeNo, "merchantId", MERCHANT, "sign", Integer.toHexString(tradeNo.hashCode())));
                break;
            default:
                throw new MallServer.ApiError(MallServer.FAILED, "不支持的支付方式");
        }
        return J.o("needPayData", 1, "needCheck", 0, "payData", payData);
    }

    /** Bank-card pay: a password check and an SMS check follow. */
    Object confirmCheckoutOrder(Call call) {
        Store.User user = call.user();
        unpaid(call);
        boolean known = false;
        for (JsonObject card : user.bankCards) {
            known |= card.get("id").getAsInt() == call.integer("bankCardId", -1);
        }
        if (!known) {
            throw new MallServer.ApiError(MallServer.FAILED, "请选择银行卡");
        }
        return J.o("needCheck", 1, "checkType", "1", "needSendSMSWithBank", "1");
    }

    /**
     * Checks the transaction password, or, from the SMS step, the code that payOrder sent. Without
     * an order this is only the password check. For an unpaid order the right password asks for the
     * SMS check next (needCheck 1); the right code takes the payment, which does not complete: the
     * order stays unpaid unless a test marks it paid.
     */
    Object confirmPayPwdCheckout(Call call) {
        Store.User user = call.user();
        String payPwd = call.str("payPwd");
        if (payPwd != null && (user.payPwd == null || !user.payPwd.equals(payPwd))) {
            throw new MallServer.ApiError("sc100501", user.payPwd == null ? "请先设置交易密码" : "交易密码错误");
        }
        String orderNo = call.str("orderNo");
        if (orderNo == null) {
            return J.o("needCheck", 0);
        }
        Store.Order order = store.order(user, orderNo);
        String smsCode = call.str("smsCode");
        if (smsCode != null) {
            if (!smsCode.equals(store.smsCodes.get(user.phone))) {
                throw new MallServer.ApiError("sc100300", "验证码错误");
            }
            store.smsCodes.remove(user.phone);
            return J.o("needCheck", 0);
        }
        return J.o("needCheck", order.status == 1 ? 1 : 0, "needSendSMSWithBank", "1");
    }

    /** Sends the bank-pay SMS code to the user's phone (the test hook smsCode reads it). */
    Object payOrder(Call call) {
        Store.User user = call.user();
        unpaid(call);
        store.smsCodes.put(user.phone, store.sixDigits());
        return null;
    }

    Object signInstallment(Call call) {
        unpaid(call);
        throw new MallServer.ApiError(NOT_PAID, "分期支付暂不可用");
    }

    Object queryAuthPpm(Call call) {
        store.order(call.user(), call.str("outOrderId"));
        throw new MallServer.ApiError(NOT_PAID, "分期服务暂不可用");
    }

    /** The order's pay state: 0 waiting for payment, 1 paid (or its deposit, when its cashier was opened for that), 2 closed (cancelled). */
    Object getPayResult(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        return J.o("payStatus", order.status == 6 ? 2 : order.status != 1 || order.extPaying == 1 && order.depositPaid ? 1 : 0);
    }

    /** What is due now: the part of a pre-sale order that its cashier was last opened for, else the whole order, in cents. */
    private static long due(Store.Order order) {
        return order.extPaying == 1 ? order.depositCents : order.extPaying == 2 ? order.totalCents - order.depositCents : order.totalCents;
    }

    /**
     * The cashier of an unpaid pre-sale order: type 1 is its deposit (with the deposit agreement to
     * accept), type 2 the balance once the deposit is paid, in cents; thirty minutes to pay.
     */
    Object extPayInit(Call call) {
        Store.Order order = unpaid(call);
        boolean deposit = call.integer("type", 0) == 1;
        if (order.depositCents == 0 || deposit == order.depositPaid) {
            throw new MallServer.ApiError(MallServer.FAILED, order.depositCents == 0 ? "该订单不是预售订单" : deposit ? "定金已支付" : "请先支付定金");
        }
        order.extPaying = deposit ? 1 : 2;
        JsonArray payTypes = new JsonArray();
        payTypes.add(J.o("payType", "ALIPAY_APP", "payTypeName", "支付宝", "priority", 1, "disable", "0"));
        payTypes.add(J.o("payType", "WXPAY_APPPAY", "payTypeName", "微信支付", "priority", 2, "disable", "0"));
        return J.o("amount", due(order), "extOrderNo", order.orderNo,
                "selectedPayType", "ALIPAY_APP", "payTypeList", payTypes,
                "tips", deposit ? "定金支付后，尾款请在发货前支付" : null, "deadline", System.currentTimeMillis() + 30 * 60 * 1000L,
                "contract", deposit ? J.o("groupTitle", "《定金协议》", "protocolUrl", store.server.baseUrl() + "h5/depositContract") : null);
    }
}
