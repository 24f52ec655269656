/*
 * Callbacks for the cart checkout view. A presenter delivers the address list, the order preview,
 * recommended goods and the submitted order, each as its own response object.
 */
package contract;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.main.data.ShoppingCarConfirmOrderData;
import com.elnetro.norronia.main.data.ShoppingCarCreateOrderData;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderRecommendGoodsResponse;

/**
 * 购物车结算页：ConfirmOrderPresenter 把地址、订单预览、加购推荐和提交结果交给它。
 */
public interface CreateOrderView extends BaseView {

    void showAddress(AddressListResponse data);

    /** 购物车选中商品的订单预览 */
    void showCreateOrderData(ShoppingCarCreateOrderData data);

    void showRecommendGoods(ConfirmOrderRecommendGoodsResponse response);

    /** 订单已提交 */
    void onOrderConfirmed(ShoppingCarConfirmOrderData data);
}
