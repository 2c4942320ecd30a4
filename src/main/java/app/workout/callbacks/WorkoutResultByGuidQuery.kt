/*
 * Loads the workout result with a given guid from the workout_results table through the caller's
 * SQLite connection and builds a WorkoutResultEntity from it, or returns null when no row matches.
 * The dao passed in is used only for its uuid and instant converters, which turn the guid into the
 * bound text parameter and the stored values back into Uuid and Instant. Every column index is
 * resolved by name before the first step, so a missing column throws before any row is read. Only
 * the first matching row is mapped, and the statement is closed in a finally block whether the
 * method returns or throws.
 */
package app.workout.callbacks

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.data.training.result.WorkoutResultDao_Impl
import fitness.online.app.database.data.training.result.WorkoutResultEntity
import java.time.Instant
import kotlin.uuid.Uuid

/**
 * A function object, so callers can hand it to code that runs a block against a connection; each
 * invoke prepares and runs a fresh statement.
 */
class WorkoutResultByGuidQuery(
    private val dao: WorkoutResultDao_Impl,
    private val guid: Uuid,
) : (SQLiteConnection) -> WorkoutResultEntity? {

    /**
     * The connection belongs to the caller and is left open; only the statement created here is
     * closed.
     */
    override operator fun invoke(connection: SQLiteConnection): WorkoutResultEntity? {
        val _sql: String =
            "SELECT * FROM workout_results WHERE guid = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            // SQLite parameters are numbered from 1, and index 1 is the single ? in the query.
            val _argIndex: Int = 1
            val _tmp: String? = dao.__uuidConverter.fromUuidToString(guid)
            // If the converter yields null, NULL is bound, and since guid = NULL is never true in
            // SQL, the query then finds no row and the method returns null.
            if (_tmp == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmp)
            }
            // Each lookup throws if the column is not in the result set, so a schema that lacks
            // one of these names fails here rather than while reading values.
            val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
            val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
            val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
            val _columnIndexOfTrainingDayTitle: Int =
                getColumnIndexOrThrow(_stmt, "training_day_title")
            val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
            val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
            val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
            val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
            val _columnIndexOfCalculatedPercentage: Int =
                getColumnIndexOrThrow(_stmt, "calculated_percentage")
            val _columnIndexOfCalculatedCalories: Int =
                getColumnIndexOrThrow(_stmt, "calculated_calories")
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
            // Assigned on both branches below, so it is a val even though it can be null.
            val _result: WorkoutResultEntity?
            if (_stmt.step()) {
                val _tmpGuid: Uuid
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfGuid)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfGuid)
                }
                // The guid column must map to a non-null Uuid; a NULL column, or a converter that
                // returns null, throws IllegalStateException, and the finally block still closes
                // the statement.
                _tmpGuid = dao.__uuidConverter.fromStringToUuid(_tmp_1)
                    ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                val _tmpServerId: Long?
                if (_stmt.isNull(_columnIndexOfServerId)) {
                    _tmpServerId = null
                } else {
                    _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
                }
                val _tmpTrainingDayId: Long
                // Read without an isNull check, matching the non-null Long in the entity;
                // course_id and percentage are read the same way.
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
                // The converter receives null as well as real values and decides whether the
                // resulting Instant is null.
                _tmpStartedAt = dao.__instantLongConverter.formLongToInstant(_tmp_2)
                val _tmpEndedAt: Instant?
                val _tmp_3: Long?
                if (_stmt.isNull(_columnIndexOfEndedAt)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getLong(_columnIndexOfEndedAt)
                }
                _tmpEndedAt = dao.__instantLongConverter.formLongToInstant(_tmp_3)
                val _tmpPercentage: Int
                // The stored integer comes back as a Long and toInt keeps only its low 32 bits, so
                // 4294967396 (2^32 + 100) would become 100.
                _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                val _tmpCalculatedPercentage: Int?
                if (_stmt.isNull(_columnIndexOfCalculatedPercentage)) {
                    _tmpCalculatedPercentage = null
                } else {
                    // calculated_percentage feeds serverPercentage, while the plain percentage
                    // column above feeds clientPercentage.
                    _tmpCalculatedPercentage =
                        _stmt.getLong(_columnIndexOfCalculatedPercentage).toInt()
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
                    // REAL values are read as Double and narrowed to Float, which keeps about 7
                    // significant digits; for example 123456789.0 becomes 123456792.0. all_seconds
                    // and all_minutes are narrowed the same way.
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
                // Several column names differ from the entity's property names, for example
                // all_weight maps to totalWeightLiftedKg and all_repeats to totalRepeatsDone.
                _result =
                    WorkoutResultEntity(
                        guid = _tmpGuid,
                        serverId = _tmpServerId,
                        trainingDayId = _tmpTrainingDayId,
                        trainingDayTitle = _tmpTrainingDayTitle,
                        courseId = _tmpCourseId,
                        startedAt = _tmpStartedAt,
                        endedAt = _tmpEndedAt,
                        clientPercentage = _tmpPercentage,
                        serverPercentage = _tmpCalculatedPercentage,
                        calculatedCalories = _tmpCalculatedCalories,
                        clientKey = _tmpClientKey,
                        steps = _tmpSteps,
                        calories = _tmpCalories,
                        pulse = _tmpPulse,
                        review = _tmpReview,
                        restTimeAverage = _tmpRestTimeAverage,
                        totalWeightLiftedKg = _tmpAllWeight,
                        totalRepeatsDone = _tmpAllRepeats,
                        totalSecondsDone = _tmpAllSeconds,
                        totalMinutesDone = _tmpAllMinutes
                    )
            } else {
                // No matching row is reported as null rather than as an exception.
                _result = null
            }
            return _result
        } finally {
            // Runs after the return value is computed and also when a column lookup or the guid
            // check throws, so the statement is never left open.
            _stmt.close()
        }
    }
}
