/*
 * Runs one of two reads against the training_days table on a given SQLite connection and maps the
 * rows to TrainingDayEntity values, with caseIndex choosing the read. Indexes 0 and 2 look up one
 * row by day_id and return the entity or null. Index 1 and every other index return a list of the
 * rows whose course_id equals the bound value and whose status is not 'deleted'. Each branch
 * resolves column indexes by name and reads every column. It converts status and skip text through
 * the dao's enum converter and nullable longs through its instant converter, then closes the
 * statement in a finally block.
 */
package training.day.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState
import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import fitness.online.app.database.data.training.day.TrainingDayDao_Impl
import fitness.online.app.database.data.training.day.TrainingDayEntity
import java.time.Instant

/**
 * The instance holds everything a read needs, so the caller supplies only the connection. dayId is
 * the single bound argument in every branch: it fills day_id for indexes 0 and 2 and course_id
 * otherwise. Only the dao's two converters are used.
 */
class TrainingDayQuery(
    private val caseIndex: Int,
    private val dayId: Long,
    private val dao: TrainingDayDao_Impl
) : Function1<SQLiteConnection, Any?> {
    /**
     * Returns TrainingDayEntity? for indexes 0 and 2 and a List<TrainingDayEntity> for the rest,
     * so the caller must cast according to the index it constructed with. Exceptions thrown after
     * prepare still close the statement before they propagate.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        when (caseIndex) {
            0 -> {
                // The query may match several rows, but only the first one is read, because step
                // is called once below. Any further matches are ignored.
                val _sql: String = "SELECT * FROM training_days WHERE day_id = ?"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    // SQLite parameters are numbered from 1, so the single placeholder is index 1.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, dayId)
                    // SELECT * leaves column order to the table definition, so every index is
                    // looked up by name before stepping. A missing column throws here, before any
                    // row is read.
                    val _columnIndexOfDayId: Int =
                        getColumnIndexOrThrow(_stmt, "day_id")
                    val _columnIndexOfCourseId: Int =
                        getColumnIndexOrThrow(_stmt, "course_id")
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfIsLocked: Int =
                        getColumnIndexOrThrow(_stmt, "is_locked")
                    val _columnIndexOfReadyToUnlock: Int =
                        getColumnIndexOrThrow(_stmt, "ready_to_unlock")
                    val _columnIndexOfPercentage: Int =
                        getColumnIndexOrThrow(_stmt, "percentage")
                    val _columnIndexOfUnlockedAt: Int =
                        getColumnIndexOrThrow(_stmt, "unlocked_at")
                    val _columnIndexOfPosition: Int =
                        getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfEstimatedDuration: Int =
                        getColumnIndexOrThrow(_stmt, "estimated_duration")
                    val _columnIndexOfSkipPossibility: Int =
                        getColumnIndexOrThrow(_stmt, "skip_possibility")
                    val _columnIndexOfSkipUnlockedAt: Int =
                        getColumnIndexOrThrow(_stmt, "skip_unlocked_at")
                    val _columnIndexOfProgressResetAt: Int =
                        getColumnIndexOrThrow(_stmt, "progress_reset_at")
                    // Stays null when the query returns no row.
                    val _result: TrainingDayEntity?
                    if (_stmt.step()) {
                        val _tmpDayId: Long
                        _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                        val _tmpCourseId: Long
                        _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                        // status is read as text without a null check. The dao's enum converter
                        // then turns it into TrainingDayStatus.
                        val _tmp: TrainingDayStatus
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfStatus)
                        val _tmp_2 = dao.__enumsConverter
                        val _tmpIt: String = _tmp_1
                        _tmp = _tmp_2.fromStringToTrainingDayStatus(_tmpIt)
                        // title is the first nullable column: isNull is checked first, so SQL NULL
                        // becomes Kotlin null instead of being read as text.
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        // Booleans are stored as integers, and any nonzero value counts as true.
                        // For example, 1 or 2 give true and 0 gives false.
                        val _tmpIsLocked: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        _tmpIsLocked = _tmp_3 != 0
                        val _tmpReadyToUnlock: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfReadyToUnlock).toInt()
                        _tmpReadyToUnlock = _tmp_4 != 0
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits. A stored 4294967297 would become 1, and 2147483648
                        // would become -2147483648.
                        val _tmpPercentage: Int
                        _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                        // A NULL column reaches the instant converter as null and a stored number
                        // as a Long. The converter alone decides the resulting Instant?.
                        val _tmpUnlockedAt: Instant?
                        val _tmp_5: Long?
                        if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getLong(_columnIndexOfUnlockedAt)
                        }
                        _tmpUnlockedAt = dao.__instantConverter.formLongToInstant(_tmp_5)
                        val _tmpPosition: Int
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        val _tmpEstimatedDuration: Int
                        _tmpEstimatedDuration = _stmt.getLong(_columnIndexOfEstimatedDuration).toInt()
                        val _tmpSkipPossibility: String
                        _tmpSkipPossibility = _stmt.getText(_columnIndexOfSkipPossibility)
                        val _tmp_6 = dao.__enumsConverter
                        val _tmpItem: String = _tmpSkipPossibility
                        val _tmpSkipState: TrainingDaySkipState = _tmp_6.fromStringToSkipState(_tmpItem)
                        val _tmpSkipUnlockedAt: Instant?
                        val _tmp_7: Long?
                        if (_stmt.isNull(_columnIndexOfSkipUnlockedAt)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfSkipUnlockedAt)
                        }
                        _tmpSkipUnlockedAt = dao.__instantConverter.formLongToInstant(_tmp_7)
                        val _tmpProgressResetAt: Instant?
                        val _tmp_8: Long?
                        if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getLong(_columnIndexOfProgressResetAt)
                        }
                        _tmpProgressResetAt = dao.__instantConverter.formLongToInstant(_tmp_8)
                        // The arguments are positional, so their order must match
                        // TrainingDayEntity's parameter order exactly. Swapping two same-typed
                        // values, such as position and percentage, would still compile.
                        _result = TrainingDayEntity(_tmpDayId,_tmpCourseId,_tmp,_tmpTitle,_tmpIsLocked,_tmpReadyToUnlock,_tmpPercentage,_tmpUnlockedAt,_tmpPosition,_tmpEstimatedDuration,_tmpSkipState,_tmpSkipUnlockedAt,_tmpProgressResetAt,)
                    } else {
                        // A missing day is reported as null, not as an exception.
                        _result = null
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed on success, on a missing row and on any failure during mapping.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Index 1 lists a course's days, leaving out rows whose status is exactly the text
            // 'deleted'.
            1 -> {
                // Rows sort by position, and ties break on day_id, so the order is deterministic.
                // For example, (position 2, id 7), (1, 9) and (1, 4) come back as ids 4, 9, 7.
                val _sql: String =
                    "\n        SELECT * FROM training_days\n        WHERE course_id = ? \n        AND status != 'deleted'\n        ORDER BY position ASC, day_id ASC\n        "
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The value bound here comes from the dayId field, but it fills the course_id
                    // placeholder.
                    _stmt.bindLong(_argIndex, dayId)
                    // Column indexes are resolved once per query and reused for every row in the
                    // loop.
                    val _columnIndexOfDayId: Int =
                        getColumnIndexOrThrow(_stmt, "day_id")
                    val _columnIndexOfCourseId: Int =
                        getColumnIndexOrThrow(_stmt, "course_id")
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfIsLocked: Int =
                        getColumnIndexOrThrow(_stmt, "is_locked")
                    val _columnIndexOfReadyToUnlock: Int =
                        getColumnIndexOrThrow(_stmt, "ready_to_unlock")
                    val _columnIndexOfPercentage: Int =
                        getColumnIndexOrThrow(_stmt, "percentage")
                    val _columnIndexOfUnlockedAt: Int =
                        getColumnIndexOrThrow(_stmt, "unlocked_at")
                    val _columnIndexOfPosition: Int =
                        getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfEstimatedDuration: Int =
                        getColumnIndexOrThrow(_stmt, "estimated_duration")
                    val _columnIndexOfSkipPossibility: Int =
                        getColumnIndexOrThrow(_stmt, "skip_possibility")
                    val _columnIndexOfSkipUnlockedAt: Int =
                        getColumnIndexOrThrow(_stmt, "skip_unlocked_at")
                    val _columnIndexOfProgressResetAt: Int =
                        getColumnIndexOrThrow(_stmt, "progress_reset_at")
                    // No matching rows give an empty list, never null.
                    val _result: MutableList<TrainingDayEntity> =
                        mutableListOf()
                    // Each step advances to the next row and returns false after the last one,
                    // which ends the loop.
                    while (_stmt.step()) {
                        val _item: TrainingDayEntity
                        val _tmpDayId: Long
                        _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                        val _tmpCourseId: Long
                        _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                        val _tmp: TrainingDayStatus
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfStatus)
                        val _tmp_2 = dao.__enumsConverter
                        val _tmpIt: String = _tmp_1
                        _tmp = _tmp_2.fromStringToTrainingDayStatus(_tmpIt)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpIsLocked: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        _tmpIsLocked = _tmp_3 != 0
                        val _tmpReadyToUnlock: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfReadyToUnlock).toInt()
                        _tmpReadyToUnlock = _tmp_4 != 0
                        val _tmpPercentage: Int
                        _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                        val _tmpUnlockedAt: Instant?
                        val _tmp_5: Long?
                        if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getLong(_columnIndexOfUnlockedAt)
                        }
                        _tmpUnlockedAt = dao.__instantConverter.formLongToInstant(_tmp_5)
                        val _tmpPosition: Int
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        val _tmpEstimatedDuration: Int
                        _tmpEstimatedDuration = _stmt.getLong(_columnIndexOfEstimatedDuration).toInt()
                        // The skip_possibility column feeds the entity's skip state. It is read as
                        // non-nullable text and mapped to TrainingDaySkipState by the enum
                        // converter.
                        val _tmpSkipPossibility: String
                        _tmpSkipPossibility = _stmt.getText(_columnIndexOfSkipPossibility)
                        val _tmp_6 = dao.__enumsConverter
                        val _tmpItem: String = _tmpSkipPossibility
                        val _tmpSkipState: TrainingDaySkipState = _tmp_6.fromStringToSkipState(_tmpItem)
                        // skip_unlocked_at is separate from unlocked_at. Each goes through the
                        // instant converter on its own, so one can be null while the other is set.
                        val _tmpSkipUnlockedAt: Instant?
                        val _tmp_7: Long?
                        if (_stmt.isNull(_columnIndexOfSkipUnlockedAt)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfSkipUnlockedAt)
                        }
                        _tmpSkipUnlockedAt = dao.__instantConverter.formLongToInstant(_tmp_7)
                        val _tmpProgressResetAt: Instant?
                        val _tmp_8: Long?
                        if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getLong(_columnIndexOfProgressResetAt)
                        }
                        _tmpProgressResetAt = dao.__instantConverter.formLongToInstant(_tmp_8)
                        // A new entity is built for every row. Nothing carries over from the
                        // previous iteration except the column indexes.
                        _item =
                            TrainingDayEntity(_tmpDayId,_tmpCourseId,_tmp,_tmpTitle,_tmpIsLocked,_tmpReadyToUnlock,_tmpPercentage,_tmpUnlockedAt,_tmpPosition,_tmpEstimatedDuration,_tmpSkipState,_tmpSkipUnlockedAt,_tmpProgressResetAt,)
                        // Appending keeps the SQL sort order in the returned list.
                        _result += _item
                    }
                    // If a conversion throws on a later row, the rows already collected are
                    // discarded, because the exception leaves the method and the list is not
                    // returned.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Index 2 runs the same lookup and mapping as index 0 and also returns
            // TrainingDayEntity?. A change to the mapping has to be made in both branches to keep
            // them alike.
            2 -> {
                val _sql: String = "SELECT * FROM training_days WHERE day_id = ?"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Here dayId fills the day_id placeholder, as it does for index 0.
                    _stmt.bindLong(_argIndex, dayId)
                    val _columnIndexOfDayId: Int =
                        getColumnIndexOrThrow(_stmt, "day_id")
                    val _columnIndexOfCourseId: Int =
                        getColumnIndexOrThrow(_stmt, "course_id")
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfIsLocked: Int =
                        getColumnIndexOrThrow(_stmt, "is_locked")
                    val _columnIndexOfReadyToUnlock: Int =
                        getColumnIndexOrThrow(_stmt, "ready_to_unlock")
                    val _columnIndexOfPercentage: Int =
                        getColumnIndexOrThrow(_stmt, "percentage")
                    val _columnIndexOfUnlockedAt: Int =
                        getColumnIndexOrThrow(_stmt, "unlocked_at")
                    val _columnIndexOfPosition: Int =
                        getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfEstimatedDuration: Int =
                        getColumnIndexOrThrow(_stmt, "estimated_duration")
                    val _columnIndexOfSkipPossibility: Int =
                        getColumnIndexOrThrow(_stmt, "skip_possibility")
                    val _columnIndexOfSkipUnlockedAt: Int =
                        getColumnIndexOrThrow(_stmt, "skip_unlocked_at")
                    val _columnIndexOfProgressResetAt: Int =
                        getColumnIndexOrThrow(_stmt, "progress_reset_at")
                    // A missing row leaves this null. Any row after the first is never stepped to.
                    val _result: TrainingDayEntity?
                    if (_stmt.step()) {
                        val _tmpDayId: Long
                        _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                        val _tmpCourseId: Long
                        _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                        val _tmp: TrainingDayStatus
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfStatus)
                        val _tmp_2 = dao.__enumsConverter
                        val _tmpIt: String = _tmp_1
                        _tmp = _tmp_2.fromStringToTrainingDayStatus(_tmpIt)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpIsLocked: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        _tmpIsLocked = _tmp_3 != 0
                        val _tmpReadyToUnlock: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfReadyToUnlock).toInt()
                        _tmpReadyToUnlock = _tmp_4 != 0
                        val _tmpPercentage: Int
                        _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                        val _tmpUnlockedAt: Instant?
                        val _tmp_5: Long?
                        if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getLong(_columnIndexOfUnlockedAt)
                        }
                        _tmpUnlockedAt = dao.__instantConverter.formLongToInstant(_tmp_5)
                        val _tmpPosition: Int
                        // position is narrowed from Long to Int like the other integer columns.
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        val _tmpEstimatedDuration: Int
                        // estimated_duration has no null check, so the column is expected to hold
                        // a number.
                        _tmpEstimatedDuration = _stmt.getLong(_columnIndexOfEstimatedDuration).toInt()
                        val _tmpSkipPossibility: String
                        _tmpSkipPossibility = _stmt.getText(_columnIndexOfSkipPossibility)
                        val _tmp_6 = dao.__enumsConverter
                        val _tmpItem: String = _tmpSkipPossibility
                        val _tmpSkipState: TrainingDaySkipState = _tmp_6.fromStringToSkipState(_tmpItem)
                        val _tmpSkipUnlockedAt: Instant?
                        val _tmp_7: Long?
                        if (_stmt.isNull(_columnIndexOfSkipUnlockedAt)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfSkipUnlockedAt)
                        }
                        _tmpSkipUnlockedAt = dao.__instantConverter.formLongToInstant(_tmp_7)
                        // progress_reset_at follows the same nullable-long pattern, ending in an
                        // Instant? that may be null.
                        val _tmpProgressResetAt: Instant?
                        val _tmp_8: Long?
                        if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getLong(_columnIndexOfProgressResetAt)
                        }
                        _tmpProgressResetAt = dao.__instantConverter.formLongToInstant(_tmp_8)
                        _result = TrainingDayEntity(_tmpDayId,_tmpCourseId,_tmp,_tmpTitle,_tmpIsLocked,_tmpReadyToUnlock,_tmpPercentage,_tmpUnlockedAt,_tmpPosition,_tmpEstimatedDuration,_tmpSkipState,_tmpSkipUnlockedAt,_tmpProgressResetAt,)
                    } else {
                        _result = null
                    }
                    // The finally block below runs after this return, so the statement is always
                    // released.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Every index other than 0, 1 and 2, including negative ones, runs this course
                // listing. It matches index 1 apart from whitespace in the SQL text.
                val _sql: String =
                    "\n        SELECT * FROM training_days\n        WHERE course_id = ?\n        AND status != 'deleted'\n        ORDER BY position ASC, day_id ASC\n        "
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // As in index 1, the dayId field is bound as the course_id filter.
                    _stmt.bindLong(_argIndex, dayId)
                    val _columnIndexOfDayId: Int =
                        getColumnIndexOrThrow(_stmt, "day_id")
                    val _columnIndexOfCourseId: Int =
                        getColumnIndexOrThrow(_stmt, "course_id")
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfIsLocked: Int =
                        getColumnIndexOrThrow(_stmt, "is_locked")
                    val _columnIndexOfReadyToUnlock: Int =
                        getColumnIndexOrThrow(_stmt, "ready_to_unlock")
                    val _columnIndexOfPercentage: Int =
                        getColumnIndexOrThrow(_stmt, "percentage")
                    val _columnIndexOfUnlockedAt: Int =
                        getColumnIndexOrThrow(_stmt, "unlocked_at")
                    val _columnIndexOfPosition: Int =
                        getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfEstimatedDuration: Int =
                        getColumnIndexOrThrow(_stmt, "estimated_duration")
                    val _columnIndexOfSkipPossibility: Int =
                        getColumnIndexOrThrow(_stmt, "skip_possibility")
                    val _columnIndexOfSkipUnlockedAt: Int =
                        getColumnIndexOrThrow(_stmt, "skip_unlocked_at")
                    val _columnIndexOfProgressResetAt: Int =
                        getColumnIndexOrThrow(_stmt, "progress_reset_at")
                    val _result: MutableList<TrainingDayEntity> =
                        mutableListOf()
                    // Rows are mapped one at a time as the statement steps; the result set is not
                    // loaded up front.
                    while (_stmt.step()) {
                        val _item: TrainingDayEntity
                        val _tmpDayId: Long
                        _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                        val _tmpCourseId: Long
                        _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                        val _tmp: TrainingDayStatus
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfStatus)
                        val _tmp_2 = dao.__enumsConverter
                        val _tmpIt: String = _tmp_1
                        _tmp = _tmp_2.fromStringToTrainingDayStatus(_tmpIt)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpIsLocked: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        _tmpIsLocked = _tmp_3 != 0
                        val _tmpReadyToUnlock: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfReadyToUnlock).toInt()
                        _tmpReadyToUnlock = _tmp_4 != 0
                        val _tmpPercentage: Int
                        _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                        val _tmpUnlockedAt: Instant?
                        val _tmp_5: Long?
                        if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getLong(_columnIndexOfUnlockedAt)
                        }
                        _tmpUnlockedAt = dao.__instantConverter.formLongToInstant(_tmp_5)
                        val _tmpPosition: Int
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        val _tmpEstimatedDuration: Int
                        _tmpEstimatedDuration = _stmt.getLong(_columnIndexOfEstimatedDuration).toInt()
                        val _tmpSkipPossibility: String
                        _tmpSkipPossibility = _stmt.getText(_columnIndexOfSkipPossibility)
                        val _tmp_6 = dao.__enumsConverter
                        val _tmpItem: String = _tmpSkipPossibility
                        val _tmpSkipState: TrainingDaySkipState = _tmp_6.fromStringToSkipState(_tmpItem)
                        val _tmpSkipUnlockedAt: Instant?
                        val _tmp_7: Long?
                        if (_stmt.isNull(_columnIndexOfSkipUnlockedAt)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfSkipUnlockedAt)
                        }
                        _tmpSkipUnlockedAt = dao.__instantConverter.formLongToInstant(_tmp_7)
                        val _tmpProgressResetAt: Instant?
                        val _tmp_8: Long?
                        if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getLong(_columnIndexOfProgressResetAt)
                        }
                        _tmpProgressResetAt = dao.__instantConverter.formLongToInstant(_tmp_8)
                        _item =
                            TrainingDayEntity(_tmpDayId,_tmpCourseId,_tmp,_tmpTitle,_tmpIsLocked,_tmpReadyToUnlock,_tmpPercentage,_tmpUnlockedAt,_tmpPosition,_tmpEstimatedDuration,_tmpSkipState,_tmpSkipUnlockedAt,_tmpProgressResetAt,)
                        _result += _item
                    }
                    // The list is returned in position and day_id order, and the statement is
                    // closed by the finally block.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
