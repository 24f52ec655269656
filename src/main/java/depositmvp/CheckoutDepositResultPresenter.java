/*
 * queryPayResult decides which of three states the view shows. A fail state in the intent's
 * EXTRA_STATE wins at once. An intent without an order number in its EXTRA_EXTEND bundle shows
 * paying. Otherwise MallApi.getPayResult is asked and its payStatus is mapped. goHome opens the
 * main screen and closes this one.
 */
package depositmvp;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.checkout.data.CheckoutGetPayResultResponse;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.pay.amf.PayJumpHelper;
import checkoutresult.CheckoutResultPresenter;

/**
 * Shows the deposit payment's outcome: a failure the pay channel reported, otherwise the order's
 * pay state from the mall.
 */
public class CheckoutDepositResultPresenter extends BasePresenter<CheckoutDepositResultView> {

    public CheckoutDepositResultPresenter(CheckoutDepositResultView view) {
        super(view);
    }

    public void queryPayResult(Intent intent) {
        // Constant-first equals, so a missing EXTRA_STATE just falls through.
        if ("STATE_FAIL".equals(intent.getStringExtra("EXTRA_STATE"))) {
            getView().showFail();
            return;
        }
        Bundle extend = intent.getBundleExtra("EXTRA_EXTEND");
        String orderNo = extend == null ? null : extend.getString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo);
        // Covers both a missing bundle and a bundle without the order number.
        if (orderNo == null) {
            getView().showPaying();
            return;
        }
        MallApi.getPayResult(getView().getAct(), orderNo, new BaseRequestAgent.ResponseListener<CheckoutGetPayResultResponse>() {
            @Override
            public void onSuccess(CheckoutGetPayResultResponse r) {
                if (getView() == null)
                    return;
                // A response without data counts as paying, as does any status other than success
                // or fail.
                int payStatus = r.data == null ? CheckoutResultPresenter.PAY_STATUS_PAYING : r.data.payStatus;
                if (payStatus == CheckoutResultPresenter.PAY_STATUS_SUCCESS) {
                    getView().showSuccess();
                } else if (payStatus == CheckoutResultPresenter.PAY_STATUS_FAIL) {
                    getView().showFail();
                } else {
                    getView().showPaying();
                }
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }
        });
    }

    public void goHome() {
        MainActivity.start(getView().getAct());
        // Finished after MainActivity is started, so the result screen is not left in the back
        // stack.
        getView().getAct().finish();
    }
}
