package view;

import com.elnetro.app.architecture.BaseView;

/**
 * The phone check before a trade password is set: the code was sent, then the server's ticket
 * for the checked phone came back.
 */
public interface PasswordView extends BaseView {

    void onSmsSent();

    void onTokenReceived(String token);
}
