/*
 * Declares the Room queries for training day exercises. Reads go by id, by day, by several days,
 * or by day plus status, either once or as Flows. It also holds an upsert and several delete
 * forms. getExistingExerciseIds and deleteExercisesByDayIdAndStatusNotIn let a caller compare
 * incoming ids with stored ones and prune the remaining rows of a day for one status.
 */
package fitness.online.app.database.data.training.exercise.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseWithAltRecommendationsJoin

import kotlinx.coroutines.flow.Flow

@Dao
interface TrainingDayExercisesDao {

    @Transaction
    @Query(
        """
        SELECT * FROM training_day_exercises 
        WHERE training_day_exercises.${TrainingDayExerciseEntity.COLUMN_ID} = :exerciseId
        """
    )
    suspend fun getExerciseById(exerciseId: TrainingDayExerciseId): TrainingDayExerciseWithAltRecommendationsJoin?

    @Transaction
    @Query(
        """
        SELECT * FROM training_day_exercises 
        WHERE training_day_exercises.${TrainingDayExerciseEntity.COLUMN_DAY_ID} = :trainingDayId
        """
    )
    /**
     * Re-emits the list whenever Room sees the observed tables change. A day with no exercises
     * yields an empty list.
     */
    fun observeExercisesByDay(trainingDayId: Long): Flow<List<TrainingDayExerciseWithAltRecommendationsJoin>>

    /**
     * The id list is expanded into one placeholder per element. A day id listed twice does not
     * return its rows twice.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM training_day_exercises 
        WHERE training_day_exercises.${TrainingDayExerciseEntity.COLUMN_DAY_ID} IN (:trainingDayIds)
        """
    )
    suspend fun getExercisesByDayIds(trainingDayIds: List<Long>): List<TrainingDayExerciseWithAltRecommendationsJoin>?

    @Query(
        """
        SELECT * FROM training_day_exercises 
        WHERE training_day_exercises.${TrainingDayExerciseEntity.COLUMN_DAY_ID} = :trainingDayId
        AND training_day_exercises.${TrainingDayExerciseEntity.COLUMN_STATUS} = :status
        """
    )
    suspend fun getExercisesByDayIdAndStatus(
        trainingDayId: Long,
        status: TrainingDayExerciseStatus?
    ): List<TrainingDayExerciseWithAltRecommendationsJoin>?

    @Upsert
    suspend fun upsertExercises(exercise: List<TrainingDayExerciseEntity>)

    /**
     * Removes every exercise of the day with that status and leaves the day's other statuses
     * alone.
     */
    @Query(
        """
        DELETE FROM training_day_exercises
        WHERE training_day_exercises.${TrainingDayExerciseEntity.COLUMN_DAY_ID} = :trainingDayId
        AND training_day_exercises.${TrainingDayExerciseEntity.COLUMN_STATUS} = :status
        """
    )
    suspend fun deleteExercisesByDayIdAndStatus(trainingDayId: Long, status: TrainingDayExerciseStatus)

    /**
     * Returns only those given ids that are already stored. Comparing the result with the input
     * shows which ids are new.
     */
    @Query(
        """
        SELECT training_day_exercises.${TrainingDayExerciseEntity.COLUMN_ID} FROM training_day_exercises
        WHERE training_day_exercises.${TrainingDayExerciseEntity.COLUMN_ID} IN (:exerciseIds)
    """
    )
    suspend fun getExistingExerciseIds(exerciseIds: List<TrainingDayExerciseId>): List<TrainingDayExerciseId>

    /**
     * Deletes that day's rows with that status unless their id is in keepExerciseIds. Rows of
     * other days or statuses are not touched.
     */
    @Query(
        """
        DELETE FROM training_day_exercises
        WHERE training_day_exercises.${TrainingDayExerciseEntity.COLUMN_DAY_ID} = :trainingDayId
        AND training_day_exercises.${TrainingDayExerciseEntity.COLUMN_STATUS} = :status
        AND training_day_exercises.${TrainingDayExerciseEntity.COLUMN_ID} NOT IN (:keepExerciseIds)
    """
    )
    suspend fun deleteExercisesByDayIdAndStatusNotIn(
        trainingDayId: Long,
        status: TrainingDayExerciseStatus,
        keepExerciseIds: List<TrainingDayExerciseId>,
    )

    /**
     * Empties the whole table, whatever the day or status.
     */
    @Query("DELETE FROM training_day_exercises")
    suspend fun deleteAll()

    @Transaction
    @Query(
        """
        SELECT * FROM training_day_exercises 
        WHERE training_day_exercises.${TrainingDayExerciseEntity.COLUMN_ID} = :exerciseId
        """
    )
    /**
     * Emits null while no row has the id, and emits again whenever the observed tables change.
     */
    fun observeExerciseById(exerciseId: TrainingDayExerciseId): Flow<TrainingDayExerciseWithAltRecommendationsJoin?>

}
