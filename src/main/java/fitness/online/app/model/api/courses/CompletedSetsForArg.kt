/*
 * Selects which scope completed sets are fetched for; the remote mediator passes the chosen
 * variant unchanged to the remote data source.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.types.TrainingDayExerciseId

sealed interface CompletedSetsForArg {
  data class ForTrainingDayExercise(
    val trainingDayExerciseId: TrainingDayExerciseId,
  ) : CompletedSetsForArg

  data class ForCourse(
    val courseId: Long,
  ) : CompletedSetsForArg
  
  data class ForHandbookExercise(
    val handbookId: Long,
  ) : CompletedSetsForArg

  /**
   * Course and handbook ids together limit a handbook exercise to one course, unlike
   * ForHandbookExercise.
   */
  data class ForHandbookExerciseInCourse(
    val courseId: Long,
    val handbookId: Long,
  ) : CompletedSetsForArg

  data class ForTrainingDay(
    val courseId: Long,
    val trainingDayId: Long,
  ) : CompletedSetsForArg

}
