/*
 * Carries a workout's completed sets along with lookup maps for its training day exercises and its
 * handbook exercises.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExercise

/**
 * Every field defaults to empty, so a no-argument instance holds no sets and empty maps; handbook
 * exercises are keyed by a plain Long, not a typed id.
 */
data class PrileTecExtended(
    val workoutCompletedSets: List<ExerciseCompletedSet> = emptyList(),
    val workoutAllTrainingDayExercises: Map<TrainingDayExerciseId, TrainingDayExercise> = emptyMap(),
    val workoutHandbookExercises: Map<Long, HandbookExercise> = emptyMap()
)
