/*
 * Loads three parts of the personal center: order counts, basic user info and one page of
 * recommended goods. Each method sends one MallApi request and hands non-null data to the matching
 * show method on the view. Errors show the shared error toast; for recommended goods this happens
 * only while a view is attached. User info is also stored through UserManager2 before it is
 * displayed.
 */
package app.card.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.OrderNumInfo;
import com.elnetro.norronia.model.bean.response.UserBasisInfo;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.common.UserManager2;
import view.PersonCenterView;

public class PersonCenterPresenter extends BasePresenter<PersonCenterView> {

    public PersonCenterPresenter(PersonCenterView typeView) {
        super(typeView);
    }

    public void loadOrderNum() {

        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<OrderNumInfo>() {
            @Override
            public void onSuccess(OrderNumInfo r) {
                if (r != null && r.data != null)
                    getView().showOrderNum(r.data);
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }
        };
        MallApi.getOrderNumInfo(getView().getAct(), listener);

    }

    public void loadUserInfo() {

        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<UserBasisInfo>() {
            @Override
            public void onSuccess(UserBasisInfo r) {
                if (r != null && r.data != null) {
                    // The data is saved before it is shown, so the stored copy is replaced on
                    // every successful load that carries data.
                    UserManager2.getInstance().saveUserInfo(r.data);

                    getView().showUserInfo(r.data);
                }
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }
        };
        MallApi.getUserBasisInfo(getView().getAct(), listener);

    }

    /**
     * pageIndex is passed through unchanged, the page size is fixed at 20, and the key is
     * "QKSC_personCenter". No activity is passed to this request.
     */
    public void loadRecommendGoods(int pageIndex) {

        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<RecommendGoodsResponse>() {
            @Override
            public void onSuccess(RecommendGoodsResponse r) {
                // getView() can be null by the time the reply arrives. skuInfor and total are
                // handed to the view together.
                if (getView() != null && r.data != null)
                    getView().showRecommendGoods(r.data.skuInfor, r.data.total);
            }

            @Override
            public void onError(BaseBean result) {
                if (getView() != null)
                    CommonLoadingView.showErrorToast(result);
            }
        };

        MallApi.getRecommendGoods(null, "QKSC_personCenter", pageIndex, 20, null, listener);
    }

}
