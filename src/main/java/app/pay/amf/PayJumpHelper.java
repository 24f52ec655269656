/*
 * Routes payment screens for the amftPay settlement type and opens authorization pages.
 * PaymentExtras defines the bundle keys and builds the bundle. isAmfPay reads the settlement type
 * back from it. When the type matches, handleAmfPay queries the auth endpoint with the order
 * number and opens the returned page in a web view. Both page-opening methods run the same checks
 * on the response and differ only in how they launch the web view.
 */
package app.pay.amf;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.auth.data.AuthQueryPPMResponse;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.common.StringUtils;
import toast.ToastUtils;

public class PayJumpHelper {
    
    public static class PaymentExtras {
        /**
         * buildBundle writes with these keys and the readers below read with the same keys, so
         * both sides depend on the values matching.
         */
        public static String extraShoppingOrderNo = "EXTRA_SHOPPING_ORDER_NO";
        public static String extraSettlementType = "EXTRA_SETTLEMENT_TYPE";
        public static String extraDownPaymentType = "EXTRA_DOWN_PAYMENT_TYPE";
        public static String extraDownPaymentAmount = "EXTRA_DOWN_PAYMENT_AMOUNT";
        public static String extraPayChannel = "EXTRA_PAY_CHANNEL";

        /**
         * Writes the order number, settlement type, down payment type and amount; extraPayChannel
         * is not written here.
         */
        public static Bundle buildBundle(String orderNo, String settlementType, String downPaymentType, double amount) {
            Bundle bundle = new Bundle();
            bundle.putString(extraShoppingOrderNo, orderNo);
            bundle.putString(extraSettlementType, settlementType);
            bundle.putString(extraDownPaymentType, downPaymentType);
            bundle.putDouble(extraDownPaymentAmount, amount);
            return bundle;
        }
    }

    
    public static class BankCardExtras {
        public static String extraBankCardId = "EXTRA_BANK_CARD_ID";
        public static String extraNeedSendSmsWithBank = "EXTRA_NEED_SEND_SMS_WITH_BANK";
    }

    
    /**
     * Null extras count as not amf. A match needs a settlement type of exactly "amftPay" as judged
     * by isEqual.
     */
    public static boolean isAmfPay(Bundle extras) {
        if (extras == null) {
            return false;
        }
        String settlementType = extras.getString(PaymentExtras.extraSettlementType);
        return StringUtils.isEqual(settlementType, "amftPay");
    }

    
    /**
     * Returns true as soon as the query is sent, before any response arrives. false means nothing
     * was started.
     */
    public static boolean handleAmfPay(FragmentActivity activity, Bundle extras) {
        if (isAmfPay(extras)) {
            String shoppingOrderNo = extras.getString(PaymentExtras.extraShoppingOrderNo);
            openAmfBackPage(activity, shoppingOrderNo);
            return true;
        }
        return false;
    }

    
    public static void openAuthPage(final Activity activity, String outOrderId) {
        MallApi.queryAuthPpm(activity, outOrderId, new BaseRequestAgent.ResponseListener<AuthQueryPPMResponse>() {
            @Override
            public void onSuccess(AuthQueryPPMResponse response) {
                // A missing response, data or url each show the same toast and stop.
                if (response == null || response.data == null) {
                    ToastUtils.show("系统数据缺失！");
                    return;
                }
                if (TextUtils.isEmpty(response.data.url)) {
                    ToastUtils.show("系统数据缺失！");
                    return;
                }
                // With urlType 2, url goes to launchWithTitle; with any other value, it goes to
                // launchWithHtml as its last argument.
                if (response.data.urlType == 2) {
                    CustomWebViewActivity.launchWithTitle(activity, response.data.url, null);
                } else {
                    CustomWebViewActivity.launchWithHtml(activity, null, null, true, response.data.url);
                }
            }

            @Override
            public void onError(BaseBean baseBean) {
                // Failures are shown as a toast built from the error bean.
                CommonLoadingView.showErrorToast(baseBean);
            }
        });
    }

    

    public static void openAmfBackPage(final Activity activity, String outOrderId) {
        MallApi.queryAuthPpm(activity, outOrderId, new BaseRequestAgent.ResponseListener<AuthQueryPPMResponse>() {
            @Override
            public void onSuccess(AuthQueryPPMResponse response) {
                if (response == null || response.data == null) {
                    ToastUtils.show("系统数据缺失！");
                    return;
                }
                if (TextUtils.isEmpty(response.data.url)) {
                    ToastUtils.show("系统数据缺失！");
                    return;
                }
                if (response.data.urlType == 2) {
                    // Both branches tag the page TYPE_H5_AMF_BACK. With urlType 2, url is the
                    // second argument and the flag is false; otherwise url is the fifth argument
                    // and the flag is true.
                    CustomWebViewActivity.launch(activity, response.data.url, null, false, "", "TYPE_H5_AMF_BACK", null);
                } else {
                    CustomWebViewActivity.launch(activity, null, null, true, response.data.url, "TYPE_H5_AMF_BACK", null);
                }
            }

            @Override
            public void onError(BaseBean baseBean) {
                CommonLoadingView.showErrorToast(baseBean);
            }
        });
    }
}
