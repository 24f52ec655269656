/*
 * Sends shopping-cart requests through MallApi with the view's activity and reports results to the
 * ShoppingCarView. Each success callback checks that the view is still attached before calling it,
 * and each error shows a toast through CommonLoadingView. getView() is dereferenced with no check
 * when a method starts, so the view must be attached at that moment. Several replies carry no
 * data, and the view is only told that the call succeeded.
 */
package app.cart;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.main.data.CouponPreviewData;
import com.elnetro.norronia.main.data.ShoppingCarResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;

import java.util.List;

import app.cart.view.ShoppingCarView;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCarView> {

    public ShoppingCartPresenter(ShoppingCarView view) {
        super(view);
    }

    /**
     * Sends the quantity through updateCartQuantity. On success the view's onNumberIncreased is
     * called whatever quantity was sent, and nothing from the reply is passed on.
     */
    public void deleteCartItem(String cartItemId,int quantity){
        MallApi.updateCartQuantity(getView().getAct(), cartItemId, quantity, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }

            @Override
            public void onSuccess(BaseBean bean) {
                // Guards against a reply arriving after the view has detached.
                if(getView()!=null)
                    getView().onNumberIncreased();
            }
        });
    }

    /**
     * Sends the cart ids through queryGoodsStatus. On success the view gets resetCart
     * with no reply body.
     */
    public void deleteCartGoods(List<String> cartIdList){
        MallApi.queryGoodsStatus(getView().getAct(), cartIdList, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }

            @Override
            public void onSuccess(BaseBean bean) {
                if(getView()!=null)
                    getView().resetCart();
            }
        });
    }

    public void loadCouponPreview(List<String> ids){

        MallApi.getCouponPreview(getView().getAct(), ids, new BaseRequestAgent.ResponseListener<CouponPreviewData>() {
            @Override
            public void onSuccess(CouponPreviewData bean) {
                // A null data field skips the call, so the view keeps whatever preview it showed
                // before.
                if(getView()!=null && bean.data!=null){
                    getView().showCouponPreview(bean.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }


    public void loadCart(){
        // Takes no arguments; the request carries only the activity.
        MallApi.getShoppingCar(getView().getAct(), new BaseRequestAgent.ResponseListener<ShoppingCarResponse>() {
            @Override
            public void onSuccess(ShoppingCarResponse bean) {
                if(getView()!=null){
                    // Unlike the coupon preview, bean.data is passed on even when it is null, so
                    // showCartItems has to accept null.
                    getView().showCartItems(bean.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }
}
