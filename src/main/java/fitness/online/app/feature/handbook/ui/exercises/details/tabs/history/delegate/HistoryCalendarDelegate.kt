/*
 * Builds a list delegate that inflates the calendar item layout and hands the item's event
 * provider and both listeners to the calendar view.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemExerciseHistoryCalendarBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate
import fitness.online.app.view.calendar.DayOnClickListener
import fitness.online.app.view.calendar.MonthOnChangeListener

fun historyCalendarDelegate(
    monthChangeListener: MonthOnChangeListener?,
    dayClickListener: DayOnClickListener,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The first type argument limits this delegate to calendar items within the mixed list of
    // rows.
    return adapterDelegateViewBinding<HistoryCalendarDelegateItem, AdapterDelegateItem, ItemExerciseHistoryCalendarBinding>(
        { layoutInflater, root -> inflate(ItemExerciseHistoryCalendarBinding::class, layoutInflater, root, false) }
    ) {

        bind { payloadsList ->

            // only a full bind sets up the calendar; payload updates are ignored
            if (payloadsList.isEmpty()) {
                // The month listener may be null, but the day click listener is always passed, so
                // taps are always reported to the caller.
                binding.calendar.setup(item.eventProvider, dayClickListener, monthChangeListener)
            }
        }
    }
}
