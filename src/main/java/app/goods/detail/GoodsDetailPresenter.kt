package app.goods.detail

import android.os.CountDownTimer
import android.util.Log
import app.api.MallApi
import app.common.StringUtils
import app.common.UserManager
import toast.ToastUtils
import com.android.volley.mynet.BaseRequestAgent
import com.google.gson.Gson
import com.elnetro.app.data.BaseBean
import com.elnetro.norronia.base.BasePresenter
import com.elnetro.norronia.model.bean.response.AddressListResponse
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse
import com.elnetro.norronia.model.bean.response.GoodsDetailResponse
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse
import com.elnetro.norronia.model.bean.response.GoodsUpdateTimeResponse
import com.elnetro.norronia.model.bean.response.ShoppingCouponListBean
import com.elnetro.norronia.shopping.coupon.ShoppingCouponDialog
import com.elnetro.norronia.widget.emptyview.CommonLoadingView
import org.json.JSONObject

/**
 * Drives the goods detail screen: each load method calls a MallApi endpoint with a listener that
 * forwards the result to the view. Loading follows a chain. loadGoodsUpdateTime passes the
 * last-modify time, or "0", to loadGoodsInfo. loadGoodsInfo starts the coupon load at once and, on
 * base-info success, stores goodsInfo and calls loadGoodsDetail, which sends detail and goodsInfo
 * together. The coupons field feeds showCouponDialog, and countDownTimer holds the single
 * countdown that startCountdown replaces and cancelCountdown clears.
 */
class GoodsDetailPresenter(val detailView: GoodsDetailView) : BasePresenter<GoodsDetailView>(detailView) {
    /**
     * Holds the last non-empty card list from loadShoppingCoupons. An empty or failed load leaves
     * the previous value in place, and the field stays null until a load succeeds.
     */
    private var coupons: List<ShoppingCouponListBean.CardListBean>? = null
    /**
     * Written by the base-info callback and read in loadGoodsDetail's callback. A direct
     * loadGoodsDetail call may therefore pair the detail with a null or earlier value.
     */
    private var goodsInfo: GoodsBaseInfoResponse? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Compares against System.currentTimeMillis, so actBeginTime and actEndTime are treated as
     * epoch milliseconds. With begin 1000 and end 2000: now 1500 returns 2, now 500 returns 1, and
     * both now 2000 and now 1000 return 0.
     */
    fun getActivityStatus(skuInfo: GoodsDetailResponse.SkuInfoBean): Int {
        val now = System.currentTimeMillis()
        val begin = skuInfo.actBeginTime
        val end = skuInfo.actEndTime
        return if (now > begin && now < end) 2 else if (now < begin) 1 else 0
    }

    /**
     * On success, the response data is passed to the view as its toString text; errors are
     * ignored.
     */
    fun loadSkuByChannel(channel: String, sku: String) {
        MallApi.reportSkuView(
            null, sku, channel,
            object : BaseRequestAgent.ResponseListener<BaseBean<*>?> {
                override fun onSuccess(baseBean: BaseBean<*>?) {
                    if (view != null && null != baseBean?.data) {
                        view.showSkuData(baseBean.data.toString())
                    }
                }

                override fun onError(baseBean: BaseBean<*>?) {}
            })
    }

    /**
     * Results can arrive through either callback. The error callback re-reads the raw body and
     * still shows coupons when its status is "success".
     */
    fun loadShoppingCoupons(s: String) {
        MallApi.getShoppingCoupons(null, "SC", UserManager.getInstance().userId, UserManager.getInstance().token, s,
            object : BaseRequestAgent.ResponseListener<ShoppingCouponListBean?> {

                override fun onError(onError: BaseBean<*>?) {
                    var originResultString: String? = ""
                    if (onError != null) {
                        originResultString = onError.originResultString
                    }
                    // With no raw body, the server message is toasted when an error bean exists,
                    // and the no-coupon state is shown.
                    if (StringUtils.isEmpty(originResultString)) {
                        if (onError != null) {
                            ToastUtils.showToast(onError.message)
                        }
                        view.showNoCoupons()
                        return
                    }
                    try {
                        val jsonObject = JSONObject(originResultString)
                        if ("success" == jsonObject.getString("status")) {
                            val couponListResponse =
                                Gson().fromJson(originResultString, ShoppingCouponListBean::class.java)
                            // A null data, null cardList or empty cardList all count as no
                            // coupons.
                            if (couponListResponse.data != null && couponListResponse.data.cardList != null && couponListResponse.data.cardList.size != 0) {
                                this@GoodsDetailPresenter.coupons = couponListResponse.data.cardList
                                view.showCoupons(this@GoodsDetailPresenter.coupons)
                                return
                            }
                            view.showNoCoupons()
                            return
                        }
                    } catch (e: Exception) {
                        // A body that is not valid JSON, lacks status or fails Gson parsing falls
                        // through to showNoCoupons below.
                        e.printStackTrace()
                    }
                    view.showNoCoupons()
                }

                override fun onSuccess(response: ShoppingCouponListBean?) {
                    if (response?.data == null || response.data.cardList == null || response.data.cardList.size == 0) {
                        view.showNoCoupons()
                        return
                    }
                    this@GoodsDetailPresenter.coupons = response.data.cardList
                    view.showCoupons(this@GoodsDetailPresenter.coupons)
                }
            })
    }

    fun loadDefaultAddress() {
        // Returns the last entry whose isDefault is "1", because the loop does not stop at the
        // first match, and falls back to the first entry. For example, addresses [A, B default, C
        // default] show C.
        MallApi.getAddressList(null, UserManager.getInstance().userId, "5",
            object : BaseRequestAgent.ResponseListener<AddressListResponse?> {
                override fun onError(bean: BaseBean<*>?) {
                    CommonLoadingView.showErrorToast(bean)
                    detailView.showAddressEmpty()
                }

                override fun onSuccess(response: AddressListResponse?) {
                    if (response?.data != null && response.data.size > 0) {
                        var defaultAddress = response.data[0]
                        for (bean in response.data) {
                            if (bean.isDefault == "1") {
                                defaultAddress = bean
                            }
                        }
                        detailView.showDefaultAddress(defaultAddress)
                    } else {
                        detailView.showAddressEmpty()
                    }
                }
            })
    }

    /**
     * The coupon request at the end starts without waiting for base info. A base-info error
     * therefore shows a toast, never loads the detail, yet coupons still load.
     */
    fun loadGoodsInfo(skuCode: String, skuLastModifyTime: String) {
        MallApi.getGoodsBaseInfo(null, skuCode, skuLastModifyTime, object : BaseRequestAgent.ResponseListener<GoodsBaseInfoResponse?> {
            override fun onError(bean: BaseBean<*>?) {
                CommonLoadingView.showErrorToast(bean)
            }

            override fun onSuccess(response: GoodsBaseInfoResponse?) {
                goodsInfo = response?.data
                loadGoodsDetail(skuCode)
            }
        })
        loadShoppingCoupons(skuCode)
    }

    fun loadGoodsUpdateTime(sku: String) {
        MallApi.getGoodsUpdateTime(null, sku, object : BaseRequestAgent.ResponseListener<GoodsUpdateTimeResponse?> {
            override fun onError(bean: BaseBean<*>?) {
                CommonLoadingView.showErrorToast(bean)
            }

            override fun onSuccess(response: GoodsUpdateTimeResponse?) {
                // A response without data still continues the chain, using "0" as the last-modify
                // time.
                if (null != response?.data) {
                    val lastModify = response.data.lastModify
                    loadGoodsInfo(sku, lastModify)
                } else {
                    loadGoodsInfo(sku, "0")
                }
            }
        })
    }

    fun loadSearchGoods(page: Int, sku: String) {
        MallApi.searchGoodsList(
            null,
            3,
            sku,
            page,
            "20",
            "synthesize",
            true,
            2,
            object : BaseRequestAgent.ResponseListener<GoodsSearchResponse?> {
                override fun onError(bean: BaseBean<*>?) {
                    CommonLoadingView.showErrorToast(bean)
                    detailView.showSearchError()
                }

                // A null response shows an empty list rather than the error state.
                override fun onSuccess(response: GoodsSearchResponse?) {
                    detailView.showSearchGoods(response?.list ?: ArrayList())
                }
            })
    }

    fun loadGoodsDetail(skuCode: String) {
        MallApi.getGoodsDetail(null, skuCode, object : BaseRequestAgent.ResponseListener<GoodsDetailResponse?> {
            override fun onError(bean: BaseBean<*>?) {
                CommonLoadingView.showErrorToast(bean)
            }

            override fun onSuccess(response: GoodsDetailResponse?) {
                if (null != view) {
                    // response data may be null here and is passed to the view as is.
                    view.showGoodsDetail(response?.data, goodsInfo)
                }
            }
        })
    }

    /**
     * The apply request goes through updateDeliveryLocation with all arguments passed through
     * unchanged.
     */
    fun applyCouponCode(couponCode: String?, skuCode: String?, skuLastModifyTime: String?,
                        desDetailCode: String?, cardId: String?, cardCount: Int,
                        userAddressId: String?, desDetailTailCode: String?) {
        MallApi.updateDeliveryLocation(null, couponCode, skuCode, skuLastModifyTime,
            desDetailCode, cardId, cardCount, userAddressId, desDetailTailCode,
            object : BaseRequestAgent.ResponseListener<BaseBean<*>?> {
                override fun onError(bean: BaseBean<*>?) {
                    // Only error code "sc100205" reports a failed apply, with a price of 0; any
                    // other error shows nothing.
                    if (null != view && null != bean && "sc100205" == bean.code) {
                        view.showCouponApplyResult(false, 0)
                    }
                }

                override fun onSuccess(response: BaseBean<*>?) {
                    if (view != null && response != null) {
                        try {
                            // The integer "data" field of the raw body is reported as totalPrice.
                            // If it is missing or not an int, the exception is printed and the
                            // view gets no result.
                            val json = JSONObject(response.originResultString)
                            val data = json.getInt("data")
                            view.showCouponApplyResult(true, data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    fun showCouponDialog() {
        val dialog = ShoppingCouponDialog(view.act)
        // Shows whatever list the last successful coupon load kept, which may be null.
        dialog.setCardList(coupons)
        dialog.show()
    }

    fun startCountdown(ms: Long, position: Int) {
        // Cancelling first means only one timer ever updates the view.
        cancelCountdown()
        countDownTimer = object : CountDownTimer(ms, 1000) {
            override fun onFinish() {
                view.updateCountdown(0, position)
            }

            override fun onTick(millisUntilFinished: Long) {
                if (view != null) {
                    Log.d("MMMMM", "ms" + millisUntilFinished)
                    // Seconds are truncated, so 2500 ms reports 2; onFinish then reports 0 for the
                    // same position.
                    val totalSeconds = (millisUntilFinished / 1000).toInt()
                    view.updateCountdown(totalSeconds, position)
                }
            }
        }
        countDownTimer!!.start()
    }

    fun cancelCountdown() {
        countDownTimer?.cancel()
        // Clearing the reference lets a repeated cancel or the next startCountdown run without
        // touching the stopped timer.
        countDownTimer = null
    }
}
