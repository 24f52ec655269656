/*
 * Lists the screen updates the checkout presenter calls: channel list with its selection, order
 * and payable amounts with guide and tip texts, the pay button and progress hiding.
 */
package checkout.view;

import com.elnetro.norronia.checkout.data.CheckOutBean;

import java.util.List;

public interface CheckoutView extends checkout.CheckoutView {

    void hideProgress();

    void setOrderAmount(double orderAmount);

    void showPayButton();

    void showAmount(boolean useBalance, double payAmount, double needPayAmount, String guideInstallment, String tipBuy);

    void showPayChannels(int selectedIndex, String selectedPayChannel, List<CheckOutBean.SettlementTypeItem> payChannelList);

}
