/*
 * Shows a bottom-sheet purchase dialog for one product, covering quantity, spec choice, delivery
 * or pickup, coupons, freight tickets, totals and payment. Goods data arrives through
 * setGoodsData. The dialog hands itself to CheckOutPresenter as its CheckoutView and renders what
 * arrives in the overridden view methods. Each pre-order answer resets the coupon and
 * freight-ticket state, which refreshPriceViews and refreshCashierAmounts turn into displayed
 * totals. The payment overrides keep the given PayCallback in payCallback and feed it from a
 * broadcast receiver (WeChat) or from onJdPayResult (JD), while Alipay answers its callback
 * directly. The event bus is registered in onViewCreated and, together with the pay receiver,
 * released in onDestroy.
 */
package app.dialog

import app.adapters2.CheckoutSettlementAdapter
import app.adapters2.UnableCouponAdapter
import app.adapters2.UsableCouponAdapter
import app.address2.AddressListDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.elnetro.norronia.R
import com.elnetro.norronia.base.ActivityLifecycleTracker
import com.elnetro.norronia.base.BaseApplication
import com.elnetro.norronia.base.JdPayResultHandler
import com.elnetro.norronia.checkout.data.CheckOutBean
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse
import com.elnetro.norronia.checkout.mall.result.CheckoutMallResultActivity
import com.elnetro.norronia.checkout.thirdParty.PayChannel
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity
import com.elnetro.norronia.me.view.activity.MyCardActivity
import com.elnetro.norronia.model.bean.response.AddressListResponse
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse
import com.elnetro.norronia.model.bean.response.GoodsDetailResponse
import com.elnetro.norronia.model.bean.response.PickUpAddressListResponse
import com.elnetro.norronia.model.bean.response.PreOrderResponse
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity
import app.checkout.CheckoutView
import app.checkout.confirm.PreOrderCouponDialog
import app.databinding.BuyGoodsDialogBinding
import databinding.CouponPopupBinding
import databinding.DiscountPopupBinding
import event.AddressEvent
import event.SkuSelectEvent
import app.price.PriceUtils
import app.ext.initRecyclerView
import jdpay.JdPayHelper
import app.network.AppUrls
import app.network.TokenManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.PayCallback
import norronia.checkout.presenter.CheckOutPresenter
import app.adapters.GoodsSpecAdapter
import toast.ToastUtils
import app.common.AppUtils
import app.common.DisplayUtils
import app.common.EventBus
import app.common.ImageLoader
import app.common.PayUtils
import app.common.StringUtils

class CheckoutDialogFragment : DialogFragment(), CheckoutView {

    companion object {
        /**
         * Packs type, liveChannelId and stockState into the arguments bundle so they survive
         * fragment re-creation; the lazy fields below read them back. liveChannelId may be null.
         */
        fun newInstance(type: Int, liveChannelId: String? = null, stockState: Int): CheckoutDialogFragment {
            return CheckoutDialogFragment().also {
                val args = Bundle()
                args.putInt("type", type)
                args.putString("liveChannelId", liveChannelId)
                args.putInt("stockState", stockState)
                it.arguments = args
            }
        }
    }

    /**
     * Mode flag read once from the arguments, defaulting to 0. The value 1 hides the ordering
     * controls in onViewCreated, suppresses pre-order requests, and makes the pay button call
     * checkPayResult instead of submitting an order.
     */
    private val type by lazy { arguments?.getInt("type") ?: 0 }
    /** 库存状态 */
    private val stockState by lazy { arguments?.getInt("stockState") ?: 0 }
    /** 直播频道id */
    private val liveChannelId by lazy { arguments?.getString("liveChannelId") }

    /** 当前sku编码 */
    private var onPriceChanged = ""

    /** 已选规格文字 */
    private var onWxPayRequest = ""
    /**
     * Sku code for which pickup points, pay channels and a pre-order were last requested in
     * showTimeSlots. Comparing against it keeps those requests from repeating while the sku is
     * unchanged.
     */
    private var selectedSkuCode: String? = null
    /**
     * Pickup point chosen in PickUpAddressDialog. It is null until chosen and reset to null
     * whenever showTimeSlots switches to another sku; onPayClick refuses a pickup order while it
     * is null.
     */
    private var pickUpAddress: PickUpAddressListResponse? = null
    /**
     * Set true by selectDelivery and false by selectPickUp. onPayClick takes the pickup branch
     * (point, time, phone) only when it is true.
     */
    private var isPickUp = false
    private var goodsDetail: GoodsDetailResponse? = null
    private var goodsBaseInfo: GoodsBaseInfoResponse? = null
    /**
     * Purchase count, never below 1: onMinusClick stops at 1 and onPlusClick has no upper bound.
     */
    private var quantity = 1
    /**
     * Set when the cashier list opens the web page; onResume then reloads bank cards once and
     * clears the flag.
     */
    private var refreshOnResume = false
    /**
     * Callback of the payment in progress. startWxPay and createOrder store it, and
     * PayResultReceiver and onJdPayResult read it; payOrder does not store it.
     */
    private var payCallback: PayCallback? = null
    /**
     * Created and registered at most once, on the first startWxPay; unregisterPayReceiver drops it
     * again in onDestroy.
     */
    private var payResultReceiver: PayResultReceiver? = null

    /**
     * Inflated once on first access; onCreateView returns this same root every time.
     */
    private val binding: BuyGoodsDialogBinding by lazy { BuyGoodsDialogBinding.inflate(layoutInflater) }
    private val cashierAdapter by lazy { CheckoutSettlementAdapter() }
    private val presenter by lazy { CheckOutPresenter(this) }

    //预创建列表数据
    private var selectedCoupon: PreOrderResponse.CardListBean? = null//选中的优惠券
    /**
     * Freight ticket in use; its id, or 0 when null, is sent with submitOrder.
     */
    private var selectedFreightTicket: PreOrderResponse.CardListBean? = null//选中的运费券
    /**
     * Pre-order total in yuan, including freight (the response value divided by 100). It stays
     * null until the first pre-order returns, and while it is null refreshPriceViews and
     * refreshCashierAmounts compute nothing.
     */
    private var payPrice: Float? = null

    /** 运费 */
    private var freightPrice: Float = 0f

    /**
     * Coupons from the last pre-order; a null or empty list hides the whole coupon container in
     * the popup.
     */
    private var couponList: List<PreOrderResponse.CardListBean>? = null
    /**
     * Freight tickets from the last pre-order; a null or empty list turns onFreightTicketClick
     * into a no-op.
     */
    private var freightTicketList: List<PreOrderResponse.CardListBean>? = null
    /**
     * Computed only in refreshPriceViews and shown on the pay button. It stays null before the
     * first pre-order, in which case onPayClick submits 0.
     */
    private var discountAmount: Float? = null//应付金额

    /** 优惠券优惠金额 */
    private var couponDiscount = 0f

    /** 运费券优惠金额 */
    private var freightFee = 0f
    /**
     * Rebuilt from couponList on every pre-order: entries with enable set go here, the rest go
     * into unavailableCoupons.
     */
    private var availableCoupons = arrayListOf<PreOrderResponse.CardListBean>()
    private var unavailableCoupons = arrayListOf<PreOrderResponse.CardListBean>()
    private val disabledCouponAdapter by lazy { UnableCouponAdapter() }
    private val couponAdapter by lazy { UsableCouponAdapter() }
    /**
     * Shared by every coupon popup. Each onCouponClick wraps the same root view in a new
     * PopupWindow, and refreshCashierAmounts writes into it even while no popup is open.
     */
    private val popupBinding by lazy { CouponPopupBinding.inflate(layoutInflater) }

    /**
     * Pickup points for the current sku, handed to PickUpAddressDialog.
     */
    private var pickUpAddressList: List<PickUpAddressListResponse> = arrayListOf()
    /**
     * Raw time from the picker, sent with a pickup order. Empty means not chosen; it is reset
     * whenever the pickup point or the sku changes.
     */
    private var pickUpTime = ""


    /**
     * Lowers quantity with a floor of 1. Outside mode 1, and once a sku code is known, it asks the
     * presenter for a fresh pre-order and pay channels; these requests also run when the count was
     * already 1.
     */
    private fun onMinusClick(view: View) {
        if (quantity > 1) {
            --quantity
            binding.countText.text = quantity.toString()
            binding.checkedSpecText.text = "$onWxPayRequest*$quantity"
        }

        if (!TextUtils.isEmpty(onPriceChanged) && type != 1) {
            presenter.requestPreOrder(quantity, onPriceChanged)
            presenter.loadPayChannels(onPriceChanged, quantity)
        }
    }

    /**
     * Raises quantity without limit and re-requests the pre-order and pay channels like
     * onMinusClick. The totals only change once onPreOrderSuccess answers.
     */
    private fun onPlusClick(view: View) {
        ++quantity
        binding.countText.text = quantity.toString()
        binding.checkedSpecText.text = "$onWxPayRequest*$quantity"

        if (!TextUtils.isEmpty(onPriceChanged) && type != 1) {
            presenter.requestPreOrder(quantity, onPriceChanged)
            presenter.loadPayChannels(onPriceChanged, quantity)
        }
    }

    /**
     * Submits the order with the current sku code, quantity, payable amount and chosen coupon and
     * freight ticket. Without a sku code nothing is sent. In mode 1 it only calls checkPayResult
     * and closes the dialog.
     */
    private fun onPayClick(view: View) {
        val skuCode = onPriceChanged
        if (StringUtils.isNotEmpty(skuCode)) {
            if (type == 1) {
                presenter.checkPayResult(skuCode)
                dismiss()
            } else {
                // Pickup branch: it needs a point, a time and a phone entry of at least 11
                // characters, checked in that order, and each failure stops with a toast.
                if (isPickUp) {//自提
                    if (pickUpAddress == null) {
                        ToastUtils.showToast("请选择自提地址")
                        return
                    }
                    if (TextUtils.isEmpty(pickUpTime)) {
                        ToastUtils.showToast("请选择自提时间")
                        return
                    }
                    if (binding.pickupPhoneInput.text.toString().length < 11) {
                        ToastUtils.showToast("")
                        return
                    }
                    // A pickup order sends an empty AddressListResponse, delivery type "2", the
                    // point id, the phone text and the raw pickup time; unselected coupon and
                    // ticket ids go as 0.
                    presenter.submitOrder(
                        discountAmount ?: 0f,
                        selectedCoupon?.id ?: 0L,
                        AddressListResponse(),
                        quantity,
                        skuCode,
                        selectedFreightTicket?.id ?: 0L,
                        "2",
                        pickUpAddress?.id,
                        binding.pickupPhoneInput.text.toString(),
                        pickUpTime
                    )
                } else {//物流配送
                    // Delivery branch: a null discountAmount (no pre-order answer yet) is sent as
                    // 0, and unselected coupon or ticket ids as 0.
                    val discountAmount = discountAmount ?: 0f
                    val couponCardId = selectedCoupon?.id ?: 0L
                    val freightTicketId = selectedFreightTicket?.id ?: 0L
                    // The shipping address is held in GoodsDetailActivity, which onAddressChange
                    // updates; without an address no order is sent.
                    val currentAddress = GoodsDetailActivity.getAddress()
                    if (currentAddress != null) {
                        presenter.submitOrder(
                            discountAmount,
                            couponCardId,
                            currentAddress,
                            quantity,
                            skuCode,
                            freightTicketId,
                            null,
                            null,
                            null,
                            null
                        )
                    } else {
                        ToastUtils.showToast("请选择收货地址")
                    }
                }
            }
        } else {
            ToastUtils.showToast("请完成属性选择")
        }
    }

    /**
     * Opens the coupon popup at 80% of screen height over the dialog and fills the usable and
     * unusable lists. Tapping a usable coupon replaces selectedCoupon and recomputes both the
     * popup totals and the main price views.
     */
    private fun onCouponClick(view: View) {
        val popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            (DisplayUtils.getScreenHeight() * 0.8f).toInt()
        )
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = false
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showAtLocation(binding.bottomView, Gravity.NO_GRAVITY, 0, 0)
        // The container hides only when the pre-order brought no coupons at all.
        if (couponList.isNullOrEmpty()) {
            popupBinding.couponContainer.visibility = View.GONE
        } else {
            popupBinding.couponContainer.visibility = View.VISIBLE
        }
        // A usable list that is empty, or that holds one entry whose price is empty, is handled as
        // having no usable coupon, the same test refreshPriceViews uses.
        if (availableCoupons.isNullOrEmpty() || (availableCoupons.size == 1 && availableCoupons[0].price == "")) {
            popupBinding.availableCouponList.visibility = View.GONE
            popupBinding.availableCouponTitle.visibility = View.GONE
        } else {
            popupBinding.availableCouponList.visibility = View.VISIBLE
            popupBinding.availableCouponTitle.visibility = View.VISIBLE
            popupBinding.availableCouponList.layoutManager = LinearLayoutManager(context)
            popupBinding.availableCouponList.adapter = couponAdapter
            // The listener is set again on each opening, replacing the earlier one. Picking a
            // coupon sets couponDiscount from its price and redraws locally; no new pre-order is
            // requested.
            couponAdapter.setOnItemSelectedListener { card ->
                selectedCoupon = card
                couponDiscount = selectedCoupon?.price?.toFloat() ?: 0f
                refreshCashierAmounts()
                refreshPriceViews()
            }
            couponAdapter.setList(availableCoupons)
        }
        if (unavailableCoupons.isNullOrEmpty()) {
            popupBinding.unavailableCouponList.visibility = View.GONE
            popupBinding.unavailableCouponTitle.visibility = View.GONE
        } else {
            popupBinding.unavailableCouponList.visibility = View.VISIBLE
            popupBinding.unavailableCouponTitle.visibility = View.VISIBLE
            popupBinding.unavailableCouponList.layoutManager = LinearLayoutManager(context)
            popupBinding.unavailableCouponList.adapter = disabledCouponAdapter
            disabledCouponAdapter.setList(unavailableCoupons)
        }
        // Refreshes the popup totals even when the usable list is hidden.
        refreshCashierAmounts()

        popupBinding.clearButton.setOnClickListener {
            onCouponCancelClick(popupWindow, it)
        }
        popupBinding.manageButton.setOnClickListener {
            onCouponManageClick(popupWindow, it)
        }
    }

    /**
     * Also stops the coupon adapter's timers, so none keep running after the popup closes.
     */
    private fun onCouponCancelClick(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
        couponAdapter.cancelAllTimers()
    }

    /**
     * Leaves checkout entirely: it opens the card activity and closes both the popup and this
     * dialog.
     */
    private fun onCouponManageClick(popupWindow: PopupWindow, view: View) {
        MyCardActivity.startFromContext(context)
        popupWindow.dismiss()
        dismiss()
    }

    /**
     * Shows a freshly inflated breakdown popup with quantity, goods total, coupon, freight,
     * freight-ticket relief and payable amount. All values are read from the fields that
     * onPreOrderSuccess and refreshPriceViews last set, and the popup height is 80% of the screen
     * minus 70dp.
     */
    private fun onDiscountDetailClick(view: View) {
        val bindView = DiscountPopupBinding.inflate(layoutInflater)
        //弹出半屏弹窗
        val popupWindow = PopupWindow(
            bindView.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            (DisplayUtils.getScreenHeight() * 0.8f).toInt() - DisplayUtils.dpToPx(70f)
        )
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = false
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showAtLocation(binding.bottomBackgroundView, Gravity.NO_GRAVITY, 0, 0)
        bindView.quantityText.text = "$quantity"
        //商品总金额
        payPrice?.also { price ->
            bindView.goodsTotalText.text = AppUtils.formatPriceYuan(
                (price - freightPrice).toString(),
                DisplayUtils.dpToPx(14f),
                DisplayUtils.dpToPx(19f),
                DisplayUtils.dpToPx(17f)
            )
        }
        // Shows 0 when no coupon is selected.
        bindView.couponText.text = "${selectedCoupon?.price?.toFloat() ?: 0}"
        bindView.freightPriceText.text = "$freightPrice"//运费原价

        // The freight rows are hidden when the pre-order carried no freight.
        if (freightPrice == 0f) {//无运费
            bindView.freightTitleText.visibility = View.GONE
            bindView.freightFeeText.visibility = View.GONE//运费券减免
        } else {
            bindView.freightTitleText.visibility = View.VISIBLE
            bindView.freightFeeText.visibility = View.VISIBLE
            bindView.freightFeeText.text = "$freightFee"//运费券减免
        }
        bindView.discountText.text = AppUtils.formatPriceYuan(
            "$discountAmount",
            DisplayUtils.dpToPx(15f),
            DisplayUtils.dpToPx(20f),
            DisplayUtils.dpToPx(18f)
        )
        bindView.closeButton.setOnClickListener {
            onDiscountDetailDismissClick(popupWindow, it)
        }
    }

    private fun onDiscountDetailDismissClick(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
    }

    private fun onPickUpClick(view: View) {
        selectPickUp()
    }

    /**
     * Opens the ticket picker with the current ticket marked, or with -1 when none is chosen.
     */
    private fun onFreightTicketClick(view: View) {
        val tickets = freightTicketList
        if (tickets.isNullOrEmpty()) {
            return
        }

        PreOrderCouponDialog(activity, tickets) { card ->
            onFreightTicketSelected(card)
        }.apply {
            showSelected(selectedFreightTicket?.id ?: -1L)
        }
    }

    /**
     * A re-pick of the same ticket object is ignored. A ticket with freightFree equal to 1
     * relieves the whole freight; any other ticket relieves its own price. Example: freight 10.0
     * and a ticket priced 6 give freightFee 6, so 4.0 of freight stays payable in
     * refreshPriceViews.
     */
    private fun onFreightTicketSelected(card: PreOrderResponse.CardListBean) {
        if (card === selectedFreightTicket) {
            return
        }
        selectedFreightTicket = card
        if (card.freightFree == 1) {//是否包邮
            freightFee = freightPrice//包邮
        } else {
            freightFee = card.price.toFloat()
        }
        refreshPriceViews()
    }

    private fun onDeliveryClick(view: View) {
        selectDelivery()
    }

    /**
     * Opens the pickup point picker with the current sku's points. Picking one shows its name and
     * address and clears the pickup time, because the time window is taken from the chosen point.
     */
    private fun onPickUpAddressClick(view: View) {
        val dialogFragment = PickUpAddressDialog.create()
        dialogFragment.setAddresses(pickUpAddressList)
        dialogFragment.setOnAddressSelected { address ->
            pickUpAddress = address
            binding.pickupNoAddressText.visibility = View.GONE
            binding.hasPickupAddressGroup.visibility = View.VISIBLE
            binding.pickupPersonInfoText.text = address.pointName
            binding.pickupAddressTipsText.text = address.fullAddress

            binding.pickupInfoLayout.visibility = View.VISIBLE
            pickUpTime = ""
            binding.pickupTimeValueText.text = ""
        }
        dialogFragment.show(childFragmentManager, "pickupAddress")
    }

    /**
     * Offers times between the chosen point's pickupStartTime and pickupEndTime, or empty bounds
     * when no point is chosen. The date and time are displayed, while rawTime is kept for
     * submitOrder.
     */
    private fun onPickUpTimeClick(view: View) {
        val pickupStartTime = pickUpAddress?.pickupStartTime ?: ""
        val pickupEndTime = pickUpAddress?.pickupEndTime ?: ""
        DateTimePickerDialog.newInstance(pickupStartTime, pickupEndTime).also {
            it.setOnConfirmListener { date, time, rawTime ->
                binding.pickupTimeValueText.text = "$date$time"
                pickUpTime = rawTime
            }
            it.show(childFragmentManager, "pickupTime")
        }
    }

    /**
     * Clears the pickup phone input that onPayClick checks.
     */
    private fun onClearRemarkClick(view: View) {
        binding.pickupPhoneInput.setText("")
    }

    /**
     * Opens the address list; AddressEvent posts are handled in onAddressChange.
     */
    private fun onAddressListClick(view: View) {
        AddressListDialog.newInstance(true)
            .show(childFragmentManager, "addressList")
    }

    //刷新商品基础信息
    private fun refreshGoodsInfo() {
        // Renders goodsDetail and goodsBaseInfo, skipping each while it is null. A pickupType of 0
        // or 1 shows deliveryButton and calls selectPickUp; any other value hides it and calls
        // selectDelivery. The price row is chosen in this order: purchasesPrice with salePrice
        // beside it; salePrice with beforeSeckillPrice when actType is not 2 and the presenter
        // reports status 2; vipPrice with salePrice; otherwise salePrice alone with the second
        // price hidden.
        goodsDetail?.also { detail ->
            if (detail.pickupType == 0 || detail.pickupType == 1) {
                binding.deliveryButton.visibility = View.VISIBLE
                selectPickUp()
            } else {
                binding.deliveryButton.visibility = View.INVISIBLE
                selectDelivery()
            }
            val sku = detail.skuInfo
            if (TextUtils.isEmpty(sku.purchasesPrice).not()) {
                binding.salesPriceText.visibility = View.VISIBLE
                binding.specialPriceTitleText.text = ""
                binding.specialPriceValueText.text = AppUtils.formatPrice(
                    sku.purchasesPrice,
                    DisplayUtils.dpToPx(16f),
                    DisplayUtils.dpToPx(22f)
                )
                binding.salesPriceText.text = "${PriceUtils.formatText(sku.salePrice)}"
            } else {
                if (sku.actType != 2 && presenter.getSkuActivityStatus(sku) == 2) {
                    binding.salesPriceText.visibility = View.VISIBLE
                    binding.specialPriceTitleText.text = ""
                    binding.specialPriceValueText.text = AppUtils.formatPrice(
                        sku.salePrice,
                        DisplayUtils.dpToPx(16f),
                        DisplayUtils.dpToPx(22f)
                    )
                    binding.salesPriceText.text = "${PriceUtils.formatText(sku.beforeSeckillPrice)}"
                } else if (TextUtils.isEmpty(sku.vipPrice).not()) {
                    binding.salesPriceText.visibility = View.VISIBLE
                    binding.specialPriceTitleText.text = ""
                    binding.specialPriceValueText.text = AppUtils.formatPrice(
                        sku.vipPrice,
                        DisplayUtils.dpToPx(16f),
                        DisplayUtils.dpToPx(22f)
                    )
                    binding.salesPriceText.text = "${PriceUtils.formatText(sku.salePrice)}"
                } else {
                    binding.salesPriceText.visibility = View.INVISIBLE
                    binding.specialPriceTitleText.text = ""
                    binding.specialPriceValueText.text = AppUtils.formatPrice(
                        sku.salePrice,
                        DisplayUtils.dpToPx(16f),
                        DisplayUtils.dpToPx(22f)
                    )
                }
            }
        }

        //渲染属性和图片
        goodsBaseInfo?.also { baseInfo ->
            onPriceChanged = baseInfo.skuInfo.skuCode
            // The sku code assigned just above is passed along with the spec list, so the
            // presenter starts from the sku the base info names.
            presenter.selectSku(onPriceChanged, baseInfo.skuSpecs)
            val adapter = GoodsSpecAdapter(baseInfo.skuSpecs ?: arrayListOf())
            // Each spec tap hands the adapter's whole spec list back to the presenter.
            adapter.checkSpecAction = {//属性选择
                presenter.updateSkuSpecs(adapter.data)
            }
            binding.specsList.initRecyclerView(LinearLayoutManager(context), adapter)

            val sku = baseInfo.skuInfo
            // The image address is srcIp and src joined with a slash.
            ImageLoader.loadImageSimple(context, sku.srcIp + "/" + sku.src, binding.goodsImage)
        }
    }

    /**
     * Registers the single receiver for three actions, with RECEIVER_NOT_EXPORTED so only
     * broadcasts from within the app reach it. It returns silently without a context or a created
     * receiver.
     */
    private fun registerPayReceiver() {
        val ctx = context ?: return
        val receiver = payResultReceiver ?: return
        ctx.registerReceiver(receiver, IntentFilter("PAY_SUCCESS_ACTION"), Context.RECEIVER_NOT_EXPORTED)
        ctx.registerReceiver(receiver, IntentFilter("PAY_FAIL_ACTION"), Context.RECEIVER_NOT_EXPORTED)
        ctx.registerReceiver(receiver, IntentFilter("PAY_CANCEL_ACTION"), Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * One unregisterReceiver call removes all three filter registrations of the receiver. Clearing
     * the field lets a later startWxPay create and register a new one.
     */
    private fun unregisterPayReceiver() {
        if (payResultReceiver != null) {
            context?.unregisterReceiver(payResultReceiver)
            payResultReceiver = null
        }
    }

    /**
     * Resets the coupon and ticket choices, then rebuilds them from the answer. The last coupon
     * and the last ticket with isSelect 1 become selected, whichever list they fall in. Coupons
     * are split by enable, and amounts are divided by 100. Example: payPrice 12000 and
     * freightPrice 1000 become 120.0 and 10.0.
     */
    override fun onPreOrderSuccess(response: PreOrderResponse) {
        selectedCoupon = null
        selectedFreightTicket = null
        availableCoupons.clear()
        unavailableCoupons.clear()
        couponList = response.couponList
        freightTicketList = response.freightTicketList
        couponList?.forEach {
            if (it.isSelect == 1) {
                selectedCoupon = it
            }
            if (it.enable) {
                availableCoupons.add(it)
            } else {
                unavailableCoupons.add(it)
            }
        }
        couponDiscount = selectedCoupon?.price?.toFloat() ?: 0f
        freightTicketList?.forEach {
            if (it.isSelect == 1) {
                selectedFreightTicket = it
            }
        }
        payPrice = response.payPrice / 100f
        freightPrice = response.freightPrice / 100f
        // The same relief rule as onFreightTicketSelected applies, with 0 when no ticket is
        // preselected.
        freightFee = if (selectedFreightTicket?.freightFree == 1) {
            freightPrice
        } else {
            selectedFreightTicket?.price?.toFloat() ?: 0f
        }

        refreshPriceViews()
    }

    /**
     * Writes the coupon label, freight rows and pay button from the current fields and recomputes
     * discountAmount. The coupon label is left unchanged when no coupon is selected but usable
     * ones exist.
     */
    private fun refreshPriceViews() {
        if (TextUtils.isEmpty(selectedCoupon?.name).not()) {//选中的券有值显示
            if (couponDiscount == 0f) {//抵用券金额为0只显示名称
                binding.couponText.text = selectedCoupon!!.name.toString()
            } else {
                binding.couponText.text = "${selectedCoupon!!.name}${PriceUtils.formatFloat(couponDiscount)}"
            }
        } else {//没有可使用优惠券显示
            if (availableCoupons.isNullOrEmpty() || (availableCoupons.size == 1 && availableCoupons[0].price == "")) {
                binding.couponText.text = "${"平台券·暂无可用"}"
            }
        }
        // The freight-ticket row shows only when freight is charged.
        if (freightPrice == 0f) {//运费为0，
            binding.feeDiscountLayout.visibility = View.GONE
        } else {
            binding.feeDiscountLayout.visibility = View.VISIBLE
        }
        binding.discountValueText.text = "-${String.format("", couponDiscount)}"//优惠券优惠
        binding.feeValueText.text = String.format("", freightPrice)//普通运费价格
        if (freightTicketList.isNullOrEmpty()) {//无可用运费券
            binding.feeDiscountValueText.text = "无可用运费券"
        } else {
            binding.feeDiscountValueText.text = "-${String.format("", freightFee)}"
        }
        payPrice?.also { price ->
            val freightDiscount: Float = freightPrice - freightFee
            // Payable is the freight still owed (freightPrice − freightFee) plus goods after
            // coupon (payPrice − freightPrice − couponDiscount), each part floored at 0. Example:
            // payPrice 120, freight 10, freightFee 6 and coupon 20 give 4 + 90 = 94. A coupon of
            // 130 would floor the goods part to 0, leaving 4.
            discountAmount =
                (if (freightDiscount < 0f) {
                    0f
                } else {
                    freightDiscount
                }) +
                        (if (price - freightPrice - couponDiscount < 0f) {
                            0f
                        } else {
                            price - freightPrice - couponDiscount
                        })
            // Only stockState 0 enables the button with the payable amount; 1 and 2 disable it,
            // and any other value leaves the button as it was.
            when (stockState) {
                2 -> {
                    binding.payButton.text = ""
                    binding.payButton.isEnabled = false
                }
                1 -> {
                    binding.payButton.text = "所在地区暂时无货"
                    binding.payButton.isEnabled = false
                }
                0 -> {
                    binding.payButton.text = "${String.format("", discountAmount)}"
                    binding.payButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Updates the coupon popup's totals from the same fields. The goods total is payPrice minus
     * freight, and the payable figure also subtracts the coupon, floored at 0, but leaves freight
     * out, unlike refreshPriceViews. Example: 120 − 10 − 20 gives 90.
     */
    private fun refreshCashierAmounts() {
        payPrice?.also { price ->
            var totalAmount = price - freightPrice - couponDiscount
            //计算总金额
            if (totalAmount < 0f) {
                totalAmount = 0f
            }
            //更新付款总金额
            popupBinding.payTotalText.text =
                AppUtils.formatPriceSymbol(
                    PriceUtils.formatFloat(totalAmount),
                    DisplayUtils.dpToPx(16f),
                    DisplayUtils.dpToPx(21f),
                    DisplayUtils.dpToPx(19f)
                )
            //更新商品总金额
            popupBinding.goodsTotalText.text =
                AppUtils.formatPriceSymbol(
                    PriceUtils.formatFloat((price - freightPrice)),
                    DisplayUtils.dpToPx(14.5f),
                    DisplayUtils.dpToPx(19.5f),
                    DisplayUtils.dpToPx(19.5f)
                )
            //更新优惠
            popupBinding.couponDiscountText.text =
                AppUtils.formatPriceSymbol(
                    PriceUtils.formatFloat(couponDiscount),
                    DisplayUtils.dpToPx(14.5f),
                    DisplayUtils.dpToPx(19.5f),
                    DisplayUtils.dpToPx(19.5f)
                )
            //更新优惠券
            if (TextUtils.isEmpty(selectedCoupon?.name)) {
                popupBinding.selectedCouponText.text = ""
            } else {
                popupBinding.selectedCouponText.text = "${selectedCoupon?.name}"
            }
        }
    }

    /**
     * Joins province, city, region, street and address into one line without separators.
     */
    override fun showAddress(currentAddress: AddressListResponse) {
        binding.noAddressText.visibility = View.GONE
        binding.hasAddressGroup.visibility = View.VISIBLE
        binding.personInfoText.text = currentAddress.custName.toString()
        binding.addressTipsText.text =
            "${currentAddress.province}${currentAddress.city}${currentAddress.region}${currentAddress.street}${currentAddress.address}"
    }

    override fun showNoAddress() {
        binding.noAddressText.visibility = View.VISIBLE
        binding.hasAddressGroup.visibility = View.GONE
    }

    /**
     * Stores goods data from the host. The view is refreshed at once only while the fragment is
     * visible; otherwise the stored data is rendered when onViewCreated calls refreshGoodsInfo.
     */
    fun setGoodsData(goodsBaseInfoResponse: GoodsBaseInfoResponse?, goodsDetailResponse: GoodsDetailResponse?) {
        goodsDetail = goodsDetailResponse
        goodsBaseInfo = goodsBaseInfoResponse
        if (isVisible) {
            refreshGoodsInfo()
        }
    }

    /**
     * Sets isPickUp false, shows the address layout with its background and hides the pickup
     * layout, including the point details when a point is chosen. It runs from deliveryButton.
     */
    private fun selectPickUp() {
        isPickUp = false
        binding.topBackgroundView.setBackgroundResource(R.drawable.bg_delivery_checked)
        binding.pickupAddressLayout.visibility = View.GONE
        binding.addressLayout.visibility = View.VISIBLE
        if (pickUpAddress != null) {
            binding.pickupInfoLayout.visibility = View.GONE
        }
    }

    /**
     * Sets isPickUp true and switches to the pickup layout, showing the chosen point's details if
     * a point exists. It runs from pickupButton.
     */
    private fun selectDelivery() {
        isPickUp = true
        binding.topBackgroundView.setBackgroundResource(R.drawable.bg_pickup_checked)
        binding.addressLayout.visibility = View.GONE
        binding.pickupAddressLayout.visibility = View.VISIBLE
        if (pickUpAddress != null) {
            binding.pickupInfoLayout.visibility = View.VISIBLE
        }
    }

    override fun navigateTo(payState: String, bundle: Bundle) {
        CheckoutMallResultActivity.start(context, payState, bundle)
    }

    /**
     * Receives the sku codes matching the checked specs, plus their label. The current code is
     * kept if it is in the list; otherwise the first code is used, so the list must not be empty.
     * A new code outside mode 1 reloads pickup points, pay channels and the pre-order, and wipes
     * the pickup point, time and phone, because points are loaded per sku.
     */
    override fun showTimeSlots(skuCodes: MutableList<String>, checkedSpecs: String) {
        onWxPayRequest = checkedSpecs
        binding.checkedSpecText.text = "$checkedSpecs*$quantity"

        var actualSkuCode = skuCodes[0]
        if (skuCodes.contains(onPriceChanged)) {
            actualSkuCode = onPriceChanged
        }
        if (type != 1 && actualSkuCode != selectedSkuCode) {
            selectedSkuCode = actualSkuCode
            presenter.loadPickUpAddresses(actualSkuCode)
            presenter.loadPayChannels(actualSkuCode, quantity)
            presenter.requestPreOrder(quantity, actualSkuCode)

            pickUpAddress = null
            pickUpTime = ""
            binding.pickupInfoLayout.visibility = View.GONE
            binding.pickupTimeValueText.text = ""
            binding.pickupNoAddressText.visibility = View.VISIBLE
            binding.hasPickupAddressGroup.visibility = View.GONE
            binding.pickupPhoneInput.setText("")
        }
        // SkuSelectEvent is posted only when the code actually changes, so subscribers hear each
        // change once.
        if (onPriceChanged != actualSkuCode) {
            onPriceChanged = actualSkuCode
            EventBus.post(SkuSelectEvent(actualSkuCode))
        }
    }

    override fun updateTotalPrice(price: Double) {
    }

    override fun hideLoading() {
        ToastUtils.showToast("加入购物车成功")
    }

    /**
     * Turns the jdpay_Result extra of the given intent into calls on the callback stored by
     * createOrder; nothing is called while no callback is stored.
     */
    fun onJdPayResult(data: Intent) {
        JdPayResultHandler.parse(
            data.getStringExtra("jdpay_Result"),
            object : JdPayResultHandler.Callback {
                override fun onSuccess() {
                    payCallback?.onPaySuccess(PayChannel.JdPay)
                }

                override fun onCancel() {
                    payCallback?.onPayCancelled(PayChannel.JdPay)
                }

                override fun onFail(errorCode: String, errorOfficialMeaning: String) {
                    payCallback?.onPayFailed(PayChannel.JdPay, errorCode, errorOfficialMeaning)
                }
            }
        )
    }

    /**
     * Updates the spec label and, outside mode 1, reloads pickup points, pay channels and the
     * pre-order for the current sku, without the pickup reset that showTimeSlots performs.
     */
    override fun showMessage(checkedSpecs: String) {
        onWxPayRequest = checkedSpecs
        binding.checkedSpecText.text = "$checkedSpecs*$quantity"

        if (type != 1 && !TextUtils.isEmpty(onPriceChanged)) {
            presenter.loadPickUpAddresses(onPriceChanged)
            presenter.loadPayChannels(onPriceChanged, quantity)
            presenter.requestPreOrder(quantity, onPriceChanged)
        }
    }

    /**
     * The pickup button keeps its space but is hidden when the sku has no pickup points.
     */
    override fun showPickUpAddresses(data: List<PickUpAddressListResponse>) {
        pickUpAddressList = data
        if (data.isNotEmpty()) {
            binding.pickupButton.visibility = View.VISIBLE
        } else {
            binding.pickupButton.visibility = View.INVISIBLE
        }
    }

    override fun showSettlementTypes(
        orderNo: String?,
        settlementTypeItems: List<CheckOutBean.SettlementTypeItem>
    ) {
        cashierAdapter.setList(settlementTypeItems)
    }

    override fun openPage(bundle: Bundle) {
        CheckoutMallResultActivity.start(context, "STATE_SUCCESS", bundle)
    }

    /**
     * Starts WeChat payment: it keeps the callback, makes sure the result receiver exists,
     * registers the app id with the WeChat API and sends the request built from payResponse, which
     * must not be null. PayResultReceiver forwards the three pay broadcasts to the kept callback.
     */
    override fun startWxPay(
        payResponse: CheckoutConfirmOrderResponse.WxJSPayResponse?,
        callback: PayCallback?
    ) {
        payCallback = callback
        if (payResultReceiver == null) {
            payResultReceiver = PayResultReceiver()
            registerPayReceiver()
        }
        val wxApi =
            WXAPIFactory.createWXAPI(BaseApplication.getInstance(), payResponse!!.appid, false)
        wxApi.registerApp(payResponse.appid)

        val request = PayUtils.buildWxPayReq(
            payResponse.appid,
            payResponse.partnerid,
            payResponse.prepayid,
            payResponse.packageValue,
            payResponse.noncestr,
            payResponse.timestamp,
            payResponse.paySign
        )
        wxApi.sendReq(request)
    }

    /**
     * Runs on the main thread for each AddressEvent. A non-null address is also stored in
     * GoodsDetailActivity, where onPayClick reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressChange(changeAddressEvent: AddressEvent) {
        val currentAddress = changeAddressEvent.currentAddress
        if (currentAddress != null) {
            GoodsDetailActivity.setAddress(currentAddress)
            showAddress(currentAddress)
        } else {
            showNoAddress()
        }
    }

    /**
     * Alipay answers through its own callback, which is mapped straight to the given PayCallback;
     * a failure reports code "-1".
     */
    override fun payOrder(orderId: String?, callback: PayCallback?) {
        PayUtils.payWithAlipay(activity, orderId, object : PayUtils.AliPay.AliPayCallback {
            override fun onCancel() {
                callback?.onPayCancelled(PayChannel.AliPay)
            }

            override fun onFail() {
                callback?.onPayFailed(PayChannel.AliPay, "-1", "")
            }

            override fun onSuccess() {
                callback?.onPaySuccess(PayChannel.AliPay)
            }
        })
    }

    /**
     * Keeps the callback for onJdPayResult and starts JD payment with the given merchant number,
     * data and signature.
     */
    override fun createOrder(merchantNo: String?, json: String?, sign: String?, callback: PayCallback?) {
        payCallback = callback
        val jdPayHelper = JdPayHelper()
        jdPayHelper.pay(activity, merchantNo, json, "", sign, "")
    }

    /**
     * Forwards the three pay broadcasts to payCallback as WeChat results, ignoring them while no
     * callback is set.
     */
    inner class PayResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (payCallback == null) {
                return
            }
            when (intent.action) {
                "PAY_FAIL_ACTION" -> {
                    payCallback?.onPayFailed(PayChannel.WxPay,"-1","")
                }
                "PAY_CANCEL_ACTION" -> {
                    payCallback?.onPayCancelled(PayChannel.WxPay)
                }
                "PAY_SUCCESS_ACTION" -> {
                    payCallback?.onPaySuccess(PayChannel.WxPay)
                }
            }
        }
    }

    /**
     * Applies a title-less bottom style and sets ActivityLifecycleTracker.isDialogShowing to
     * false; onDestroy sets it back to true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogFragmentStyle)
        ActivityLifecycleTracker.isDialogShowing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    /**
     * Releases the event-bus registration made in onViewCreated, and the pay receiver.
     */
    override fun onDestroy() {
        EventBus.unregister(this)
        unregisterPayReceiver()
        ActivityLifecycleTracker.isDialogShowing = true
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            refreshOnResume = false
            presenter.loadBankCards()
        }
    }

    /**
     * The window exists by onStart, so sizing is applied here: full width, 80% of screen height,
     * anchored to the bottom. It returns early when there is no dialog or window.
     */
    override fun onStart() {
        super.onStart()
        val dialogFragment = dialog ?: return
        val dialogWindow = dialogFragment.window ?: return
        val dialogAttributes = dialogWindow.attributes
        dialogAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogAttributes.height = (DisplayUtils.getScreenHeight() * 0.8f).toInt()
        dialogAttributes.gravity = Gravity.BOTTOM
        dialogWindow.attributes = dialogAttributes
    }

    /**
     * Registers on the event bus, wires the cashier list callbacks and every click handler,
     * renders the goods and address, then shows or hides controls by mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(this)
        cashierAdapter.setCallbacks(
            { item ->
                presenter.selectBankCard(item)
                cashierAdapter.updateBankInfo(item)
            },
            { item ->
                presenter.selectSettlementType(item)
            },
            {
                // Opening the web page flags a bank-card reload for the next onResume.
                refreshOnResume = true
                CustomWebViewActivity.start(
                    context,
                    AppUrls.PageUrls.THIRD_LOGIN_URL
                            + "?access_token=" + TokenManager.getTokenOrEmpty()
                            + "&third_login_sign=" + TokenManager.getTokenOrEmpty(),
                    null
                )

            })
        binding.cashierList.initRecyclerView(LinearLayoutManager(context), cashierAdapter)
        binding.minusButton.setOnClickListener { onMinusClick(it) }
        binding.addButton.setOnClickListener { onPlusClick(it) }

        // deliveryButton reaches selectPickUp and pickupButton reaches selectDelivery through
        // these two handlers.
        binding.deliveryButton.setOnClickListener { onPickUpClick(it) }
        binding.pickupButton.setOnClickListener { onDeliveryClick(it) }
        binding.pickupAddressLayout.setOnClickListener { onPickUpAddressClick(it) }
        binding.pickupTimeValueText.setOnClickListener { onPickUpTimeClick(it) }
        binding.clearPhoneTextButton.setOnClickListener { onClearRemarkClick(it) }

        binding.addressLayout.setOnClickListener { onAddressListClick(it) }
        binding.payButton.setOnClickListener { onPayClick(it) }
        binding.couponText.setOnClickListener { onCouponClick(it) }
        binding.discountLayout.setOnClickListener { onDiscountDetailClick(it) }
        binding.feeDiscountLayout.setOnClickListener { onFreightTicketClick(it) }


        refreshGoodsInfo()
        val currentAddress = GoodsDetailActivity.getAddress()
        if (currentAddress == null) {
            showNoAddress()
        } else {
            showAddress(currentAddress)
        }
        // Mode 1 hides the delivery, address, quantity, coupon and freight controls. Otherwise
        // they are shown, except the freight row, which is hidden in both cases.
        if (type == 1) {
            binding.topBackgroundView.visibility = View.GONE
            binding.deliveryButton.visibility = View.GONE
            binding.pickupButton.visibility = View.GONE
            binding.addressLayout.visibility = View.GONE
            binding.payButton.text = ""
            binding.couponText.visibility = View.GONE
            binding.discountLayout.visibility = View.GONE
            binding.feeLayout.visibility = View.GONE
            binding.feeDiscountLayout.visibility = View.GONE
            binding.quantityGroup.visibility = View.GONE
        } else {
            binding.couponText.visibility = View.VISIBLE
            binding.discountLayout.visibility = View.VISIBLE
            binding.feeLayout.visibility = View.GONE
            binding.feeDiscountLayout.visibility = View.VISIBLE
            binding.quantityGroup.visibility = View.VISIBLE
        }
    }
}
