/*
 * Runs one of two statements on a training day's exercises over a given connection: a delete of
 * the rows with one status, or a select of the day's rows in position order, each paired with its
 * list of alternative recommendations. The dao supplies the type converters that turn statuses,
 * set and weight types, pyramid JSON and epoch longs to and from stored values. The select reads
 * its rows twice. A first pass gathers exercise ids into a map, the map is handed to the dao's
 * fetchAltRecommendations, and a second pass builds the joined objects from the lists the map then
 * holds.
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
 * Mode 0 deletes the exercises of a training day with the given status,
 * any other mode selects them together with their alternative recommendations.
 */
class TrainingDayExercisesQuery private constructor(
    val mode: Int,
    val trainingDayId: Long,
    val status: TrainingDayExerciseStatus?,
    val dao: TrainingDayExercisesDao_Impl
) : (SQLiteConnection) -> Any? {
    /**
     * Picks the select mode; status may be null here, which lets the query match every status of
     * the day.
     */
    constructor(trainingDayId: Long, status: TrainingDayExerciseStatus?, dao: TrainingDayExercisesDao_Impl) : this(
        1,
        trainingDayId,
        status,
        dao
    )

    /**
     * Picks the delete mode; it differs from the select constructor only in parameter order, so
     * swapping the dao and status arguments changes which statement runs.
     */
    constructor(trainingDayId: Long, dao: TrainingDayExercisesDao_Impl, status: TrainingDayExerciseStatus?) : this(
        0,
        trainingDayId,
        status,
        dao
    )

    override fun invoke(connection: SQLiteConnection): Any? {
        // The two public constructors set 0 or 1, and any mode other than 0 falls to the select
        // branch.
        when (this.mode) {
            0 -> {
                val _stmt: SQLiteStatement = connection.prepare(
                    "\n        DELETE FROM training_day_exercises\n        WHERE training_day_id = ?\n        AND status = ?\n        "
                )
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, this.trainingDayId)
                    _argIndex = 2
                    // The delete needs a status: a null one throws NullPointerException here,
                    // after prepare but before step, and the finally block still closes the
                    // statement.
                    val _tmp: String = this@TrainingDayExercisesQuery.dao.typeConverters()
                        .fromTrainingDayExerciseStatusToString(this@TrainingDayExercisesQuery.status!!)
                    _stmt.bindText(_argIndex, _tmp)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Returns Unit rather than a row count, so callers learn nothing of how many rows
                // were removed.
                return Unit
            }

            else -> {
                // The same status text goes to placeholders 2 and 3. With null, "? IS NULL" is
                // true and every status of the day passes; with a text value s it is false and
                // only rows where status = s pass.
                val _stmt: SQLiteStatement = connection.prepare(
                    "\n        SELECT * FROM training_day_exercises \n        WHERE training_day_id = ? \n        AND (? IS NULL OR status = ?)\n        ORDER BY position ASC\n        "
                )
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, this.trainingDayId)
                    _argIndex = 2
                    val _tmp: String? = this@TrainingDayExercisesQuery.status?.let { status ->
                        this@TrainingDayExercisesQuery.dao.typeConverters().fromTrainingDayExerciseStatusToString(status)
                    }
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmp)
                    }
                    _argIndex = 3
                    // Converted a second time from the same status rather than reusing _tmp, so
                    // both placeholders get the same kind of value, null or text.
                    val _tmp_1: String? = this@TrainingDayExercisesQuery.status?.let { status ->
                        this@TrainingDayExercisesQuery.dao.typeConverters().fromTrainingDayExerciseStatusToString(status)
                    }
                    if (_tmp_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmp_1)
                    }
                    // Column positions are looked up once, before stepping; getColumnIndexOrThrow
                    // throws if the result lacks any of these names, so a renamed column fails
                    // here before any row is read.
                    val _columnIndexOfTrainingDayExerciseId: Int =
                        getColumnIndexOrThrow(_stmt, "training_day_exercise_id")
                    val _columnIndexOfTrainingDayId: Int =
                        getColumnIndexOrThrow(_stmt, "training_day_id")
                    val _columnIndexOfHandbookExerciseId: Int =
                        getColumnIndexOrThrow(_stmt, "handbook_exercise_id")
                    val _columnIndexOfPosition: Int =
                        getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfDeletedAt: Int =
                        getColumnIndexOrThrow(_stmt, "deleted_at")
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfSupersetId: Int =
                        getColumnIndexOrThrow(_stmt, "superset_id")
                    val _columnIndexOfComment: Int =
                        getColumnIndexOrThrow(_stmt, "comment")
                    val _columnIndexOfSetType: Int =
                        getColumnIndexOrThrow(_stmt, "set_type")
                    val _columnIndexOfWeightType: Int =
                        getColumnIndexOrThrow(_stmt, "weight_type")
                    val _columnIndexOfSets: Int =
                        getColumnIndexOrThrow(_stmt, "sets")
                    val _columnIndexOfRestTimeSec: Int =
                        getColumnIndexOrThrow(_stmt, "rest_time_sec")
                    val _columnIndexOfHandbookExerciseType: Int =
                        getColumnIndexOrThrow(_stmt, "handbook_exercise_type")
                    val _columnIndexOfMainRecommendedRepeats: Int =
                        getColumnIndexOrThrow(_stmt, "main_recommended_repeats")
                    val _columnIndexOfMainRecommendedWeight: Int =
                        getColumnIndexOrThrow(_stmt, "main_recommended_weight")
                    val _columnIndexOfMainRecommendedMaxWeightPercent: Int =
                        getColumnIndexOrThrow(
                            _stmt,
                            "main_recommended_max_weight_percent"
                        )
                    val _columnIndexOfMainRecommendedSets: Int =
                        getColumnIndexOrThrow(_stmt, "main_recommended_sets")
                    val _columnIndexOfMainRecommendedPyramid: Int =
                        getColumnIndexOrThrow(_stmt, "main_recommended_pyramid")
                    // Keyed by training_day_exercise_id. Each key starts with an empty list, so
                    // even exercises without recommendations get an entry, which the lookup near
                    // the end of the second pass relies on.
                    val _collectionAltRecommendations:
                            LongSparseArray<List<ExerciseAltRecommendationsEntity>> =
                        LongSparseArray<List<ExerciseAltRecommendationsEntity>>()
                    // First pass: collect the exercise ids whose alternative recommendations are loaded
                    while (_stmt.step()) {
                        val _tmpKey: Long = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
                        // Keeps one entry per id: for ids 4, 9, 4 the map ends with two keys, and
                        // the list stored for 4 is not replaced.
                        if (!_collectionAltRecommendations.containsKey(_tmpKey)) {
                            _collectionAltRecommendations.put(_tmpKey, ArrayList<ExerciseAltRecommendationsEntity>())
                        }
                    }
                    // Rewinds the statement to before its first row so the second loop sees the
                    // same rows; SQLite's reset keeps the bound values, so the same status filter
                    // applies again.
                    _stmt.reset()
                    // Passes the same connection and the id map to the dao while this statement is
                    // still open; the lists read in the second pass are whatever this call leaves
                    // in the map, and it is called even when the map is empty.
                    this@TrainingDayExercisesQuery.dao.fetchAltRecommendations(connection, _collectionAltRecommendations)
                    val _result:
                            ArrayList<TrainingDayExerciseWithAltRecommendationsJoin> =
                        ArrayList<TrainingDayExerciseWithAltRecommendationsJoin>()
                    while (_stmt.step()) {
                        val _tmpTrainingDayExerciseId: Long =
                            _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
                        val _tmpTrainingDayId: Long = _stmt.getLong(_columnIndexOfTrainingDayId)
                        val _tmpHandbookExerciseId: Long =
                            _stmt.getLong(_columnIndexOfHandbookExerciseId)
                        // Integer columns come back as Long and are narrowed with toInt, which
                        // keeps only the low 32 bits for values outside Int range.
                        val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                        // NULL becomes null first; both null and non-null values then go through
                        // formLongToInstant, whose result is stored as the nullable Instant.
                        val _tmpCreatedAt: Long? =
                            if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(
                                _columnIndexOfCreatedAt
                            )
                        val _tmpCreatedAt_1: Instant? =
                            this@TrainingDayExercisesQuery.dao.instantLongConverter.formLongToInstant(_tmpCreatedAt)
                        val _tmpDeletedAt: Long? =
                            if (_stmt.isNull(_columnIndexOfDeletedAt)) null else _stmt.getLong(
                                _columnIndexOfDeletedAt
                            )
                        val _tmpDeletedAt_1: Instant? =
                            this@TrainingDayExercisesQuery.dao.instantLongConverter.formLongToInstant(_tmpDeletedAt)
                        // status, set_type, weight_type, handbook_exercise_type and
                        // main_recommended_pyramid are read as non-null text with no NULL check
                        // before conversion.
                        val _tmp_2: String = _stmt.getText(_columnIndexOfStatus)
                        val _tmpStatus: TrainingDayExerciseStatus =
                            this@TrainingDayExercisesQuery.dao.typeConverters()
                                .fromStringToTrainingDayExerciseStatus(_tmp_2)
                        // superset_id keeps NULL as null, while a stored 3 becomes the Int 3.
                        val _tmpSupersetId: Int? =
                            if (_stmt.isNull(_columnIndexOfSupersetId)) null else _stmt.getLong(
                                _columnIndexOfSupersetId
                            ).toInt()
                        val _tmpComment: String? = _stmt.getText(_columnIndexOfComment)
                        val _tmp_3: String = _stmt.getText(_columnIndexOfSetType)
                        val _tmpSetType: TrainingDayExerciseSetType =
                            this@TrainingDayExercisesQuery.dao.typeConverters().fromStringToSetType(_tmp_3)
                        val _tmp_4: String = _stmt.getText(_columnIndexOfWeightType)
                        val _tmpWeightType: TrainingDayExerciseWeightType =
                            this@TrainingDayExercisesQuery.dao.typeConverters().fromStringToWeightType(_tmp_4)
                        val _tmpSets: Int = _stmt.getLong(_columnIndexOfSets).toInt()
                        val _tmpRestTimeSec: Int = _stmt.getLong(_columnIndexOfRestTimeSec).toInt()
                        val _tmpHandbookExerciseType: String =
                            _stmt.getText(_columnIndexOfHandbookExerciseType)
                        val _tmpMainRecommendedRepeats: Int? =
                            if (_stmt.isNull(_columnIndexOfMainRecommendedRepeats)) null else _stmt.getLong(
                                _columnIndexOfMainRecommendedRepeats
                            ).toInt()
                        // REAL columns are read as Double and narrowed to Float, so a stored 62.5
                        // stays 62.5, while values that need more than Float precision are
                        // rounded.
                        val _tmpMainRecommendedWeight: Float? =
                            if (_stmt.isNull(_columnIndexOfMainRecommendedWeight)) null else _stmt.getDouble(
                                _columnIndexOfMainRecommendedWeight
                            ).toFloat()
                        val _tmpMainRecommendedMaxWeightPercent: Float? =
                            if (_stmt.isNull(_columnIndexOfMainRecommendedMaxWeightPercent)) null else _stmt.getDouble(
                                _columnIndexOfMainRecommendedMaxWeightPercent
                            ).toFloat()
                        val _tmpMainRecommendedSets: Int? =
                            if (_stmt.isNull(_columnIndexOfMainRecommendedSets)) null else _stmt.getLong(
                                _columnIndexOfMainRecommendedSets
                            ).toInt()
                        // The pyramid column holds JSON text that the dao's converter parses into
                        // a list of ExercisePyramidEntityJson.
                        val _tmp_5: String = _stmt.getText(_columnIndexOfMainRecommendedPyramid)
                        val _tmpMainRecommendedPyramid: List<ExercisePyramidEntityJson> =
                            this@TrainingDayExercisesQuery.dao.typeConverters().fromJsonToExercisePyramid(_tmp_5)
                        val _tmpEntity: TrainingDayExerciseEntity = TrainingDayExerciseEntity(
                            trainingDayExerciseId = _tmpTrainingDayExerciseId,
                            trainingDayId = _tmpTrainingDayId,
                            handbookExerciseId = _tmpHandbookExerciseId,
                            position = _tmpPosition,
                            createdAt = _tmpCreatedAt_1,
                            deletedAt = _tmpDeletedAt_1,
                            status = _tmpStatus,
                            supersetId = _tmpSupersetId,
                            comment = _tmpComment,
                            setType = _tmpSetType,
                            weightType = _tmpWeightType,
                            sets = _tmpSets,
                            restTimeSec = _tmpRestTimeSec,
                            handbookExerciseType = _tmpHandbookExerciseType,
                            mainRecommendedRepeats = _tmpMainRecommendedRepeats,
                            mainRecommendedWeight = _tmpMainRecommendedWeight,
                            mainRecommendedMaxWeightPercent = _tmpMainRecommendedMaxWeightPercent,
                            mainRecommendedSets = _tmpMainRecommendedSets,
                            mainRecommendedPyramid = _tmpMainRecommendedPyramid
                        )
                        // Every id from the first pass got a list, so this lookup finds one unless
                        // fetchAltRecommendations removed the key; a missing key throws
                        // IllegalStateException with the message shown.
                        val _tmpAltRecommendationsCollection:
                                List<ExerciseAltRecommendationsEntity> =
                            _collectionAltRecommendations.get(_stmt.getLong(_columnIndexOfTrainingDayExerciseId))
                                ?: error("Required value was null.")
                        val _item: TrainingDayExerciseWithAltRecommendationsJoin =
                            TrainingDayExerciseWithAltRecommendationsJoin(
                                trainingDayExercise = _tmpEntity,
                                altRecommendationsList = _tmpAltRecommendationsCollection
                            )
                        // Rows are appended in query order, so the result follows position ASC;
                        // with no matching rows both loops do nothing and an empty list is
                        // returned.
                        _result.add(_item)
                    }
                    return _result

                } finally {
                    // Runs on return and on any thrown error, including the IllegalStateException
                    // above, so the statement is closed in every case.
                    _stmt.close()
                }
            }
        }
    }
}
