/*
 * Holds the schedule screen's State and turns each control change into a new State that is shown
 * at once and then saved. The course is read once, from the first value of its flow, and turned
 * into the starting State. Every handler passes a copy function to update, which does nothing
 * until that State exists. Saves run one at a time under a mutex.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.pojo.legacy.common.trainings.WeekDaySchedule
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reads the course [courseId] once the screen shows, and stores each change of its schedule at
 * once, locally and on the server. A cycle keeps 1 to [MAX_DAYS] days of each kind.
 */
class WorkoutScheduleFragmentPresenter(
    private val courseId: Long,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    val courseHolder: CourseHolder,
) : WorkoutScheduleContract.Presenter() {

    var state: WorkoutScheduleContract.State? = null
        private set

    /** Stores one change at a time, in the order they were made, so the last change is the one kept. */
    private val saving = Mutex()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        presenterScope.launch {
            val course = trainingCoursesRepository.observeCourseById(courseId).first()
            courseHolder.setCourse(course)
            // A course counts as cyclic whenever it has a cycle start, and as off only when it is
            // not cyclic and its week-day mask is zero.
            val cyclic = course.cyclicScheduleStartOn != null
            // A week day is kept when its bit from WeekDaySchedule.getIndex is set in the schedule
            // mask. A course without a cycle gets 1 workout day, 1 rest day and today as defaults,
            // so the cyclic controls have values to show.
            show(
                WorkoutScheduleContract.State(
                    scheduleOff = !cyclic && course.schedule == 0,
                    cyclic = cyclic,
                    weekDays = DayOfWeek.entries.filter { course.schedule and WeekDaySchedule.getIndex(it) != 0 }.toSet(),
                    workoutDays = course.cyclicScheduleWorkoutDays ?: DEFAULT_WORKOUT_DAYS,
                    restDays = course.cyclicScheduleRestDays ?: DEFAULT_REST_DAYS,
                    startOn = course.cyclicScheduleStartOn ?: today(),
                )
            )
        }
    }

    override fun onScheduleOffChanged(off: Boolean) = update { it.copy(scheduleOff = off) }

    override fun onScheduleTypeSelected(cyclic: Boolean) = update { it.copy(cyclic = cyclic) }

    override fun onWeekDayChanged(day: DayOfWeek, checked: Boolean) =
        update { it.copy(weekDays = if (checked) it.weekDays + day else it.weekDays - day) }

    override fun changeFirstCount(increase: Boolean) =
        update { it.copy(workoutDays = step(it.workoutDays, increase)) }

    override fun changeSecondCount(increase: Boolean) =
        update { it.copy(restDays = step(it.restDays, increase)) }

    /**
     * The start is read back in UTC, matching the UTC midnight the fragment builds from a picked
     * date.
     */
    override fun getCurrentCyclicStartOn(): LocalDate? =
        state?.startOn?.atZone(ZoneOffset.UTC)?.toLocalDate()

    override fun onCyclicStartOnChanged(startOn: Instant) = update { it.copy(startOn = startOn) }

    /**
     * Counts move by one and are held in 1..14: 1 minus one gives 0, kept at 1; 14 plus one gives
     * 15, kept at 14.
     */
    private fun step(count: Int, increase: Boolean) =
        (if (increase) count + 1 else count - 1).coerceIn(1, MAX_DAYS)

    /** Shows the changed state and stores the schedule it describes; nothing before the course is read. */
    private fun update(change: (WorkoutScheduleContract.State) -> WorkoutScheduleContract.State) {
        // The new State is shown before the save starts, so the screen never waits for the
        // repository.
        val changed = change(state ?: return)
        show(changed)
        presenterScope.launch {
            saving.withLock {
                // Off wins over the schedule type: an off State saves a zero mask even when cyclic
                // is set, and the week days are saved only when neither applies.
                when {
                    changed.scheduleOff -> trainingCoursesRepository.changeCourseSchedule(courseId, 0)
                    changed.cyclic -> trainingCoursesRepository.changeCyclicSchedule(
                        courseId, changed.startOn, changed.workoutDays, changed.restDays
                    )
                    else -> trainingCoursesRepository.changeCourseSchedule(
                        courseId, WeekDaySchedule.getSchedule(changed.weekDays.toTypedArray())
                    )
                }
            }
        }
    }

    private fun show(newState: WorkoutScheduleContract.State) {
        state = newState
        runOnView { it.displayState(newState) }
    }

    /**
     * Truncating an Instant to days gives midnight UTC, the same form as a start date picked in
     * the fragment.
     */
    private fun today(): Instant = Instant.now().truncatedTo(ChronoUnit.DAYS)

    private companion object {
        const val DEFAULT_WORKOUT_DAYS = 1
        const val DEFAULT_REST_DAYS = 1
        const val MAX_DAYS = 14
    }
}
