/*
 * Handles the result of a confirm-receipt request: on success it shows a toast, reloads the order
 * detail through the presenter and posts three order-list refresh events; on error it shows the
 * error toast.
 */
package app.logistics;

import event.OrderRefreshEvent;

import app.common.EventBus;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import toast.ToastUtils;

/**
 * 确认收货数据请求监听
 */
class ConfirmReceiptListener implements BaseRequestAgent.ResponseListener<BaseBean> {

    final OrderDetailPresenter presenter;

    ConfirmReceiptListener(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean s) {
        ToastUtils.showSuccess("确认收货成功");
        // Refetches the detail from the server instead of patching the status locally, so the
        // screen shows the server's new state.
        presenter.showSubtitle(presenter.orderNo);

        //通知订单列表刷新
        EventBus.post(new OrderRefreshEvent(0));
        EventBus.post(new OrderRefreshEvent(4));
        EventBus.post(new OrderRefreshEvent(5));
    }

    @Override
    public void onError(BaseBean error) {
        CommonLoadingView.showErrorToast(error);
    }
}
