package app.card.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import view.PasswordView;

/**
 * Presenter base of the phone-checking screens: sends the SMS code and tells the view once it is on
 * its way.
 */
public class CommonBasePresenter<T extends PasswordView> extends BasePresenter<T> {

    public CommonBasePresenter(T view) {
        super(view);
    }

    public void sendSmsCode(String phone, String codeType) {
        MallApi.sendSmsCode(getView().getAct(), phone, codeType, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null) {
                    getView().onSmsSent();
                }
            }

            @Override
            public void onError(BaseBean errorResult) {
                CommonLoadingView.showErrorToast(errorResult);
            }
        });
    }
}
