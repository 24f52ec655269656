/*
 * Drives the order confirmation screen by sending MallApi requests and passing each successful
 * result to the CreateOrderView. It holds the chosen address, which starts as the constructor
 * argument and is replaced by setSelectedAddress or by the receiver in a createOrder reply.
 * loadConfirmOrder sends that address with the cart ids, coupon and packet arguments. Errors show
 * a toast, except recommended-goods errors, which are ignored. getView() is dereferenced when each
 * request starts, so the view must be attached then.
 */
package app.cart;

import android.app.Activity;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.main.data.ShoppingCarConfirmOrderData;
import com.elnetro.norronia.main.data.ShoppingCarCreateOrderData;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderRecommendGoodsResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;

import java.util.ArrayList;
import java.util.List;

import contract.CreateOrderView;

public class ConfirmOrderPresenter extends BasePresenter<CreateOrderView> {

    /**
     * May stay null if the constructor gets null; it is then passed as null into the confirm-order
     * request.
     */
    private AddressListResponse selectedAddress =null;

    public ConfirmOrderPresenter(CreateOrderView view,AddressListResponse address) {
        super(view);
        selectedAddress=address;
    }

    public void setSelectedAddress(AddressListResponse address){
        selectedAddress=address;
        // Only redraws the address. Prices are not reloaded until loadConfirmOrder is called
        // again.
        getView().showAddress(selectedAddress);
    }


    public void loadConfirmOrder(List<String> ids,
                                 Integer couponId ,Integer packettype, ArrayList<String> packetSerial){
        // selectedAddress is read when the request starts, so a later address change does not
        // affect a request already sent.
        MallApi.getShoppingCarConfirmOrder(getView().getAct(), ids, selectedAddress, couponId, packettype, packetSerial, new BaseRequestAgent.ResponseListener<ShoppingCarConfirmOrderData>() {
            @Override
            public void onSuccess(ShoppingCarConfirmOrderData bean) {
                // The reply can arrive after the view detaches, hence the null check. A reply with
                // null data is dropped with no message.
                if(getView()!=null && bean.data!=null){
                    getView().onOrderConfirmed(bean.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });

    }


    public void createOrder(List<String> ids, Integer couponId,Integer packettype, ArrayList<String> packetSerial ){
        // The address is not sent with this request.
        MallApi.createShoppingCarOrder(getView().getAct(), ids, couponId, packettype, packetSerial,
                new BaseRequestAgent.ResponseListener<ShoppingCarCreateOrderData>() {
                    @Override
                    public void onSuccess(ShoppingCarCreateOrderData bean) {

                        if(getView()!=null && bean.data!=null){
                            // The order's receiver replaces the chosen address, so later
                            // loadConfirmOrder calls use it.
                            selectedAddress =bean.data.receiverJo;
                            getView().showCreateOrderData(bean.data);
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    /**
     * 确认页面 推荐商品
     * @param act
     * @param goodsIds
     */
    public void loadRecommendGoods(Activity act, List<String> goodsIds){
        MallApi.getRecommendConfirmGoods(act, goodsIds, new BaseRequestAgent.ResponseListener<ConfirmOrderRecommendGoodsResponse>() {
            // A failure leaves the recommendation area unfilled and shows no toast.
            @Override
            public void onError(BaseBean error) {
            }

            @Override
            public void onSuccess(ConfirmOrderRecommendGoodsResponse bean) {
                // Unlike the other callbacks, this one also checks bean itself for null.
                if(getView()!=null && bean!=null && bean.data!=null){
                    getView().showRecommendGoods(bean.data);
                }
            }
        });
    }
}
