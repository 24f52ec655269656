package app.goods.detail

import com.elnetro.app.architecture.BaseView
import com.elnetro.norronia.model.bean.response.AddressListResponse
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse
import com.elnetro.norronia.model.bean.response.GoodsDetailResponse
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse
import com.elnetro.norronia.model.bean.response.ShoppingCouponListBean

/**
 * Callbacks through which GoodsDetailPresenter pushes results to the screen. These cover the
 * detail with its base info, raw SKU text, the default or empty address, search results or
 * failure, the remaining seconds for a position, and the coupon list or its absence. The last
 * callback reports whether a coupon applied, along with the total price.
 */
interface GoodsDetailView : BaseView {
    fun showGoodsDetail(
        details: GoodsDetailResponse?,
        skuInfo: GoodsBaseInfoResponse?
    )

    fun showSkuData(result: String)

    fun showDefaultAddress(address: AddressListResponse)

    fun showAddressEmpty()

    fun showSearchError()

    fun showSearchGoods(list: List<GoodsSearchResponse.GoodsBean>)

    fun updateCountdown(totalSeconds: Int, position: Int)

    fun showCoupons(coupons: List<ShoppingCouponListBean.CardListBean>?)

    fun showNoCoupons()

    fun showCouponApplyResult(coupon: Boolean, totalPrice: Int)
}
