/*
 * Fetches ad details through MallApi and passes them to the attached AdView, and redeems a coupon
 * through MallApi when the ad is closed. Both requests are asynchronous, and the view is touched
 * only from their response callbacks through getView().
 */
package ad.mvp;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.ad.data.AdResponse;
import com.elnetro.norronia.base.BasePresenter;

import app.api.MallApi;
import toast.ToastUtils;

public class AdPresenter extends BasePresenter<AdView> {

    public AdPresenter(AdView view) {
        super(view);
    }

    public void loadAd(String memberId, String activityCode) {
        MallApi.getAdDetail(null, memberId, activityCode, new BaseRequestAgent.ResponseListener<AdResponse>() {
            @Override
            public void onSuccess(AdResponse response) {
                // The view receives the response's data field, not the wrapper.
                getView().setAdResponse(response.data);
            }

            @Override
            public void onError(BaseBean errorResponse) {
                // On failure the view gets null, so setAdResponse must treat null as having no ad.
                getView().setAdResponse(null);
            }
        });
    }

    public void closeAd(String requestCode) {
        MallApi.exchangeCoupon(null, requestCode, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (response != null) {
                    // Only the exact result "success" counts as closed; any other result shows the
                    // server's message instead.
                    if (response.result.equals("success")) {
                        getView().onAdClosed();
                    } else {
                        ToastUtils.show(response.message);
                    }
                }
            }

            @Override
            public void onError(BaseBean errorResponse) {

            }
        });
    }
}
