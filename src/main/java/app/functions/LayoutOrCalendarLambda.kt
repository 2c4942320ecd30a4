// Relies on foundation-layout internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.rowColumnParentData
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.OutDateStyle

import java.time.YearMonth

import kotlin.collections.CollectionsKt

/**
 * Two modes chosen by switch; each secondary constructor fixes switch and packs its arguments into
 * limit, spacing, data, list and payload, which invoke casts back to their real types.
 */
class LayoutOrCalendarLambda private constructor(val switch:Int, val limit:Int, val spacing: Int, val data: Any, val list: Any, val payload: Any) : (Any)->Any{
    override fun invoke(value: Any): Any {
        return when(switch){
            0 -> {
                val this_ = value as Placeable.PlacementScope
                (data as Array<Placeable>).forEachIndexed { i, it ->
                    val childCrossAlignment = it.rowColumnParentData?.crossAxisAlignment
                    // The child's own crossAxisAlignment is tried first, always with
                    // LayoutDirection.Ltr and over limit minus the child's b; without one,
                    // RowMeasurePolicy.b.a gets 0 and that same space.
                    val y = childCrossAlignment?.align(
                        limit - it.b,
                        LayoutDirection.Ltr,
                        it,
                        spacing,
                    ) ?: ((list as RowMeasurePolicy).b.a(
                        0,
                        limit - it.b
                    ))
                    // payload[i] is passed before the aligned value, the opposite order from
                    // ColumnPlacementLambda.
                    Placeable.PlacementScope.w(this_, it, (payload as IntArray)[i], y)
                }
            }
            else -> {
                // Calendar mode: value must be a non-empty list of weeks whose last week is
                // non-empty, since last() throws NoSuchElementException otherwise.
                val outDateStyle = data as OutDateStyle
                val maxRowCount = limit
                val monthList = list as ArrayList<CalendarMonth>
                val firstMonth = payload as YearMonth
                (value as List<List<CalendarDay>>).toMutableList().apply {
                    // END_OF_ROW pads only a short last week; END_OF_GRID always pads it, and a
                    // full week gets an empty list. Example: a 4-day last week ending on the 30th
                    // of a 30-day month gains the 1st to the 3rd, owned by NEXT_MONTH.
                    if ((last().size < 7 && outDateStyle == OutDateStyle.END_OF_ROW) || outDateStyle == OutDateStyle.END_OF_GRID) {
                        val lastWeek = last()
                        val lastDay = lastWeek.last()
                        val days = List(7 - lastWeek.size) { index: Int ->
                            CalendarDay(lastDay.date.plusDays(index.toLong() + 1), DayOwner.NEXT_MONTH)
                        }
                        this[lastIndex] = lastWeek + days
                    }
                    // && binds tighter than ||, so both clauses need END_OF_GRID; with maxRowCount
                    // 6 and 4 rows, two full weeks are appended, each starting the day after the
                    // previous row ends.
                    while (size < maxRowCount && outDateStyle == OutDateStyle.END_OF_GRID ||
                        size == maxRowCount && last().size < 7 && outDateStyle == OutDateStyle.END_OF_GRID) {
                        val lastDay = last().last()
                        val nextDays = List(7) { index: Int ->
                            CalendarDay(lastDay.date.plusDays(index.toLong() + 1), DayOwner.NEXT_MONTH)
                        }
                        if (last().size < 7) {
                            this[this.lastIndex] =
                                CollectionsKt.Q(7, this.last() + nextDays)
                        } else this.add(nextDays)
                    }
                }.let {
                    // The weeks become a CalendarMonth indexed by monthList.size before the add,
                    // so months number 0, 1, 2 in order; the branch returns add's result.
                    monthList.add(
                        CalendarMonth(
                            firstMonth,
                            it,
                            monthList.size,
                            spacing,
                        )
                    )
                }
            }
        }
    }

    constructor(placeables: Array<Placeable>, measurePolicy: RowMeasurePolicy, crossAxisSize: Int, mainAxisSize: Int, mainAxisPositions: IntArray) : this(0, crossAxisSize, mainAxisSize, placeables, measurePolicy, mainAxisPositions)
    /**
     * maxRowCount becomes limit, and baseIndexInSameMonth becomes spacing, which ends up as the
     * last CalendarMonth argument.
     */
    constructor(outDateStyle: OutDateStyle, maxRowCount: Int, monthList: ArrayList<CalendarMonth>, firstMonth: YearMonth, baseIndexInSameMonth: Int) : this(1, maxRowCount, baseIndexInSameMonth, outDateStyle, monthList, firstMonth)
}
