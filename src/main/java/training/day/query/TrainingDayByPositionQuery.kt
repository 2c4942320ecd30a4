/*
 * Looks up one training day by course id and position and maps the row to a TrainingDayEntity, or
 * returns null when no row matches. The statement is opened with use, so it is closed after the
 * row is read or if any step throws. Columns are located by name before stepping. Each raw value
 * is then turned into a typed local, with enums and instants going through the dao's converters,
 * and the locals are passed to the entity constructor by position.
 */
package training.day.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState
import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import fitness.online.app.database.data.training.day.TrainingDayDao_Impl
import fitness.online.app.database.data.training.day.TrainingDayEntity
import java.time.Instant

/**
 * Implemented as a function from a connection to an entity, so it can be passed wherever a block
 * taking SQLiteConnection is expected.
 */
@Suppress("ktlint:standard:max-line-length","ktlint:standard:function-naming","ktlint:standard:no-trailing-spaces")
class TrainingDayByPositionQuery(
    private val position: Int,
    private val courseId: Long,
    private val _dao: TrainingDayDao_Impl,
) : (SQLiteConnection) -> TrainingDayEntity? {
    public override fun invoke(_connection: SQLiteConnection): TrainingDayEntity? {
        // The first placeholder takes the course id and the second takes the position.
        val _sql: String =
            "SELECT * FROM training_days WHERE course_id = ? AND position = ?"
        return _connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            // Bind indexes start at 1 and follow placeholder order, so swapping the two binds
            // would filter course_id by position.
            _stmt.bindLong(_argIndex, courseId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, position.toLong())
            // Each lookup throws if the named column is absent from the result, so a schema
            // mismatch fails before any row is read.
            val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
            val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "is_locked")
            val _columnIndexOfReadyToUnlock: Int = getColumnIndexOrThrow(_stmt, "ready_to_unlock")
            val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
            val _columnIndexOfUnlockedAt: Int = getColumnIndexOrThrow(_stmt, "unlocked_at")
            val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
            val _columnIndexOfEstimatedDuration: Int = getColumnIndexOrThrow(_stmt, "estimated_duration")
            val _columnIndexOfSkipPossibility: Int = getColumnIndexOrThrow(_stmt, "skip_possibility")
            val _columnIndexOfSkipUnlockedAt: Int = getColumnIndexOrThrow(_stmt, "skip_unlocked_at")
            val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
            val _result: TrainingDayEntity?
            if (_stmt.step()) {
                val _tmpDayId: Long
                _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                val _tmpCourseId: Long
                _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                val _tmpStatus: TrainingDayStatus
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfStatus)
                // The stored status string is turned into TrainingDayStatus by the enums
                // converter.
                _tmpStatus = _dao.__enumsConverter.fromStringToTrainingDayStatus(_tmp)
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpIsLocked: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                // Booleans are stored as integers, and any nonzero value counts as true: 0 gives
                // false, while 1 or 2 give true.
                _tmpIsLocked = _tmp_1 != 0
                val _tmpReadyToUnlock: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfReadyToUnlock).toInt()
                _tmpReadyToUnlock = _tmp_2 != 0
                val _tmpPercentage: Int
                // The value is narrowed from Long with toInt, which keeps only the low 32 bits of
                // anything outside the Int range.
                _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                val _tmpUnlockedAt: Instant?
                val _tmp_3: Long?
                if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getLong(_columnIndexOfUnlockedAt)
                }
                _tmpUnlockedAt = _dao.__instantConverter.formLongToInstant(_tmp_3)
                val _tmpPosition: Int
                _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                val _tmpEstimatedDuration: Int
                _tmpEstimatedDuration = _stmt.getLong(_columnIndexOfEstimatedDuration).toInt()
                val _tmpSkipPossibility: TrainingDaySkipState
                val _tmp_4: String
                _tmp_4 = _stmt.getText(_columnIndexOfSkipPossibility)
                // The skip_possibility text is turned into TrainingDaySkipState by the same enums
                // converter.
                _tmpSkipPossibility = _dao.__enumsConverter.fromStringToSkipState(_tmp_4)
                val _tmpSkipUnlockedAt: Instant?
                val _tmp_5: Long?
                if (_stmt.isNull(_columnIndexOfSkipUnlockedAt)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfSkipUnlockedAt)
                }
                _tmpSkipUnlockedAt = _dao.__instantConverter.formLongToInstant(_tmp_5)
                val _tmpProgressResetAt: Instant?
                val _tmp_6: Long?
                if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getLong(_columnIndexOfProgressResetAt)
                }
                _tmpProgressResetAt = _dao.__instantConverter.formLongToInstant(_tmp_6)
                // The arguments are positional, so their order must match the TrainingDayEntity
                // constructor.
                _result =
                    TrainingDayEntity(_tmpDayId,_tmpCourseId,_tmpStatus,_tmpTitle,_tmpIsLocked,_tmpReadyToUnlock,_tmpPercentage,_tmpUnlockedAt,_tmpPosition,_tmpEstimatedDuration,_tmpSkipPossibility,_tmpSkipUnlockedAt,_tmpProgressResetAt)
            } else {
                // When no row matches, the query returns null.
                _result = null
            }
            _result
        }
    }
}
