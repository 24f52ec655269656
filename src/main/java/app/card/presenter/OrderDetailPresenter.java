/*
 * Carries out the actions of an order detail screen: web-page payment, down payment, three order
 * actions keyed by order number, logistics tracking and opening a web page. Both payment methods
 * first load the shopping detail with the current user id and token. They build a pay URL on
 * ServerConfig's base URL only when actCode is "XFJT_ACT" or "XFJ_ACT". Each of the three order
 * actions sends the code "SC" and reports the order number back to the view on success.
 */
package app.card.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.LogisticsInfo;
import com.elnetro.norronia.model.bean.response.UrlResponse;
import com.elnetro.norronia.order.detail.LogisticsDetailActivity;
import com.elnetro.norronia.order.detail.OrderTraceFxActivity;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;

import app.api.MallApi;
import app.common.StringUtils;
import app.common.UserManager;
import app.network.TokenManager;
import app.pay.amf.PayJumpHelper;
import config.ServerConfig;
import toast.ToastUtils;
import view.OrderDetailView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    public OrderDetailPresenter(OrderDetailView typeView) {
        super(typeView);
    }

    /**
     * For any other actCode the detail is loaded, but no page opens and nothing is shown.
     */
    public void openPayPage(String shoppingOrderNo) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<ShoppingDetailResponse>() {
            @Override
            public void onError(BaseBean result) {
                // A failed detail load shows the toast and then finishes the current activity.
                CommonLoadingView.showErrorToast(result);
                getView().getAct().finish();
            }

            @Override
            public void onSuccess(ShoppingDetailResponse r) {
                if (r == null || r.data == null) {
                    ToastUtils.show("系统数据异常");
                    return;
                }
                // totalAmount is used only when cartOrder is 1; any other value switches to
                // realPaidAmount. For example, cartOrder 0 with totalAmount "100" and
                // realPaidAmount "80" sends payAmount=80.
                String payAmount = r.data.totalAmount;
                if (r.data.cartOrder != 1) {
                    payAmount = r.data.realPaidAmount;
                }

                // The two branches differ only in the path segment and the productType. The value
                // from getTokenOrEmpty is appended twice, as access_token and as third_login_sign.
                if ("XFJT_ACT".equals(r.data.actCode)) {
                    String url = ServerConfig.getBaseUrl() +
                            "aiyong-shop-v3/qiake/#/pay?orderNo=" + shoppingOrderNo +
                            "&payAmount=" + payAmount + "&productType="+"XFJT"+"&access_token="+ TokenManager.getTokenOrEmpty()+"&third_login_sign="+ TokenManager.getTokenOrEmpty();

                    CustomWebViewActivity.launchWithTitle(getView().getAct(), url, null);
                } else if ("XFJ_ACT".equals(r.data.actCode)) {
                    String url = ServerConfig.getBaseUrl() +
                            "aiyong-shop-v3/aiyong/#/pay?orderNo=" + shoppingOrderNo +
                            "&payAmount=" + payAmount + "&productType="+"XFJ"+"&access_token="+ TokenManager.getTokenOrEmpty()+"&third_login_sign="+ TokenManager.getTokenOrEmpty();

                    CustomWebViewActivity.launchWithTitle(getView().getAct(), url, null);
                }
            }
        };
        MallApi.getShoppingDetail(getView().getAct(), shoppingOrderNo, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), listener);
    }

    /**
     * Sends "SC" with the user id, order number and token through queryOrderStatusByNo. On success
     * the view gets the same order number through onRemovedFromCart.
     */
    public void removeFromCart(final String shoppingOrderNo) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }

            @Override
            public void onSuccess(BaseBean r) {
                // getView() can be null when the reply comes back, so the callback runs only while
                // a view is attached.
                if (getView() != null)
                    getView().onRemovedFromCart(shoppingOrderNo);
            }
        };
        MallApi.queryOrderStatusByNo(getView().getAct(), "SC", UserManager.getInstance().getUserId(), shoppingOrderNo, UserManager.getInstance().getToken(), listener);
    }

    /**
     * This has the same shape as removeFromCart, but it posts through postOrderActionByUser and
     * reports through onCollected.
     */
    public void collectGoods(final String shoppingOrderNo) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }

            @Override
            public void onSuccess(BaseBean r) {
                if (getView() != null)
                    getView().onCollected(shoppingOrderNo);
            }
        };
        MallApi.postOrderActionByUser(getView().getAct(), "SC", UserManager.getInstance().getUserId(), shoppingOrderNo, UserManager.getInstance().getToken(), listener);
    }

    /**
     * This has the same shape again, using queryOrderStatusById and reporting through
     * onCollectCancelled.
     */
    public void cancelCollect(final String shoppingOrderNo) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }

            @Override
            public void onSuccess(BaseBean r) {
                if (getView() != null)
                    getView().onCollectCancelled(shoppingOrderNo);
            }
        };
        MallApi.queryOrderStatusById(getView().getAct(), "SC", UserManager.getInstance().getUserId(), shoppingOrderNo, UserManager.getInstance().getToken(), listener);
    }

    /**
     * Picks a tracking screen by carrier. One named company, or sfOrder "Y", opens the native
     * trace screen. Two other named companies fetch a tracking URL and open it in a web view.
     * Anything else opens the logistics detail list. The checks run in this order, so sfOrder "Y"
     * wins even when the company is in the second group.
     */
    public void openLogistics(final String orderBackId, String imgUrl, String deliveryCompany, String packageNo, String packageNoPage, String deliveryMethod, String sfOrder, ArrayList<LogisticsInfo> logisticsInfos) {

        if ("丰享".equals(deliveryCompany) || "Y".equals(sfOrder)) {
            OrderTraceFxActivity.start(getView().getAct(), imgUrl, packageNo, packageNoPage, orderBackId, deliveryMethod);
        } else if ("圳基京东".equals(deliveryCompany) || "京东".equals(deliveryCompany)) {
            // 查京东物流
            if (StringUtils.isNotEmpty(orderBackId)) {
                // This runs only with a non-empty orderBackId; otherwise neither a request nor a
                // screen follows.
                BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<UrlResponse>() {
                    @Override
                    public void onSuccess(UrlResponse r) {
                        if (r != null && r.data != null)
                            CustomWebViewActivity.launchWithTitle(getView().getAct(), r.data.url, null);
                    }

                    @Override
                    public void onError(BaseBean result) {
                        CommonLoadingView.showErrorToast(result);
                    }
                };
                // Unlike the other requests here, no activity is passed; "35" is sent as given.
                MallApi.getUrlByOrder(orderBackId, "35", listener);
            }
        } else {
            // Each entry is given the order's image URL before the list goes to the detail screen.
            // logisticsInfos must not be null on this path.
            for (LogisticsInfo logisticsInfo : logisticsInfos) {
                logisticsInfo.goodsImg = imgUrl;
            }
            LogisticsDetailActivity.start(getView().getAct(), logisticsInfos, orderBackId, deliveryMethod);
        }
    }

    public void openWebPage(String hoperunUrl) {
        // Opens the given value through launchWithHtml with a true flag; no request is made.
        CustomWebViewActivity.launchWithHtml(getView().getAct(), hoperunUrl, null, true, null);
    }

    /**
     * Mirrors openPayPage for a down payment. The amount is downPaymentAmount, and the URL uses
     * the detail's parentNo rather than the given order number. It also adds
     * orderType=downPaymentPay.
     */
    public void openDownPayment(String shoppingOrderNo) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<ShoppingDetailResponse>() {
            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
                getView().getAct().finish();
            }

            @Override
            public void onSuccess(ShoppingDetailResponse r) {
                if (r == null || r.data == null) {
                    ToastUtils.show("系统数据异常");
                    return;
                }

                String payType = "creditPay";
                String outSystemNo = "";
                // downPaymentAmount is a double, so it goes into the URL in Java's double form,
                // for example 50.0 rather than 50.
                double payAmount = r.data.downPaymentAmount;

                PayJumpHelper.PaymentExtras.buildBundle(r.data.parentNo, payType, outSystemNo, payAmount);


                if ("XFJT_ACT".equals(r.data.actCode)) {
                    String url = ServerConfig.getBaseUrl() + "aiyong-shop-v3/qiake/#/pay?orderNo=" + r.data.parentNo +
                            "&orderType=downPaymentPay&payAmount=" + payAmount + "&productType="+"XFJT"+"&access_token="+ TokenManager.getTokenOrEmpty()+"&third_login_sign="+ TokenManager.getTokenOrEmpty();

                    CustomWebViewActivity.launchWithTitle(getView().getAct(), url, null);
                } else if ("XFJ_ACT".equals(r.data.actCode)) {
                    String url = ServerConfig.getBaseUrl() + "aiyong-shop-v3/aiyong/#/pay?orderNo=" + r.data.parentNo +
                            "&orderType=downPaymentPay&payAmount=" + payAmount + "&productType="+"XFJ"+"&access_token="+ TokenManager.getTokenOrEmpty()+"&third_login_sign="+ TokenManager.getTokenOrEmpty();

                    CustomWebViewActivity.launchWithTitle(getView().getAct(), url, null);
                }
            }
        };
        MallApi.getShoppingDetail(getView().getAct(), shoppingOrderNo, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), listener);
    }
}
