/*
 * Declares the callbacks a confirm-order screen implements on top of BaseView, each taking values
 * already derived from response beans (sku price, discount, balance, totals, payment options,
 * order state, addresses, cards, giveaways, recommendations, value-added items) and showing them,
 * plus simple text channels for errors, tips, notices and messages.
 */
package app.checkout.confirm;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderRecommendGoodsResponse;
import com.elnetro.norronia.model.bean.response.CreateOrderResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;

import java.util.List;

public interface ConfirmOrderView extends BaseView {
    void showSkuPrice(OrderDetailResponse.SkuInfoBean skuBean, double total_price_money);

    void showDiscount(double v);

    /**
     * The int flags gone and isFirstPay come in alongside the button texts, so one call sets the
     * whole payment section.
     */
    void showPaymentInfo(int gone, boolean selected, String button, String button_desc, int isFirstPay);

    void showEmptyState();

    void showGiveaways(List<CreateOrderResponse.GiveawayInfo> giveaways);

    void showRecommendGoods(ConfirmOrderRecommendGoodsResponse response);

    void showCard(CreateOrderResponse.CardListBean card);

    /**
     * The countdown length arrives as a String, not a number, together with the order number and a
     * flag to hide the timer.
     */
    void showOrderState(boolean enable, String title, String state_desc, boolean hideTimer, String totalTimeSeconds, String orderNo);

    void showAddressList(AddressListResponse addressListResponse);

    void showVipRecommend(CreateOrderResponse.VipRecommend vipRecommend, String tip);

    void hideLoading2();

    void showTotalPrice(double total_price_money);

    void showError(String retMsg);

    void showBalance(double balance);

    /**
     * Both error and normal flags are passed with the message and total, so the implementation
     * decides which state to render.
     */
    void showPriceDetail(boolean error, boolean normal, String message, double totalPayMoney);

    void refreshOrder();

    void showValueAddItems(List<CreateOrderResponse.ValueAddItem> valueAddItemList);

    void showTip(String tip);

    void showNotice(String notice);

    void showMessage(String message);
}
