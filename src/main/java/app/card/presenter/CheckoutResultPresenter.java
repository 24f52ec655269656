/*
 * Runs two network steps after a checkout: confirming a payment with a password, and paying an
 * order. Each method sends one MallApi request built from the view's activity, and either one
 * shows the shared error toast on failure. On success, lazyRefreshResult opens the mall result
 * screen in "STATE_LAZY_REFRESH", while finishOrder asks the view to start its countdown. The pay
 * helpers inherited from CheckoutPresenter are not called here.
 */
package app.card.presenter;

import android.os.Bundle;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse;
import com.elnetro.norronia.checkout.mall.result.CheckoutMallResultActivity;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.pay.amf.PayJumpHelper;
import checkout.CheckoutPresenter;
import view.VerifyView;

public class CheckoutResultPresenter extends CheckoutPresenter<VerifyView> {

    public CheckoutResultPresenter(VerifyView typeView) {
        super(typeView);
    }

    /**
     * Only payBundle, payPwd and methodRouter are used; paymentType, needRefresh, installmentNum
     * and bizType take no part. A null bundle returns at once, with no request and no feedback to
     * the view.
     */
    public void lazyRefreshResult(String paymentType, String payPwd, final Bundle payBundle, final int needRefresh, int installmentNum, final String bizType, final String methodRouter) {
        if (payBundle == null)
            return;

        // A missing order-number key yields null, which is passed to the confirm request as is.
        final String shoppingOrderNo = payBundle.getString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo);
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<CheckoutConfirmOrderResponse>() {
            @Override
            public void onSuccess(CheckoutConfirmOrderResponse r) {
                // The same bundle goes to the result screen, and methodRouter fills the last slot,
                // where CheckoutPresenter passes downPaymentType.
                CheckoutMallResultActivity.startWithOrderSource(getView().getAct(), "STATE_LAZY_REFRESH", payBundle, methodRouter);
            }

            @Override
            public void onError(BaseBean errorResult) {
                CommonLoadingView.showErrorToast(errorResult);
            }
        };
        MallApi.confirmPayPwdCheckout(getView().getAct(), shoppingOrderNo, payPwd, null, methodRouter, listener);
    }

    public void finishOrder(String payType, String shoppingOrderNo, int type, Bundle bundle, String outPaymentRouter) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean r) {
                // getView() can be null when the reply arrives, so the countdown starts only while
                // a view is attached.
                if (getView() != null)
                    getView().startCountdown();
            }

            @Override
            public void onError(BaseBean errorResult) {
                CommonLoadingView.showErrorToast(errorResult);
            }
        };

        // payType, type and bundle are not sent; only the order number and outPaymentRouter reach
        // the request.
        MallApi.payOrder(getView().getAct(), shoppingOrderNo, outPaymentRouter, listener);
    }

}
