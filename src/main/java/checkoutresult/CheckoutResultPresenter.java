package checkoutresult;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.checkout.data.CheckoutGetPayResultResponse;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.pay.amf.PayJumpHelper;

/**
 * Asks the mall for the order's pay state and shows it; pages the recommended goods.
 */
public class CheckoutResultPresenter extends BasePresenter<CheckoutResultView> {

    /** payStatus of getPayResult: not paid yet, paid, closed. */
    public static final int PAY_STATUS_PAYING = 0;
    public static final int PAY_STATUS_SUCCESS = 1;
    public static final int PAY_STATUS_FAIL = 2;

    private static final int PAGE_SIZE = 20;

    public CheckoutResultPresenter(CheckoutResultView view) {
        super(view);
    }

    /**
     * A payment the pay channel reported as failed or cancelled shows as failed; otherwise the
     * order's pay state is asked for, with the order number from the screen's extras.
     */
    public void queryResult(Intent intent) {
        if ("STATE_FAIL".equals(intent.getStringExtra("EXTRA_STATE"))) {
            getView().showPayFailure("支付失败");
            return;
        }
        Bundle extend = intent.getBundleExtra("EXTRA_EXTEND");
        String orderNo = extend == null ? null : extend.getString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo);
        if (orderNo == null) {
            getView().showPaying();
            return;
        }
        MallApi.getPayResult(getView().getAct(), orderNo, new BaseRequestAgent.ResponseListener<CheckoutGetPayResultResponse>() {
            @Override
            public void onSuccess(CheckoutGetPayResultResponse r) {
                if (getView() == null)
                    return;
                int payStatus = r.data == null ? PAY_STATUS_PAYING : r.data.payStatus;
                if (payStatus == PAY_STATUS_SUCCESS) {
                    getView().showPaySuccess();
                } else if (payStatus == PAY_STATUS_FAIL) {
                    getView().showPayFailure("支付失败，订单已关闭");
                } else {
                    getView().showPaying();
                }
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }
        });
    }

    /** Asks again for the pay state of the order the screen was opened with. */
    public void retryPayment(Intent intent) {
        queryResult(intent);
    }

    public void loadRecommendGoods(int page) {
        MallApi.getRecommendGoods(getView().getAct(), "QKSC_payResult", page, PAGE_SIZE, null, new BaseRequestAgent.ResponseListener<RecommendGoodsResponse>() {
            @Override
            public void onSuccess(RecommendGoodsResponse r) {
                if (getView() != null && r.data != null && r.data.skuInfor != null && !r.data.skuInfor.isEmpty()) {
                    getView().showRecommendGoods(r.data.skuInfor, r.data.total);
                }
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }
        });
    }

    /** Home, closing the result screen. */
    public void moveToIndex() {
        MainActivity.start(getView().getAct());
        getView().getAct().finish();
    }
}
