/*
 * Loads logistics events for a company code and tracking number through MallApi, passes the
 * returned list to the bound LogisticsDetailView, and on failure shows an error toast.
 */
package app.logistics;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.LogisticsDetail;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;

public class LogisticsDetailPresenter extends BasePresenter<LogisticsDetailView> {

    public LogisticsDetailPresenter(LogisticsDetailView view) {
        super(view);
    }

    /**
     * Call only while a view is attached, because getView().getAct() is read before the request
     * starts.
     */
    public void loadDetail(String com, String expres) {
        MallApi.queryLogistics(getView().getAct(), com, expres, new BaseRequestAgent.ResponseListener<LogisticsDetail>() {
            @Override
            public void onSuccess(LogisticsDetail data) {
                // The response arrives asynchronously, so the view is checked again in case it has
                // gone.
                if (getView() != null) {
                    getView().showDetails(data.data);
                }
            }

            @Override
            public void onError(BaseBean bean) {
                // Errors go to a toast, not to the view, so the screen gets no error callback.
                CommonLoadingView.showErrorToast(bean);
            }
        });

    }

}
