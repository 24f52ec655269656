/*
 * Reports the result of an add-to-cart request: on failure the returned bean goes to the shared
 * error toast, and on success a fixed confirmation text is toasted.
 */
package adapter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import toast.ToastUtils;

class AddToCartCallback implements BaseRequestAgent.ResponseListener<BaseBean> {

    final CouponItemDelegate delegate;

    AddToCartCallback(CouponItemDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(BaseBean baseBean) {
        CommonLoadingView.showErrorToast(baseBean);
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        ToastUtils.show("加入购物车成功");
    }

}
