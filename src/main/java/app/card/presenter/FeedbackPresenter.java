/*
 * Sends a phone number and a verification code to the server. On success it passes the returned
 * data, as a string, to the view as a token and toasts the server message; a failure shows the
 * shared error toast.
 */
package app.card.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import toast.ToastUtils;
import view.PasswordView;

public class FeedbackPresenter extends CommonBasePresenter<PasswordView> {

    public FeedbackPresenter(PasswordView typeView) {
        super(typeView);
    }

    public void submitRequest(String phone, String verifyCode) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean r) {
                // When the view is gone or data is null, the token step is skipped, and the
                // message toast is not shown either.
                if (getView() != null && r.data != null) {
                    getView().onTokenReceived(r.data.toString());
                    ToastUtils.show(r.message);
                }
            }

            @Override
            public void onError(BaseBean errorResult) {
                CommonLoadingView.showErrorToast(errorResult);
            }
        };
        MallApi.verifyPhoneCode(getView().getAct(), phone, verifyCode, listener);
    }

}
