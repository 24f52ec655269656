package testsupport;

import app.api.MallApi;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderScResponse;
import com.elnetro.norronia.model.bean.response.SkuInfo;

import mallserver.MallServer;

/**
 * Places a buy-now order of one SKU (SKU5101 the mall's own, SKU5102 JD, SKU7101 FX, SKU7102 YYT, SKU7103 ZJJD, SKU7001 pre-sale) for the logged-in demo
 * user through MallApi, as the confirm screen does, and moves it on with the stand-in's hooks:
 * status 1 unpaid, 3 paid (a pre-sale order: its deposit only), 4 shipped.
 */
public final class TestOrders {

    private TestOrders() {
    }

    public static String place(MallServer mall, String skuCode, int status) {
        return place(mall, skuCode, null, status, null);
    }

    /** With gifts (comma-joined sku codes), as the confirm screen sends the chosen gift plan. */
    public static String place(MallServer mall, String skuCode, String giveaways, int status) {
        return place(mall, skuCode, giveaways, status, null);
    }

    /** With the coupon of that id, or none for null. */
    public static String place(MallServer mall, String skuCode, int status, Long couponId) {
        return place(mall, skuCode, null, status, couponId);
    }

    private static String place(MallServer mall, String skuCode, String giveaways, int status, Long couponId) {
        AddressListResponse address = new AddressListResponse();
        address.id = "A1";
        final String[] orderNo = new String[1];
        MallApi.submitConfirmOrderWithPickup(null, "SC", couponId, "10001", -1, address, -1, new SkuInfo(1, skuCode), null, null, null,
                null, null, null, null, giveaways, "1", null, null, null, new BaseRequestAgent.ResponseListener<ConfirmOrderScResponse>() {
                    @Override
                    public void onSuccess(ConfirmOrderScResponse r) {
                        orderNo[0] = r.data.orderNo;
                    }

                    @Override
                    public void onError(BaseBean e) {
                        throw new AssertionError("order not placed: " + e.message);
                    }
                });
        TestMall.waitFor(() -> orderNo[0] != null);
        if (status >= 3) {
            mall.markPaid(orderNo[0]);
        }
        if (status >= 4) {
            mall.shipOrder(orderNo[0]);
        }
        return orderNo[0];
    }
}
