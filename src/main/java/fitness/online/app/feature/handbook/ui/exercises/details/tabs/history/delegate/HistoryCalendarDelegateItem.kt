/*
 * One calendar row in an exercise's history list, whose list id is derived from the exercise id.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate

import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.calendar.HistoryCalendarDayEventProvider
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class HistoryCalendarDelegateItem(
    val handbookExerciseId: Long,
    val eventProvider: HistoryCalendarDayEventProvider,
) : AdapterDelegateItem {

    /**
     * The 32-bit hash of a string like "calendar_5" gives the same id on every rebuild, but
     * different exercises can still collide.
     */
    private val stableId = "calendar_$handbookExerciseId".hashCode().toLong()

    override val id: Long
        get() = stableId

}
