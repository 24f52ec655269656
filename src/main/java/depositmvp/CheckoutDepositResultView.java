package depositmvp;

import com.elnetro.app.architecture.BaseView;

/**
 * The deposit payment result screen.
 */
public interface CheckoutDepositResultView extends BaseView {

    void showSuccess();

    void showFail();

    void showPaying();
}
