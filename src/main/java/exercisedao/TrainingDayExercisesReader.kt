/*
 * Loads training-day exercise rows and pairs each with its alternative recommendations, returning
 * either every row of one training day or the single row with a given exercise id. Each branch
 * prepares one statement and walks its rows twice. The first pass gathers the exercise ids into a
 * LongSparseArray of empty lists. The statement is then reset and dao.loadAltRecommendations is
 * handed that map. The second pass builds the entities and attaches the list found under each
 * row's id. Text, timestamps and JSON go through the DAO's converters, and the statement is closed
 * in a finally block on every path.
 */
package exercisedao

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType
import fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao_Impl
import fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity
import fitness.online.app.database.data.training.exercise.entities.ExercisePyramidEntityJson
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseWithAltRecommendationsJoin
import java.time.Instant

/**
 * Runs one read on a given connection. id is bound to training_day_id when kind is 0 and to
 * training_day_exercise_id for any other kind, so the same number means different things per kind.
 */
class TrainingDayExercisesReader(
  private val id: Long,
  private val dao: TrainingDayExercisesDao_Impl,
  private val kind: Int,
) : (SQLiteConnection) -> Any? {
  /**
   * The declared result is Any?, so the caller must cast it. Kind 0 yields a MutableList of
   * TrainingDayExerciseWithAltRecommendationsJoin, possibly empty. Every other kind yields one
   * such join or null.
   */
  override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
    0 -> {
      val _sql: String = "SELECT * FROM training_day_exercises WHERE training_day_id = ?"
      // Preparing outside the try means a failing prepare leaves no statement to close; from here
      // on the finally block owns it.
      val _stmt: SQLiteStatement = connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter indexes start at 1, matching the single ? in the query.
        _stmt.bindLong(_argIndex, id)
        // Column positions are looked up by name once, before any step, and reused for every row.
        // A missing column throws here, so renaming a table column means changing these names too.
        val _columnIndexOfTrainingDayExerciseId: Int = getColumnIndexOrThrow(_stmt,
            "training_day_exercise_id")
        val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
        val _columnIndexOfHandbookExerciseId: Int = getColumnIndexOrThrow(_stmt,
            "handbook_exercise_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSupersetId: Int = getColumnIndexOrThrow(_stmt, "superset_id")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSetType: Int = getColumnIndexOrThrow(_stmt, "set_type")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weight_type")
        val _columnIndexOfSets: Int = getColumnIndexOrThrow(_stmt, "sets")
        val _columnIndexOfRestTimeSec: Int = getColumnIndexOrThrow(_stmt, "rest_time_sec")
        val _columnIndexOfHandbookExerciseType: Int = getColumnIndexOrThrow(_stmt,
            "handbook_exercise_type")
        val _columnIndexOfMainRecommendedRepeats: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_repeats")
        val _columnIndexOfMainRecommendedWeight: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_weight")
        val _columnIndexOfMainRecommendedMaxWeightPercent: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_max_weight_percent")
        val _columnIndexOfMainRecommendedSets: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_sets")
        val _columnIndexOfMainRecommendedPyramid: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_pyramid")
        // Keyed by training_day_exercise_id; each key holds the list that will be attached to rows
        // with that id.
        val _collectionAltRecommendations: LongSparseArray<MutableList<ExerciseAltRecommendationsEntity>> =
            LongSparseArray<MutableList<ExerciseAltRecommendationsEntity>>()
        // This first pass only collects ids; no entity is built yet.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
          // The containsKey check keeps one list per id, so two rows with the same id would share
          // one list instance.
          if (!_collectionAltRecommendations.containsKey(_key)) {
            _collectionAltRecommendations.put(_key, mutableListOf<ExerciseAltRecommendationsEntity>())
          }
        }
        // Rewinds the statement to before its first row so the second loop reads the same rows
        // again. The earlier binding of id stays in place, so it is not bound again.
        _stmt.reset()
        // Called between the passes, so the map already holds every id when the recommendations
        // are loaded and before any row needs its list.
        dao.loadAltRecommendations(connection,
            _collectionAltRecommendations)
        val _result: MutableList<TrainingDayExerciseWithAltRecommendationsJoin> =
            mutableListOf<TrainingDayExerciseWithAltRecommendationsJoin>()
        while (_stmt.step()) {
          val _item: TrainingDayExerciseEntity
          val _tmpTrainingDayExerciseId: Long
          _tmpTrainingDayExerciseId = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
          val _tmpTrainingDayId: Long
          _tmpTrainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId)
          val _tmpHandbookExerciseId: Long
          _tmpHandbookExerciseId = _stmt.getLong(_columnIndexOfHandbookExerciseId)
          val _tmpPosition: Int
          // The value is stored as a 64-bit integer and narrowed with toInt, which keeps only the
          // low 32 bits: 4294967301 would become 5. The same narrowing applies to sets, rest time,
          // superset id, and the recommended repeats and sets.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpCreatedAt: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          // The converter receives null for a NULL column; how null or a number maps to an Instant
          // is decided by instantLongConverter.
          _tmpCreatedAt = dao.instantLongConverter.formLongToInstant(_tmp)
          val _tmpDeletedAt: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = dao.instantLongConverter.formLongToInstant(_tmp_1)
          val _tmpStatus: TrainingDayExerciseStatus
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatus)
          // Status is stored as text and mapped to TrainingDayExerciseStatus by the DAO's
          // converter; what happens on unrecognised text depends on that converter.
          _tmpStatus = dao.getConverter().fromStringToTrainingDayExerciseStatus(_tmp_2)
          val _tmpSupersetId: Int?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSupersetId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSupersetId)
          }
          // A NULL superset id stays null; only a present value is narrowed to Int.
          _tmpSupersetId = _tmp_3?.toInt()
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          val _tmpSetType: TrainingDayExerciseSetType
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSetType)
          _tmpSetType = dao.getConverter().fromStringToSetType(_tmp_4)
          val _tmpWeightType: TrainingDayExerciseWeightType
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfWeightType)
          _tmpWeightType = dao.getConverter().fromStringToWeightType(_tmp_5)
          val _tmpSets: Int
          _tmpSets = _stmt.getLong(_columnIndexOfSets).toInt()
          val _tmpRestTimeSec: Int
          _tmpRestTimeSec = _stmt.getLong(_columnIndexOfRestTimeSec).toInt()
          val _tmpHandbookExerciseType: String
          _tmpHandbookExerciseType = _stmt.getText(_columnIndexOfHandbookExerciseType)
          val _tmpMainRecommendedRepeats: Int?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfMainRecommendedRepeats)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfMainRecommendedRepeats)
          }
          _tmpMainRecommendedRepeats = _tmp_6?.toInt()
          val _tmpMainRecommendedWeight: Float?
          val _tmp_7: Double?
          if (_stmt.isNull(_columnIndexOfMainRecommendedWeight)) {
            _tmp_7 = null
          } else {
            // Real columns are read as Double and narrowed to Float, which rounds: a stored 72.3
            // comes back as the nearest Float, about 72.30000305.
            _tmp_7 = _stmt.getDouble(_columnIndexOfMainRecommendedWeight)
          }
          _tmpMainRecommendedWeight = _tmp_7?.toFloat()
          val _tmpMainRecommendedMaxWeightPercent: Float?
          val _tmp_8: Double?
          if (_stmt.isNull(_columnIndexOfMainRecommendedMaxWeightPercent)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getDouble(_columnIndexOfMainRecommendedMaxWeightPercent)
          }
          _tmpMainRecommendedMaxWeightPercent = _tmp_8?.toFloat()
          val _tmpMainRecommendedSets: Int?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfMainRecommendedSets)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfMainRecommendedSets)
          }
          _tmpMainRecommendedSets = _tmp_9?.toInt()
          val _tmpMainRecommendedPyramid: List<ExercisePyramidEntityJson>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfMainRecommendedPyramid)
          // The pyramid column holds JSON text, which the converter parses into a list of
          // ExercisePyramidEntityJson.
          _tmpMainRecommendedPyramid = dao.getConverter().fromJsonToExercisePyramid(_tmp_10)
          // The arguments are positional and must follow the order of the entity constructor's
          // parameters. Several neighbours share a type (three Longs, several Ints and Strings),
          // so a swap would still compile.
          _item =
              TrainingDayExerciseEntity(_tmpTrainingDayExerciseId,_tmpTrainingDayId,_tmpHandbookExerciseId,_tmpPosition,_tmpCreatedAt,_tmpDeletedAt,_tmpStatus,_tmpSupersetId,_tmpComment,_tmpSetType,_tmpWeightType,_tmpSets,_tmpRestTimeSec,_tmpHandbookExerciseType,_tmpMainRecommendedRepeats,_tmpMainRecommendedWeight,_tmpMainRecommendedMaxWeightPercent,_tmpMainRecommendedSets,_tmpMainRecommendedPyramid)
          val _tmpAltRecommendationsCollection: MutableList<ExerciseAltRecommendationsEntity>
          val _tmpKey: Long
          // The id is read again from the current row instead of from the entity, using the same
          // column as the first pass.
          _tmpKey = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
          // checkNotNull throws IllegalStateException if the map has no entry for this id. The
          // first pass put a list under every id it met, so this can only happen if the second
          // pass returns a row the first did not.
          _tmpAltRecommendationsCollection = checkNotNull(_collectionAltRecommendations.get(_tmpKey))
          // The attached list is the same instance held in the map, not a copy.
          _result.add(TrainingDayExerciseWithAltRecommendationsJoin(_item,_tmpAltRecommendationsCollection))
        }
        // Rows come back in the order the query returns them; no matching rows gives an empty
        // list.
        _result
      } finally {
        // This runs whether the block returns or throws, so the statement is closed before the
        // result or the exception leaves.
        _stmt.close()
      }
    }
    else -> {
      // Uses the same column reads and two-pass loading as kind 0, but filters by exercise id and
      // produces at most one join.
      val _sql: String = "SELECT * FROM training_day_exercises WHERE training_day_exercise_id = ?"
      val _stmt: SQLiteStatement = connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfTrainingDayExerciseId: Int = getColumnIndexOrThrow(_stmt,
            "training_day_exercise_id")
        val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
        val _columnIndexOfHandbookExerciseId: Int = getColumnIndexOrThrow(_stmt,
            "handbook_exercise_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSupersetId: Int = getColumnIndexOrThrow(_stmt, "superset_id")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSetType: Int = getColumnIndexOrThrow(_stmt, "set_type")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weight_type")
        val _columnIndexOfSets: Int = getColumnIndexOrThrow(_stmt, "sets")
        val _columnIndexOfRestTimeSec: Int = getColumnIndexOrThrow(_stmt, "rest_time_sec")
        val _columnIndexOfHandbookExerciseType: Int = getColumnIndexOrThrow(_stmt,
            "handbook_exercise_type")
        val _columnIndexOfMainRecommendedRepeats: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_repeats")
        val _columnIndexOfMainRecommendedWeight: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_weight")
        val _columnIndexOfMainRecommendedMaxWeightPercent: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_max_weight_percent")
        val _columnIndexOfMainRecommendedSets: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_sets")
        val _columnIndexOfMainRecommendedPyramid: Int = getColumnIndexOrThrow(_stmt,
            "main_recommended_pyramid")
        val _collectionAltRecommendations: LongSparseArray<MutableList<ExerciseAltRecommendationsEntity>> =
            LongSparseArray<MutableList<ExerciseAltRecommendationsEntity>>()
        // Even here the ids are gathered with a full pass, so the map holds an entry for every row
        // the query returns.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
          if (!_collectionAltRecommendations.containsKey(_key)) {
            _collectionAltRecommendations.put(_key, mutableListOf<ExerciseAltRecommendationsEntity>())
          }
        }
        _stmt.reset()
        dao.loadAltRecommendations(connection,
            _collectionAltRecommendations)
        val _result: TrainingDayExerciseWithAltRecommendationsJoin?
        if (_stmt.step()) {
          val _item: TrainingDayExerciseEntity
          val _tmpTrainingDayExerciseId: Long
          _tmpTrainingDayExerciseId = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
          val _tmpTrainingDayId: Long
          _tmpTrainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId)
          val _tmpHandbookExerciseId: Long
          _tmpHandbookExerciseId = _stmt.getLong(_columnIndexOfHandbookExerciseId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpCreatedAt: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          _tmpCreatedAt = dao.instantLongConverter.formLongToInstant(_tmp)
          val _tmpDeletedAt: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = dao.instantLongConverter.formLongToInstant(_tmp_1)
          val _tmpStatus: TrainingDayExerciseStatus
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatus)
          _tmpStatus = dao.getConverter().fromStringToTrainingDayExerciseStatus(_tmp_2)
          val _tmpSupersetId: Int?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSupersetId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSupersetId)
          }
          _tmpSupersetId = _tmp_3?.toInt()
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          val _tmpSetType: TrainingDayExerciseSetType
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSetType)
          _tmpSetType = dao.getConverter().fromStringToSetType(_tmp_4)
          val _tmpWeightType: TrainingDayExerciseWeightType
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfWeightType)
          _tmpWeightType = dao.getConverter().fromStringToWeightType(_tmp_5)
          val _tmpSets: Int
          _tmpSets = _stmt.getLong(_columnIndexOfSets).toInt()
          val _tmpRestTimeSec: Int
          _tmpRestTimeSec = _stmt.getLong(_columnIndexOfRestTimeSec).toInt()
          val _tmpHandbookExerciseType: String
          _tmpHandbookExerciseType = _stmt.getText(_columnIndexOfHandbookExerciseType)
          val _tmpMainRecommendedRepeats: Int?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfMainRecommendedRepeats)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfMainRecommendedRepeats)
          }
          _tmpMainRecommendedRepeats = _tmp_6?.toInt()
          val _tmpMainRecommendedWeight: Float?
          val _tmp_7: Double?
          if (_stmt.isNull(_columnIndexOfMainRecommendedWeight)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getDouble(_columnIndexOfMainRecommendedWeight)
          }
          _tmpMainRecommendedWeight = _tmp_7?.toFloat()
          val _tmpMainRecommendedMaxWeightPercent: Float?
          val _tmp_8: Double?
          if (_stmt.isNull(_columnIndexOfMainRecommendedMaxWeightPercent)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getDouble(_columnIndexOfMainRecommendedMaxWeightPercent)
          }
          _tmpMainRecommendedMaxWeightPercent = _tmp_8?.toFloat()
          val _tmpMainRecommendedSets: Int?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfMainRecommendedSets)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfMainRecommendedSets)
          }
          _tmpMainRecommendedSets = _tmp_9?.toInt()
          val _tmpMainRecommendedPyramid: List<ExercisePyramidEntityJson>
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfMainRecommendedPyramid)
          _tmpMainRecommendedPyramid = dao.getConverter().fromJsonToExercisePyramid(_tmp_10)
          _item =
              TrainingDayExerciseEntity(_tmpTrainingDayExerciseId,_tmpTrainingDayId,_tmpHandbookExerciseId,_tmpPosition,_tmpCreatedAt,_tmpDeletedAt,_tmpStatus,_tmpSupersetId,_tmpComment,_tmpSetType,_tmpWeightType,_tmpSets,_tmpRestTimeSec,_tmpHandbookExerciseType,_tmpMainRecommendedRepeats,_tmpMainRecommendedWeight,_tmpMainRecommendedMaxWeightPercent,_tmpMainRecommendedSets,_tmpMainRecommendedPyramid)
          val _tmpAltRecommendationsCollection: MutableList<ExerciseAltRecommendationsEntity>
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
          // This is the same lookup as in the list branch: the list created for this id in the
          // first pass is the one attached.
          _tmpAltRecommendationsCollection = checkNotNull(_collectionAltRecommendations.get(_tmpKey))
          _result = TrainingDayExerciseWithAltRecommendationsJoin(_item,_tmpAltRecommendationsCollection)
        } else {
          // When no row has that id, the result is null rather than an exception.
          _result = null
        }
        _result
      } finally {
        // The statement is closed on every path, as in the list branch.
        _stmt.close()
      }
    }
  }
}
