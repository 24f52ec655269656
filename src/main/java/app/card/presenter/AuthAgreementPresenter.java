/*
 * Fetches the authorization agreements and hands them to the attached view. loadAuthAgreement
 * sends one MallApi request with the view's activity and the fixed code "RE". When the response
 * and its data are both non-null, the data goes to showAgreements.
 */
package app.card.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.auth.data.AuthAgreementResponse;
import com.elnetro.norronia.base.BasePresenter;

import app.api.MallApi;
import view.AuthAgreementView;

public class AuthAgreementPresenter extends BasePresenter<AuthAgreementView> {

    public AuthAgreementPresenter(AuthAgreementView typeView) {
        super(typeView);
    }

    public void loadAuthAgreement() {

        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<AuthAgreementResponse>() {
            @Override
            public void onSuccess(AuthAgreementResponse r) {
                if (r != null && r.data != null)
                    getView().showAgreements(r.data);
            }

            // This handler is empty, so a failed request leaves the view unchanged and shows no
            // toast or error state.
            @Override
            public void onError(BaseBean result) {

            }
        };
        MallApi.getAuthAgreement(getView().getAct(), "RE", listener);

    }

}
