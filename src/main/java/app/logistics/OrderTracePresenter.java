/*
 * Requests an order's trace from MallApi, sending a fixed "SC" value with the current user's id
 * and token, the flow code and the order number. The result goes to OrderTraceView: showTrace when
 * data arrives, onTraceError on failure.
 */
package app.logistics;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.OrderTraceResponse;

import app.api.MallApi;
import app.common.UserManager;
import toast.ToastUtils;

public class OrderTracePresenter extends BasePresenter<OrderTraceView> {

    public OrderTracePresenter(OrderTraceView view) {
        super(view);
    }

    /**
     * Call only with a view attached, since its activity is read before the request is sent; user
     * id and token come from UserManager at call time.
     */
    public void loadTrace(String flow_code, String order_no) {
        MallApi.getOrderTrace(getView().getAct(), "SC", UserManager.getInstance().getUserId(),
                flow_code, order_no, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<OrderTraceResponse>() {
                    @Override
                    public void onSuccess(OrderTraceResponse data) {
                        // If the response or its data is missing, a toast saying the data is empty
                        // is shown and the view gets neither callback.
                        if (data != null && data.data != null) {
                            if (getView() != null) {
                                getView().showTrace(data.data);
                            }
                        } else {
                            ToastUtils.show("请求数据为空");
                        }
                    }

                    @Override
                    public void onError(BaseBean bean) {
                        // Failures go to the view here, so the screen decides how to present them.
                        if (getView() != null) {
                            getView().onTraceError(bean);
                        }
                    }
                });
    }

}
