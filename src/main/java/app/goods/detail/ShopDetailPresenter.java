/*
 * Presenter for the points goods detail screen. Each public request calls MallApi and routes the
 * reply to a ShopDetailView callback, so the view only handles finished results. Sku details,
 * address and stock report both success and failure to the view. Reserve and add-to-cart report
 * only success to the view and show an error toast on failure. One CountDownTimer runs at a time
 * and updates the view each second; release cancels it and detaches the view.
 */
package app.goods.detail;

import android.os.CountDownTimer;

import com.android.volley.mynet.BaseRequestAgent.ResponseListener;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.CreateReserveOrderResponse;
import com.elnetro.norronia.model.bean.response.JFSkuIntroductionResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.checkout.ShopDetailView;

/**
 * 积分商品详情页的数据：商品信息、默认地址、地区库存、预约、加入购物车和活动倒计时。
 * 回调前都检查页面是否还在（release 或页面销毁后 getView 为 null）。
 */
public class ShopDetailPresenter extends BasePresenter<ShopDetailView> {

    /**
     * The live countdown, or null; set by startCountdown and cleared by cancelCountdown.
     */
    private CountDownTimer countDownTimer;

    public ShopDetailPresenter(ShopDetailView view) {
        super(view);
    }

    /** 失败时交给页面的 response 只带错误码（如 "sc100200" 已下架） */
    public void requestSkuIntroduction(String personId, String channel, String skuCode, String type) {
        MallApi.getJfSkuIntroduction(null, personId, channel, skuCode, type, new ResponseListener<JFSkuIntroductionResponse>() {
            @Override
            public void onSuccess(JFSkuIntroductionResponse response) {
                if (getView() != null) {
                    // A reply with data counts as loaded. Otherwise the raw reply is passed so the
                    // view can read its code, and a null reply becomes an empty response, so the
                    // view never receives null.
                    if (response != null && response.data != null) {
                        getView().onSkuDetailLoaded(true, response.data);
                    } else {
                        getView().onSkuDetailLoaded(false, response != null ? response : new JFSkuIntroductionResponse());
                    }
                }
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(error);
                    JFSkuIntroductionResponse failed = new JFSkuIntroductionResponse();
                    // Copies the error's code and message into an empty response, so the view
                    // handles a failed request like a data-less reply. A null error leaves both
                    // fields null.
                    failed.code = error == null ? null : error.code;
                    failed.message = error == null ? null : error.message;
                    getView().onSkuDetailLoaded(false, failed);
                }
            }
        });
    }

    /** 取默认收货地址（没有标为默认的取第一个） */
    public void requestAddress(String userId, String type) {
        MallApi.getAddressList(null, userId, type, new ResponseListener<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse response) {
                if (getView() == null) {
                    return;
                }
                if (response != null && response.data != null && !response.data.isEmpty()) {
                    // Starts from the first address, then each entry with isDefault "1" replaces
                    // it. The last default in the list wins, and with no default the first address
                    // is used.
                    AddressListResponse address = response.data.get(0);
                    for (AddressListResponse bean : response.data) {
                        if ("1".equals(bean.isDefault)) {
                            address = bean;
                        }
                    }
                    // Only province, city and region reach the view; other address fields are
                    // dropped.
                    getView().onAddressSelected(true, address.province, address.city, address.region);
                } else {
                    getView().onAddressSelected(false, null, null, null);
                }
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    getView().onAddressSelected(false, null, null, null);
                }
            }
        });
    }

    /** 查询后回调 updateStockState：checked 为是否给出了地区，flag 为库存状态（查询失败时按无货） */
    public void requestStock(String province, String city, String region, String street, String skuCode, int type,
                             String latitude, String longitude) {
        // Fixed before the request, so the callback reports whether a province was given whatever
        // the reply is.
        final boolean checked = province != null && !province.isEmpty();
        MallApi.queryJfStock(null, province, city, region, street, skuCode, type, latitude, longitude, new ResponseListener<BaseBean<Integer>>() {
            @Override
            public void onSuccess(BaseBean<Integer> response) {
                if (getView() != null) {
                    // A null reply or null data reads as 1, the same value the error path reports.
                    getView().updateStockState(checked, response != null && response.data != null ? response.data : 1);
                }
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    getView().updateStockState(checked, 1);
                }
            }
        });
    }

    /** 预约成功回调 onAppointmentSuccess；服务端给出提示（如需要会员）时显示提示 */
    public void createReserve(String actCode, String skuCode, String skuName, String salePrice, String seasonId) {
        MallApi.createReserveOrder(null, actCode, skuCode, skuName, salePrice, seasonId, new ResponseListener<CreateReserveOrderResponse>() {
            @Override
            public void onSuccess(CreateReserveOrderResponse response) {
                if (getView() == null) {
                    return;
                }
                // A non-null remark sends the reply to showReserveTips instead of treating the
                // reservation as done.
                if (response != null && response.data != null && response.data.remark != null) {
                    getView().showReserveTips(response.data);
                } else {
                    getView().onAppointmentSuccess();
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    public void addToCart(String skuCode) {
        MallApi.addLiveChannelSku(null, skuCode, null, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null) {
                    getView().onAddCartSuccess();
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    /** 每秒回调一次剩余整秒数，结束时回调 0；同一时间只有一个倒计时 */
    public void startCountdown(long ms, final int type) {
        // Cancelling first keeps a single timer live; a second call restarts from the new ms
        // instead of running two timers.
        cancelCountdown();
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getView() != null) {
                    // Integer division truncates: 2500 ms left reports 2 seconds.
                    getView().updateCountdown((int) (millisUntilFinished / 1000), type);
                }
            }

            @Override
            public void onFinish() {
                // Reports 0 separately because the last onTick can arrive with time still left.
                if (getView() != null) {
                    getView().updateCountdown(0, type);
                }
            }
        };
        countDownTimer.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /** 页面销毁：停止倒计时，不再回调页面 */
    public void release() {
        // Cancels before detaching, so no further tick is scheduled. Callbacks already queued find
        // getView null and do nothing.
        cancelCountdown();
        detachView();
    }
}
