/*
 * Implements the alternative-recommendation DAO over a Room database using explicit SQL. Each
 * public method opens a write transaction through performSuspending, then either runs a plain
 * DELETE or hands the list to an upsert adapter. The two adapters are built once in init. Each
 * pairs an INSERT with an UPDATE keyed on the table's key columns and binds entity fields to
 * positional parameters. Recommendation ids and pyramid values pass through one shared, lazily
 * fetched TrainingDayExerciseConverter before binding, so that converter must be registered on the
 * database.
 */
package fitness.online.app.database.data.training.exercise.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.core.converter.TrainingDayExerciseConverter
import fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseAltRecommendationsCrossRef

import kotlin.reflect.KClass

@Suppress("ClassName", "PackageDirectoryMismatch", "SqlNoDataSourceInspection", "unused")
class ExerciseAltRecommendationsDao_Impl(private val __db: RoomDatabase) : ExerciseAltRecommendationsDao {

  /**
   * The converter is fetched from the database on first use, which happens inside a bind call, so
   * the instance registered with the database is the one used. getRequiredConverters declares it.
   */
  private val converter: Lazy<TrainingDayExerciseConverter> = lazy { __db.getTypeConverter(TrainingDayExerciseConverter::class) }

  /**
   * Inserts recommendation rows and falls back to the UPDATE keyed on
   * alternative_recommendations_id when an insert hits a key conflict.
   */
  internal val altRecommendationsUpsertAdapter: EntityUpsertAdapter<ExerciseAltRecommendationsEntity>

  /**
   * Uses the same insert-then-update scheme for cross-reference rows, keyed on the pair of
   * exercise day id and recommendation id.
   */
  internal val crossRefUpsertAdapter: EntityUpsertAdapter<TrainingDayExerciseAltRecommendationsCrossRef>

  /**
   * Runs as a writable transaction, and use closes the statement after its single step.
   */
  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM training_day_exercises_alt_recommendations"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The whole list is written inside one transaction, so an exception partway rolls back the rows
   * of this call. An empty list writes nothing.
   */
  override suspend fun upsertAltRecommendations(values: List<ExerciseAltRecommendationsEntity>) = performSuspending(__db, false, true) { _connection ->
    altRecommendationsUpsertAdapter.upsert(_connection, values)
  }

  /**
   * Writes the pairs in list order within a single transaction.
   */
  override suspend fun upsertAltRecommendationsCrossRef(values: List<TrainingDayExerciseAltRecommendationsCrossRef>) = performSuspending(__db, false, true) { _connection ->
    crossRefUpsertAdapter.upsert(_connection, values)
  }

  companion object {
    /**
     * Lists the converter classes this DAO needs, so the database can check that they are
     * provided.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(TrainingDayExerciseConverter::class)
  }

  init {
    this.altRecommendationsUpsertAdapter = EntityUpsertAdapter<ExerciseAltRecommendationsEntity>(object : EntityInsertAdapter<ExerciseAltRecommendationsEntity>() {
      // The placeholder order must match the bind indices below: 1 id, 2 exercise id, 3 weight, 4
      // repeats, 5 pyramid.
      protected override fun createQuery(): String = "INSERT INTO `training_day_exercises_alt_recommendations` (`alternative_recommendations_id`,`alternative_exercise_id`,`alt_weight`,`alt_repeats`,`alt_pyramid`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ExerciseAltRecommendationsEntity) {
        // The id is stored as the converter's text form, so every place that binds or compares
        // this id must use the same conversion.
        statement.bindText(1, converter.value.fromAltRecommendationsIdToString(entity.id))
        statement.bindLong(2, entity.alternativeExerciseId)
        // The weight is widened to Double and stored as a real value. A null weight binds SQL
        // NULL, not zero.
        val _tmpAlternativeWeight: Double? = entity.alternativeWeight?.toDouble()
        if (_tmpAlternativeWeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpAlternativeWeight)
        }
        val _tmpAlternativeRepeats: Int? = entity.alternativeRepeats
        if (_tmpAlternativeRepeats == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpAlternativeRepeats.toLong())
        }
        // The pyramid is serialized to JSON text through the converter only when it is present. An
        // absent pyramid stays NULL.
        val _tmpAlternativePyramid: String? = entity.alternativePyramid?.let { converter.value.fromExercisePyramidToJson(it) }
        if (_tmpAlternativePyramid == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAlternativePyramid)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<ExerciseAltRecommendationsEntity>() {
      // Sets every column, including the key, from the entity and matches on that same id, so the
      // conflicting row is overwritten in place.
      protected override fun createQuery(): String = "UPDATE `training_day_exercises_alt_recommendations` SET `alternative_recommendations_id` = ?,`alternative_exercise_id` = ?,`alt_weight` = ?,`alt_repeats` = ?,`alt_pyramid` = ? WHERE `alternative_recommendations_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ExerciseAltRecommendationsEntity) {
        statement.bindText(1, converter.value.fromAltRecommendationsIdToString(entity.id))
        statement.bindLong(2, entity.alternativeExerciseId)
        val _tmpAlternativeWeight: Double? = entity.alternativeWeight?.toDouble()
        if (_tmpAlternativeWeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpAlternativeWeight)
        }
        val _tmpAlternativeRepeats: Int? = entity.alternativeRepeats
        if (_tmpAlternativeRepeats == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpAlternativeRepeats.toLong())
        }
        val _tmpAlternativePyramid: String? = entity.alternativePyramid?.let { converter.value.fromExercisePyramidToJson(it) }
        if (_tmpAlternativePyramid == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAlternativePyramid)
        }
        // Parameter 6 feeds the WHERE clause and must repeat the converted id bound at index 1, or
        // the update would not hit the conflicting row.
        statement.bindText(6, converter.value.fromAltRecommendationsIdToString(entity.id))
      }
    })
    this.crossRefUpsertAdapter = EntityUpsertAdapter<TrainingDayExerciseAltRecommendationsCrossRef>(object : EntityInsertAdapter<TrainingDayExerciseAltRecommendationsCrossRef>() {
      protected override fun createQuery(): String = "INSERT INTO `exercise_alt_recommendations_cross_ref` (`exercise_day_id`,`alt_recommendations_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TrainingDayExerciseAltRecommendationsCrossRef) {
        statement.bindLong(1, entity.exerciseDayId)
        statement.bindText(2, converter.value.fromAltRecommendationsIdToString(entity.alternativeRecommendationsId))
      }
    }, object : EntityDeleteOrUpdateAdapter<TrainingDayExerciseAltRecommendationsCrossRef>() {
      // Every column is part of the key, so on conflict this update writes back identical values
      // and a repeated pair leaves the row as it was.
      protected override fun createQuery(): String = "UPDATE `exercise_alt_recommendations_cross_ref` SET `exercise_day_id` = ?,`alt_recommendations_id` = ? WHERE `exercise_day_id` = ? AND `alt_recommendations_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TrainingDayExerciseAltRecommendationsCrossRef) {
        statement.bindLong(1, entity.exerciseDayId)
        statement.bindText(2, converter.value.fromAltRecommendationsIdToString(entity.alternativeRecommendationsId))
        statement.bindLong(3, entity.exerciseDayId)
        statement.bindText(4, converter.value.fromAltRecommendationsIdToString(entity.alternativeRecommendationsId))
      }
    })
  }
}
