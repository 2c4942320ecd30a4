/*
 * Reads every row of the pending_workout_results table into a list of PendingWorkoutResultEntity
 * objects, each pairing a WorkoutResultEntity with a PendingWorkoutResultAction. The class is a
 * function from an open SQLiteConnection to a result, so it can be passed wherever such a block is
 * expected. invoke picks a query by kind, and readPendingResults does the work. Column positions
 * are found once per query, then each row is stepped through and decoded field by field. The dao's
 * converters turn the action text into an enum, the guid into a Uuid and the two timestamps into
 * Instants.
 */
package app.database.pendingresult

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.database.data.training.result.WorkoutResultEntity
import fitness.online.app.database.data.training.result.pending.PendingWorkoutResultDao_Impl
import fitness.online.app.database.data.training.result.pending.PendingWorkoutResultEntity
import java.time.Instant
import kotlin.uuid.Uuid

/**
 * The dao is used here only for its three converter fields; none of its query methods is called,
 * so those converters must be usable before invoke runs.
 */
class PendingWorkoutResultReader(
    val dao: PendingWorkoutResultDao_Impl,
    // selects which of the bundled queries runs
    val kind: Int,
) : Function1<SQLiteConnection, Any> {

    /**
     * Returns Any because of the Function1 signature; every kind value currently yields the
     * List<PendingWorkoutResultEntity> from readPendingResults, so callers cast it back to that
     * type.
     */
    override fun invoke(_connection: SQLiteConnection): Any {
        return when(kind) {
            0 -> readPendingResults(_connection)
            else -> readPendingResults(_connection)
        }
    }

    /**
     * Loads the whole table into memory at once, in the order SQLite returns the rows; an empty
     * table gives an empty list rather than null.
     */
    private fun readPendingResults(_connection: SQLiteConnection): List<PendingWorkoutResultEntity> {
        // With SELECT * the column order is not fixed by this query, which is why every column
        // below is looked up by name instead of by position.
        val _sql: String = "SELECT * FROM pending_workout_results"
        // use closes the prepared statement after the last row, and also when any conversion
        // throws, so no statement is left open on the connection.
        return _connection.prepare(_sql).use { _stmt ->
            val _cursorIndexOfAction: Int = getColumnIndexOrThrow(_stmt,
                "action")
            // The pending_ columns fill the WorkoutResultEntity nested in each item; action is the
            // only column read outside it.
            val _cursorIndexOfPendingGuid: Int = getColumnIndexOrThrow(_stmt,
                "pending_guid")
            val _cursorIndexOfPendingServerId: Int = getColumnIndexOrThrow(_stmt,
                "pending_server_id")
            val _cursorIndexOfPendingTrainingDayId: Int = getColumnIndexOrThrow(_stmt,
                "pending_training_day_id")
            val _cursorIndexOfPendingTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt,
                "pending_training_day_title")
            val _cursorIndexOfPendingCourseId: Int = getColumnIndexOrThrow(_stmt,
                "pending_course_id")
            val _cursorIndexOfPendingStartedAt: Int = getColumnIndexOrThrow(_stmt,
                "pending_started_at")
            val _cursorIndexOfPendingEndedAt: Int = getColumnIndexOrThrow(_stmt,
                "pending_ended_at")
            val _cursorIndexOfPendingPercentage: Int = getColumnIndexOrThrow(_stmt,
                "pending_percentage")
            val _cursorIndexOfPendingCalculatedPercentage: Int = getColumnIndexOrThrow(_stmt,
                "pending_calculated_percentage")
            val _cursorIndexOfPendingCalculatedCalories: Int = getColumnIndexOrThrow(_stmt,
                "pending_calculated_calories")
            val _cursorIndexOfPendingClientKey: Int = getColumnIndexOrThrow(_stmt,
                "pending_client_key")
            val _cursorIndexOfPendingSteps: Int = getColumnIndexOrThrow(_stmt,
                "pending_steps")
            val _cursorIndexOfPendingCalories: Int = getColumnIndexOrThrow(_stmt,
                "pending_calories")
            val _cursorIndexOfPendingPulse: Int = getColumnIndexOrThrow(_stmt,
                "pending_pulse")
            val _cursorIndexOfPendingReview: Int = getColumnIndexOrThrow(_stmt,
                "pending_review")
            val _cursorIndexOfPendingRestTimeAverage: Int = getColumnIndexOrThrow(_stmt,
                "pending_rest_time_average")
            val _cursorIndexOfPendingAllWeight: Int = getColumnIndexOrThrow(_stmt,
                "pending_all_weight")
            val _cursorIndexOfPendingAllRepeats: Int = getColumnIndexOrThrow(_stmt,
                "pending_all_repeats")
            val _cursorIndexOfPendingAllSeconds: Int = getColumnIndexOrThrow(_stmt,
                "pending_all_seconds")
            val _cursorIndexOfPendingAllMinutes: Int = getColumnIndexOrThrow(_stmt,
                "pending_all_minutes")
            val _result: MutableList<PendingWorkoutResultEntity> = mutableListOf()
            // step moves to the next row and returns false after the last one, ending the loop.
            while (_stmt.step()) {
                val _item: PendingWorkoutResultEntity
                val _tmpAction: PendingWorkoutResultAction
                val _tmp: String
                // action has no null check, unlike the nullable columns; the stored text must be
                // one the enum converter accepts.
                _tmp = _stmt.getText(_cursorIndexOfAction)
                _tmpAction = dao.__commonEnumsConverter.stringToPendingWorkoutResultAction(_tmp)
                val _tmpGuid: Uuid
                val _tmp_1: String?
                if (_stmt.isNull(_cursorIndexOfPendingGuid)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_cursorIndexOfPendingGuid)
                }
                // A null from either the column or the converter stops the whole read: error
                // throws IllegalStateException, use closes the statement, and no partial list is
                // returned.
                val _tmp_2: Uuid? = dao.__kotlinUuidConverter.fromStringToUuid(_tmp_1)
                if (_tmp_2 == null) {
                    error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                } else {
                    _tmpGuid = _tmp_2
                }
                val _tmpServerId: Long?
                if (_stmt.isNull(_cursorIndexOfPendingServerId)) {
                    _tmpServerId = null
                } else {
                    _tmpServerId = _stmt.getLong(_cursorIndexOfPendingServerId)
                }
                val _tmpTrainingDayId: Long
                // The training day id and course id are non-null fields and are read directly with
                // no null check.
                _tmpTrainingDayId = _stmt.getLong(_cursorIndexOfPendingTrainingDayId)
                val _tmpTrainingDayTitle: String?
                if (_stmt.isNull(_cursorIndexOfPendingTrainingDayTitle)) {
                    _tmpTrainingDayTitle = null
                } else {
                    _tmpTrainingDayTitle = _stmt.getText(_cursorIndexOfPendingTrainingDayTitle)
                }
                val _tmpCourseId: Long
                _tmpCourseId = _stmt.getLong(_cursorIndexOfPendingCourseId)
                val _tmpStartedAt: Instant?
                val _tmp_3: Long?
                if (_stmt.isNull(_cursorIndexOfPendingStartedAt)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getLong(_cursorIndexOfPendingStartedAt)
                }
                // Timestamps are stored as Long. The converter receives null for a NULL column and
                // builds the Instant otherwise; ended_at below follows the same path.
                _tmpStartedAt = dao.__instantLongConverter.formLongToInstant(_tmp_3)
                val _tmpEndedAt: Instant?
                val _tmp_4: Long?
                if (_stmt.isNull(_cursorIndexOfPendingEndedAt)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getLong(_cursorIndexOfPendingEndedAt)
                }
                _tmpEndedAt = dao.__instantLongConverter.formLongToInstant(_tmp_4)
                val _tmpPercentage: Int
                // SQLite integers are 64-bit, so Int fields are read with getLong and narrowed by
                // toInt, which keeps only the low 32 bits: 4294967396 becomes 100.
                _tmpPercentage = _stmt.getLong(_cursorIndexOfPendingPercentage).toInt()
                val _tmpCalculatedPercentage: Int?
                if (_stmt.isNull(_cursorIndexOfPendingCalculatedPercentage)) {
                    _tmpCalculatedPercentage = null
                } else {
                    _tmpCalculatedPercentage = _stmt.getLong(_cursorIndexOfPendingCalculatedPercentage).toInt()
                }
                val _tmpCalculatedCalories: Double?
                if (_stmt.isNull(_cursorIndexOfPendingCalculatedCalories)) {
                    _tmpCalculatedCalories = null
                } else {
                    // Calculated calories keep full Double precision, unlike the Float fields
                    // further down.
                    _tmpCalculatedCalories = _stmt.getDouble(_cursorIndexOfPendingCalculatedCalories)
                }
                val _tmpClientKey: String?
                if (_stmt.isNull(_cursorIndexOfPendingClientKey)) {
                    _tmpClientKey = null
                } else {
                    _tmpClientKey = _stmt.getText(_cursorIndexOfPendingClientKey)
                }
                val _tmpSteps: Int?
                if (_stmt.isNull(_cursorIndexOfPendingSteps)) {
                    _tmpSteps = null
                } else {
                    _tmpSteps = _stmt.getLong(_cursorIndexOfPendingSteps).toInt()
                }
                val _tmpCalories: Int?
                if (_stmt.isNull(_cursorIndexOfPendingCalories)) {
                    _tmpCalories = null
                } else {
                    _tmpCalories = _stmt.getLong(_cursorIndexOfPendingCalories).toInt()
                }
                val _tmpPulse: Int?
                if (_stmt.isNull(_cursorIndexOfPendingPulse)) {
                    _tmpPulse = null
                } else {
                    _tmpPulse = _stmt.getLong(_cursorIndexOfPendingPulse).toInt()
                }
                val _tmpReview: String?
                if (_stmt.isNull(_cursorIndexOfPendingReview)) {
                    _tmpReview = null
                } else {
                    _tmpReview = _stmt.getText(_cursorIndexOfPendingReview)
                }
                val _tmpRestTimeAverage: Long?
                if (_stmt.isNull(_cursorIndexOfPendingRestTimeAverage)) {
                    _tmpRestTimeAverage = null
                } else {
                    _tmpRestTimeAverage = _stmt.getLong(_cursorIndexOfPendingRestTimeAverage)
                }
                val _tmpAllWeight: Float?
                if (_stmt.isNull(_cursorIndexOfPendingAllWeight)) {
                    _tmpAllWeight = null
                } else {
                    // Float fields are read as Double and narrowed by toFloat, keeping about seven
                    // significant digits: 123456.789 becomes 123456.79.
                    _tmpAllWeight = _stmt.getDouble(_cursorIndexOfPendingAllWeight).toFloat()
                }
                val _tmpAllRepeats: Int?
                if (_stmt.isNull(_cursorIndexOfPendingAllRepeats)) {
                    _tmpAllRepeats = null
                } else {
                    _tmpAllRepeats = _stmt.getLong(_cursorIndexOfPendingAllRepeats).toInt()
                }
                val _tmpAllSeconds: Float?
                if (_stmt.isNull(_cursorIndexOfPendingAllSeconds)) {
                    _tmpAllSeconds = null
                } else {
                    _tmpAllSeconds = _stmt.getDouble(_cursorIndexOfPendingAllSeconds).toFloat()
                }
                val _tmpAllMinutes: Float?
                if (_stmt.isNull(_cursorIndexOfPendingAllMinutes)) {
                    _tmpAllMinutes = null
                } else {
                    _tmpAllMinutes = _stmt.getDouble(_cursorIndexOfPendingAllMinutes).toFloat()
                }
                // Arguments are positional and must follow the WorkoutResultEntity constructor
                // exactly; swapping two values of the same type, such as the training day id and
                // the course id, would still compile and put them in the wrong fields.
                _item = PendingWorkoutResultEntity(WorkoutResultEntity(_tmpGuid,_tmpServerId,
                    _tmpTrainingDayId,_tmpTrainingDayTitle,_tmpCourseId,_tmpStartedAt,_tmpEndedAt,
                    _tmpPercentage,_tmpCalculatedPercentage,_tmpCalculatedCalories,_tmpClientKey,
                    _tmpSteps,_tmpCalories,_tmpPulse,_tmpReview,_tmpRestTimeAverage,_tmpAllWeight,
                    _tmpAllRepeats,_tmpAllSeconds,_tmpAllMinutes),_tmpAction)
                _result.add(_item)
            }
            // The list is the value of the use block and therefore the return value of
            // readPendingResults.
            _result
        }
    }
}
