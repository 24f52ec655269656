/*
 * Drives a checkout screen. It fetches pay channels, bank cards, pick-up addresses and pre-order
 * data through MallApi callbacks, and works out which SKU spec values stay selectable. It then
 * submits the order, confirms it and hands the returned pay data to the view's channel-specific
 * pay calls. State lives in private fields: loadPayChannels fills settlementTypes and the selected
 * type, loadBankCards attaches cards to the entry at selectedIndex, and submitOrder reads
 * selectedSettlementType and selectedBankInfo. Every result is pushed to CheckoutView; only
 * getSkuActivityStatus returns a value.
 */
package norronia.checkout.presenter

import android.os.Bundle

import com.android.volley.mynet.BaseRequestAgent
import com.elnetro.app.data.BaseBean
import com.elnetro.norronia.base.exception.CloudDataException
import com.elnetro.norronia.checkout.data.CheckOutBean
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse
import com.elnetro.norronia.checkout.thirdParty.PayChannel
import com.elnetro.norronia.model.bean.response.AddressListResponse
import com.elnetro.norronia.model.bean.response.BankCardListResponse
import com.elnetro.norronia.model.bean.response.ConfirmOrderScResponse
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse
import com.elnetro.norronia.model.bean.response.GoodsDetailResponse
import com.elnetro.norronia.model.bean.response.PickUpAddressListResponse
import com.elnetro.norronia.model.bean.response.PreOrderResponse
import com.elnetro.norronia.model.bean.response.SkuInfo
import com.elnetro.norronia.widget.emptyview.CommonLoadingView

import app.api.MallApi
import checkout.CheckoutPresenter
import app.common.StringUtils
import app.common.UserManager
import pay.PayCallback
import app.pay.amf.PayJumpHelper
import app.checkout.CheckoutView
import toast.ToastUtils
import kotlin.math.max

class CheckOutPresenter(val view: CheckoutView) {

    /**
     * Last checkout payload stored by applyCheckOutData; by then its payChannelList has already
     * been filtered and sorted.
     */
    private var checkOutData: CheckOutBean? = null
    /**
     * Pay channel entries shown by the view; replaced on each successful loadPayChannels.
     */
    private var settlementTypes: MutableList<CheckOutBean.SettlementTypeItem> = ArrayList()
    private var selectedSettlementType: CheckOutBean.SettlementTypeItem? = null
    /**
     * Index in settlementTypes of the bank-pay entry, or -1 when none was found; applyBankCardList
     * indexes with it directly.
     */
    private var selectedIndex = -1
    private var bankInfoList: List<BankCardListResponse.BankInfoListBean>? = null
    private var orderNo: String? = null
    /**
     * Order amount from the last checkout data; notifyAmountChanged clamps it at zero before
     * display, so -5.0 shows as 0.0.
     */
    private var amount = 0.0
    private var selectedBankInfo: BankCardListResponse.BankInfoListBean? = null
    private var confirmOrderResponse: CheckoutConfirmOrderResponse? = null

    /**
     * Resets only the chosen type and amount; settlementTypes, selectedIndex and the cached bank
     * card fields keep their values.
     */
    private fun clearSelection() {
        selectedSettlementType = null
        amount = 0.0
    }

    private fun notifyAmountChanged() {
        view.updateTotalPrice(max(0.0, amount))
    }

    /**
     * Redraws the channel list with the chosen channel code marked, or null when nothing is
     * chosen, then pushes the clamped amount.
     */
    private fun refreshPayView() {
        val selectedType = selectedSettlementType
        if (selectedType == null) {
            view.showSettlementTypes(null, settlementTypes)
        } else {
            view.showSettlementTypes(selectedType.payChannel, settlementTypes)
        }
        notifyAmountChanged()
    }

    /**
     * A null payload or missing order info gives an amount of 0.0.
     */
    private fun applyCheckOutData(data: CheckOutBean?) {
        checkOutData = data
        amount = data?.orderInfo?.orderAmount ?: 0.0
    }

    /**
     * A non-null list attaches its first card as the default and keeps the whole list for later
     * switching; null leaves the card fields as they were, but the pay view is still refreshed.
     */
    private fun applyBankCardList(bankInfoList: List<BankCardListResponse.BankInfoListBean>?) {
        if (bankInfoList != null) {
            val selectedSettlementType = settlementTypes[selectedIndex]
            selectedSettlementType.bankInfoListBean = bankInfoList[0]
            selectedSettlementType.icon = bankInfoList[0].bankIconUrl
            selectedSettlementType.bankInfoList = bankInfoList
            this.selectedBankInfo = bankInfoList[0]
            this.bankInfoList = bankInfoList
        }
        refreshPayView()
    }

    /**
     * For each spec group, the codes checked in all other groups are gathered into groupCodes, and
     * a value is enabled only if one of its codes is in that union. Only while handling group 0,
     * skuCodes becomes the intersection of the codes checked in every group. Example: group A
     * checked [s1,s2] and group B checked [s2,s3] give skuCodes [s2], so time slots are shown for
     * s2.
     */
    fun updateSkuSpecs(skuSpecs: List<GoodsBaseInfoResponse.SkuSpecsBean>) {
        val skuCodes = ArrayList<String>()
        val sb = StringBuilder()
        // Turns false if the first group or any other group has no checked value, so time slots
        // need a full selection.
        var isGroupActive = true
        for (index in skuSpecs.indices) {
            val skuSpecGroup = skuSpecs[index]
            val groupCodes = ArrayList<String>()
            // Only the first pass seeds skuCodes and tests selections, so the intersection is
            // built once rather than per group.
            if (index == 0) {
                if (skuSpecGroup.checkedSpecValuePosition == -1) {
                    isGroupActive = false
                } else {
                    skuCodes.addAll(skuSpecGroup.checkedSkuCodes)
                }
            }
            if (skuSpecGroup.checkedSpecValuePosition != -1) {
                val specValueBean = skuSpecGroup.specValues[skuSpecGroup.checkedSpecValuePosition]
                // Labels of checked values are joined in group order with a trailing space each,
                // and this text goes to whichever view call runs at the end.
                sb.append(specValueBean.specValue).append(" ")
            }

            for (i1 in skuSpecs.indices) {
                if (index == i1) {
                    continue
                }
                val skuSpec = skuSpecs[i1]
                if (skuSpec.checkedSpecValuePosition != -1) {
                    groupCodes.addAll(skuSpec.checkedSkuCodes)
                    if (index == 0) {
                        // Each further selected group narrows the seed to codes present in both.
                        skuCodes.retainAll(skuSpec.checkedSkuCodes)
                    }
                } else {
                    if (index == 0) {
                        isGroupActive = false
                    }
                }
            }
            for (specValueBean in skuSpecGroup.specValues) {
                // When no other group has a selection, every value in this group stays enabled.
                if (groupCodes.isEmpty()) {
                    specValueBean.isEnabled = true
                } else {
                    var isEnable = false
                    for (skuCode in specValueBean.skuCodes) {
                        if (groupCodes.contains(skuCode)) {
                            isEnable = true
                        }
                    }
                    specValueBean.isEnabled = isEnable
                }
            }
        }
        // Needs every group selected and at least one SKU code surviving the intersection;
        // otherwise only the label text is shown.
        if (isGroupActive && skuCodes.size >= 1) {
            view.showTimeSlots(skuCodes, sb.toString())
        } else {
            view.showMessage(sb.toString())
        }
    }

    /**
     * Marks every value whose codes contain skuCode as checked and enabled. If several values in
     * one group match, the last one sets checkedSpecValuePosition. Checked flags already set on
     * other values are not cleared. A null list still runs updateSkuSpecs, with an empty list.
     */
    fun selectSku(skuCode: String, skuSpecs: List<GoodsBaseInfoResponse.SkuSpecsBean>?) {
        skuSpecs?.forEach { skuSpecGroup ->
            val specValues = skuSpecGroup.specValues ?: return@forEach
            for (i in specValues.indices) {
                val specValueBean = specValues[i]
                if (specValueBean.skuCodes.contains(skuCode)) {
                    specValueBean.isChecked = true
                    specValueBean.isEnabled = true
                    skuSpecGroup.checkedSpecValuePosition = i
                    skuSpecGroup.checkedSkuCodes = specValueBean.skuCodes
                }
            }
        }
        updateSkuSpecs(skuSpecs ?: ArrayList())
    }

    /**
     * Only stores the choice; the view and amount are not refreshed here.
     */
    fun selectSettlementType(settlementTypeItem: CheckOutBean.SettlementTypeItem) {
        selectedSettlementType = settlementTypeItem
    }

    fun requestPreOrder(quantity: Int, skuCode: String) {
        MallApi.getPreOrder(null, skuCode, quantity, object : BaseRequestAgent.ResponseListener<PreOrderResponse> {
            // A response without data is dropped without any message.
            override fun onSuccess(bean: PreOrderResponse?) {
                if (bean?.data != null) {
                    view.onPreOrderSuccess(bean.data)
                }
            }

            override fun onError(bean: BaseBean<*>?) {
                CommonLoadingView.showErrorToast(bean)
            }
        })
    }

    fun selectBankCard(bankInfoListBean: BankCardListResponse.BankInfoListBean) {
        selectedBankInfo = bankInfoListBean
    }

    /**
     * Builds one bundle that is shared by all three callback outcomes. Failure and cancel show a
     * toast for the channel and navigate to STATE_FAIL; success navigates to STATE_PAYING. Channel
     * codes not matched below start no payment, so the callback is never used.
     */
    fun pay(data: CheckoutConfirmOrderResponse.PayData, payChannel: String, bundleExtend: Bundle) {
        val bundle = CheckoutPresenter.buildPayBundle(payChannel, bundleExtend)
        val callback = object : PayCallback {
            override fun onPayFailed(payChannel: PayChannel, errorCode: String, errorOfficialMsg: String) {
                when (payChannel) {
                    PayChannel.JdPay -> ToastUtils.show("京东支付失败：$errorOfficialMsg")
                    PayChannel.AliPay -> ToastUtils.show("支付宝支付失败：$errorOfficialMsg")
                    PayChannel.WxPay -> ToastUtils.show("微信支付失败：$errorOfficialMsg")
                    PayChannel.QmPay -> ToastUtils.show("云闪付支付失败：$errorOfficialMsg")
                    else -> {}
                }
                view.navigateTo("STATE_FAIL", bundle)
            }

            override fun onPayCancelled(payChannel: PayChannel) {
                when (payChannel) {
                    PayChannel.JdPay -> ToastUtils.show("用户取消京东支付！")
                    PayChannel.AliPay -> ToastUtils.show("用户取消支付宝支付！")
                    PayChannel.WxPay -> ToastUtils.show("用户取消微信支付！")
                    PayChannel.QmPay -> ToastUtils.show("用户取消云闪付支付！")
                    else -> {}
                }
                view.navigateTo("STATE_FAIL", bundle)
            }

            override fun onPaySuccess(payChannel: PayChannel) {
                view.navigateTo("STATE_PAYING", bundle)
            }
        }

        // The two ALIPAY codes share one path and both read aliPayResponse.
        when (payChannel) {
            "ALIPAY_APP",
            "ALIPAY_HBFX_APP" -> view.payOrder(data.aliPayResponse.payInfo, callback)
            "JDPAY_APP" -> {
                val jdPayResponse = data.jdPayResponse
                view.createOrder(jdPayResponse.orderId, jdPayResponse.merchantId, jdPayResponse.sign, callback)
            }
            "WXPAY_APPPAY" -> view.startWxPay(data.wxJSpayResponse, callback)
        }
    }

    /**
     * On success the response body is ignored and loading is hidden; on error only a toast is
     * shown.
     */
    fun checkPayResult(orderNo: String?) {
        MallApi.addLiveChannelSku(null, orderNo, null, object : BaseRequestAgent.ResponseListener<BaseBean<*>> {
            override fun onSuccess(bean: BaseBean<*>) {
                view.hideLoading()
            }

            override fun onError(bean: BaseBean<*>?) {
                CommonLoadingView.showErrorToast(bean)
            }
        })
    }

    /**
     * Requests checkout data for a SKU and rebuilds the pay channel list from it. Selection is
     * cleared first, so a null payload returns with nothing chosen and the view not redrawn.
     */
    fun loadPayChannels(skuCode: String, quantity: Int) {
        MallApi.getCheckoutBeanBySku(null, skuCode, quantity, "SHOP", object : BaseRequestAgent.ResponseListener<CheckOutBean> {
            override fun onSuccess(bean: CheckOutBean?) {
                try {
                    clearSelection()
                    val types = ArrayList<CheckOutBean.SettlementTypeItem>()
                    val data = bean?.data ?: return
                    var bankPayExist = false
                    // Only the pay channels this app version supports are kept
                    for (typeItem in data.payChannelList) {
                        if (StringUtils.isEqual("JDPAY_APP", typeItem.payChannel) ||
                            StringUtils.isEqual("ALIPAY_APP", typeItem.payChannel) ||
                            StringUtils.isEqual("WXPAY_APPPAY", typeItem.payChannel)
                        ) {
                            if (StringUtils.isEqual("BANK_PAY", typeItem.payChannel)) {
                                // localGroupType is the sort key used below; lower values come
                                // first.
                                typeItem.localGroupType = 4
                            } else {
                                typeItem.localGroupType = 3
                            }
                            typeItem.localGroupName = typeItem.groupName
                            types.add(typeItem)
                        }
                    }
                    // The list sort is stable, so entries with the same group type keep their
                    // server order.
                    types.sortWith(Comparator { o1, o2 -> o1.localGroupType - o2.localGroupType })
                    // If several entries match, the last one wins selectedIndex.
                    for (i in types.indices) {
                        if (StringUtils.isEqual("BANK_PAY", types[i].payChannel)) {
                            selectedIndex = i
                            bankPayExist = true
                        }
                    }
                    data.payChannelList = types
                    applyCheckOutData(data)
                    settlementTypes = checkOutData?.payChannelList ?: ArrayList()
                    if (settlementTypes.isEmpty()) {
                        // Thrown so the catch below shows the message and redraws the empty list.
                        throw CloudDataException("本版本没有支持的支付方式，建议请更新版本！")
                    }
                    // The first entry after sorting becomes the default choice.
                    selectedSettlementType = settlementTypes[0]
                    if (bankPayExist) {
                        // Cards are fetched only when none is cached; otherwise the cached card
                        // and list are reattached to the bank entry without a request.
                        if (selectedBankInfo == null) {
                            loadBankCards()
                        } else {
                            val typeItem = settlementTypes[selectedIndex]
                            typeItem.bankInfoListBean = selectedBankInfo
                            typeItem.bankInfoList = bankInfoList
                            typeItem.icon = selectedBankInfo!!.bankIconUrl
                            refreshPayView()
                        }
                    } else {
                        refreshPayView()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Other exceptions are only printed, and the view is not refreshed for them.
                    if (e is CloudDataException) {
                        ToastUtils.show(e.message ?: "")
                        refreshPayView()
                    }
                }
            }

            override fun onError(bean: BaseBean<*>?) {
                CommonLoadingView.showErrorToast(bean)
            }
        })
    }

    // 2: activity running, 1: not started yet, 0: ended
    fun getSkuActivityStatus(skuInfo: GoodsDetailResponse.SkuInfoBean): Int {
        // Both bounds are exclusive: when now equals actBeginTime it is neither inside the window
        // nor before it, so 0 is returned.
        val now = System.currentTimeMillis()
        return when {
            now > skuInfo.actBeginTime && now < skuInfo.actEndTime -> 2
            now < skuInfo.actBeginTime -> 1
            else -> 0
        }
    }

    fun loadBankCards() {
        // Loads cards for the current user, then attaches the first card to the bank-pay entry
        // through applyBankCardList.
        MallApi.getBankCards(null, UserManager.getInstance().getUserId(), object : BaseRequestAgent.ResponseListener<BankCardListResponse> {
            override fun onSuccess(bean: BankCardListResponse?) {
                if (bean == null) {
                    ToastUtils.show("系统数据缺失！")
                    return
                }
                // An empty list is treated like null, so applyBankCardList never reads index 0 of
                // an empty list.
                if (bean.data == null || bean.data.bankInfoList == null || bean.data.bankInfoList.size == 0) {
                    applyBankCardList(null)
                } else {
                    applyBankCardList(bean.data.bankInfoList)
                }
            }

            override fun onError(bean: BaseBean<*>?) {
                CommonLoadingView.showErrorToast(bean)
                // A failed request still refreshes the pay view, just without cards.
                applyBankCardList(null)
            }
        })
    }

    fun loadPickUpAddresses(skuCode: String) {
        MallApi.getPickUpAddressList(null, skuCode, object : BaseRequestAgent.ResponseListener<PickUpAddressListResponse> {
            override fun onSuccess(bean: PickUpAddressListResponse?) {
                if (bean != null && bean.data != null) {
                    view.showPickUpAddresses(bean.data)
                }
            }

            override fun onError(bean: BaseBean<*>?) {
                // Errors show an empty list instead of leaving the previous addresses.
                view.showPickUpAddresses(ArrayList())
            }
        })
    }

    /**
     * Runs in two stages: first it submits the order with pickup details; the success callback
     * then confirms it with the chosen pay channel, and the confirm callback may start payment.
     * selectedSettlementType is dereferenced with !!, so a type must already be selected by the
     * time the first stage succeeds.
     */
    fun submitOrder(
        checkoutPayAmount: Float, goodsStoreId: Long, addressListResponse: AddressListResponse?,
        buyCount: Int, skuCode: String, checkPeriodId: Long, userName: String?, phoneNumber: String?,
        certNumber: String?, ggqName: String?
    ) {
        val listener = object : BaseRequestAgent.ResponseListener<ConfirmOrderScResponse> {
            override fun onSuccess(bean: ConfirmOrderScResponse?) {
                // Stored in the field, so the nested confirm callback and the pay bundle use the
                // same order number.
                orderNo = bean?.data?.orderNo
                // A zero or negative amount skips payment: the page is opened with just the order
                // number.
                if (checkoutPayAmount <= 0) {
                    val bundle = Bundle()
                    bundle.putString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo, orderNo)
                    view.openPage(bundle)
                    return
                }
                val checkBundleListener = object : BaseRequestAgent.ResponseListener<CheckoutConfirmOrderResponse> {
                    override fun onSuccess(bean: CheckoutConfirmOrderResponse?) {
                        confirmOrderResponse = bean?.data
                        // Bank pay never reaches pay(); other channels start payment only when the
                        // confirm response has needPayData equal to 1.
                        if ("BANK_PAY" != selectedSettlementType?.payChannel) {
                            if (confirmOrderResponse != null && confirmOrderResponse!!.needPayData == 1) {
                                pay(
                                    confirmOrderResponse!!.payData,
                                    selectedSettlementType!!.payChannel,
                                    PayJumpHelper.PaymentExtras.buildBundle(orderNo, selectedSettlementType!!.payChannel, "", 0.0)
                                )
                            }
                        }
                    }

                    override fun onError(bean: BaseBean<*>?) {
                        CommonLoadingView.showErrorToast(bean)
                        // Clearing the stored response keeps a later read from seeing an earlier
                        // order's pay data.
                        confirmOrderResponse = null
                    }
                }
                // Bank pay confirms with the selected card id, or 0 when no card is selected;
                // other channels confirm with the channel code only.
                if ("BANK_PAY" == selectedSettlementType!!.payChannel) {
                    MallApi.confirmCheckoutOrder(
                        null, orderNo,
                        if (selectedSettlementType != null) selectedSettlementType!!.payChannel else null,
                        if (selectedBankInfo != null) selectedBankInfo!!.id else 0, "SHOP", checkBundleListener
                    )
                } else {
                    MallApi.confirmCheckout(
                        null, orderNo,
                        if (selectedSettlementType != null) selectedSettlementType!!.payChannel else null, "SHOP", checkBundleListener
                    )
                }
            }

            override fun onError(bean: BaseBean<*>?) {
                CommonLoadingView.showErrorToast(bean)
            }
        }
        // The user id, nickname and mobile come from UserManager, and the ordered item is wrapped
        // as SkuInfo(buyCount, skuCode); the checkoutPayAmount parameter is not sent here and is
        // only read in the callback.
        MallApi.submitConfirmOrderWithPickup(
            null, "SC", goodsStoreId, UserManager.getInstance().getUserId(), -1, addressListResponse, -1, SkuInfo(buyCount, skuCode), "",
            UserManager.getInstance().getNickName(), UserManager.getInstance().getMobile(), ArrayList(), checkPeriodId, null, null, null, userName, phoneNumber, certNumber, ggqName, listener
        )
    }
}
