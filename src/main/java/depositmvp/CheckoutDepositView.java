package depositmvp;

import com.elnetro.norronia.model.bean.response.ExtPayInitResponse;

import java.util.List;

import checkout.CheckoutView;

/**
 * The deposit (type 1) or plain cashier of an order: amount, pay types, contract, time left.
 */
public interface CheckoutDepositView extends CheckoutView {

    void setDepositTips(String content);

    /** In cents. */
    void setDownPaymentAmount(int amount);

    void showPayTypes(List<ExtPayInitResponse.PayTypeListBean> payTypes);

    void updatePayType(ExtPayInitResponse.PayTypeListBean payType);

    /** Null when the order has no contract to agree to. */
    void showContract(ExtPayInitResponse.ContractBean bean);

    /** Milliseconds left to pay. */
    void startCountDown(long restTime);
}
