package fitness.online.app.activity.prileTec.domain.model

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExercise

/**
 * Данные о всех выполненных упражнениях (таймеры/тренировочный план/справочник)
 */
data class PrileTecFinishedExercises(
        val finishedTimerCompletedSets: List<ExerciseCompletedSet>,
        val finishedTrainingExercises: Map<TrainingDayExerciseId, TrainingDayExercise>,
        val finishedHandbookExercises: Map<Long, HandbookExercise>
)
