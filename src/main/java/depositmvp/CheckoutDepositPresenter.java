package depositmvp;

import com.elnetro.norronia.model.bean.response.ExtPayInitResponse;

public interface CheckoutDepositPresenter {

    /** Loads the order's cashier. */
    void start();

    void selectPayType(ExtPayInitResponse.PayTypeListBean payType);

    /** Pays with the selected pay type. */
    void confirmPay();
}
