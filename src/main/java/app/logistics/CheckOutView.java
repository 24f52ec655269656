/*
 * Defines the callbacks a checkout screen implements so that a presenter can push each piece of
 * checkout state into the UI: address, bundled products or SKUs, delivery, payment options,
 * coupon, totals, installments, invoice, remark, contact, services, bank name and order number.
 * Every method receives ready values and returns nothing, so the interface holds no state and sets
 * no call order. It extends BaseView, so an implementer also carries whatever that base contract
 * requires.
 */
package app.logistics;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.checkout.data.InstallmentDetailBean;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.PickUpRecordResponse;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;

import java.util.List;

public interface CheckOutView extends BaseView {
    /*展示收货地址概览*/
    void showAddress(String text);
    /*展示捆绑商品*/
    void showProductBundle(String dispatchText, List<ShoppingDetailResponse> productBundles,
                           List<ShoppingDetailResponse.InsuranceItem> selectedInsurances, List<ShoppingDetailResponse.Associated> associatedProducts);
    /*展示捆绑商品*/
    void showSkuBundle(OrderDetailResponse.SkuInfoBean skuDescription, List<OrderDetailResponse.SkuInfoBean> productBundles,
                       List<ShoppingDetailResponse.InsuranceItem> selectedInsurances, List<ShoppingDetailResponse.Associated> associatedProducts);
    /*展示商品规格*/
    void showSkuDetail(String skuSubTitle,String skuTitle);
    /*展示扩展支付信息*/
    void showExtPayInfo(OrderDetailResponse.ExtPayInfo extPayInfo);

    /*展示配送方式*/
    void showDeliveryInfo(AddressListResponse address, int supportType, String text, int longDistance, PickUpRecordResponse record);
    /*展示支付方式*/
    void showPaymentOptions(boolean isSupportOnline,boolean isSupportInstallment,boolean isSupportDeposit,boolean isSupportCoupon,boolean isSupportCredit,boolean isSupportCash,boolean isSupportEarnest);
    /*展示优惠券代码*/
    void showCouponCode(String text);
    /*展示总价*/
    void showTotals(double totals, double freight);
    /**
     * Sibling of showTotals that takes its first figure as an int rather than a double, so a
     * caller holding a fractional total must convert it before calling this one.
     */
    void showQuantityPrice(int totals, double freight);
    /*展示定金信息*/
    void showBalance(Double balance);
    /*展示分期支持形式*/
    void showInstallments(List<InstallmentDetailBean.installmentItem> list);
    /*展示付款提示*/
    void showPayTip(String text);
    /*展示倒计时*/
    void showCountdown(long time);
    /*展示发票*/
    void showInvoice(String invoice,String type);
    /*展示备注*/
    void showRemark(String text);
    /*展示联系人*/
    void showContact(String name,String phon,String address,String email);

    /**
     * Takes no arguments, so the implementer decides from its own state what an empty cart shows.
     */
    void showEmptyCart();

    /*展示服务信息提示*/
    void showServiceTip(String title,String detail);
    /*展示服务拓展信息*/
    void showExtraServices(List<CheckOutBean.ExtraService> services);

    /*展示银行信息*/
    void showBankName(String bankName);

    /*展示订单号*/
    void showOrderNo(String orderNo);

    /**
     * One boolean both enables and disables submission; the implementer holds whichever value it
     * received last.
     */
    void setSubmitEnabled(boolean enable);
}
