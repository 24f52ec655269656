/*
 * Drives an order-detail screen: showSubtitle fetches the order detail and then its pick-up
 * record, applyDetail validates the response and stores it with its order number, and refreshView
 * pushes text, prices, timers and button flags to the view. The callbacks after it read the stored
 * shoppingDetail and orderNo, so they assume a load has already succeeded; only showNoStock checks
 * for null. Action callbacks route to refund, after-sale, logistics, payment or web pages
 * according to supplierCode, supplierName and actCode. Status requests either patch
 * shoppingDetail.status and redraw locally, or reload the whole detail.
 */
package app.logistics;

import event.OrderRefreshEvent;

import android.text.TextUtils;

import app.api.MallApi;
import app.common.EventBus;
import app.common.StringUtils;
import app.common.UserManager;
import app.network.TokenManager;
import app.pay.amf.PayJumpHelper;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.base.exception.CloudDataException;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.LogisticsInfo;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.PickUpRecordResponse;
import com.elnetro.norronia.model.bean.response.UrlResponse;
import com.elnetro.norronia.order.activity.ApplyRefundActivity;
import com.elnetro.norronia.order.activity.ApplyRefundFXActivity;
import com.elnetro.norronia.order.activity.FXReturnGoodsDetailActivity;
import com.elnetro.norronia.order.activity.OrderAfterActivity;
import com.elnetro.norronia.order.activity.OrderTraceAfterActivity;
import com.elnetro.norronia.order.activity.ReturnGoodsDetailActivity;
import com.elnetro.norronia.order.activity.YYTReturnGoodsDetailActivity;
import com.elnetro.norronia.order.detail.LogisticsDetailActivity;
import com.elnetro.norronia.order.detail.OrderTraceFxActivity;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;
import com.elnetro.norronia.widget.dialog.BottomCheckCustomerServiceDialog;
import com.elnetro.norronia.widget.dialog.ConfirmReceiptDialog;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import config.ServerConfig;

import toast.ToastUtils;

public class OrderDetailPresenter extends BasePresenter<CheckOutView> implements ShoppingDetailView {

    /**
     * Set by applyDetail from the response; package-private so ConfirmReceiptListener can reload
     * the same order.
     */
    String orderNo;
    /**
     * Last validated detail; null until the first successful load, then replaced on each later
     * one.
     */
    private ShoppingDetailResponse shoppingDetail;

    /**
     * Null when the pick-up record call returned no body or no data; handed to the view through
     * showDeliveryInfo.
     */
    private PickUpRecordResponse pickUpRecord;

    public OrderDetailPresenter(CheckOutView view) {
        super(view);
    }

    /**
     * Throws before touching any state, so a failed check keeps the previous order number and
     * detail. Cart orders (cartOrder 1) must carry subOrderList; all others must carry skuInfo.
     */
    private void applyDetail(ShoppingDetailResponse shoppingDetailResponse) throws CloudDataException {
        //检查数据的准确性
        if(shoppingDetailResponse ==null){
            throw new CloudDataException("data 主体缺失");
        }
        if(shoppingDetailResponse.cartOrder==1){
            if(shoppingDetailResponse.subOrderList ==null){
                throw new CloudDataException("商品信息 缺失");
            }
        }else{
            if(shoppingDetailResponse.skuInfo==null){
                throw new CloudDataException("商品信息 缺失");
            }
        }
        if(shoppingDetailResponse.status<0 &&shoppingDetailResponse.status>10){
            throw new CloudDataException("商品信息 缺失");
        }

        // orderNo comes from the response rather than from the number that was requested.
        orderNo =shoppingDetailResponse.orderNo;
        shoppingDetail = shoppingDetailResponse;
    }

    /**
     * Joins the non-empty parts in the order province, city, region, street, address with no
     * separator; e.g. province "P", an empty city and region "R" give "PR".
     */
    private String formatAddress(AddressListResponse address){
        StringBuilder sb = new StringBuilder();
        if(StringUtils.isNotEmpty(address.province)){
            sb.append(address.province);
        }
        if(StringUtils.isNotEmpty(address.city)){
            sb.append(address.city);
        }
        if(StringUtils.isNotEmpty(address.region)){
            sb.append(address.region);
        }
        if(StringUtils.isNotEmpty(address.street)){
            sb.append(address.street);
        }
        if(StringUtils.isNotEmpty(address.address)){
            sb.append(address.address);
        }
        return sb.toString();
    }

    /**
     * Copies the five fields the refund and return screens get; skuInfo is the same object
     * reference, not a copy.
     */
    private OrderDetailResponse buildReturnOrder() {
        OrderDetailResponse order =new OrderDetailResponse();
        order.skuInfo=shoppingDetail.skuInfo;
        order.orderNo =orderNo;
        order.orderType = shoppingDetail.orderType;
        order.realPaidAmount =shoppingDetail.realPaidAmount;
        order.supplierCode=shoppingDetail.supplierCode;
        return order;
    }

    private String getCreateTime() {
        return shoppingDetail.createTime;
    }

    /**
     * Maps status 9, 1, 2, 3, 4 and 6 to pending review, pending payment, pending down payment,
     * pending shipment, pending receipt and closed. Status 5 reads as after-sale in progress when
     * isAfterSale is 1, otherwise completed, and any other code reads as unknown.
     */
    private String getStatusText(){
        switch (shoppingDetail.status){
            case 9:
                return "待审核";
            case 1:
                return "待付款";
            case 2:
                return "待首付";
            case 3:
                return "待发货";
            case 4:
                return "待收货";
            case 5:
                return shoppingDetail.isAfterSale==1?"售后处理中":"已完成";
            case 6:
                return "已关闭";
        }
        return "未知状态";
    }

    /**
     * On success marks the order closed (status 6) locally and redraws without refetching, so
     * shoppingDetail must already be loaded.
     */
    @Override
    public void showTitle(final String orderNo) {
        MallApi.queryOrderStatusByNo(getView().getAct(), "SC", UserManager.getInstance().getUserId(), orderNo,
                UserManager.getInstance().getUserToken(), new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.show("取消订单成功！");
                        shoppingDetail.status = 6;
                        refreshView();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    /**
     * Chains two requests: the pick-up record is requested only after the detail arrives, and
     * either outcome of that second call still applies the detail, so a failing record call only
     * affects the pick-up section. A failed detail call only shows a toast and leaves the stored
     * state as it was.
     */
    @Override
    public void showSubtitle(final String orderNo) {
        MallApi.getShoppingDetail(getView().getAct(), orderNo, UserManager.getInstance().getUserId(), UserManager.getInstance().getUserToken(), new BaseRequestAgent.ResponseListener<ShoppingDetailResponse>() {
            @Override
            public void onSuccess(ShoppingDetailResponse shoppingDetailResponse) {
                MallApi.getPickUpRecord(getView().getAct(), orderNo, new BaseRequestAgent.ResponseListener<PickUpRecordResponse>() {
                    @Override
                    public void onSuccess(PickUpRecordResponse pickUpRecordResponse) {
                        // A missing body and missing data both reset pickUpRecord, so a record
                        // from an earlier load is not shown.
                        if(pickUpRecordResponse ==null|| pickUpRecordResponse.data ==null){
                            pickUpRecord=null;
                        }else{
                            pickUpRecord = pickUpRecordResponse.data;
                        }
                        try {
                            applyDetail(shoppingDetailResponse.data);
                        } catch (CloudDataException e) {
                            e.printStackTrace();
                            // Returning here skips refreshView, so the screen keeps whatever it
                            // last showed.
                            ToastUtils.show("获取数据失败，请稍后再试！");
                            return;
                        }
                        refreshView();
                    }

                    @Override
                    public void onError(BaseBean baseBean) {
                        // Shows the record error first, then continues as on success, but
                        // pickUpRecord keeps the value from the previous load.
                        ToastUtils.show(baseBean.message);
                        try {
                            applyDetail(shoppingDetailResponse.data);
                        } catch (CloudDataException e) {
                            e.printStackTrace();
                            ToastUtils.show("获取数据失败，请稍后再试！");
                            return;
                        }
                        refreshView();
                    }
                });
            }

            @Override
            public void onError(BaseBean error) {
                ToastUtils.show(error.message);
            }
        });
    }

    /**
     * Confirms receipt for the order passed in, not the stored one; ConfirmReceiptListener then
     * reloads the detail from the server.
     */
    @Override
    public void showShoppingDetail(ShoppingDetailResponse data) {
        ConfirmReceiptDialog dialog = new ConfirmReceiptDialog(getView().getAct(), data);
        dialog.setCallback(() -> confirmReceiptOrder(data));
        dialog.show();
    }

    /**
     * 确认收货
     */
    private void confirmReceiptOrder(ShoppingDetailResponse data) {
        MallApi.postOrderActionByUser(getView().getAct(), "SC", UserManager.getInstance().getUserId(), data.orderNo,
                UserManager.getInstance().getUserToken(), new ConfirmReceiptListener(this));
    }

    /**
     * payAmount is totalAmount for cart orders and realPaidAmount otherwise. Each of the two
     * activity codes opens a web pay page that carries the order number, the amount, a product
     * type and the token twice; any other code opens the native checkout. The current activity is
     * finished in every branch.
     */
    @Override
    public void showStock(String order) {
        String payAmount;
        if(shoppingDetail.cartOrder==1){
            payAmount= shoppingDetail.totalAmount ;
        }else{
            payAmount= shoppingDetail.realPaidAmount;
        }
        if ("XFJT_ACT".equals(shoppingDetail.actCode)) {
            String url = ServerConfig.getBaseUrl() + "aiyong-shop-v3/qiake/#/pay?orderNo=" + order +
                    "&payAmount=" + payAmount + "&productType=XFJT&access_token=" + TokenManager.getTokenOrEmpty()+
                    "&third_login_sign=" + TokenManager.getTokenOrEmpty();
            CustomWebViewActivity.launchWithTitle(getView().getAct(), url, null);
        } else if ("XFJ_ACT".equals(shoppingDetail.actCode)) {
            String url = ServerConfig.getBaseUrl() + "aiyong-shop-v3/aiyong/#/pay?orderNo=" + order +
                    "&payAmount=" + payAmount + "&productType=XFJ&access_token=" + TokenManager.getTokenOrEmpty()+
                    "&third_login_sign=" + TokenManager.getTokenOrEmpty();
            CustomWebViewActivity.launchWithTitle(getView().getAct(), url, null);
        } else {
            CheckoutFromMallActivity.launch(getView().getAct(), order);
        }
        getView().getAct().finish();
    }

    /**
     * Pays the down payment: only the two activity codes launch a page, both with orderType
     * downPaymentPay and downPaymentAmount, and the activity is finished whether or not one of
     * them matched.
     */
    @Override
    public void showCouponMessage(String couponNo) {
        PayJumpHelper.PaymentExtras.buildBundle(couponNo, "creditPay", "", shoppingDetail.downPaymentAmount);
        if ("XFJT_ACT".equals(shoppingDetail.actCode)) {
            String url = ServerConfig.getBaseUrl() + "aiyong-shop-v3/qiake/#/pay?orderNo=" + couponNo + "&orderType=downPaymentPay" +
                    "&payAmount=" + shoppingDetail.downPaymentAmount + "&productType=XFJT&access_token=" + TokenManager.getTokenOrEmpty()+
                    "&third_login_sign=" + TokenManager.getTokenOrEmpty();
            CustomWebViewActivity.launchWithTitle(getView().getAct(), url, null);
        } else if ("XFJ_ACT".equals(shoppingDetail.actCode)) {
            String url = ServerConfig.getBaseUrl() + "aiyong-shop-v3/aiyong/#/pay?orderNo=" + couponNo + "&orderType=downPaymentPay" +
                    "&payAmount=" + shoppingDetail.downPaymentAmount + "&productType=XFJ&access_token=" + TokenManager.getTokenOrEmpty()+
                    "&third_login_sign=" + TokenManager.getTokenOrEmpty();
            CustomWebViewActivity.launchWithTitle(getView().getAct(), url, null);
        }
        getView().getAct().finish();
    }

    /**
     * Reports back only while the view is still attached, since the response arrives
     * asynchronously.
     */
    @Override
    public void showPrice(String skuCode) {
        MallApi.addLiveChannelSku(null, skuCode, null, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (getView() != null) {
                    getView().showEmptyCart();
                }
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(error);
                }
            }
        });
    }

    /**
     * Opens goods detail by the stored skuCode; this is the one callback that checks for a missing
     * detail.
     */
    @Override
    public void showNoStock() {
        if(shoppingDetail !=null && shoppingDetail.skuInfo !=null) {
            GoodsDetailActivity.Companion.start(getView().getAct(), shoppingDetail.skuInfo.skuCode, null);
        }else{
            ToastUtils.show("商品详情异常");
        }
    }

    /**
     * Routes to a return or after-sale page by supplierCode, tested in the order FX, YYT, ZJJD,
     * then any code other than JD. Only JD reaches the last branch, which passes the goods image
     * path built as srcIp + "/" + src; a null supplierCode takes the ReturnGoodsDetailActivity
     * branch.
     */
    @Override
    public void onRefreshDone() {
        if("FX".equals(shoppingDetail.supplierCode)) {
            FXReturnGoodsDetailActivity.start(getView().getAct(), buildReturnOrder());
        }else if("YYT".equals(shoppingDetail.supplierCode)){
            YYTReturnGoodsDetailActivity.start(getView().getAct(),buildReturnOrder());
        }else if("ZJJD".equals(shoppingDetail.supplierCode)){
            // ZJJD orders open a page whose URL comes from the server, requested with type "1"
            // here and in showLoading; a null body or data opens nothing.
            MallApi.getOrderUrl(orderNo, "1", new BaseRequestAgent.ResponseListener<UrlResponse>() {
                @Override
                public void onSuccess(UrlResponse baseBean) {
                    if (baseBean != null && baseBean.data != null ) {
                        CustomWebViewActivity.launchWithTitle(getView().getAct(), baseBean.data.url, null);
                    }
                }

                @Override
                public void onError(BaseBean error) {
                    CommonLoadingView.showErrorToast(error);
                }
            });
        }else if(!"JD".equals(shoppingDetail.supplierCode)){
            ReturnGoodsDetailActivity.start(getView().getAct(),buildReturnOrder());
        }else{
            OrderTraceAfterActivity.start(getView().getAct(), orderNo , shoppingDetail.skuInfo.srcIp + "/" + shoppingDetail.skuInfo.src);
        }
    }

    /**
     * A non-empty jumpUrl takes priority over supplier routing and opens the customer service
     * dialog, which gets the URL only when appChannel is "1" and an empty string otherwise.
     * Without it, FX and YYT share one refund screen, ZJJD opens a web page, JD goes to
     * OrderAfterActivity, and every other code, null included, goes to ApplyRefundActivity.
     */
    @Override
    public void showLoading() {
        if(!TextUtils.isEmpty(shoppingDetail.jumpUrl)){
            if("1".equals(shoppingDetail.appChannel)) {
                new BottomCheckCustomerServiceDialog(getView().getAct(), "400-000-0000", shoppingDetail.jumpUrl).show();
            }else{
                new BottomCheckCustomerServiceDialog(getView().getAct(), "400-000-0000", "").show();
            }
        }else if("FX".equals(shoppingDetail.supplierCode)||"YYT".equals(shoppingDetail.supplierCode)){
            ApplyRefundFXActivity.start(getView().getAct(), buildReturnOrder());
        }else if("ZJJD".equals(shoppingDetail.supplierCode)) {
            MallApi.getOrderUrl(orderNo, "1", new BaseRequestAgent.ResponseListener<UrlResponse>() {
                @Override
                public void onSuccess(UrlResponse baseBean) {
                    if (baseBean != null && baseBean.data != null ) {
                        CustomWebViewActivity.launchWithTitle(getView().getAct(), baseBean.data.url, null);
                    }
                }

                @Override
                public void onError(BaseBean error) {
                    CommonLoadingView.showErrorToast(error);
                }
            });
        }else if(!"JD".equals(shoppingDetail.supplierCode)){
            ApplyRefundActivity.launch(getView().getAct(),buildReturnOrder());
        }else {
            OrderAfterActivity.start(getView().getAct(), buildReturnOrder());
        }
    }

    @Override
    public void hideLoading() {
       // Uses the stored order number, so a detail load must have happened first.
       PayJumpHelper.openAuthPage(getView().getAct(), orderNo);
    }

    /**
     * Chooses a logistics screen. The first supplier name, or isOldLogistics "Y", opens the trace
     * page with the image path, logistics number, delivery method and formatted receiver address.
     * The next two supplier names fetch a web URL with type "35", and anything else opens
     * LogisticsDetailActivity.
     */
    @Override
    public void showEmpty() {
        if("丰享".equals(shoppingDetail.supplierName)||(!TextUtils.isEmpty(shoppingDetail.isOldLogistics)&&"Y".equals(shoppingDetail.isOldLogistics))){
            OrderTraceFxActivity.start(getView().getAct(), shoppingDetail.skuInfo.srcIp + "/" + shoppingDetail.skuInfo.src, shoppingDetail.logisticsNo,shoppingDetail.deliveryMethod,orderNo, formatAddress(shoppingDetail.receiverJo) );
        }else if( "圳基京东".equals(shoppingDetail.supplierName) || "京东".equals(shoppingDetail.supplierName)){
                MallApi.getOrderUrl(orderNo, "35", new BaseRequestAgent.ResponseListener<UrlResponse>() {
                    @Override
                    public void onSuccess(UrlResponse baseBean) {
                        if (baseBean != null && baseBean.data != null ) {
                            CustomWebViewActivity.launchWithTitle(getView().getAct(), baseBean.data.url, null);
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
        }else {
            // Every LogisticsInfo gets the same goods image path before launch; the entries are
            // changed in place inside shoppingDetail.
            for (LogisticsInfo i : shoppingDetail.logisticsInfo) {
                i.goodsImg = shoppingDetail.skuInfo.srcIp + "/" + shoppingDetail.skuInfo.src;
            }
            LogisticsDetailActivity.start(getView().getAct(), shoppingDetail.logisticsInfo, orderNo, formatAddress(shoppingDetail.receiverJo));
        }
    }

    /**
     * Unlike showShoppingDetail, confirms the stored order and updates the screen locally instead
     * of reloading it.
     */
    @Override
    public void showRetry() {
        ConfirmReceiptDialog dialog = new ConfirmReceiptDialog(getView().getAct(), shoppingDetail);
        dialog.setCallback(() -> confirmCurrentReceipt());
        dialog.show();
    }

    private void confirmCurrentReceipt() {
        confirmReceipt(orderNo);
    }

    private void confirmReceipt(String orderNo) {
        MallApi.postOrderActionByUser(getView().getAct(), "SC", UserManager.getInstance().getUserId(), orderNo,
                UserManager.getInstance().getUserToken(), new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showSuccess("确认收货成功");
                        // Setting status 5 locally makes refreshView show the completed text and
                        // the status-5 buttons at once; the same three refresh events as in
                        // ConfirmReceiptListener follow.
                        shoppingDetail.status = 5;
                        refreshView();
                        //通知订单列表刷新
                        EventBus.post(new OrderRefreshEvent(0));
                        EventBus.post(new OrderRefreshEvent(4));
                        EventBus.post(new OrderRefreshEvent(5));
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    /**
     * Every call first disables submit, and only status 9 enables it. Each branch passes seven
     * flags to showPaymentOptions; a status that is not listed leaves the last flags in place.
     * Cart orders (cartOrder 1) get all flags false in statuses 3, 4, 5 and 6.
     */
    private void updateButtons(){

        getView().setSubmitEnabled(false);
        switch (shoppingDetail.status){
            case 6:
                if(shoppingDetail.cartOrder==1){
                    getView().showPaymentOptions(false,false,false,false,false,false,false);
                }else{
                    getView().showPaymentOptions(false,false,false,false,false,false,false);
                }
                break;
            case 9:
                getView().showPaymentOptions(false,false,false,false,false,false,false);
                getView().setSubmitEnabled(true);
                break;
            case 1:
                // Status 1 sets the first and sixth flags; status 2 sets only the second.
                getView().showPaymentOptions(true,false,false,false,false,true,false);
                break;
            case 2:
                getView().showPaymentOptions(false,true,false,false,false,false,false);
                break;
            case 3:
                if(shoppingDetail.cartOrder==1){
                    getView().showPaymentOptions(false,false,false,false,false,false,false);
                }else{
                    if("ZJJD".equals(shoppingDetail.supplierCode)||"JD".equals(shoppingDetail.supplierCode)||"FX".equals(shoppingDetail.supplierCode)||"YYT".equals(shoppingDetail.supplierCode)) {
                        getView().showPaymentOptions(false,false,false,false,false,false,false);
                    }else {
                        // After-sale is offered only when whetherAfterSale is 1, integralType is
                        // empty and payType is not 1004; the fourth flag is then set when
                        // isApplyAfterSale is 1, and the seventh when it is not.
                        if (shoppingDetail.whetherAfterSale == 1&& TextUtils.isEmpty(shoppingDetail.integralType)&&shoppingDetail.payType != 1004) {
                            if (shoppingDetail.isApplyAfterSale == 1) {//申请过售后
                                getView().showPaymentOptions(false, false, false, true, false, false, false);
                            } else {
                                getView().showPaymentOptions(false, false, false, false, false, false, true);
                            }
                        } else {
                            getView().showPaymentOptions(false, false, false, false, false, false, false);
                        }
                    }
                    getView().setSubmitEnabled(false);
                }
                break;
            case 4:
                if(shoppingDetail.cartOrder==1){
                    getView().showPaymentOptions(false,false,false,false,false,false,false);
                }else{
                    boolean isLogistics;//物流按钮是否显示
                    // Logistics flag: always on for JD and ZJJD, otherwise on only when
                    // logisticsNo is non-empty.
                    if("JD".equals(shoppingDetail.supplierCode)||"ZJJD".equals(shoppingDetail.supplierCode)){
                        isLogistics=true;
                    }else if(TextUtils.isEmpty(shoppingDetail.logisticsNo)){
                        isLogistics=false;
                    }else {
                        isLogistics=true;
                    }
                    // YYT skips the whetherAfterSale check that the generic branch needs; the
                    // fifth flag is on for every non-cart status-4 order.
                    if("YYT".equals(shoppingDetail.supplierCode)){
                        if(TextUtils.isEmpty(shoppingDetail.integralType)&&shoppingDetail.payType != 1004) {
                            if (shoppingDetail.isApplyAfterSale == 1) {//申请过售后
                                getView().showPaymentOptions(false, false, isLogistics, true, true, false, false);
                            } else {
                                getView().showPaymentOptions(false, false, isLogistics, false, true, false, true);
                            }
                        }else{
                            getView().showPaymentOptions(false, false, isLogistics, false, true, false, false);
                        }
                    }else if("JD".equals(shoppingDetail.supplierCode)||"FX".equals(shoppingDetail.supplierCode)||"ZJJD".equals(shoppingDetail.supplierCode)) {
                        getView().showPaymentOptions(false,false,isLogistics,false,true, false,false);
                    }else {
                        // For example, supplierCode "ABC", logisticsNo "L1", whetherAfterSale 1,
                        // an empty integralType, payType 1 and isApplyAfterSale 0 give the flags
                        // false, false, true, false, true, false, true.
                        if (shoppingDetail.whetherAfterSale == 1&& TextUtils.isEmpty(shoppingDetail.integralType)&&shoppingDetail.payType != 1004) {
                            if (shoppingDetail.isApplyAfterSale == 1) {//申请过售后
                                getView().showPaymentOptions(false, false, isLogistics, true, true , false , false );
                            } else {
                                getView().showPaymentOptions(false, false, isLogistics, false, true, false, true);
                            }
                        } else {
                            getView().showPaymentOptions(false,false,isLogistics,false,true, false,false);
                        }
                    }
                    getView().setSubmitEnabled(false);
                }
                break;
            case 5:
                if(shoppingDetail.cartOrder==1){
                    getView().showPaymentOptions(false,false,false,false,false,false,false);
                }else{
                    boolean isLogistics;//物流按钮是否显示
                    if("JD".equals(shoppingDetail.supplierCode)||"ZJJD".equals(shoppingDetail.supplierCode)){
                        isLogistics=true;
                    }else if(TextUtils.isEmpty(shoppingDetail.logisticsNo)){
                        isLogistics=false;
                    }else {
                        isLogistics=true;
                    }
                    // JD orders reach the after-sale check only when isDlokOrder is 1; otherwise
                    // only the logistics flag can be on.
                    if("JD".equals(shoppingDetail.supplierCode)) {
                        if(shoppingDetail.isDlokOrder!=1) {
                            getView().showPaymentOptions(false, false, isLogistics, false, false, false, false);
                        }else{
                            if (shoppingDetail.whetherAfterSale == 1&& TextUtils.isEmpty(shoppingDetail.integralType)&&shoppingDetail.payType != 1004) {
                                if (shoppingDetail.isApplyAfterSale == 1) {//申请过售后
                                    getView().showPaymentOptions(false, false, isLogistics, true, false, false, false);
                                } else {
                                    getView().showPaymentOptions(false, false, isLogistics, false, false, false, true);
                                }
                            } else {
                                // When after-sale is not allowed here, the logistics flag is
                                // dropped as well, unlike in status 4.
                                getView().showPaymentOptions(false,false,false,false,false, false,false);
                            }
                        }
                    }else {
                        if (shoppingDetail.whetherAfterSale == 1&& TextUtils.isEmpty(shoppingDetail.integralType)&&shoppingDetail.payType != 1004) {
                            if (shoppingDetail.isApplyAfterSale == 1) {//申请过售后
                                getView().showPaymentOptions(false, false, isLogistics, true, false , false , false );
                            } else {
                                getView().showPaymentOptions(false, false, isLogistics, false, false, false, true);
                            }
                        } else {
                            getView().showPaymentOptions(false,false,false,false,false, false,false);
                        }
                    }
                }
                break;

        }

    }

    /**
     * Draws the header text first, then the buttons, the timer, the cart or single-item body and
     * the shared footer. Requires shoppingDetail to be set; cart orders also need a non-empty
     * subOrderList.
     */
    private void refreshView(){
        String orderNoText = "订单编号： " +orderNo;
        String orderStatusText = getStatusText();

        getView().showContact(orderNoText, orderStatusText, "下单时间： " + getCreateTime(), shoppingDetail.afterSaleContent);
        updateButtons();

        // Statuses 1 and 2 get a countdown from outTime, status 4 passes timeLeft to showBankName,
        // and every other status clears it with null.
        switch (shoppingDetail.status){
            case 1:
            case 2:
                getView().showCountdown(shoppingDetail.outTime);
                break;
            case 4:
                getView().showBankName(shoppingDetail.timeLeft);
                break;
            default:
                getView().showBankName(null);
                break;
        }

        if (shoppingDetail.cartOrder == 1) {
            getView().showCouponCode(shoppingDetail.orderNo);
            // Cart orders show the receiver of the first sub-order only.
            getView().showDeliveryInfo(shoppingDetail.subOrderList.get(0).receiverJo, shoppingDetail.valueAdd, shoppingDetail.goodsDetails,shoppingDetail.isVipOrder,pickUpRecord);

            getView().showProductBundle(shoppingDetail.jumpUrl, shoppingDetail.subOrderList,shoppingDetail.insuredList,shoppingDetail.associated);
            getView().showAddress(shoppingDetail.goodsAmount);
            getView().showPayTip(shoppingDetail.freight);
            getView().showRemark(shoppingDetail.freightDerate);
            getView().showQuantityPrice(shoppingDetail.cartOrder, shoppingDetail.discountAmount);
            // totalAmount must be a numeric string, since Double.valueOf throws
            // NumberFormatException otherwise.
            getView().showBalance(Double.valueOf(shoppingDetail.totalAmount));
        } else {
            getView().showCouponCode(shoppingDetail.parentNo);
            getView().showDeliveryInfo(shoppingDetail.receiverJo, shoppingDetail.valueAdd, shoppingDetail.goodsDetails,shoppingDetail.isVipOrder,pickUpRecord);

            //将旧字段的值赋给重组的实体类
            for (OrderDetailResponse.SkuInfoBean bean : shoppingDetail.skuInformation) {
                // Copies the order-level cashback, integral, cashbackAmount and amount into each
                // sku entry before showSkuBundle reads them; integral is turned into a string.
                bean.cashback = shoppingDetail.cashback;
                bean.integral = "" + shoppingDetail.integral;
                bean.cashbackAmount = shoppingDetail.cashbackAmount;
                bean.amount = shoppingDetail.amount;
            }
            if (!TextUtils.isEmpty(shoppingDetail.integralType)) {
                // integralType "2" shows the integral with totalPrice, any other non-empty type
                // shows the integral with an empty price, and an empty type shows nothing here.
                if ("2".equals(shoppingDetail.integralType)) {
                    getView().showSkuDetail("" + shoppingDetail.integral, "" + shoppingDetail.totalPrice);
                } else {
                    getView().showSkuDetail("" + shoppingDetail.integral, "");
                }
            }
            getView().showSkuBundle(shoppingDetail.skuInfo, shoppingDetail.skuInformation,shoppingDetail.insuredList,shoppingDetail.associated);
            getView().showAddress(shoppingDetail.skuInfo.totalPrice);
            getView().showPayTip(shoppingDetail.freightV2);
            getView().showRemark(shoppingDetail.freightDerateAmount);
            getView().showQuantityPrice(shoppingDetail.cartOrder, shoppingDetail.courtesyCardPrice);
            //使用信用支付
            if (shoppingDetail.status != 1 && shoppingDetail.isOrderUseCreditPay) {
                // Credit-pay orders past status 1 show totals, the pay type name, installments and
                // fees; other orders show realPaidAmount as the balance instead, which must parse
                // as a number.
                getView().showTotals(shoppingDetail.totalPrice, shoppingDetail.downPaymentAmount);
                getView().showOrderNo(shoppingDetail.payTypeName);
                getView().showInstallments(shoppingDetail.interestList);
                getView().showExtraServices(shoppingDetail.feeList);
            } else {
                getView().showBalance(Double.valueOf(shoppingDetail.realPaidAmount));
            }
        }
        // The footer is drawn for both cart and single-item orders.
        getView().showServiceTip(shoppingDetail.deliverGoods, shoppingDetail.installGoods);
        getView().showExtPayInfo(shoppingDetail.extPayInfo);
        getView().showInvoice(shoppingDetail.payDiscount,shoppingDetail.realPaidAmount);
    }

}
