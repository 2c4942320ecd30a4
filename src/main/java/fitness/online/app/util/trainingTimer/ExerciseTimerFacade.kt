/*
 * Coordinates the per-exercise timer on top of ExerciseTimerController: it reads state from the
 * controller's repository and running timer, and writes new ExerciseTimerData before arming
 * ExerciseTimerAlarm and starting the ticking timer. Each start path first makes sure the shared
 * WorkoutSessionTimer is running and then points it at the current day exercise. Rest timers are
 * saved with isTraining false, and exercise-in-progress timers from startStopTimer are saved with
 * true. The queries tell them apart by that flag and by the saved exercise id, and the companion
 * registers receivers for the package-prefixed timer action.
 */
package fitness.online.app.util.trainingTimer

import android.content.Context
import android.content.IntentFilter
import fitness.online.app.chat.service.util.BroadcastHelper
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRestTime
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise
import fitness.online.app.util.DateUtils
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import fitness.online.app.util.registerReceiverExported
import fitness.online.app.util.trainingTimer.alarm.ExerciseTimerAlarm
import fitness.online.app.util.trainingTimer.internal.ExerciseTimeBroadcastReceiver
import fitness.online.app.util.trainingTimer.internal.ExerciseTimerController
import fitness.online.app.util.trainingTimer.internal.ExerciseTimerNotifier
import fitness.online.app.util.trainings.ExerciseHelper
import timber.log.Timber

@Deprecated("")
class ExerciseTimerFacade(
    val controller: ExerciseTimerController = ExerciseTimerController.getInstance(),
) {
    /**
     * True only for a running rest timer: stored data must exist and have isTraining false, so a
     * missing record or a training timer both give false.
     */
    fun isTimerActive(): Boolean {
        val timerData = controller.repository.getTimerData()
        return controller.timer.isRunning() && timerData?.isTraining == false
    }

    fun addListener(listener: TimerEventsListener) {
        controller.listeners.add(listener)
    }

    fun getTimerCurrent(currentExercise: ActiveTrainingDayExercise): Int =
        controller.getRemainingRestSeconds(currentExercise)

    fun getTimerMax(currentExercise: ActiveTrainingDayExercise): Int =
        controller.getDisplayedTimerSeconds(currentExercise).toInt()

    /**
     * Elapsed seconds are the displayed total minus the remaining seconds; for example, a 90
     * second rest with 30 left gives 60.
     */
    fun getTimerSpendTimeSecs(currentExercise: ActiveTrainingDayExercise): Int =
        controller.getDisplayedTimerSeconds(currentExercise).toInt() -
                controller.getRemainingRestSeconds(currentExercise)

    /**
     * Check is [currentExercise] timer exercise same as we started timer for
     */
    fun isCurrentRunning(currentExercise: TrainingDayExercise): Boolean {
        val timerData = controller.repository.getTimerData()

        // Matches on the day exercise id the timer was saved with, so a saved timer for another
        // exercise never counts as running here.
        return (controller.timer.isRunning()
                && timerData != null
                && timerData.trainingExerciseId == currentExercise.id.value)
    }

    /**
     * Is timer started for same exercise in progress
     */
    fun isRunningExerciseInProgressForExercise(currentExercise: TrainingDayExercise): Boolean {
        return controller.isTrainingTimerRunningFor(currentExercise)
    }

    /**
     * Is timer started for same exercise in rest
     */
    fun isRunningExerciseInRestForTrainingDay(currentExercise: TrainingDayExercise): Boolean {
        return controller.isRestTimerRunningFor(currentExercise)
    }

    /**
     * Specified timer action, on new record to save, since its new record - assume exercise
     * already started
     *
     * If user already done exercise today controller must be stopped
     */
    fun newRecord(
        historyRecord: ExerciseCompletedSet,
        dayExercise: TrainingDayExercise,
        handbookExercise: HandbookExercise?,
        course: TrainingCourse,
        newCompletedSetCount: Int?,
        newCompletedSetNumber: Int?,
        firstDayRecords: List<ExerciseCompletedSet>?,
    ): Boolean {
        // Drops the pending finished exercise entry straight from the underlying storage by its
        // key, so an entry saved earlier is discarded once a new set is recorded.
        val storage = controller.repository.exerciseTimerStorage
        storage.storage.remove(storage.pendingFinishedExerciseKey)
        // Starts the workout session only if none is running, with its start set 1000 ms before
        // the set's completion time; a session that is already running keeps its start.
        val workoutSessionTimer = WorkoutSessionTimer.INSTANCE_HOLDER.instance
        if (!workoutSessionTimer.isRunning()) {
            workoutSessionTimer.start(
                course.id,
                dayExercise.trainingDayId,
                historyRecord.completedAt.toEpochMilli() - 1000
            )
        }

        // Only a configured rest gets timer data, saved with isTraining false; any other rest type
        // leaves it null, so no alarm or timer start happens below.
        val trainingTimerData = if (dayExercise.restTime is ExerciseRestTime.RestIsSet) {
            ExerciseTimerData(dayExercise, handbookExercise, course.id, false).also {
                controller.repository.saveTimerData(it)
            }
        } else {
            null
        }

        workoutSessionTimer.setCurrentExercise(
            dayExercise.id.value,
            dayExercise.originalHandbookExerciseId
        )

        // True only when both counts are non-null, the new set number equals the set count, and
        // today's completed value reaches its goal; count 4, number 4, completed 12 and goal 12
        // gives true, and any null gives false.
        val isExerciseCompletedToday =
            newCompletedSetCount?.let { count ->
                newCompletedSetNumber?.let { number ->
                    count == number
                            && ExerciseHelper.getTodayCompletedValuesStatistics(
                        dayExercise,
                        firstDayRecords
                    ).let { statistics ->
                        statistics.completed >= statistics.goal
                    }
                }
            } ?: false

        // The timer is stopped when the exercise is completed today or has no rest
        var shouldStopTimer = true
        // With rest set and the exercise not completed, the alarm and timer start and are kept.
        // With no rest and not completed, this block is skipped and shouldStopTimer stays true.
        // When completed today, they start if data exists and are then stopped and cleared below.
        if (isExerciseCompletedToday || dayExercise.restTime !is ExerciseRestTime.NoRest) {
            trainingTimerData?.let {
                ExerciseTimerAlarm.updateAlarm(it)
                controller.timer.start(controller.tickListener)
            }
            shouldStopTimer = isExerciseCompletedToday
        }

        if (shouldStopTimer) {
            controller.stopAndClear()
        } else {
            trainingTimerData?.let {
                // When data exists, listeners receive the saved data as the new state of the
                // running rest timer.
                controller.notifyStateChanged(it)
            }
        }

        return isExerciseCompletedToday
    }

    /**
     * Stops the exercise timer and clears its saved data.
     */
    fun stopAndClear() {
        controller.stopAndClear()
    }

    fun removeListener(listener: TimerEventsListener) {
        controller.listeners.remove(listener)
    }

    /**
     * Synchronized on this facade, so concurrent calls show notifications one at a time; the
     * repository comes from its own singleton accessor, not from the controller.
     */
    @Synchronized
    fun showNotificationIfNeeded(trainingTimerDataToProceed: ExerciseTimerData) {
        val notificationManager = ExerciseTimerNotifier.getInstance()
        val repository = ExerciseTimerDataRepository.getInstance()
        notificationManager.showTimerNotification(trainingTimerDataToProceed, repository)
    }

    fun startStopTimer(
        dayExercise: TrainingDayExercise, handbookExercise: HandbookExercise?,
        course: TrainingCourse,
    ) {
        // Toggle: when a training or rest timer already runs for this exercise, calling again only
        // stops and clears it.
        if (controller.isTrainingTimerRunningFor(dayExercise)
            || controller.isRestTimerRunningFor(dayExercise)
        ) {
            controller.stopAndClear()

        } else {
            // Clears any timer left running for another exercise before this one starts.
            controller.stopAndClear()
            WorkoutSessionTimer.INSTANCE_HOLDER.instance.apply {
                if (!isRunning()) {
                    start(
                        course.id,
                        dayExercise.trainingDayId,
                        DateUtils.currentTimeMillis() - 1000
                    )
                }
            }

            // Saved with isTraining true, which marks an exercise in progress rather than rest; it
            // is stored before the alarm is armed and ticking starts.
            val trainingTimerData =
                ExerciseTimerData(dayExercise, handbookExercise, course.id, true)
            controller.repository.saveTimerData(trainingTimerData)

            WorkoutSessionTimer.INSTANCE_HOLDER.instance.setCurrentExercise(
                dayExercise.id.value,
                dayExercise.originalHandbookExerciseId
            )

            ExerciseTimerAlarm.updateAlarm(trainingTimerData)
            controller.timer.start(controller.tickListener)
        }
    }

    /**
     * Moves the stored timer onto another day exercise and course without restarting it. Start
     * time, total seconds, title, uuid, isTraining and notified are copied, and the ids come from
     * the arguments. Does nothing when no timer data is stored.
     */
    fun updateTimerData(dayExercise: TrainingDayExercise, course: TrainingCourse) {
        val repository = controller.repository
        val timerData = repository.getTimerData()

        timerData?.let {
            val trainingTimerData = ExerciseTimerData(
                timerData.startedAt,
                dayExercise.id.value,
                dayExercise.originalHandbookExerciseId,
                dayExercise.trainingDayId,
                timerData.getTotalSeconds(),
                timerData.title,
                course.id,
                timerData.uuid,
                timerData.isTraining,
                timerData.notified
            )

            repository.saveTimerData(trainingTimerData)

            WorkoutSessionTimer.INSTANCE_HOLDER.instance.setCurrentExercise(
                dayExercise.id.value,
                dayExercise.originalHandbookExerciseId
            )
        }
    }

    interface TimerEventsListener {
        fun onTimerFinished(data: ExerciseTimerData)

        fun onTimerStateChanged(data: ExerciseTimerData?)
    }

    companion object {

        /**
         * ACTION_TIMER is registered below only with the app package prefix added.
         */
        const val TRAINING_TIMER_DATA = "training_timer_data"
        const val ACTION_TIMER = "training.timer.data"

        private val instanceLazy = lazy { ExerciseTimerFacade() }

        @JvmStatic
        fun getInstance() = instanceLazy.value

        @JvmStatic
        fun addTrainingTimerActionListener(
            context: Context,
            listener: ExerciseTimeBroadcastReceiver,
            priority: Int,
        ) {
            val actions = hashSetOf(ACTION_TIMER)

            val appContext = context.applicationContext
            val intentFilter = IntentFilter().apply {
                actions.forEach {
                    // Each action gets the package prefix from BroadcastHelper, so senders must
                    // use the same prefixed action; the priority orders this receiver among others
                    // for ordered broadcasts.
                    addAction(BroadcastHelper.withPackagePrefix(appContext, it))
                }
                setPriority(priority)
            }

            // Registered on the application context, so removal must also go through the
            // application context.
            appContext.registerReceiverExported(listener, intentFilter)
        }

        @JvmStatic
        fun removeTrainingTimerActionListener(
            context: Context,
            listener: ExerciseTimeBroadcastReceiver,
        ) {

            val appContext = context.applicationContext
            // Android throws when unregistering a receiver that is not registered; any Throwable
            // here is logged instead of reaching the caller.
            try {
                appContext.unregisterReceiver(listener)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }
}
