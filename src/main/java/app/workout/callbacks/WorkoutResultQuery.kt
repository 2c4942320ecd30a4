/*
 * Reads workout result rows from SQLite and turns each row into a WorkoutResultEntity, using one
 * of two parameterised SELECT statements chosen by kind. A caller hands an open SQLiteConnection
 * to invoke. It prepares the statement, binds queryId to its single placeholder, looks up every
 * column position by name, then steps through the rows and builds one entity per row. UUID and
 * timestamp columns go through the converters held by the dao, so the mapping depends on that
 * dao's converter instances. The statement is closed in a finally block, and each call builds a
 * new list, which is empty when no row matches.
 */
package app.workout.callbacks

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.result.WorkoutResultDao_Impl
import fitness.online.app.database.data.training.result.WorkoutResultEntity
import java.time.Instant
import kotlin.uuid.Uuid

/**
 * [WorkoutResultQuery] - a query callback used to retrieve workout results.
 *
 * The [kind] parameter allows switching between two query modes:
 * - `0`: select all workout results of a training course (ORDER BY ended_at ASC)
 * - any other value: select all workout results for a specific training day (ORDER BY ended_at ASC)
 *
 * @property queryId ID of the training course or training day (depending on [kind]).
 * @property dao DAO whose converters are used to map the rows.
 * @property kind Query mode selector (0 = by course, otherwise by training day).
 *
 * Returns a list of [WorkoutResultEntity] entities mapped from the database.
 */
class WorkoutResultQuery(
    val queryId: Long,
    val dao: WorkoutResultDao_Impl,
    val kind: Int,
) : (SQLiteConnection) -> List<WorkoutResultEntity> {
     /**
      * Both branches share the same mapping steps and differ only in the SQL text and in which
      * column the bound id is matched against. A column added to or renamed in workout_results
      * must be changed in both branches and in both constructor calls. Rows come back in the order
      * SQLite sorts them by ended_at ascending, so rows whose ended_at is NULL come first.
      */
     override fun invoke(p1: SQLiteConnection): List<WorkoutResultEntity> {
        // Only 0 selects the course query; every other value, such as 1 or -1, falls through to
        // the training day query.
        when(kind) {
            0 -> {
                // The converters are fetched from the dao once per call and reused for every row
                // rather than looked up per column read.
                val _functionAdapters: KotlinUuidConverter = dao.__uuidConverter
                val _instantLongConverter: InstantLongConverter = dao.__instantLongConverter
                // The single ? placeholder is filled by bindLong below, so queryId never becomes
                // part of the SQL text.
                val _sql: String = "SELECT * FROM workout_results WHERE course_id = ? ORDER BY ended_at ASC"
                // prepare runs before the try block, so if it throws there is no statement yet and
                // nothing for the finally block to close.
                val _stmt: SQLiteStatement = p1.prepare(_sql)
                try {
                    // SQLite parameter indexes start at 1, so the first and only placeholder is
                    // index 1.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, queryId)
                    // Column positions are resolved by name once, before the loop, because SELECT
                    // * gives no fixed column order. getColumnIndexOrThrow throws if a name is
                    // missing from the result, so a table without any one of these twenty columns
                    // fails here before any row is read.
                    val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "guid")
                    val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                    val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                    val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                    val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                    val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                    val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                    val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                    val _columnIndexOfCalculatedPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                    val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                    val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                    val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                    val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                    val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                    val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                    val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                    val _columnIndexOfAllWeight: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                    val _columnIndexOfAllRepeats: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                    val _columnIndexOfAllSeconds: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                    val _columnIndexOfAllMinutes: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                    // Rows are appended in the order step returns them, which keeps the ended_at
                    // ordering from the SQL.
                    val _result: MutableList<WorkoutResultEntity> = mutableListOf()
                    // step returns false once the rows are exhausted; with no matching rows the
                    // loop body never runs and an empty list is returned.
                    while (_stmt.step()) {
                        val _item: WorkoutResultEntity
                        val _tmpUid: Uuid?
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfUid)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUid)
                        }
                        val _tmp_1: Uuid? = _functionAdapters.fromStringToUuid(_tmp)
                        // A null Uuid from the converter aborts the whole call with an
                        // IllegalStateException via error. Rows already collected are discarded,
                        // and the finally block still closes the statement.
                        if (_tmp_1 == null) {
                            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                        } else {
                            _tmpUid = _tmp_1
                        }
                        val _tmpServerId: Long?
                        if (_stmt.isNull(_columnIndexOfServerId)) {
                            _tmpServerId = null
                        } else {
                            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
                        }
                        // training_day_id is read with no NULL check, so the entity always
                        // receives a Long here; the same holds for course_id and percentage
                        // further down.
                        val _tmpTrainingDayId: Long
                        _tmpTrainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId)
                        val _tmpTrainingDayTitle: String?
                        if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) {
                            _tmpTrainingDayTitle = null
                        } else {
                            _tmpTrainingDayTitle = _stmt.getText(_columnIndexOfTrainingDayTitle)
                        }
                        val _tmpCourseId: Long
                        _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                        // Timestamps are stored as Long and handed to formLongToInstant even when
                        // the column is NULL, in which case null is passed, so the resulting
                        // Instant may be null.
                        val _tmpStartedAt: Instant?
                        val _tmp_2: Long?
                        if (_stmt.isNull(_columnIndexOfStartedAt)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfStartedAt)
                        }
                        _tmpStartedAt = _instantLongConverter.formLongToInstant(_tmp_2)
                        val _tmpEndedAt: Instant?
                        val _tmp_3: Long?
                        if (_stmt.isNull(_columnIndexOfEndedAt)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfEndedAt)
                        }
                        _tmpEndedAt = _instantLongConverter.formLongToInstant(_tmp_3)
                        val _tmpPercentage: Int
                        // toInt keeps only the low 32 bits of the stored Long; for example
                        // 4294967297 becomes 1 and 2147483648 becomes -2147483648.
                        _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                        val _tmpCalculatedPercentage: Int?
                        if (_stmt.isNull(_columnIndexOfCalculatedPercentage)) {
                            _tmpCalculatedPercentage = null
                        } else {
                            _tmpCalculatedPercentage = _stmt.getLong(_columnIndexOfCalculatedPercentage).toInt()
                        }
                        // calculated_calories keeps full Double precision, unlike the weight and
                        // time columns further down, which are narrowed to Float.
                        val _tmpCalculatedCalories: Double?
                        if (_stmt.isNull(_columnIndexOfCalculatedCalories)) {
                            _tmpCalculatedCalories = null
                        } else {
                            _tmpCalculatedCalories = _stmt.getDouble(_columnIndexOfCalculatedCalories)
                        }
                        val _tmpClientKey: String?
                        if (_stmt.isNull(_columnIndexOfClientKey)) {
                            _tmpClientKey = null
                        } else {
                            _tmpClientKey = _stmt.getText(_columnIndexOfClientKey)
                        }
                        val _tmpSteps: Int?
                        if (_stmt.isNull(_columnIndexOfSteps)) {
                            _tmpSteps = null
                        } else {
                            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
                        }
                        val _tmpCalories: Int?
                        if (_stmt.isNull(_columnIndexOfCalories)) {
                            _tmpCalories = null
                        } else {
                            _tmpCalories = _stmt.getLong(_columnIndexOfCalories).toInt()
                        }
                        val _tmpPulse: Int?
                        if (_stmt.isNull(_columnIndexOfPulse)) {
                            _tmpPulse = null
                        } else {
                            _tmpPulse = _stmt.getLong(_columnIndexOfPulse).toInt()
                        }
                        val _tmpReview: String?
                        if (_stmt.isNull(_columnIndexOfReview)) {
                            _tmpReview = null
                        } else {
                            _tmpReview = _stmt.getText(_columnIndexOfReview)
                        }
                        // rest_time_average stays a Long with no narrowing, so it needs no range
                        // check.
                        val _tmpRestTimeAverage: Long?
                        if (_stmt.isNull(_columnIndexOfRestTimeAverage)) {
                            _tmpRestTimeAverage = null
                        } else {
                            _tmpRestTimeAverage = _stmt.getLong(_columnIndexOfRestTimeAverage)
                        }
                        // Narrowing to Float rounds to about seven significant digits; for example
                        // a stored 123456789.0 becomes 1.23456792E8.
                        val _tmpAllWeight: Float?
                        if (_stmt.isNull(_columnIndexOfAllWeight)) {
                            _tmpAllWeight = null
                        } else {
                            _tmpAllWeight = _stmt.getDouble(_columnIndexOfAllWeight).toFloat()
                        }
                        val _tmpAllRepeats: Int?
                        if (_stmt.isNull(_columnIndexOfAllRepeats)) {
                            _tmpAllRepeats = null
                        } else {
                            _tmpAllRepeats = _stmt.getLong(_columnIndexOfAllRepeats).toInt()
                        }
                        val _tmpAllSeconds: Float?
                        if (_stmt.isNull(_columnIndexOfAllSeconds)) {
                            _tmpAllSeconds = null
                        } else {
                            _tmpAllSeconds = _stmt.getDouble(_columnIndexOfAllSeconds).toFloat()
                        }
                        val _tmpAllMinutes: Float?
                        if (_stmt.isNull(_columnIndexOfAllMinutes)) {
                            _tmpAllMinutes = null
                        } else {
                            _tmpAllMinutes = _stmt.getDouble(_columnIndexOfAllMinutes).toFloat()
                        }
                        // Arguments are positional, so their order must match the
                        // WorkoutResultEntity constructor parameters exactly. Twenty values are
                        // passed, from the guid through all_minutes.
                        _item = WorkoutResultEntity(_tmpUid,_tmpServerId,_tmpTrainingDayId,_tmpTrainingDayTitle,_tmpCourseId,_tmpStartedAt,_tmpEndedAt,_tmpPercentage,_tmpCalculatedPercentage,_tmpCalculatedCalories,_tmpClientKey,_tmpSteps,_tmpCalories,_tmpPulse,_tmpReview,_tmpRestTimeAverage,_tmpAllWeight,_tmpAllRepeats,_tmpAllSeconds,_tmpAllMinutes)
                        _result.add(_item)
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    // Closing here releases the prepared statement whether the loop finished,
                    // getColumnIndexOrThrow threw or a NULL guid raised an error.
                    _stmt.close()
                }
            }
            else -> {
                // This branch fetches the same dao converters as the course branch, so both modes
                // map values identically.
                val _functionAdapters: KotlinUuidConverter = dao.__uuidConverter
                val _instantLongConverter: InstantLongConverter = dao.__instantLongConverter
                // The SQL text carries leading and trailing newlines and spaces, which SQLite
                // ignores; only the WHERE column differs from the course query.
                val _sql: String = "\n        SELECT * FROM workout_results\n        WHERE training_day_id = ?\n        ORDER BY ended_at ASC\n        "
                val _stmt: SQLiteStatement = p1.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Here queryId is matched against training_day_id, so the same number selects
                    // different rows than it does in the course branch.
                    _stmt.bindLong(_argIndex, queryId)
                    // The column names and lookup order mirror the course branch, so any change to
                    // one list must be repeated in the other.
                    val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "guid")
                    val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                    val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                    val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                    val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                    val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                    val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                    val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                    val _columnIndexOfCalculatedPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                    val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                    val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                    val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                    val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                    val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                    val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                    val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                    val _columnIndexOfAllWeight: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                    val _columnIndexOfAllRepeats: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                    val _columnIndexOfAllSeconds: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                    val _columnIndexOfAllMinutes: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                    val _result: MutableList<WorkoutResultEntity> = mutableListOf()
                    // An id with no matching training day rows yields an empty list rather than an
                    // error.
                    while (_stmt.step()) {
                        val _item: WorkoutResultEntity
                        val _tmpUid: Uuid?
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfUid)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUid)
                        }
                        val _tmp_1: Uuid? = _functionAdapters.fromStringToUuid(_tmp)
                        if (_tmp_1 == null) {
                            // As in the course branch, a single row with an unconvertible guid
                            // fails the entire query, and nothing is returned.
                            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                        } else {
                            _tmpUid = _tmp_1
                        }
                        val _tmpServerId: Long?
                        if (_stmt.isNull(_columnIndexOfServerId)) {
                            _tmpServerId = null
                        } else {
                            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
                        }
                        val _tmpTrainingDayId: Long
                        _tmpTrainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId)
                        val _tmpTrainingDayTitle: String?
                        if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) {
                            _tmpTrainingDayTitle = null
                        } else {
                            _tmpTrainingDayTitle = _stmt.getText(_columnIndexOfTrainingDayTitle)
                        }
                        val _tmpCourseId: Long
                        _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                        val _tmpStartedAt: Instant?
                        val _tmp_2: Long?
                        if (_stmt.isNull(_columnIndexOfStartedAt)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfStartedAt)
                        }
                        _tmpStartedAt = _instantLongConverter.formLongToInstant(_tmp_2)
                        val _tmpEndedAt: Instant?
                        val _tmp_3: Long?
                        if (_stmt.isNull(_columnIndexOfEndedAt)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfEndedAt)
                        }
                        // A NULL ended_at yields a null Instant here, and such rows are the ones
                        // placed at the front of the list by the ascending sort.
                        _tmpEndedAt = _instantLongConverter.formLongToInstant(_tmp_3)
                        val _tmpPercentage: Int
                        _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                        val _tmpCalculatedPercentage: Int?
                        if (_stmt.isNull(_columnIndexOfCalculatedPercentage)) {
                            _tmpCalculatedPercentage = null
                        } else {
                            _tmpCalculatedPercentage = _stmt.getLong(_columnIndexOfCalculatedPercentage).toInt()
                        }
                        val _tmpCalculatedCalories: Double?
                        if (_stmt.isNull(_columnIndexOfCalculatedCalories)) {
                            _tmpCalculatedCalories = null
                        } else {
                            _tmpCalculatedCalories = _stmt.getDouble(_columnIndexOfCalculatedCalories)
                        }
                        val _tmpClientKey: String?
                        if (_stmt.isNull(_columnIndexOfClientKey)) {
                            _tmpClientKey = null
                        } else {
                            _tmpClientKey = _stmt.getText(_columnIndexOfClientKey)
                        }
                        val _tmpSteps: Int?
                        if (_stmt.isNull(_columnIndexOfSteps)) {
                            _tmpSteps = null
                        } else {
                            // steps, calories, pulse and all_repeats are narrowed from Long to Int
                            // with the same low-32-bit truncation, so a stored 2147483648 comes
                            // back as -2147483648.
                            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
                        }
                        val _tmpCalories: Int?
                        if (_stmt.isNull(_columnIndexOfCalories)) {
                            _tmpCalories = null
                        } else {
                            _tmpCalories = _stmt.getLong(_columnIndexOfCalories).toInt()
                        }
                        val _tmpPulse: Int?
                        if (_stmt.isNull(_columnIndexOfPulse)) {
                            _tmpPulse = null
                        } else {
                            _tmpPulse = _stmt.getLong(_columnIndexOfPulse).toInt()
                        }
                        val _tmpReview: String?
                        if (_stmt.isNull(_columnIndexOfReview)) {
                            _tmpReview = null
                        } else {
                            _tmpReview = _stmt.getText(_columnIndexOfReview)
                        }
                        val _tmpRestTimeAverage: Long?
                        if (_stmt.isNull(_columnIndexOfRestTimeAverage)) {
                            _tmpRestTimeAverage = null
                        } else {
                            _tmpRestTimeAverage = _stmt.getLong(_columnIndexOfRestTimeAverage)
                        }
                        val _tmpAllWeight: Float?
                        if (_stmt.isNull(_columnIndexOfAllWeight)) {
                            _tmpAllWeight = null
                        } else {
                            // all_weight, all_seconds and all_minutes are read through getDouble
                            // and then toFloat; an integer stored in these columns is converted to
                            // a Double by SQLite before it is narrowed.
                            _tmpAllWeight = _stmt.getDouble(_columnIndexOfAllWeight).toFloat()
                        }
                        val _tmpAllRepeats: Int?
                        if (_stmt.isNull(_columnIndexOfAllRepeats)) {
                            _tmpAllRepeats = null
                        } else {
                            _tmpAllRepeats = _stmt.getLong(_columnIndexOfAllRepeats).toInt()
                        }
                        val _tmpAllSeconds: Float?
                        if (_stmt.isNull(_columnIndexOfAllSeconds)) {
                            _tmpAllSeconds = null
                        } else {
                            _tmpAllSeconds = _stmt.getDouble(_columnIndexOfAllSeconds).toFloat()
                        }
                        val _tmpAllMinutes: Float?
                        if (_stmt.isNull(_columnIndexOfAllMinutes)) {
                            _tmpAllMinutes = null
                        } else {
                            _tmpAllMinutes = _stmt.getDouble(_columnIndexOfAllMinutes).toFloat()
                        }
                        // The values are passed in the same positional order as in the course
                        // branch; a reordering of WorkoutResultEntity's constructor must be
                        // mirrored in both calls.
                        _item = WorkoutResultEntity(_tmpUid,_tmpServerId,_tmpTrainingDayId,_tmpTrainingDayTitle,_tmpCourseId,_tmpStartedAt,_tmpEndedAt,_tmpPercentage,_tmpCalculatedPercentage,_tmpCalculatedCalories,_tmpClientKey,_tmpSteps,_tmpCalories,_tmpPulse,_tmpReview,_tmpRestTimeAverage,_tmpAllWeight,_tmpAllRepeats,_tmpAllSeconds,_tmpAllMinutes)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The statement is closed on every exit from this branch, including exceptions
                    // from the converters or from the column lookups.
                    _stmt.close()
                }
            }
        }
    }
}
