/*
 * Shows a bottom-sheet picker for a year, month and day within a date range, and reports the
 * chosen numbers to a listener. The companion show turns three epoch-millisecond values into
 * calendar fields and stores them in the fragment arguments. createContentView reads them back,
 * builds a tree of year items whose month children and day grandchildren are clipped to the range,
 * and preselects the current date. When the action button is pressed, the selected indexes are
 * mapped back through that same tree to the values given to the listener, and then the dialog
 * dismisses itself.
 */
package com.netease.appcommon.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.appcommon.widget.MultiRowView
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.DimensionUtils
import java.util.Calendar
import unnamed.BottomDialogConfig
import unnamed.ColorResources5
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.LayoutIds
import unnamed.PickerItem
import unnamed.TriFunction2
import unnamed.ViewIds
import unnamed.showDialog

class DatePickDialog : CommonDialogFragment() {
    /**
     * Receives the year, the month (1 to 12) and the day of the confirmed date. show sets it after
     * the dialog is created.
     */
    private var dateSelectedListener: TriFunction2<Int, Int, Int, Unit>? = null

    /**
     * Bottom-aligned, draggable sheet with rounded top corners, at most 375dp wide, over a 0.6
     * dim; cancelable is turned off.
     */
    override fun createSettings(): BottomDialogConfig = super.createSettings().apply {
        gravity = Gravity.BOTTOM
        dimEnabled = true
        cancelable = false
        maxWidth = DimensionUtils.dpToPx(375f)
        background = GradientBuilder.solid(resources.getColor(ColorResources5.white))
            .withCorner(CornerRadius.Corners(16f, 16f, 0f, 0f))
            .build()
        dimAmount = 0.6f
        draggable = true
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_date_pick, container, false)
        val datePicker = dialogView.findViewById<MultiRowView<PickerItem>>(ViewIds.datePicker)

        // Today's date is the fallback for the current values when the dialog has no arguments.
        val initialDate = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        val currentYear = arguments?.getInt(EXTRA_CURRENT_YEAR) ?: initialDate.get(Calendar.YEAR)
        // Months are kept 1-based throughout, so Calendar.MONTH, which counts from 0, gets 1
        // added.
        val currentMonth = arguments?.getInt(EXTRA_CURRENT_MONTH) ?: (initialDate.get(Calendar.MONTH) + 1)
        val currentDay = arguments?.getInt(EXTRA_CURRENT_DAY) ?: initialDate.get(Calendar.DAY_OF_MONTH)

        // Without a stored boundary the range collapses to the single current date, so each column
        // offers one entry.
        val boundary = arguments?.getSerializable(EXTRA_BOUNDARY) as? Boundary
            ?: Boundary(currentYear, currentYear, currentMonth, currentMonth, currentDay, currentDay)
        val years = (boundary.minYear..boundary.maxYear).map { YearItem(it, boundary) }
        // If the current year lies outside the range, the last, latest year is preselected.
        val yearItemSelected = years.indexOfFirst { it.year == currentYear }.takeIf { it >= 0 } ?: years.size - 1
        val monthItems = years[yearItemSelected].children

        // A month or day that is not found gives -1, which coerceAtLeast turns into the first
        // entry of its column.
        val selectedMonthItemIndex = monthItems
            .indexOfFirst { (it as? MonthItem)?.month == currentMonth }
            .coerceAtLeast(0)

        val dayItems = monthItems[selectedMonthItemIndex].children
        val selectedDayItemIndex = dayItems.indexOfFirst { (it as? DayItem)?.day == currentDay }.coerceAtLeast(0)

        // The initial selection is one index per level, in year, month, day order.
        datePicker.setContent(3, years, listOf(yearItemSelected, selectedMonthItemIndex, selectedDayItemIndex))

        dialogView.findViewById<BaeNormalBtn>(ViewIds.btnAction)?.setOnClickListener {
            // Indexes come back in the same year, month, day order and are resolved against the
            // years list built above. The stored month and day values are read, not the indexes:
            // for a range starting on 2020-03-15, index 0 of 2020's months is March and index 0 of
            // March's days is 15.
            val selectedIndex: List<Int> = datePicker.getMineSelected()
            val year = years[selectedIndex[0]]
            val month = year.children[selectedIndex[1]] as MonthItem
            val day = month.children[selectedIndex[2]] as DayItem
            dateSelectedListener?.invoke(year.year, month.month, day.day)
            dismiss()
        }
        return dialogView
    }

    fun setOnDateSelectedListener(listener: TriFunction2<Int, Int, Int, Unit>?) {
        dateSelectedListener = listener
    }

    /**
     * Months run from minMonth in the first year, up to maxMonth in the last year, and from 1 to
     * 12 otherwise. For example, 2020-03 to 2022-05 gives 2020: 3..12, 2021: 1..12 and 2022: 1..5.
     * When minYear equals maxYear, the first branch gives minMonth..maxMonth. The list is built
     * anew on each access.
     */
    inner class YearItem(val year: Int, private val boundary: Boundary) : PickerItem() {
        override val label: String
            get() = year.toString()
        override val children: List<PickerItem>
            get() = when (year) {
                boundary.minYear -> (boundary.minMonth..if (year == boundary.maxYear) boundary.maxMonth else 12).map {
                    MonthItem(year, it, boundary)
                }
                boundary.maxYear -> (1..boundary.maxMonth).map {
                    MonthItem(year, it, boundary)
                }
                else -> (1..12).map {
                    MonthItem(year, it, boundary)
                }
            }
    }

    /**
     * Days are clipped like months: in the first month they start at minDay, in the last month
     * they end at maxDay, and if both are the same month they run from minDay to maxDay. For
     * 2020-03-15 to 2020-05-10, March gives 15..31, April 1..30 and May 1..10.
     */
    inner class MonthItem(private val year: Int, val month: Int, private val boundary: Boundary) : PickerItem() {
        override val label: String
            get() = month.toString()
        override val children: List<PickerItem>
            get() {
                // February is computed here because its DAYS_IN_MONTH entry is 0. A year divisible
                // by 4 gets 29 days, except a century year not divisible by 400.
                val daysInMonth = when (month) {
                    2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
                    else -> DAYS_IN_MONTH[month] ?: 31
                }
                return when {
                    year == boundary.minYear && month == boundary.minMonth -> (boundary.minDay..if (year == boundary.maxYear && month == boundary.maxMonth) boundary.maxDay else daysInMonth)
                    year == boundary.maxYear && month == boundary.maxMonth -> (1..boundary.maxDay)
                    else -> (1..daysInMonth)
                }.map {
                    DayItem(it)
                }
            }
    }

    inner class DayItem(val day: Int) : PickerItem() {
        override val label: String
            get() = day.toString()
        override val children: List<PickerItem>
            get() = emptyList()
    }

    companion object {
        /**
         * Day counts keyed by 1-based month. MonthItem computes February itself.
         */
        private val DAYS_IN_MONTH = mapOf(
            1 to 31,
            2 to 0,
            3 to 31,
            4 to 30,
            5 to 31,
            6 to 30,
            7 to 31,
            8 to 31,
            9 to 30,
            10 to 31,
            11 to 30,
            12 to 31,
        )

        private const val EXTRA_BOUNDARY = "extra_boundary"
        private const val EXTRA_CURRENT_YEAR = "extra_current_year"
        private const val EXTRA_CURRENT_MONTH = "extra_current_month"
        private const val EXTRA_CURRENT_DAY = "extra_current_day"

        /**
         * currentDate, minDate and maxDate are epoch milliseconds, split into year, 1-based month
         * and day in the default time zone that Calendar.getInstance uses.
         */
        fun show(
            host: FragmentActivity,
            currentDate: Long,
            onDateSelectedListener: TriFunction2<Int, Int, Int, Unit>?,
            minDate: Long,
            maxDate: Long,
        ) {
            val initialDate = Calendar.getInstance().apply {
                timeInMillis = currentDate
            }
            val currentYear = initialDate.get(Calendar.YEAR)
            val currentMonth = initialDate.get(Calendar.MONTH) + 1
            val currentDay = initialDate.get(Calendar.DAY_OF_MONTH)
            val minDateCalendar = Calendar.getInstance().apply {
                timeInMillis = minDate
            }
            val minYear = minDateCalendar.get(Calendar.YEAR)
            val minMonth = minDateCalendar.get(Calendar.MONTH) + 1
            val minDay = minDateCalendar.get(Calendar.DAY_OF_MONTH)
            val maxDateCalendar = Calendar.getInstance().apply {
                timeInMillis = maxDate
            }
            val maxYear = maxDateCalendar.get(Calendar.YEAR)
            val maxMonth = maxDateCalendar.get(Calendar.MONTH) + 1
            val maxDay = maxDateCalendar.get(Calendar.DAY_OF_MONTH)
            // The listener is attached to the instance that showDialog returns; on a null result
            // no listener is set.
            host.showDialog(
                DatePickDialog::class.java,
                bundleOf(
                    EXTRA_BOUNDARY to Boundary(
                        maxYear = maxYear,
                        minYear = minYear,
                        maxMonth = maxMonth,
                        maxDay = maxDay,
                        minMonth = minMonth,
                        minDay = minDay,
                    ),
                    EXTRA_CURRENT_YEAR to currentYear,
                    EXTRA_CURRENT_MONTH to currentMonth,
                    EXTRA_CURRENT_DAY to currentDay,
                ),
            )?.let {
                it.setOnDateSelectedListener(onDateSelectedListener)
            }
        }
    }
}
