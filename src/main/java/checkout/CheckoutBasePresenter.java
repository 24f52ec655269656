/*
 * An abstract PayActivity that also implements CheckoutView; it declares no members of its own.
 */
package checkout;

import pay.PayActivity;

public abstract class CheckoutBasePresenter extends PayActivity implements CheckoutView {

}
