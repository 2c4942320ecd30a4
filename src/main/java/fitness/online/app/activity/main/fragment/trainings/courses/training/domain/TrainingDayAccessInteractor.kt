/*
 * Decides whether a training day can be opened and which unlock explanation to show for it.
 * calculateTrainingDayAccessType settles two cases itself and hands every other day to
 * TrainingDayFreemiumInteractor. The explanation text comes from
 * TrainingDayUnlockExplanationFormatter, built from a day and an access type, normally the one
 * just calculated.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayFreemiumAccessType
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData

class TrainingDayAccessInteractor(
    private val freemiumInteractor: TrainingDayFreemiumInteractor,
    private val trainingDayUnlockExplanationFormatter: TrainingDayUnlockExplanationFormatter,
) {

    fun calculateTrainingDayAccessType(
        isLockableTrainingDay: Boolean,
        trainingDay: TrainingDay,
        hasSubscription: Boolean,
        activeWorkoutSession: WorkoutSessionTimerData?
    ): TrainingDayFreemiumAccessType {
        return when {
            isLockableTrainingDay.not() -> TrainingDayFreemiumAccessType.ACCESSIBLE
            // Both the course id and the day id must match the running session. With no session
            // the comparison fails, so the freemium rules decide.
            activeWorkoutSession?.courseId == trainingDay.courseId &&
                    activeWorkoutSession.trainingDayId == trainingDay.id -> {
                // A day with an ongoing workout session stays accessible.
                TrainingDayFreemiumAccessType.ACCESSIBLE
            }
            else -> freemiumInteractor.calculateAccessType(trainingDay, hasSubscription)
        }
    }

    fun getTrainingDayUnlockExplanationText(
        trainingDay: TrainingDay,
        accessType: TrainingDayFreemiumAccessType
    ): TextUi {
        return trainingDayUnlockExplanationFormatter.format(trainingDay, accessType)
    }
}
