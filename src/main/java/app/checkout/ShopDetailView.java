/*
 * Callbacks through which the points-goods detail screen receives SKU details, the default
 * address, stock state, reservation tips, appointment and add-to-cart results, and countdown
 * ticks.
 */
package app.checkout;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.model.bean.response.CreateReserveOrderResponse;
import com.elnetro.norronia.model.bean.response.JFSkuIntroductionResponse;

/**
 * 积分商品详情页的视图，由 ShopDetailPresenter 回调。
 */
public interface ShopDetailView extends BaseView {

    void onSkuDetailLoaded(boolean success, JFSkuIntroductionResponse response);

    /** 默认收货地址；existAddress 为 false 时省市区为空 */
    void onAddressSelected(boolean existAddress, String province, String city, String region);

    /** checked: 库存查询是否成功；flag: 库存状态码 */
    void updateStockState(boolean checked, int flag);

    void showReserveTips(CreateReserveOrderResponse response);

    void onAppointmentSuccess();

    void onAddCartSuccess();

    /** type 与 startCountdown 传入的相同 */
    void updateCountdown(int seconds, int type);
}
