/*
 * Applies one command to the day-exercises view, chosen by the type code given at construction and
 * matched against the private ACTION_ constants below. Each branch casts the view to
 * DayExercisesFragmentContract.View. The presenter's state (edit mode, training day, course,
 * items) is read when the action is applied, not when it is built. Tip branches chain: the
 * recommendations tip may send ACTION_SHOW_SUPERSET_TIP, which lands in the else branch, and both
 * may go on to send ExerciseViewAction(9).
 */
package app.callbacks3

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.WorkoutDialogClickListener
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.recycler.item.trainings.DayExerciseItem
import fitness.online.app.util.DateUtils
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType

import app.callback.DialogClickDispatcher

import java.util.Date
import java.util.concurrent.TimeUnit

import org.joda.time.Days
import org.joda.time.LocalDateTime

import timber.log.Timber

class DayExercisesViewAction(private val presenter: DayExercisesFragmentPresenter,
                             private val type: Int) : BasePresenter.ViewAction {

    override fun applyToView(view: MvpView) {

        when (type) {
            DayExercisesViewAction.ACTION_SET_MODE -> {
                (view as DayExercisesFragmentContract.View).setEditable(presenter.isEditable)
            }
            // trainingDay must be set here; a null day makes the !! throw.
            DayExercisesViewAction.ACTION_ASK_TO_COPY -> {
                (view as DayExercisesFragmentContract.View).askToCopyDay(presenter.trainingDay!!)
            }
            // Shown when copying is blocked; the dialog gets a DialogClickDispatcher with code 4
            // and the listener with code 7, which does nothing on click.
            DayExercisesViewAction.ACTION_ASK_TO_COPY_CURRENT_EMPTY_BLOCKED -> {
                (view as DayExercisesFragmentContract.View).showDialog(
                        App.appContext.getString(R.string.locked),
                        App.appContext.getString(R.string.dialog_copy_day_blocked_text),
                        DialogClickDispatcher(presenter, 4),
                        DayExercisesDialogClickListener(7),
                        App.appContext.getString(R.string.subscription_subscribe),
                        App.appContext.getString(R.string.cancel))
            }
            // The state is picked by precedence: edit mode decides alone, then a started workout
            // timer gives FINISH, then progress. Example: outside edit mode, with the timer
            // stopped, completePercent 40 and a course whose templateId is null, the result is
            // START_RESET; with a templateId set it is START.
            DayExercisesViewAction.ACTION_SET_BUTTON_STATE -> {
                (view as DayExercisesFragmentContract.View).updateButtonState(
                        when {
                            // In edit mode a non-editable day hides the buttons, and delete is
                            // offered only when canDelete is true.
                            presenter.isEditMode -> when {
                                presenter.isEditable -> when {
                                    presenter.canDelete -> DayExercisesFragmentContract.View.ButtonState.SAVE_AND_DELETE
                                    else -> DayExercisesFragmentContract.View.ButtonState.SAVE
                                }
                                else -> DayExercisesFragmentContract.View.ButtonState.HIDE
                            }

                            WorkoutSessionTimer.INSTANCE_HOLDER.instance.isStarted() -> DayExercisesFragmentContract.View.ButtonState.FINISH
                            // Elvis binds tighter than >, so a missing day counts as 0 percent and
                            // yields START. A missing course also gives a null templateId and so
                            // START_RESET.
                            presenter.trainingDay?.completePercent ?: 0 > 0 -> when {
                                presenter.trainingCourse?.templateId == null -> DayExercisesFragmentContract.View.ButtonState.START_RESET
                                else -> DayExercisesFragmentContract.View.ButtonState.START
                            }

                            else -> DayExercisesFragmentContract.View.ButtonState.START
                        })
            }
            DayExercisesViewAction.ACTION_SHOW_SKIP_ERROR -> {
                val builder = StringBuilder()
                // With no unlock time the builder stays empty, and the dialog gets an empty
                // string.
                if (presenter.trainingDay!!.skipUnlockedAt != null) {
                    val unlockDate = Date.from(presenter.trainingDay!!.skipUnlockedAt)
                    // Milliseconds until unlock; this is negative once the unlock time has passed.
                    var timeLeft = unlockDate.time - System.currentTimeMillis()
                    val now = Date(System.currentTimeMillis())
                    var days = 0
                    // Day counting runs under the DateUtils class monitor. If it throws, the error
                    // is logged and days stays 0, so the whole remainder is shown as one time
                    // value.
                    synchronized(DateUtils::class.java) {
                        try {
                            days = Days.daysBetween(LocalDateTime(now), LocalDateTime(unlockDate)).days
                        } catch (e: Throwable) {
                            Timber.e(e)
                        }
                    }
                    // Whole days left are shown as a day label followed by the remaining time
                    if (days > 0) {
                        builder.append(DateUtils.getDaysString(days))
                        builder.append(" ")
                        // Example: an unlock 2 days and 3 hours away gives days 2, timeLeft drops
                        // to 10,800,000 ms, and formatSecondsTime receives 10800.
                        timeLeft -= TimeUnit.DAYS.toMillis(days.toLong())
                    }
                    // Integer division truncates the milliseconds toward zero before the Int
                    // conversion.
                    builder.append(DateUtils.formatSecondsTime((timeLeft / 1000).toInt()))
                }
                (view as DayExercisesFragmentContract.View).showSkipErrorDialog(builder.toString())
            }
            // If a line superset is already on screen, the tip is only recorded as shown;
            // otherwise the presenter is asked to show it.
            DayExercisesViewAction.ACTION_SHOW_LINE_SUPERSET_TIP -> {
                when {
                    (view as DayExercisesFragmentContract.View).hasLineSuperset() -> {
                        ToolTipPrefsHelper.shown(ToolTipType.LINE_SUPERSET)
                    }
                    else -> {
                        presenter.showLineSupersetTip()
                    }
                }
            }
            // If recommendations already exist, the tip is only marked shown. Otherwise the first
            // pending tip, superset creation before reordering, is sent as a new action. With none
            // pending, nothing happens.
            DayExercisesViewAction.ACTION_SHOW_RECOMMENDATIONS_TIP -> {
                when {
                    (view as DayExercisesFragmentContract.View).hasRecommendations() -> {
                        ToolTipPrefsHelper.shown(ToolTipType.FILL_RECOMMENDATIONS)
                    }
                    ToolTipPrefsHelper.isNeedShow(ToolTipType.CREATE_SUPER_SET) -> {
                        presenter.sendAction(DayExercisesViewAction(presenter, ACTION_SHOW_SUPERSET_TIP))
                    }
                    ToolTipPrefsHelper.isNeedShow(ToolTipType.REORDER_EXERCISES) -> {
                        presenter.sendAction(ExerciseViewAction(9))
                    }
                }
            }
            // Reset confirmation goes to WorkoutDialogClickListener with code 0; the finish
            // confirmation below uses code 1.
            DayExercisesViewAction.ACTION_SHOW_CONFIRM_RESTART_TRAINING -> {
                with (view as DayExercisesFragmentContract.View) { showDialog(
                        null,
                        App.appContext.getString(R.string.reset_progress_confirm),
                        WorkoutDialogClickListener(presenter, 0),
                        DayExercisesDialogClickListener(7),
                        App.appContext.getString(R.string.yes),
                        App.appContext.getString(R.string.no))
                }
            }
            DayExercisesViewAction.ACTION_SHOW_CONFIRM_FINISH_TRAINING -> {
                view as DayExercisesFragmentContract.View
                view.showDialog(
                        null,
                        App.appContext.getString(R.string.active_workout_finish_message),
                        WorkoutDialogClickListener(presenter, 1),
                        DayExercisesDialogClickListener(7),
                        App.appContext.getString(R.string.ok),
                        App.appContext.getString(R.string.cancel))
            }
            // Scrolls to the first DayExerciseItem in the presenter's items and stops there. If
            // that item has a null id, there is no scroll at all.
            DayExercisesViewAction.ACTION_SHOW_REORDER_EXERCISES_TIP -> {
                view as DayExercisesFragmentContract.View
                for (item in presenter.items) {
                    if (item is DayExerciseItem) {
                        item.model.dayExercise.idLong?.let {
                            view.scrollToExercise(it)
                        }
                        break
                    }
                }
            }
            else -> {
                when {
                    (view as DayExercisesFragmentContract.View).canShowSuperSetTip() -> { ToolTipPrefsHelper.shown(ToolTipType.CREATE_SUPER_SET) }
                    ToolTipPrefsHelper.isNeedShow(ToolTipType.REORDER_EXERCISES) -> {
                        presenter.sendAction(ExerciseViewAction(9))
                    }
                }
            }
        }
    }

    /**
     * These codes are private, so callers elsewhere pass the matching raw numbers to the
     * constructor.
     */
    companion object {
        private const val ACTION_SET_MODE = 0
        private const val ACTION_ASK_TO_COPY = 1
        private const val ACTION_ASK_TO_COPY_CURRENT_EMPTY_BLOCKED = 2
        private const val ACTION_SET_BUTTON_STATE = 3
        private const val ACTION_SHOW_SKIP_ERROR = 4
        private const val ACTION_SHOW_LINE_SUPERSET_TIP = 5
        private const val ACTION_SHOW_RECOMMENDATIONS_TIP = 6
        private const val ACTION_SHOW_CONFIRM_RESTART_TRAINING = 7
        private const val ACTION_SHOW_CONFIRM_FINISH_TRAINING = 8
        private const val ACTION_SHOW_REORDER_EXERCISES_TIP = 9
        private const val ACTION_SHOW_SUPERSET_TIP = 10
    }

}
