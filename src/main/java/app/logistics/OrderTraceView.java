/*
 * Callbacks OrderTracePresenter uses to hand a screen either the loaded order trace or the failure
 * response.
 */
package app.logistics;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.OrderTraceResponse;

public interface OrderTraceView extends BaseView {
    void showTrace(OrderTraceResponse data);
    void onTraceError(BaseBean bean);
}
