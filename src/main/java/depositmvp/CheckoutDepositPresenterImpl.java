/*
 * start requests the cashier data for orderNo and type through MallApi.extPayInit and pushes the
 * amount, tips, contract, pay types and time left to the view. The chosen pay type lives in
 * selectedPayType: start resets it, selectPayType replaces it and confirmPay reads it. confirmPay
 * asks confirmCheckout for pay data on that channel and passes the result to the inherited
 * startPay.
 */
package depositmvp;

import android.os.Bundle;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse;
import com.elnetro.norronia.model.bean.response.ExtPayInitResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.pay.amf.PayJumpHelper;
import checkout.CheckoutPresenter;
import toast.ToastUtils;

/**
 * Loads the cashier of one order (type 1: the deposit) and pays it with the chosen pay type: the
 * order is confirmed for that channel, then the pay app is started (startPay).
 */
public class CheckoutDepositPresenterImpl extends CheckoutPresenter<CheckoutDepositView> implements CheckoutDepositPresenter {

    private final String orderNo;
    private final int type;
    /**
     * Null means no pay type is chosen; confirmPay then only shows a prompt.
     */
    private ExtPayInitResponse.PayTypeListBean selectedPayType;

    public CheckoutDepositPresenterImpl(CheckoutDepositView view, String orderNo, int type) {
        super(view);
        this.orderNo = orderNo;
        this.type = type;
    }

    @Override
    public void start() {
        MallApi.extPayInit(getView().getAct(), orderNo, type, new BaseRequestAgent.ResponseListener<ExtPayInitResponse>() {
            @Override
            public void onSuccess(ExtPayInitResponse r) {
                // The view may be gone when the response arrives, and a response without data
                // leaves the screen unchanged.
                if (getView() == null || r.data == null)
                    return;
                ExtPayInitResponse init = r.data;
                getView().setDownPaymentAmount(init.amount);
                getView().setDepositTips(init.tips);
                getView().showContract(init.contract);
                // Cleared before matching, so a choice from an earlier load does not survive when
                // nothing in the new list matches.
                selectedPayType = null;
                if (init.payTypeList != null) {
                    // The loop does not break, so if several entries carry the selected code the
                    // last one wins; entries with a null code are skipped.
                    for (ExtPayInitResponse.PayTypeListBean payType : init.payTypeList) {
                        if (payType.payType != null && payType.payType.equals(init.selectedPayType)) {
                            selectedPayType = payType;
                        }
                    }
                    getView().showPayTypes(init.payTypeList);
                }
                getView().updatePayType(selectedPayType);
                // Time left is the deadline minus now, in milliseconds: a deadline five minutes
                // ahead gives 300000, and a passed one gives a negative value.
                getView().startCountDown(init.deadline - System.currentTimeMillis());
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }
        });
    }

    /** A disabled pay type ("1") can't be chosen. */
    @Override
    public void selectPayType(ExtPayInitResponse.PayTypeListBean payType) {
        // Constant-first equals lets a null disable flag count as enabled.
        if ("1".equals(payType.disable))
            return;
        selectedPayType = payType;
        getView().updatePayType(payType);
    }

    @Override
    public void confirmPay() {
        if (selectedPayType == null) {
            ToastUtils.show("请选择支付方式");
            return;
        }
        final String payType = selectedPayType.payType;
        final Bundle payBundle = new Bundle();
        payBundle.putString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo, orderNo);
        payBundle.putInt("ext_type", type);
        MallApi.confirmCheckout(getView().getAct(), orderNo, payType, "SHOP", new BaseRequestAgent.ResponseListener<CheckoutConfirmOrderResponse>() {
            @Override
            public void onSuccess(CheckoutConfirmOrderResponse r) {
                // Only needPayData equal to 1 starts payment; any other value ends the flow here
                // without a message.
                if (getView() != null && r.data != null && r.data.needPayData == 1) {
                    startPay(r.data.payData, payType, payBundle, null);
                }
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }
        });
    }
}
