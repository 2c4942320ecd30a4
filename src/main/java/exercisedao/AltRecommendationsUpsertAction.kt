/*
 * Performs one upsert on the given connection, sending the held list to one of the DAO's two
 * upsert adapters.
 */
package exercisedao

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.training.exercise.dao.ExerciseAltRecommendationsDao_Impl
import fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity

class AltRecommendationsUpsertAction(
  private val dao: ExerciseAltRecommendationsDao_Impl,
  private val entities: List<*>,
  private val kind: Int,
) : (SQLiteConnection) -> Unit {
  // kind selects which of the DAO's upsert adapters receives the list
  @Suppress("UNCHECKED_CAST")
  override fun invoke(connection: SQLiteConnection): Unit {
    // The list casts are unchecked and, because of type erasure, check nothing at runtime, so the
    // elements must already match the adapter that kind selects.
    when (kind) {
      0 -> dao.altRecommendationsUpsertAdapter.upsert(connection,
          entities as List<ExerciseAltRecommendationsEntity>)
      else -> dao.crossRefUpsertAdapter.upsert(connection, entities as List<Nothing>)
    }
  }
}
