/*
 * Computes a whole-number completion percentage for one training day exercise. internalGetProgress
 * loads the exercise's completed sets and resolves its active version through the interactor. It
 * then returns the calculator's result for that version's originalExercise and those sets;
 * getProgress only forwards its arguments.
 */
package fitness.online.app.util.trainings

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import java.time.Instant

class DayPercentCounter(
    val completedSetsRepository: ExerciseCompletedSetsRepository,
    val activeTrainingDayExerciseInteractor: ActiveTrainingDayExerciseInteractor,
    val calculator: ExerciseHelperCompletePercentCalculator,
) {
    private suspend fun internalGetProgress(
        trainingDayExercise: TrainingDayExercise,
        resetProgressDateIso: Instant? = null
    ): Int {
        val id = trainingDayExercise.id
        // With no reset instant, every completed set for this exercise id counts. With one, only
        // sets from that instant on are loaded, and maxDate null leaves the range open at the end,
        // so progress starts again after a reset.
        val completedSets = when {
            resetProgressDateIso == null ->
                completedSetsRepository.getCompletedSets(CompletedSetsForArg.ForTrainingDayExercise(id))

            else -> completedSetsRepository.getCompletedSetsByTrainingExerciseIdWithDateFilter(
                exerciseId = id,
                minDate = resetProgressDateIso,
                maxDate = null,
            )
        }
        val exercise = activeTrainingDayExerciseInteractor
            .getActiveExerciseByExercise(trainingDayExercise = trainingDayExercise)
        return calculator.calculatePercent(
            exercise.originalExercise,
            completedSets,
        )
    }

    suspend fun getProgress(
        trainingDayExercise: TrainingDayExercise,
        resetProgressDateStr: Instant? = null
    ): Int? = internalGetProgress(
        trainingDayExercise = trainingDayExercise,
        resetProgressDateIso = resetProgressDateStr
    )
}
