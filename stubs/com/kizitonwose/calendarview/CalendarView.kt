// Stand-in for kizitonwose CalendarView (com.github.kizitonwose:CalendarView, not served on Maven Central): only what the app calls.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * A month calendar: one page per month from [setup]'s first to last month, paged sideways. Each
 * page is the month's whole weeks; every day cell is inflated from [dayViewResource] and filled
 * through [dayBinder].
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Layout of one day cell. */
    var dayViewResource: Int = 0
        set(value) {
            field = value
            rebuild()
        }

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            rebuild()
        }

    /**
     * Size of one day cell. A width or height of [SIZE_SQUARE]'s value leaves that side to the
     * cell layout; see [sizeAutoWidth].
     */
    var daySize: Size = SIZE_SQUARE
        set(value) {
            field = value
            rebuild()
        }

    private var months: List<CalendarMonth> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = MonthAdapter()
    }

    /** Shows the months from [startMonth] to [endMonth], weeks starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = mutableListOf<CalendarMonth>()
        var month = startMonth
        while (month <= endMonth) {
            list += buildMonth(month, firstDayOfWeek)
            month = month.plusMonths(1)
        }
        months = list
        rebuild()
    }

    /** Jumps to [month]; nothing happens when it is not in the set-up range. */
    fun scrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        if (position >= 0) scrollToPosition(position)
    }

    /** Binds every shown day again, e.g. after the data behind the binder changed. */
    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    /** Cell views are made anew (layout or binder changed). */
    private fun rebuild() {
        adapter = MonthAdapter()
    }

    private fun buildMonth(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = yearMonth.atDay(1)
        val last = yearMonth.atEndOfMonth()
        var date = first
        while (date.dayOfWeek != firstDayOfWeek) date = date.minusDays(1)
        val weeks = mutableListOf<List<CalendarDay>>()
        while (!date.isAfter(last)) {
            val weekStart = date
            weeks += List(7) { offset ->
                val day = weekStart.plusDays(offset.toLong())
                val owner = when {
                    day.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                    day.isAfter(last) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(day, owner)
            }
            date = date.plusDays(7)
        }
        return CalendarMonth(yearMonth, weeks)
    }

    companion object {
        private const val DAY_SIZE_SQUARE = Int.MIN_VALUE

        /** Cells keep the size their layout gives them. */
        @JvmField
        val SIZE_SQUARE = Size(DAY_SIZE_SQUARE, DAY_SIZE_SQUARE)

        /** Cells of the given [height], as wide as the calendar's width allows. */
        @JvmStatic
        fun sizeAutoWidth(height: Int): Size = Size(DAY_SIZE_SQUARE, height)
    }

    private class MonthHolder(val weeks: LinearLayout) : ViewHolder(weeks) {
        /** The binder's container of each cell, by week row. */
        val containers = mutableListOf<List<ViewContainer?>>()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val weeks = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            return MonthHolder(weeks)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val weeks = holder.weeks
            // Rows are kept between binds; only the difference in week count is added or removed.
            while (weeks.childCount > month.weekDays.size) {
                weeks.removeViewAt(weeks.childCount - 1)
                holder.containers.removeAt(holder.containers.size - 1)
            }
            while (weeks.childCount < month.weekDays.size) holder.containers.add(addWeekRow(weeks))
            month.weekDays.forEachIndexed { index, week ->
                week.forEachIndexed { column, day -> bindDay(holder.containers[index][column], day) }
            }
        }

        /** Adds a row of seven day cells to [parent]; returns their containers. */
        private fun addWeekRow(parent: LinearLayout): List<ViewContainer?> {
            val row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
            val containers = List(7) {
                val cell = if (dayViewResource != 0) {
                    LayoutInflater.from(parent.context).inflate(dayViewResource, row, false)
                } else {
                    View(parent.context)
                }
                val height = daySize.height.takeIf { it != DAY_SIZE_SQUARE }
                    ?: cell.layoutParams?.height ?: LayoutParams.WRAP_CONTENT
                row.addView(cell, LinearLayout.LayoutParams(0, height, 1f))
                dayBinder?.create(cell)
            }
            parent.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            return containers
        }

        @Suppress("UNCHECKED_CAST")
        private fun bindDay(container: ViewContainer?, day: CalendarDay) {
            if (container == null) return
            (dayBinder as? DayBinder<ViewContainer>)?.bind(container, day)
        }
    }
}
