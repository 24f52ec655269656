/*
 * A bottom-sheet dialog lets the user pick one of the next seven days and a one-hour slot within
 * an hour range passed as arguments. newInstance stores the start and end times, and onCreate
 * keeps only their hour parts. onViewCreated wires both lists and fills them, with today selected
 * and its slots limited to hours after the current one. Tapping a day moves the selection and
 * rebuilds the slots. Tapping a slot sends the day label, the slot and a combined date-time text
 * to the confirm listener, then dismisses. The listener is a plain field, so it must be set on
 * each instance and is not restored if the fragment is recreated.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DisplayUtils
import app.databinding.DateTimePickerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimePickerDialog : DialogFragment() {

    // 日期数据模型
    data class DayBean(
        val displayText: String,
        val simpleText: String,
        val fullDate: String,
        var isSelected: Boolean
    )

    /**
     * Inflated once on first access, so onCreateView always returns the same root.
     */
    private val binding by lazy { DateTimePickerBinding.inflate(layoutInflater) }
    private val dayAdapter by lazy { DayAdapter() }
    private val timeAdapter by lazy { TimeAdapter() }

    /**
     * Slot hour bounds, used as is when no arguments are given; endHour is exclusive as a slot
     * start and only appears as the end of the last slot.
     */
    private var startHour = 9
    private var endHour = 21

    private var onDateTimeSelected: ((String, String, String) -> Unit)? = null

    fun setOnConfirmListener(listener: (String, String, String) -> Unit) {
        this.onDateTimeSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogFragmentStyle)

        // Only the hour part is kept, so "09:30" gives 9 and the minutes are dropped.
        arguments?.let {
            val startTime = it.getString("startTime", "09:00")
            val endTime = it.getString("endTime", "21:00")
            startHour = parseHour(startTime, 9)
            endHour = parseHour(endTime, 21)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full width, 80% of screen height, pinned to the bottom. This is set in onStart
            // because the dialog window exists by then.
            layoutParams.height = (DisplayUtils.getScreenHeight() * 0.8f).toInt()
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadData()
    }

    private fun setupViews() {
        with(binding) {
            closeButton.setOnClickListener {
                onCloseClick(it)
            }

            dayList.layoutManager = LinearLayoutManager(context)
            dayList.adapter = dayAdapter
            dayAdapter.setOnItemClickListener { adapter, viewId, pos ->
                onDayClick(adapter, viewId, pos)
            }

            timeList.layoutManager = LinearLayoutManager(context)
            timeList.adapter = timeAdapter
            timeAdapter.setOnItemClickListener { adapter, viewId, pos ->
                onTimeClick(adapter, viewId, pos)
            }



        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDayClick(adapter: BaseQuickAdapter<*, *>, viewId: View, pos: Int) {
        dayAdapter.selectPosition(pos)
        // Only the first entry, today, hides hours already begun; every other day shows the full
        // range.
        val onlyAfterNow = pos == 0
        val timeSlots = buildTimeSlots(onlyAfterNow)
        timeAdapter.setList(timeSlots)
    }

    private fun onTimeClick(adapter: BaseQuickAdapter<*, *>, viewId: View, pos: Int) {
        val selectedTime = adapter.data[pos] as String
        // Reads the tracked position, which starts at 0, so a slot can be confirmed without ever
        // tapping a day.
        val dayBean = dayAdapter.data[dayAdapter.selectedPosition] as DayBean
        // Example: fullDate in yyyy-MM-dd form plus "14:00-15:00" gives "<date> 14:00~15:00". The
        // second callback argument keeps the hyphen form.
        val fullDateTime = "${dayBean.fullDate} ${selectedTime.replace("-", "~")}"
        onDateTimeSelected?.invoke(dayBean.simpleText, selectedTime, fullDateTime)
        dismiss()
    }

    private fun loadData() {
        val days = buildDays()
        dayAdapter.setList(days)
        // The initial slots match buildDays marking today as selected.
        val timeSlots = buildTimeSlots(true)
        timeAdapter.setList(timeSlots)
    }

    private fun buildDays(): List<DayBean> {
        val dayList = mutableListOf<DayBean>()
        val calendar = Calendar.getInstance()
        val locale = Locale.getDefault()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)

        // Seven consecutive days starting today. The calendar advances one day after each entry,
        // so entries after the second are labelled by month and day.
        for (i in 0 until 7) {
            val weekDay = weekdayName(calendar)
            val displayText = when (i) {
                0 -> "今天 $weekDay"
                1 -> "明天 $weekDay"
                else -> "${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DAY_OF_MONTH)}日 $weekDay"
            }
            val simpleText = when (i) {
                0 -> "今天"
                1 -> "明天"
                else -> "${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DAY_OF_MONTH)}日"
            }
            val fullDate = dateFormat.format(calendar.time)
            // Only the first day starts selected, which matches DayAdapter.selectedPosition
            // starting at 0.
            dayList.add(DayBean(displayText, simpleText, fullDate, i == 0))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dayList
    }

    private fun weekdayName(calendar: Calendar): String {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> ""
        }
    }

    private fun buildTimeSlots(onlyAfterNow: Boolean): List<String> {
        val timeList = mutableListOf<String>()
        // With -1, every hour in the range passes the check below.
        val currentHour = if (onlyAfterNow) {
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        } else {
            -1
        }
        // Example: 9 to 21 gives twelve slots, 09:00-10:00 through 20:00-21:00. If endHour is not
        // above startHour, the list is empty.
        for (hour in startHour until endHour) {
            val nextHour = hour + 1
            // Strict greater-than also drops the current hour. At 14:20 with 9 to 21, the first
            // slot is 15:00-16:00. From 20:00 on, today's list is empty.
            if (!onlyAfterNow || hour > currentHour) {
                val startTime = String.format(Locale.getDefault(), "%02d:00", hour)
                val endTime = String.format(Locale.getDefault(), "%02d:00", nextHour)
                timeList.add("$startTime-$endTime")
            }
        }
        return timeList
    }

    private fun parseHour(time: String, defaultHour: Int): Int {
        return try {
            // Text without a colon, or a non-numeric hour, falls back to the default; the parsed
            // hour is not range-checked.
            if (time.contains(":")) {
                val parts = time.split(":")
                parts[0].toInt()
            } else {
                defaultHour
            }
        } catch (e: Exception) {
            e.printStackTrace()
            defaultHour
        }
    }

    // 日期适配器
    inner class DayAdapter : BaseQuickAdapter<DayBean, BaseViewHolder>(R.layout.item_pickup_day) {
        /**
         * Kept in step with the beans' isSelected flags; only selectPosition changes it.
         */
        var selectedPosition = 0
            private set

        override fun convert(holder: BaseViewHolder, item: DayBean) {
            holder.setText(R.id.tv_day, item.displayText)
            val tvDay = holder.getView<TextView>(R.id.tv_day)
            if (item.isSelected) {
                tvDay.setBackgroundColor(Color.WHITE)
                tvDay.setTextColor(Color.parseColor("#FFFF2435"))
            } else {
                tvDay.setBackgroundColor(Color.parseColor("#F5F5F5"))
                tvDay.setTextColor(Color.parseColor("#333333"))
            }
        }

        fun selectPosition(pos: Int) {
            val oldPosition = selectedPosition
            // Re-tapping the selected day changes no flags, but onDayClick still rebuilds the slot
            // list.
            if (pos == oldPosition) return
            selectedPosition = pos
            (data[oldPosition] as DayBean).isSelected = false
            (data[selectedPosition] as DayBean).isSelected = true
            // Only the old and new rows are rebound, not the whole list.
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    // 时间适配器
    inner class TimeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pickup_time) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_time, item)
        }
    }

    companion object {
        /**
         * The times travel in the arguments, so they survive recreation and are read back in
         * onCreate.
         */
        fun newInstance(startTime: String, endTime: String): DateTimePickerDialog {
            val dialog = DateTimePickerDialog()
            val args = Bundle().apply {
                putString("startTime", startTime)
                putString("endTime", endTime)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
