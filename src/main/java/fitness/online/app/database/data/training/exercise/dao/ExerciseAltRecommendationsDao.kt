/*
 * Declares the write operations for stored alternative exercise recommendations. They clear the
 * recommendation table and upsert both the recommendation rows and the cross-reference rows that
 * tie them to training day exercises.
 */
package fitness.online.app.database.data.training.exercise.dao

import androidx.room.Query
import androidx.room.Upsert

import fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseAltRecommendationsCrossRef

interface ExerciseAltRecommendationsDao {

    /**
     * This statement touches only the recommendation table, not
     * exercise_alt_recommendations_cross_ref.
     */
    @Query("DELETE FROM training_day_exercises_alt_recommendations")
    suspend fun deleteAll()

    @Upsert
    suspend fun upsertAltRecommendations(values: List<ExerciseAltRecommendationsEntity>)

    @Upsert
    suspend fun upsertAltRecommendationsCrossRef(values: List<TrainingDayExerciseAltRecommendationsCrossRef>)

}
