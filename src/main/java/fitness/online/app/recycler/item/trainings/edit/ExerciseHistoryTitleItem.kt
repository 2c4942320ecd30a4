package fitness.online.app.recycler.item.trainings.edit

import fitness.online.app.recycler.data.trainings.ExerciseHistoryTitleData
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The exercise page's header: today's sets and repetitions against the plan and the exercise's
 * timer ([timerEnabled] on a course day's page). A new item is made for every change, so the
 * list binds it again; [data] keeps the last shown values between them.
 */
class ExerciseHistoryTitleItem(
    val data: ExerciseHistoryTitleData,
    @JvmField val listener: Listener,
    @JvmField val timerEnabled: Boolean,
    @JvmField val animationEnabled: Boolean,
) : AdapterDelegateItem {

    /** Whether the exercise's timer (its work or the rest after a set) runs; set as it is bound. */
    @JvmField
    var timerActive: Boolean = false

    /** One header per page. */
    override val id: Any
        get() = ID

    interface Listener {
        /** The sets counter. */
        fun onCounterClick(item: ExerciseHistoryTitleItem)

        /** The timer's start (or stop) button. */
        fun onTimerStartClick(item: ExerciseHistoryTitleItem)

        /** The timer's placeholder shown without a subscription. */
        fun onTimerLockClick(item: ExerciseHistoryTitleItem)

        /** The explanation of the exercise's plan. */
        fun onInfoClick(item: ExerciseHistoryTitleItem)
    }

    private companion object {
        const val ID = "exercise_history_title"
    }
}
