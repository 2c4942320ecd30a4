/*
 * Reads every row of workout_results, oldest ended_at first, and turns each into a
 * WorkoutResultEntity. The object is a function from an open SQLiteConnection to the list: the
 * caller supplies the connection, and this code prepares, steps and closes its own statement.
 * Column positions are looked up once by name before the loop. Each row then reads nullable
 * columns behind an isNull check and passes guid, started_at and ended_at through the converters
 * held by the DAO. A row whose guid does not convert to a Uuid aborts the whole read with an
 * exception, so no partial list is returned.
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
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class PrileTecQuery(
    val dao: WorkoutResultDao_Impl,
) : (SQLiteConnection) -> MutableList<WorkoutResultEntity?> {

    /**
     * The result is built by preparing the query, resolving column indices and then appending one
     * entity per row, so an empty table gives an empty list. The list type allows null elements,
     * but only non-null entities are ever added.
     */
    override fun invoke(_connection: SQLiteConnection): MutableList<WorkoutResultEntity?> {
        // In ascending order SQLite sorts NULL before every other value, so rows with no ended_at
        // come first, and rows with equal ended_at have no guaranteed order.
        val _sql: String = "SELECT * FROM workout_results ORDER BY ended_at ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val result: MutableList<WorkoutResultEntity?> = ArrayList<WorkoutResultEntity?>()
        // Whether the loop finishes or throws, the finally block closes the prepared statement.
        try {
            // Indices are resolved by name, so SELECT * still maps correctly if the table's column
            // order differs. getColumnIndexOrThrow throws for a missing column before any row is
            // read.
            val _columnIndexOfGuid: Int =
                getColumnIndexOrThrow(_stmt, "guid")
            val _columnIndexOfServerId: Int =
                getColumnIndexOrThrow(_stmt, "server_id")
            val _columnIndexOfTrainingDayId: Int =
                getColumnIndexOrThrow(_stmt, "training_day_id")
            val _columnIndexOfTrainingDayTitle: Int =
                getColumnIndexOrThrow(_stmt, "training_day_title")
            val _columnIndexOfCourseId: Int =
                getColumnIndexOrThrow(_stmt, "course_id")
            val _columnIndexOfStartedAt: Int =
                getColumnIndexOrThrow(_stmt, "started_at")
            val _columnIndexOfEndedAt: Int =
                getColumnIndexOrThrow(_stmt, "ended_at")
            val _columnIndexOfPercentage: Int =
                getColumnIndexOrThrow(_stmt, "percentage")
            val _columnIndexOfCalculatedPercentage: Int =
                getColumnIndexOrThrow(_stmt, "calculated_percentage")
            val _columnIndexOfCalculatedCalories: Int =
                getColumnIndexOrThrow(_stmt, "calculated_calories")
            val _columnIndexOfClientKey: Int =
                getColumnIndexOrThrow(_stmt, "client_key")
            val _columnIndexOfSteps: Int =
                getColumnIndexOrThrow(_stmt, "steps")
            val _columnIndexOfCalories: Int =
                getColumnIndexOrThrow(_stmt, "calories")
            val _columnIndexOfPulse: Int =
                getColumnIndexOrThrow(_stmt, "pulse")
            val _columnIndexOfReview: Int =
                getColumnIndexOrThrow(_stmt, "review")
            val _columnIndexOfRestTimeAverage: Int =
                getColumnIndexOrThrow(_stmt, "rest_time_average")
            val _columnIndexOfAllWeight: Int =
                getColumnIndexOrThrow(_stmt, "all_weight")
            val _columnIndexOfAllRepeats: Int =
                getColumnIndexOrThrow(_stmt, "all_repeats")
            val _columnIndexOfAllSeconds: Int =
                getColumnIndexOrThrow(_stmt, "all_seconds")
            val _columnIndexOfAllMinutes: Int =
                getColumnIndexOrThrow(_stmt, "all_minutes")
            // step() advances to the next row and returns false when no rows are left, which ends
            // the loop.
            while (_stmt.step()) {
                val _tmpGuidText: String?
                if (_stmt.isNull(_columnIndexOfGuid)) {
                    _tmpGuidText = null
                } else {
                    _tmpGuidText = _stmt.getText(_columnIndexOfGuid)
                }
                val _tmpUuidConverter: KotlinUuidConverter = dao.__uuidConverter
                val _tmpInstantLongConverter: InstantLongConverter = dao.__instantLongConverter
                // A NULL guid column reaches the converter as null text. Whatever the converter
                // returns is checked for null on the next line.
                val _tmpGuid: Uuid? = _tmpUuidConverter.fromStringToUuid(_tmpGuidText)
                // guid is the one column that must be non-null after conversion. error() throws
                // IllegalStateException, which leaves invoke after the finally block closes the
                // statement and discards the rows read so far.
                if (_tmpGuid == null) {
                    error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                }
                val _tmpServerId: Long?
                if (_stmt.isNull(_columnIndexOfServerId)) {
                    _tmpServerId = null
                } else {
                    _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
                }
                // training_day_id, course_id and percentage have no isNull check. Under SQLite's
                // column conversion rules a SQL NULL read with getLong gives 0, so a NULL there
                // becomes 0, not null.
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
                val _tmpStartedAtMillis: Long?
                if (_stmt.isNull(_columnIndexOfStartedAt)) {
                    _tmpStartedAtMillis = null
                } else {
                    _tmpStartedAtMillis = _stmt.getLong(_columnIndexOfStartedAt)
                }
                val _tmpStartedAt: Instant? = _tmpInstantLongConverter.formLongToInstant(_tmpStartedAtMillis)
                val _tmpEndedAtMillis: Long?
                if (_stmt.isNull(_columnIndexOfEndedAt)) {
                    _tmpEndedAtMillis = null
                } else {
                    _tmpEndedAtMillis = _stmt.getLong(_columnIndexOfEndedAt)
                }
                val _tmpEndedAt: Instant? = _tmpInstantLongConverter.formLongToInstant(_tmpEndedAtMillis)
                val _tmpPercentage: Int
                // toInt() keeps only the low 32 bits of the 64-bit value. For example, 4294967396
                // (2^32 + 100) becomes 100. Every Int field read below is narrowed the same way.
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
                    // all_weight, all_seconds and all_minutes are read as Double and narrowed to
                    // Float, which keeps about seven significant digits. For example, 1234.56789
                    // becomes about 1234.5679.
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
                // Several column names differ from the entity's property names: percentage maps to
                // clientPercentage, calculated_percentage to serverPercentage, all_weight to
                // totalWeightLiftedKg, all_repeats to totalRepeatsDone, all_seconds to
                // totalSecondsDone and all_minutes to totalMinutesDone. Renaming either a column
                // or a property means updating this mapping as well.
                result.add(WorkoutResultEntity(guid = _tmpGuid, serverId = _tmpServerId, trainingDayId = _tmpTrainingDayId, trainingDayTitle = _tmpTrainingDayTitle, courseId = _tmpCourseId, startedAt = _tmpStartedAt, endedAt = _tmpEndedAt, clientPercentage = _tmpPercentage, serverPercentage = _tmpCalculatedPercentage, calculatedCalories = _tmpCalculatedCalories, clientKey = _tmpClientKey, steps = _tmpSteps, calories = _tmpCalories, pulse = _tmpPulse, review = _tmpReview, restTimeAverage = _tmpRestTimeAverage, totalWeightLiftedKg = _tmpAllWeight, totalRepeatsDone = _tmpAllRepeats, totalSecondsDone = _tmpAllSeconds, totalMinutesDone = _tmpAllMinutes))
            }
        } finally {
            // Only the statement is closed here. The connection is not touched, and managing it
            // stays with the caller.
            _stmt.close()
        }
        // The list is returned only after the statement has been closed.
        return result
    }
}
