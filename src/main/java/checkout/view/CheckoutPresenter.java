/*
 * Declares the checkout actions a view can trigger: picking a pay item or bank card, toggling
 * balance, loading bank cards and reloading an order's pay channels.
 */
package checkout.view;

import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.model.bean.response.BankCardListResponse;

public interface CheckoutPresenter {

    void selectPayItem(CheckOutBean.SettlementTypeItem item);

    void onBalanceToggled(boolean isUseBalance);

    void loadBankCards();

    void changePayChannel(String orderId,String bizType);

    void selectBank(BankCardListResponse.BankInfoListBean bankInfo);
}
