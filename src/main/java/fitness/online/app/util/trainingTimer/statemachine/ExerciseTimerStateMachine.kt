package fitness.online.app.util.trainingTimer.statemachine

import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRestTime
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise
import fitness.online.app.model.pojo.legacy.common.trainings.isRunningExerciseInProgressTimerAvailable
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade

/**
 * What an exercise's timer shows now, from the running exercise timer ([ExerciseTimerFacade]):
 * its mode and its progress in seconds left of [State.maxProgress].
 */
object ExerciseTimerStateMachine {

    enum class TimerMode {
        /** The exercise has no rest between sets. */
        NO_REST,

        /** A timed exercise (cardio minutes, functional seconds) whose timer can be started. */
        READY_TO_START,

        /** The timer of this exercise's own work runs. */
        TIMER_IN_PROGRESS,

        /** The rest after a set of this training day counts down. */
        REST_IN_PROGRESS,

        /** No timer runs: the exercise's rest time is shown. */
        IDLE,
    }

    data class State(
        val mode: TimerMode,
        val progress: Float,
        val maxProgress: Float,
    )

    @JvmStatic
    fun compute(activeTrainingDayExercise: ActiveTrainingDayExercise): State {
        val facade = ExerciseTimerFacade.getInstance()
        val dayExercise = activeTrainingDayExercise.originalExercise
        val mode = when {
            facade.isRunningExerciseInProgressForExercise(dayExercise) -> TimerMode.TIMER_IN_PROGRESS
            facade.isRunningExerciseInRestForTrainingDay(dayExercise) -> TimerMode.REST_IN_PROGRESS
            activeTrainingDayExercise.isRunningExerciseInProgressTimerAvailable -> TimerMode.READY_TO_START
            dayExercise.restTime is ExerciseRestTime.NoRest -> TimerMode.NO_REST
            else -> TimerMode.IDLE
        }
        return State(
            mode = mode,
            progress = facade.getTimerCurrent(activeTrainingDayExercise).toFloat(),
            maxProgress = facade.getTimerMax(activeTrainingDayExercise).toFloat(),
        )
    }
}
