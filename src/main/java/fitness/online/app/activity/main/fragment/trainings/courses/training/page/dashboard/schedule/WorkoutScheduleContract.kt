package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate

/**
 * The course's workout schedule: off, on chosen week days, or cyclic (so many workout days, then
 * so many rest days, from a start date).
 */
interface WorkoutScheduleContract {

    /** What the screen shows; [workoutDays], [restDays] and [startOn] are the cyclic schedule's. */
    data class State(
        val scheduleOff: Boolean,
        val cyclic: Boolean,
        val weekDays: Set<DayOfWeek>,
        val workoutDays: Int,
        val restDays: Int,
        val startOn: Instant,
    )

    interface View : FragmentView {
        fun displayState(state: State)

        fun showCyclicStartOn(startOn: Instant)
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /** Turns the schedule off, or on again with the week days (or cycle) shown. */
        abstract fun onScheduleOffChanged(off: Boolean)

        /** Switches between the week-day and the cyclic schedule. */
        abstract fun onScheduleTypeSelected(cyclic: Boolean)

        abstract fun onWeekDayChanged(day: DayOfWeek, checked: Boolean)

        /** One workout day more ([increase]) or less in the cycle. */
        abstract fun changeFirstCount(increase: Boolean)

        /** One rest day more ([increase]) or less in the cycle. */
        abstract fun changeSecondCount(increase: Boolean)

        abstract fun getCurrentCyclicStartOn(): LocalDate?

        abstract fun onCyclicStartOnChanged(startOn: Instant)
    }
}
