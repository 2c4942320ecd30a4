/*
 * Anchors a workout-results tooltip to a day cell of the dashboard calendar, for hosts that lay
 * out the page either in a scroll view or in a RecyclerView. Both execute overloads end in
 * showWorkoutTooltipOnCalendar. The scroll-view overload searches the container directly. The
 * RecyclerView overload first finds the bound TrainingDashboardCalendarHolder of a calendar item.
 * The search walks the current month week by week and stops at the first in-month day that has a
 * WithWorkoutResultsDayEvent, a tagged view, and a position that TouchUtils.isInsideParent accepts
 * for the group. The Boolean result is true only when a tooltip dialog was requested.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.adapter.BaseAdapter
import fitness.online.app.R
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.recycler.holder.dashboard.TrainingDashboardCalendarHolder
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.TouchUtils
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.view.calendar.FitnessCalendarView
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent

class CalendarWorkoutToolTipExecutor : TrainingToolTipExecutor.RecyclerViewExecutor,
    TrainingToolTipExecutor.ScrollViewExecutor {

    companion object {
        /**
         * The view is searched for the calendar, and group is the container the chosen day view
         * must lie inside.
         */
        fun showWorkoutTooltipOnCalendar(
            fragment: BaseFragment<*, *>,
            view: View,
            group: ViewGroup,
        ): Boolean {
            // The calendar@ label lets the nested loops exit the whole let block with either a
            // found day view or null. The result is null when the calendar is absent, still
            // scrolling, has no current month, or has no matching day.
            var anchorView = view
                .findViewById<FitnessCalendarView>(R.id.dashboardCalendar)
                ?.let calendar@{ calendar ->
                    if (calendar.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        // A calendar that is not idle gives no anchor, so no tooltip is shown
                        // while it scrolls.
                        return@calendar null
                    }
                    val monthModel = calendar.getCurrentMonth()
                        ?: return@calendar null

                    monthModel.weekDays.forEach { week ->
                        week.forEach days@{ day ->
                            if (day.date.monthValue != monthModel.month) {
                                // Skips filler days from neighbouring months. For example, a first
                                // week that starts on the 29th of the previous month has a
                                // monthValue different from monthModel.month, so that day is
                                // passed over.
                                return@days
                            }
                            if (calendar.getDayEvent(day) !is WithWorkoutResultsDayEvent) {
                                return@days
                            }
                            // The day cell is found by a tag equal to the date's hashCode, so this
                            // depends on the calendar tagging its cells with that same value.
                            val dayView =
                                calendar.findViewWithTag<android.view.View>(day.date.hashCode())
                            if (dayView == null) {
                                return@days
                            }
                            // A day whose view fails the inside-parent check does not end the
                            // search; the loop moves on to the next day.
                            if (!TouchUtils.isInsideParent(dayView, group)) {
                                return@days
                            }
                            // The first day passing every check ends the search, so earlier weeks
                            // win.
                            return@calendar dayView
                        }
                    }
                    null
                }
            if (anchorView != null) {
                fragment.showToolTipDialog(
                    anchorView,
                    ToolTipDialogPipPosition.BOTTOM,
                    TooltipModel
                        .create()
                        .withIcon(R.drawable.ic_info_green)
                        .withTitle(R.string.tool_tip_calendar_workout),
                )
                return true
            }
            return false
        }
    }


    /**
     * The scroll container serves both as the place to look for the calendar and as the bounds the
     * day must lie within.
     */
    override fun execute(host: BaseFragment<*, *>, scrollView: ViewGroup) =
        showWorkoutTooltipOnCalendar(host, scrollView, scrollView)

    override fun execute(
        host: BaseFragment<*, *>,
        recyclerView: RecyclerView,
        adapter: BaseAdapter,
    ): Boolean {
        // Items whose holder is not currently laid out, or is not a
        // TrainingDashboardCalendarHolder, are skipped. The first calendar item that does have one
        // decides the result, including a false result.
        adapter.list.forEachIndexed { index, adapterItem ->
            if (adapterItem is TrainingDashboardCalendarItem) {
                val holder = recyclerView.findViewHolderForLayoutPosition(index)
                    as? TrainingDashboardCalendarHolder
                    ?: return@forEachIndexed
                return showWorkoutTooltipOnCalendar(
                    host,
                    holder.itemView,
                    recyclerView
                )
            }
        }
        // Reached when no calendar item has a usable holder.
        return false
    }
}
