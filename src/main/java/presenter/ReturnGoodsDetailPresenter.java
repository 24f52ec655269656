/*
 * Fetches the after-sale application for one order number and hands its data to the view. A
 * success is dropped silently if the view is gone or the answer has no data. Errors never reach
 * the view; they only show a toast.
 */
package presenter;

import android.app.Activity;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.ReturnGoodsDetailResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import contract.BaseActivity;

/**
 * 售后详情：按订单号取售后申请。
 */
public class ReturnGoodsDetailPresenter extends BasePresenter<BaseActivity> {

    public ReturnGoodsDetailPresenter(BaseActivity view) {
        super(view);
    }

    public void loadReturnGoodsDetail(Activity activity, String orderNo) {
        MallApi.getReturnGoodsDetail(activity, orderNo, new BaseRequestAgent.ResponseListener<ReturnGoodsDetailResponse>() {
            @Override
            public void onSuccess(ReturnGoodsDetailResponse r) {
                // Checks the view, the response and its data in that order, so a late answer after
                // the view is gone, or an empty envelope, does nothing instead of throwing.
                if (getView() != null && r != null && r.data != null) {
                    getView().onReturnGoodsDetailLoaded(r.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                // The error is shown as a toast built from the error bean, and the view gets no
                // callback.
                CommonLoadingView.showErrorToast(error);
            }
        });
    }
}
