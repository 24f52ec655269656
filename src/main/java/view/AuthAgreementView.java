package view;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.auth.data.AuthAgreementResponse;

import java.util.List;

/**
 * The login screen as AuthAgreementPresenter sees it: it shows the agreements the server lists.
 */
public interface AuthAgreementView extends BaseView {

    void showAgreements(List<AuthAgreementResponse> list);
}
