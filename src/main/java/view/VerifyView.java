package view;

import checkout.CheckoutView;

/**
 * The SMS check before a bank payment: the code has been sent, so the resend countdown starts.
 */
public interface VerifyView extends CheckoutView {

    void startCountdown();
}
