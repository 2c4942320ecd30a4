/*
 * Builds the adapter delegate for the dashboard calendar row, plus a helper that makes a resize
 * action for that row's binding. The delegate claims only TrainingCalendarDelegateItem entries. A
 * bind with no payloads passes the calendar view the item's data, a day listener and a month
 * listener. The day listener looks up the clicked day's event in that data, and the month listener
 * forwards to onMonthChanged. The helper is a separate entry point that picks the day cell height
 * from the expand state.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import app.ui.delegates.DashboardCalendarResizeAction
import fitness.online.app.R
import fitness.online.app.recycler.data.dashboard.TrainingDashboardCalendarData
import fitness.online.app.databinding.ItemDashboardCalendarBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflateDelegate
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.CalendarExpandState.Collapsed
import fitness.online.app.view.calendar.CalendarExpandState.Expanded
import fitness.online.app.view.calendar.DayOnClickListener
import fitness.online.app.view.calendar.MonthOnChangeListener

/**
 * onDayEventClick gets both the day and the event that the item's data holds for it.
 * onMonthChanged gets the month the calendar reports.
 */
fun trainingCalendarDelegate(
    onDayEventClick: (CalendarDay, CalendarDayEvent) -> Unit,
    onMonthChanged: (CalendarMonth) -> Unit,
    onExpandStateChanged: (CalendarExpandState) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    return adapterDelegateViewBinding<TrainingCalendarDelegateItem, AdapterDelegateItem, ItemDashboardCalendarBinding>(
        viewBinding = { inflater, parent -> inflateDelegate<ItemDashboardCalendarBinding>(inflater, parent) },
        on = { item, _, _ ->
            when (item) {
                is TrainingCalendarDelegateItem -> true
                else -> false
            }
        },
        block = {
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // Only a bind with no payloads sets the calendar up. A payload bind leaves the
                    // calendar unchanged. A day click reports the day with its event.
                    val data = item.data
                    // The listener closes over the data captured at this bind. A new data object
                    // reaches day clicks only through another full bind.
                    binding.calendar.setup(
                        data,
                        DayOnClickListener { day -> onDayEventClick(day, data.get(day)) },
                        MonthOnChangeListener { month -> onMonthChanged(month) },
                    )
                } else {
                    // Only the first Map among the payloads is taken; if there is none, the bind
                    // does nothing.
                    payloads.asSequence()
                        .filterIsInstance<Map<*,*>>()
                        .firstOrNull()
                        ?.let {
                            // частичное обновление по payload ничего не меняет
                        }
                }
            }
        },
    )
}

/**
 * dataProvider is passed as a function rather than a value, so the action can read the data when
 * it calls it instead of at creation.
 */
fun createCalendarHolder(
    binding: ItemDashboardCalendarBinding,
    state: CalendarExpandState,
    dataProvider: () -> TrainingDashboardCalendarData,
    expandStateListener: (CalendarExpandState) -> Unit,
) = DashboardCalendarResizeAction(
    dataProvider = dataProvider,
    expandState = state,
    expandStateListener = expandStateListener,
    binding = binding,
    daySizeResId = when (state) {
        // The when is used as a value, so it must cover every state; for example Collapsed selects
        // calendar_collapsed_item_height.
        Expanded -> R.dimen.calendar_expanded_item_height
        Collapsed -> R.dimen.calendar_collapsed_item_height
    },
)
