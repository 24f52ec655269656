/*
 * Receives the confirm action from the SKU selector and turns it into either a cart add or a
 * points order. In multi-buy mode it asks the fragment's presenter to add the current skuCode to
 * the cart. For a logged-in user it checks the cached points balance and opens the confirm-order
 * screen directly. For a guest it defers until login, then requests the balance from the server,
 * and ExchangeResponseListener finishes the order. It reads the JfShoppingDetailFragment's
 * package-visible fields directly, so skuInfo must be loaded before a confirm arrives.
 */
package com.elnetro.norronia.shopping.detail;

import com.elnetro.norronia.model.bean.response.JFSkuIntroductionResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.shopping.confirm02.JfConfirmOrderAct;

import app.api.MallApi;

import app.dialog.SkuSelectView;

import app.common.UserManager;

import app.sytarex.SytaRexHelper;

import toast.ToastUtils;

import prefs.UserPrefs;

import java.util.ArrayList;
import java.util.Map;

class PurchaseListener implements SkuSelectView.SkuSelectListener {

    final JfShoppingDetailFragment fragment;

    PurchaseListener(JfShoppingDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Used only from the post-login path, so the balance is fetched from the server instead of
     * read from UserPrefs. The strategy type arrives here as count and becomes
     * ExchangeResponseListener's type.
     */
    private void submitExchange(int count, ArrayList<String> strAdds) {
        MallApi.getUserJf(fragment.mBaseContext, new ExchangeResponseListener(this, count, strAdds));
    }


    @Override
    public void onConfirm(int quantity, int strategyType) {
        // Stored on the fragment before branching because ExchangeResponseListener reads
        // fragment.quantity when the asynchronous balance reply arrives.
        fragment.quantity = quantity;
        if (fragment.multiBuyMode) {
            fragment.presenter.addToCart(fragment.skuCode);
        } else {
            if (UserManager.getInstance().isLoggedIn()) {
                int points = UserPrefs.getPoints(); //用户积分
                // Same check as in ExchangeResponseListener but against the cached balance; for
                // example, integral "150" with quantity 2 needs 300 points.
                if (points < Integer.parseInt(fragment.skuInfo.integral) * fragment.quantity) {
                    ToastUtils.show("积分不足");
                    return;
                }

                ArrayList<String> strAdds = new ArrayList<>();
                // Collects the selected value-add codes in selection order, which the confirm
                // screen receives as its list argument.
                for (Map.Entry<String, JFSkuIntroductionResponse.ValueAddSkuBean> entry : fragment.selectedValueAdds.entrySet()) {
                    strAdds.add(entry.getValue().valueAddSkuCode);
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
                // As in ExchangeResponseListener, only the first value of each spec is copied, so
                // each specValues list must be non-empty.
                for (JFSkuIntroductionResponse.SkuSpecsBean item : fragment.skuInfo.skuSpecs) {
                    OrderDetailResponse.SkuInfoBean.GoodsSpecsBean bean = new OrderDetailResponse.SkuInfoBean.GoodsSpecsBean();
                    bean.specAlias = item.name;
                    bean.specValue = item.specValues.get(0).specValue;
                    skuInfoBean.goodsSpecs.add(bean);
                }

                skuInfoBean.salePrice = fragment.skuInfo.salePrice;
                // The strategy type from the selector goes straight to the confirm screen along
                // with the SKU record id.
                JfConfirmOrderAct.launch(fragment.mBaseContext, fragment.quantity, fragment.skuCode, strategyType, "", strAdds, skuInfoBean, fragment.skuInfo.id);
            } else {

                ArrayList<String> strAdds = new ArrayList<>();
                // The codes are collected now, so the deferred call uses the selection as it stood
                // when the user confirmed.
                for (Map.Entry<String, JFSkuIntroductionResponse.ValueAddSkuBean> entry : fragment.selectedValueAdds.entrySet()) {
                    strAdds.add(entry.getValue().valueAddSkuCode);
                }

                // The lambda runs only after a successful login; strategyType fills
                // submitExchange's first parameter, while the quantity is already set on the
                // fragment.
                UserManager.getInstance().runAfterLogin(fragment.mBaseContext,
                        () -> submitExchange(strategyType, strAdds));
            }
        }
    }


}
