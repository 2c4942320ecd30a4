package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import app.ui.delegates.DashboardCalendarResizeAction
import app.ui.delegates.TrainingDelegateBinder
import fitness.online.app.R
import fitness.online.app.databinding.ItemDashboardCalendarBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflateDelegate
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.CalendarExpandState.Collapsed
import fitness.online.app.view.calendar.CalendarExpandState.Expanded

fun trainingCalendarDelegate(
    onDayEventClick: (CalendarDay, CalendarDayEvent) -> Unit,
    onMonthChanged: (CalendarMonth) -> Unit,
    onExpandStateChanged: (CalendarExpandState) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // One binder and its three callbacks serve every calendar holder this delegate creates.
    val binder = TrainingDelegateBinder(onExpandStateChanged, onDayEventClick, onMonthChanged)
    return adapterDelegateViewBinding<TrainingCalendarDelegateItem, AdapterDelegateItem, ItemDashboardCalendarBinding>(
        viewBinding = ::inflateDelegate,
        on = { item, _, _ ->
            when (item) {
                is TrainingCalendarDelegateItem -> true
                else -> false
            }
        },
        block = {
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // Only a bind with no payloads calls the binder. A payload bind leaves the
                    // calendar unchanged.
                    binder(this)
                } else {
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
 * Builds the resize action for a calendar item. The starting item height comes from the initial
 * expand state.
 */
fun createCalendarHolder(
    binding: ItemDashboardCalendarBinding,
    state: CalendarExpandState,
    dataProvider: () -> Any?,
    expandStateListener: (CalendarExpandState) -> Unit,
) = DashboardCalendarResizeAction(
    dataProvider = dataProvider,
    initialCalendarExpandState = state,
    calendarExpandStateListener = expandStateListener,
    binding = binding,
    initialItemHeightRes = when (state) {
        // This `when` has no else branch, so adding another expand state stops it compiling until
        // that state gets a height.
        Expanded -> R.dimen.calendar_expanded_item_height
        Collapsed -> R.dimen.calendar_collapsed_item_height
    },
)
