/*
 * Declares the Room queries on exercise_pending_completed_sets: single and bulk upserts, full
 * reads, a Flow that emits again on table changes, a lookup by set_uuid, and deletes by one uuid,
 * by a list, or of all rows.
 */
package fitness.online.app.database.data.training.completedSets.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import fitness.online.app.database.data.training.completedSets.entities.PendingExerciseCompletedSetEntity

import kotlinx.coroutines.flow.Flow

import kotlin.uuid.Uuid

@Dao
public interface PendingExerciseCompletedSetsDao {
  @Upsert
  public suspend fun upsertPendingSet(entity: PendingExerciseCompletedSetEntity): Unit

  @Query(value = "SELECT * FROM exercise_pending_completed_sets")
  public suspend fun getPendingCompletedSets(): List<PendingExerciseCompletedSetEntity>

  /**
   * Room expands :uuids into one placeholder per list element.
   */
  @Query(value = "DELETE FROM exercise_pending_completed_sets WHERE set_uuid in (:uuids)")
  public suspend fun deleteByUuids(uuids: List<Uuid>): Unit

  /**
   * Unlike the suspend read, this emits again each time the table changes.
   */
  @Query(value = "SELECT * FROM exercise_pending_completed_sets")
  public fun observePendingCompletedSets(): Flow<List<PendingExerciseCompletedSetEntity>>

  @Upsert
  public suspend fun upsetPendingSets(entities: List<PendingExerciseCompletedSetEntity>): Unit

  /**
   * Returns null when no row has that set_uuid.
   */
  @Query(value = "SELECT * FROM exercise_pending_completed_sets WHERE set_uuid = :uuid")
  public suspend fun getCompletedSetByUuid(uuid: Uuid): PendingExerciseCompletedSetEntity?

  @Query(value = "DELETE FROM exercise_pending_completed_sets")
  public suspend fun deleteAll(): Unit

  @Query(value = "DELETE FROM exercise_pending_completed_sets WHERE set_uuid = :uuid")
  public suspend fun deleteByUuid(uuid: Uuid): Unit
}
