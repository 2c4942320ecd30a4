/*
 * Holds one stored training day exercise row with its main recommendation values, and the mapper
 * pairs it with its alternatives in a TrainingDayExerciseWithAltRecommendationsJoin. The mapper
 * fills orderIndex from the domain position and fills position from mainCardioSetsCount, so read
 * each field by what the mapper puts in it. The main pyramid is a non-null list, while an
 * alternative's pyramid may be null.
 */
package fitness.online.app.database.data.training.exercise.entities

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType

import java.time.Instant

/**
 * Stored training day exercise with its main recommendations.
 * Alternative recommendations are kept in [ExerciseAltRecommendationsEntity].
 */
class TrainingDayExerciseEntity(
    val trainingDayExerciseId: Long,

            val trainingDayId: Long,

            val exerciseId : Long,

            val orderIndex: Int,

            val createdAt: Instant?,
            val deletedAt: Instant?,

            val status: TrainingDayExerciseStatus,

            val supersetId: Int?,

            val comment: String,

            val setType: TrainingDayExerciseSetType,
            val weightType: TrainingDayExerciseWeightType,
    /**
     * @see TrainingDayExercise.mainCardioSetsCount
     */
            val position: Int,

            val restSecs: Int,

            val handbookExerciseType: String,

            val mainRecommendedRepeats: Int?,

            val mainRecommendedWeight: Float?,

            val mainRecommendedMaxWeightPercent: Float?,

            val mainRecommendedSetsCount: Int?,

            val mainRecommendedPyramid: List<ExercisePyramidEntityJson>,
) {

    /**
     * These are compile-time constants, so they can appear in annotation arguments and query
     * strings. The day column name here differs from the cross reference's exercise_day_id.
     */
    companion object {
        const val COLUMN_ID = "training_day_exercise_id"
        const val COLUMN_DAY_ID = "training_day_id"
        const val COLUMN_STATUS = "status"
    }
}
