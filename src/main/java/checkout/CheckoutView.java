/*
 * Declares nothing of its own. payByAliPay, payByWeChat and payByJdPay, which CheckoutPresenter
 * calls on its view, therefore come from PayContract.
 */
package checkout;

import pay.PayContract;

public interface CheckoutView extends PayContract {

}
