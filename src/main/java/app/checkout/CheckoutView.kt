/*
 * Declares what a checkout screen must offer the logic that drives it: navigation, time slots,
 * pickup addresses, settlement types, the delivery address or its absence, the total price,
 * messages, and the payment steps. Payment results travel through the PayCallback given to
 * createOrder, payOrder and startWxPay. Those callbacks and the payment info are nullable in the
 * signatures, so implementations must cope with null.
 */
package app.checkout

import android.os.Bundle
import com.elnetro.norronia.checkout.data.CheckOutBean
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse
import com.elnetro.norronia.model.bean.response.AddressListResponse
import com.elnetro.norronia.model.bean.response.PickUpAddressListResponse
import com.elnetro.norronia.model.bean.response.PreOrderResponse
import pay.PayCallback

interface CheckoutView {
    // 触发页面跳转
    fun navigateTo(page: String, bundle: Bundle)
    // 更新时间ui
    fun showTimeSlots(timeSlots: MutableList<String>, date: String)
    // 展示地址列表
    fun showPickUpAddresses(addresses: List<PickUpAddressListResponse>)
    // 展示结算方式的列表
    fun showSettlementTypes(orderType: String?, items: List<CheckOutBean.SettlementTypeItem>)
    // 展示消息提示
    fun showMessage(message: String)
    // 隐藏加载框
    fun hideLoading()
    // 打开页面
    fun openPage(bundle: Bundle)
    // 更新订单的总额
    fun updateTotalPrice(price: Double)
    // 启动微信支付
    fun startWxPay(payInfo: CheckoutConfirmOrderResponse.WxJSPayResponse?, callback: PayCallback?)
    // 预下单成功之后执行
    fun onPreOrderSuccess(preOrderInfo: PreOrderResponse)
    // 展示收货地址
    fun showAddress(currentAddress: AddressListResponse)
    // 没有收货地址
    fun showNoAddress()
    /**
     * Pay type, channel and day can each be null, and so can the callback, so an implementation
     * cannot count on any of them being present.
     */
    fun createOrder(payType: String?, channel: String?, day: String?, callback: PayCallback?)
    // 支付订单
    fun payOrder(payType: String?, callback: PayCallback?)
}
