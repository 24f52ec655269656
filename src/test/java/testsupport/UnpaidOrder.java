package testsupport;

import app.api.MallApi;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.ConfirmOrderScResponse;
import com.elnetro.norronia.model.bean.response.SkuInfo;

/**
 * Places an order of one SKU1001 (pick-up at P1) for the signed-in user, the way the buy-now sheet
 * submits it; the mall leaves it unpaid. Returns its order number.
 */
public final class UnpaidOrder {

    private UnpaidOrder() {
    }

    public static String place() {
        final String[] orderNo = new String[1];
        MallApi.submitConfirmOrderWithPickup(null, "SC", null, null, 0, null, 1, new SkuInfo(1, "SKU1001"), "", "", "", null, null,
                null, null, null, "2", "P1", TestLogin.DEMO_PHONE, "", new BaseRequestAgent.ResponseListener<ConfirmOrderScResponse>() {
                    @Override
                    public void onSuccess(ConfirmOrderScResponse bean) {
                        orderNo[0] = bean.data.orderNo;
                    }

                    @Override
                    public void onError(BaseBean bean) {
                        throw new AssertionError(bean.message);
                    }
                });
        TestMall.waitFor(() -> orderNo[0] != null);
        return orderNo[0];
    }
}
