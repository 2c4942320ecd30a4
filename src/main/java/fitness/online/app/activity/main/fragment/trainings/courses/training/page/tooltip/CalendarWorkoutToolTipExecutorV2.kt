/*
 * Shows the same calendar workout tooltip as the first executor, but works with a plain Fragment
 * and an AdapterDelegateItemProvider. Success is judged by showToolTipDialog returning non-null.
 * Both execute overloads call showWorkoutTooltipOnCalendar. The RecyclerView overload first picks
 * the item view of a laid-out TrainingCalendarDelegateItem that contains the calendar. Here only
 * the first in-month day with a workout event is considered. If that day's view is missing or
 * fails the inside-parent check, no later day is tried.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingCalendarDelegateItem
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.TouchUtils
import fitness.online.app.util.delegates.AdapterDelegateItemProvider
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.util.extensions.showToolTipDialog
import fitness.online.app.util.toolTip.TrainingToolTipExecutorV2
import fitness.online.app.view.calendar.FitnessCalendarView
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent

class CalendarWorkoutToolTipExecutorV2 : TrainingToolTipExecutorV2.RecyclerViewExecutor,
    TrainingToolTipExecutorV2.ScrollViewExecutor {

    companion object {
        fun showWorkoutTooltipOnCalendar(
            fragment: Fragment,
            view: View,
            group: ViewGroup
        ): Boolean {
            // Each step of the chain yields null on failure: no calendar, calendar not idle, no
            // current month, no matching day, no tagged view, or a view outside group.
            val anchorView = view.findViewById<FitnessCalendarView>(R.id.dashboardCalendar)
                ?.takeIf { it.scrollState == RecyclerView.SCROLL_STATE_IDLE }
                ?.let { dashboardCalendarView ->
                    val monthModel = dashboardCalendarView.currentMonth ?: return@let null
                    // Weeks are flattened in order and evaluated lazily, so evaluation stops at
                    // the first day that is in the shown month and has a
                    // WithWorkoutResultsDayEvent.
                    monthModel.weekDays
                        .asSequence()
                        .flatten()
                        .firstOrNull { dayModel ->
                            dayModel.date.monthValue == monthModel.month
                                    && dashboardCalendarView.getDayEvent(dayModel) is WithWorkoutResultsDayEvent
                        }
                        ?.let { dayInfo ->
                            dashboardCalendarView.findViewWithTag<View>(dayInfo.date.hashCode())
                        }
                }
                ?.takeIf { dashboardView -> TouchUtils.isInsideParent(dashboardView, group) }

            // Short-circuits so the dialog is never requested without an anchor. A null return
            // from showToolTipDialog also counts as not shown.
            return anchorView != null && fragment.showToolTipDialog(
                view = anchorView,
                placement = ToolTipDialogPipPosition.BOTTOM,
                tooltip = TooltipModel
                    .create()
                    .withIcon(R.drawable.ic_info_green)
                    .withTitle(R.string.tool_tip_calendar_workout)
            ) != null
        }
    }

    override fun execute(host: Fragment, scrollView: ViewGroup): Boolean {
        return showWorkoutTooltipOnCalendar(
            fragment = host,
            view = scrollView,
            group = scrollView
        )
    }

    /**
     * Positions are checked lazily in adapter order and stop at the first calendar item whose
     * holder is laid out and contains the calendar view. With no such item, the result falls back
     * to false.
     */
    override fun execute(host: Fragment, recyclerView: RecyclerView, adapter: AdapterDelegateItemProvider): Boolean {
        val accept = (0 until adapter.itemCount)
            .asSequence()
            .filter { adapter.getItemAtPosition(it) is TrainingCalendarDelegateItem }
            .mapNotNull { layoutPosition ->
                val holder = recyclerView.findViewHolderForLayoutPosition(layoutPosition) ?: return@mapNotNull null
                // A bound holder without a dashboardCalendar view is skipped rather than passed on
                // with a null calendar.
                if (holder.itemView.findViewById<FitnessCalendarView>(R.id.dashboardCalendar) != null) {
                    return@mapNotNull holder.itemView
                } else return@mapNotNull null
            }.firstOrNull()
            ?.let {
                showWorkoutTooltipOnCalendar(
                    fragment = host,
                    view = it,
                    group = recyclerView
                )
            } ?: false

        return accept
    }
}
