/*
 * Binds each usable coupon into a row the same way the unusable list does, and adds single
 * selection and a one-day countdown window. Clicking a row moves the isSelect flag from the
 * previously selected item to this one. It then refreshes both rows and reports the new choice
 * through the optional listener. Holders cancel their own timer on each bind, while
 * countdownTimers collects every started timer so cancelAllTimers can stop them all together.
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
import app.databinding.ItemDiscountDescCouponUseableBinding
import app.util.TimeUtils

/**
 * 可用优惠券适配器
 */
class UsableCouponAdapter :
    BaseQuickAdapter<PreOrderResponse.CardListBean, UsableCouponAdapter.UsableCouponViewHolder>(R.layout.item_discount_desc_coupon_useable) {

    private val countdownTimers = SparseArray<CountDownTimer>()
    /**
     * Called with the newly selected coupon. When it is null, clicks still change the selection
     * but report nothing.
     */
    private var onItemSelected: ((PreOrderResponse.CardListBean) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): UsableCouponViewHolder {
        val binding = ItemDiscountDescCouponUseableBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return UsableCouponViewHolder(binding)
    }

    override fun convert(holder: UsableCouponViewHolder, item: PreOrderResponse.CardListBean) {
        holder.bind(item)
    }

    fun setOnItemSelectedListener(listener: ((PreOrderResponse.CardListBean) -> Unit)?) {
        onItemSelected = listener
    }

    inner class UsableCouponViewHolder(val binding: ItemDiscountDescCouponUseableBinding) :
        BaseViewHolder(binding.root) {

        private var timer: CountDownTimer? = null

        fun bind(item: PreOrderResponse.CardListBean) {
            timer?.cancel()

            binding.tvPrice.text = SpanUtils.buildPriceSpan(
                item.price, "元",
                DisplayUtils.dpToPx(22.5f),
                DisplayUtils.dpToPx(12f)
            )

            binding.tvQuota.text = if (!TextUtils.isEmpty(item.couponQuota))
                "满${item.couponQuota}可用" else "无门槛"

            binding.tvName.text = item.name

            // Only a value of 1 counts as selected; any other value shows the row as unselected.
            binding.ivSelect.isSelected = item.isSelect == 1

            // Clicking an already selected coupon does nothing, so a click never clears a
            // selection. The old selection is looked up before this item is flagged. If this item
            // were flagged first and sat earlier in data, indexOfFirst would return it and then
            // clear it.
            binding.couponLayout.setOnClickListener {
                if (item.isSelect != 1) {
                    val selectedPosition = data.indexOfFirst { it.isSelect == 1 }
                    item.isSelect = 1
                    if (selectedPosition >= 0) {
                        data[selectedPosition].isSelect = 0
                        notifyItemChanged(selectedPosition)
                    }
                    onItemSelected?.invoke(item)
                    notifyItemChanged(bindingAdapterPosition)
                }
            }

            if (TextUtils.isEmpty(item.endTime)) {
                binding.tvExpire.visibility = View.GONE
                binding.countdownLayout.visibility = View.GONE
            } else {
                binding.tvExpire.visibility = View.VISIBLE
                val remaining = TimeUtils.getRemainingSeconds(item.endTime)

                // Show a live countdown only when less than a day is left
                if (remaining >= 86400) {
                    binding.countdownLayout.visibility = View.GONE
                    binding.tvExpire.text = "有效期至${item.endTime}"
                } else {
                    binding.countdownLayout.visibility = View.VISIBLE
                    binding.tvExpire.text = "后过期"

                    // Hours can reach two digits here. For example, 45296000 ms gives 45296 s,
                    // shown as 12, 34 and 56.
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

                        override fun onFinish() {}
                    }.also { it.start() }

                    countdownTimers.put(binding.tvHour.hashCode(), timer)
                }
            }
        }
    }

    /**
     * Cancels every timer that bind recorded. Entries stay in countdownTimers and holders keep
     * their timer references, so a later bind cancels its old timer again before starting a new
     * one.
     */
    fun cancelAllTimers() {
        for (i in 0 until countdownTimers.size()) {
            countdownTimers[countdownTimers.keyAt(i)]?.cancel()
        }
    }
}
