/*
 * Binds each unusable coupon from a pre-order response into a row showing price, spending
 * threshold, name and expiry. The adapter inflates a view binding for each holder, and convert
 * hands each item to that holder's bind. Each holder keeps at most one running countdown and
 * cancels it on its next bind. Every timer that is started is also put into countdownTimers.
 */
package app.adapters2

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import com.elnetro.norronia.model.bean.response.PreOrderResponse
import app.common.DisplayUtils
import app.common.SpanUtils
import app.databinding.ItemDiscountDescCouponUnableBinding
import app.util.TimeUtils

/**
 * 不可用优惠券适配器
 */
class UnableCouponAdapter :
    BaseQuickAdapter<PreOrderResponse.CardListBean, UnableCouponAdapter.UnableCouponViewHolder>(R.layout.item_discount_desc_coupon_unable) {

    /**
     * Keyed by the hash code of a holder's tvHour view, so a rebind of the same holder replaces
     * that holder's earlier entry.
     */
    private val countdownTimers = SparseArray<CountDownTimer>()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): UnableCouponViewHolder {
        // The row is inflated with attachToParent false because the RecyclerView adds the row
        // itself. Passing parent still lets the layout params from the XML apply.
        val binding = ItemDiscountDescCouponUnableBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return UnableCouponViewHolder(binding)
    }

    override fun convert(holder: UnableCouponViewHolder, item: PreOrderResponse.CardListBean) {
        holder.bind(item)
    }

    inner class UnableCouponViewHolder(val binding: ItemDiscountDescCouponUnableBinding) :
        BaseViewHolder(binding.root) {

        private var timer: CountDownTimer? = null

        fun bind(item: PreOrderResponse.CardListBean) {
            // A recycled holder may still be counting down for its previous coupon. Without this
            // cancel, those ticks would keep overwriting the new row's hour, minute and second
            // views.
            timer?.cancel()

            binding.tvPrice.text = SpanUtils.buildPriceSpan(
                item.price, "元",
                DisplayUtils.dpToPx(22.5f),
                DisplayUtils.dpToPx(12f)
            )

            // A null or empty couponQuota shows the no-threshold label instead of the
            // spend-threshold text.
            binding.tvQuota.text = if (!TextUtils.isEmpty(item.couponQuota))
                "满${item.couponQuota}可用" else "无门槛"

            binding.tvName.text = item.name

            // A null or empty endTime hides both the expiry text and the countdown.
            if (TextUtils.isEmpty(item.endTime)) {
                binding.tvExpire.visibility = View.GONE
                binding.countdownLayout.visibility = View.GONE
            } else {
                binding.tvExpire.visibility = View.VISIBLE
                val remaining = TimeUtils.getRemainingSeconds(item.endTime)

                // Show a live countdown only when less than an hour is left
                if (remaining >= 3600) {
                    binding.countdownLayout.visibility = View.GONE
                    binding.tvExpire.text = "有效期至${item.endTime}"
                } else {
                    binding.countdownLayout.visibility = View.VISIBLE
                    binding.tvExpire.text = "后过期"

                    // Ticks every 1000 ms, starting from the remaining seconds converted to
                    // milliseconds. For example, 1985000 ms gives 1985 s, shown as hour 00, minute
                    // 33 and second 05.
                    timer = object : CountDownTimer(remaining * 1000L, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            val totalSeconds = millisUntilFinished / 1000
                            val h = (totalSeconds / 60 / 60).toInt()
                            val hm = if (h < 10) "0$h" else "$h"
                            val m = (totalSeconds % 3600 / 60).toInt()
                            val mm = if (m < 10) "0$m" else "$m"
                            val s = (totalSeconds % 60).toInt()
                            val sm = if (s < 10) "0$s" else "$s"

                            binding.tvHour.text = hm
                            binding.tvMinute.text = mm
                            binding.tvSecond.text = sm
                        }

                        // Nothing is reset when the timer finishes, so the views keep the digits
                        // from the last tick.
                        override fun onFinish() {}
                    }.also { it.start() }

                    countdownTimers.put(binding.tvHour.hashCode(), timer)
                }
            }
        }
    }
}
