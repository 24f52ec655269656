/*
 * Handles the reply to the points-balance request that PurchaseListener sends after a guest logs
 * in. It stores the fresh balance, stops with a toast when the balance cannot cover the points per
 * item times the chosen quantity, and otherwise builds an order item summary and opens the points
 * confirm-order screen. The SKU data, quantity and type are all read through the
 * PurchaseListener's fragment, so that fragment's skuInfo must already be loaded when the reply
 * arrives.
 */
package com.elnetro.norronia.shopping.detail;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.JFSkuIntroductionResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.UserJfResponse;
import com.elnetro.norronia.shopping.confirm02.JfConfirmOrderAct;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import toast.ToastUtils;

import prefs.UserPrefs;

import java.util.ArrayList;

class ExchangeResponseListener implements BaseRequestAgent.ResponseListener<UserJfResponse> {
    final PurchaseListener listener;
    /**
     * Passed on unchanged as the type argument of JfConfirmOrderAct.launch; PurchaseListener fills
     * it with the strategy type chosen in the SKU selector.
     */
    final int type;
    /**
     * Value-add SKU codes forwarded to the confirm screen; the raw type lets the constructor
     * accept any ArrayList.
     */
    final ArrayList list;

    ExchangeResponseListener(PurchaseListener listener, int type, ArrayList list) {
        this.listener = listener;
        this.type = type;
        this.list = list;
    }

    @Override
    public void onSuccess(UserJfResponse response) {
        // The balance is cached before the check, so later checks that read UserPrefs.getPoints,
        // such as the one in PurchaseListener.onConfirm, see the server value.
        UserPrefs.setPoints(response.data.pointTotal);
        int points = response.data.pointTotal;
        JfShoppingDetailFragment fragment = listener.fragment;
        // integral is a decimal string of points per item. For example, integral "200" with
        // quantity 3 needs 600 points, so a balance of 500 shows the shortage toast and no order
        // screen opens. A non-numeric integral makes parseInt throw.
        if (points < Integer.parseInt(fragment.skuInfo.integral) * fragment.quantity) {
            ToastUtils.show("积分不足");
            return;
        }

        OrderDetailResponse.SkuInfoBean skuInfoBean = new OrderDetailResponse.SkuInfoBean();
        skuInfoBean.name = fragment.skuInfo.skuName;
        skuInfoBean.src = fragment.skuInfo.src;
        skuInfoBean.srcIp = fragment.skuInfo.srcIp;
        skuInfoBean.quantity = fragment.quantity + "";

        skuInfoBean.integral = fragment.skuInfo.integral;
        skuInfoBean.amount = fragment.skuInfo.amount;

        skuInfoBean.localJfType = fragment.jfType;


        skuInfoBean.goodsSpecs = new ArrayList<>();
        // Only the first value of each spec is copied, so every entry in skuSpecs needs at least
        // one specValues item.
        for (JFSkuIntroductionResponse.SkuSpecsBean item : fragment.skuInfo.skuSpecs) {
            OrderDetailResponse.SkuInfoBean.GoodsSpecsBean bean = new OrderDetailResponse.SkuInfoBean.GoodsSpecsBean();
            bean.specAlias = item.name;
            bean.specValue = item.specValues.get(0).specValue;
            skuInfoBean.goodsSpecs.add(bean);
        }

        skuInfoBean.salePrice = fragment.skuInfo.salePrice;
        // The empty string fills the fifth launch argument, and the last argument is the SKU
        // record id rather than skuCode.
        JfConfirmOrderAct.launch(fragment.mBaseContext, fragment.quantity, fragment.skuCode, type, "", list, skuInfoBean, fragment.skuInfo.id);
    }

    @Override
    public void onError(BaseBean request) {
        // A failed balance request only shows an error toast; nothing is cached and no screen
        // opens.
        CommonLoadingView.showErrorToast(request);
    }
}
