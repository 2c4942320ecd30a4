/*
 * Applies results handed to the schedule presenter as untyped values, with mode deciding how the
 * value is cast and where it goes. A value of the wrong type fails with a ClassCastException at
 * its cast.
 */
package app.schedule.listeners

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragmentPresenter
import fitness.online.app.model.pojo.legacy.common.trainings.WeekDaySchedule
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.util.toolTip.ToolTipType
import app.events.PresenterViewAction
import java.time.DayOfWeek

class WorkoutSchedulePresenterCallback(val presenter: WorkoutScheduleFragmentPresenter, private val mode: Int): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        presenter.run {
            // Any mode outside 0 to 4 falls to the last branch, which expects a Throwable.
            when(mode) {
                0 -> {

                    // Loads the stored settings, changes only the visibility field and saves the
                    // same object back.
                    calendarWidgetPrefsHelper.load().run {
                        visibilityOnCurrentTraining = p1 as Boolean
                        calendarWidgetPrefsHelper.save(this)
                    }
                }
                1 -> {
                    val checkedDays = p1 as Set<DayOfWeek>
                    // The schedule built from the checked days is stored in two places: on the
                    // held course, which stays null when there is none, and in the schedule
                    // reference.
                    val schedule = WeekDaySchedule.getSchedule(*checkedDays.toTypedArray())
                    courseHolder.course = courseHolder.course?.withChanges(schedule = schedule)
                    scheduleReference.schedule.set(schedule, null)
                }
                2 -> {
                    val type = p1 as ToolTipType
                    (getAttachedView() as WorkoutScheduleContract.View?)?.showToolTip(type)
                }
                3 -> {
                    weekDays = p1 as List<Nothing>
                }
                4 -> applyViewAction(PresenterViewAction(p1 as TrainingDashboardCalendarItem, 27))
                else -> handleError(p1 as Throwable)
            }
        }

    }
}
