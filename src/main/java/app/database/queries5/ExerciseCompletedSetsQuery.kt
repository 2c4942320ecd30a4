/*
 * Runs one of three statements against the exercise_completed_sets table on a given SQLite
 * connection, chosen by kind. Kind 0 lists the sets of one workout ordered by executed_at, kind 1
 * fetches a single set by uuid, and any other kind deletes a set by uuid. In every branch the uuid
 * is turned into text through the dao's uuid converter and bound as the only parameter. Read rows
 * are mapped into ExerciseCompletedSetEntity using the dao's uuid and instant converters. Each
 * prepared statement is closed in a finally block, so it is released even when mapping throws.
 */
package app.database.queries5

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity

import java.time.Instant

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

// kind: 0 = all sets of a workout, 1 = a single set by uuid, else delete a set by uuid
@OptIn(ExperimentalUuidApi::class)
class ExerciseCompletedSetsQuery(
    private val dao: ExerciseCompletedSetsDao_Impl,
    private val uuid: Uuid?,
    private val kind: Int
) : (SQLiteConnection) -> Any? {
    /**
     * The result type depends on kind: a List of entities for 0, an entity or null for 1, and Unit
     * otherwise, so callers must cast. Any kind other than 0 or 1, for example 2 or -1, deletes.
     */
    override fun invoke(_connection: SQLiteConnection) = when (kind) {
        0 -> _connection.prepare("""
        SELECT * FROM exercise_completed_sets
        WHERE workout_uuid = ?
        ORDER BY executed_at ASC
        """).let { _tempStmt ->
            try {
                // Parameters are 1-based. If the converter yields null, NULL is bound, and in SQL
                // "workout_uuid = NULL" matches no row, so the list comes back empty.
                val _argIndex = 1
                val _tmp = dao.__uuidConverter.fromUuidToString(uuid)
                if (_tmp == null) {
                    _tempStmt.bindNull(_argIndex)
                } else {
                    _tempStmt.bindText(_argIndex, _tmp)
                }
                // Column indexes are looked up by name once, before stepping, so the column order
                // of SELECT * does not matter. A missing column makes the lookup throw before any
                // row is read.
                val _columnIndexOfUuid = getColumnIndexOrThrow(_tempStmt, "uuid")
                val _columnIndexOfId = getColumnIndexOrThrow(_tempStmt, "id")
                val _columnIndexOfCourseId = getColumnIndexOrThrow(_tempStmt, "course_id")
                val _columnIndexOfExerciseId = getColumnIndexOrThrow(_tempStmt, "exercise_id")
                val _columnIndexOfPostExerciseId = getColumnIndexOrThrow(_tempStmt, "post_exercise_id")
                val _columnIndexOfExecutedAt = getColumnIndexOrThrow(_tempStmt, "executed_at")
                val _columnIndexOfRepeats = getColumnIndexOrThrow(_tempStmt, "repeats")
                val _columnIndexOfValue = getColumnIndexOrThrow(_tempStmt, "value")
                val _columnIndexOfComment = getColumnIndexOrThrow(_tempStmt, "comment")
                val _columnIndexOfWorkoutUuid = getColumnIndexOrThrow(_tempStmt, "workout_uuid")
                val _result = mutableListOf<ExerciseCompletedSetEntity>()
                // Each step() moves to the next row and returns false after the last one, so a
                // workout with no sets yields an empty list.
                while (_tempStmt.step()) {
                    val _item: ExerciseCompletedSetEntity
                    val _tmpUuid: Uuid
                    val _tmpUuid_1: String?
                    if (_tempStmt.isNull(_columnIndexOfUuid)) {
                        _tmpUuid_1 = null
                    } else {
                        _tmpUuid_1 = _tempStmt.getText(_columnIndexOfUuid)
                    }
                    val _tmp_1 = dao.__uuidConverter.fromStringToUuid(_tmpUuid_1)
                    // The uuid column must convert to a non-null Uuid. Otherwise error() throws
                    // IllegalStateException and the whole list is abandoned, though the statement
                    // is still closed.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    } else {
                        _tmpUuid = _tmp_1
                    }
                    // The id columns are read with getLong and no null check, unlike the nullable
                    // columns below.
                    val _tmpId: Long
                    _tmpId = _tempStmt.getLong(_columnIndexOfId)
                    val _tmpCourseId: Long
                    _tmpCourseId = _tempStmt.getLong(_columnIndexOfCourseId)
                    val _tmpExerciseId: Long
                    _tmpExerciseId = _tempStmt.getLong(_columnIndexOfExerciseId)
                    val _tmpPostExerciseId: Long
                    _tmpPostExerciseId = _tempStmt.getLong(_columnIndexOfPostExerciseId)
                    val _tmpExecutedAt: Instant
                    val _tmp_2: Long?
                    if (_tempStmt.isNull(_columnIndexOfExecutedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _tempStmt.getLong(_columnIndexOfExecutedAt)
                    }
                    val _tmp_3 = dao.__instantLongConverter.formLongToInstant(_tmp_2)
                    // executed_at is required too. A NULL stored value, or a null from the
                    // converter, throws the same way as a missing uuid.
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpExecutedAt = _tmp_3
                    }
                    val _tmpRepeats: Int
                    // The column is read as 64-bit and narrowed with toInt, which keeps the low 32
                    // bits. For example, 4294967297 becomes 1.
                    _tmpRepeats = _tempStmt.getLong(_columnIndexOfRepeats).toInt()
                    val _tmpValue: String?
                    if (_tempStmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _tempStmt.getText(_columnIndexOfValue)
                    }
                    val _tmpComment: String?
                    if (_tempStmt.isNull(_columnIndexOfComment)) {
                        _tmpComment = null
                    } else {
                        _tmpComment = _tempStmt.getText(_columnIndexOfComment)
                    }
                    val _tmpWorkoutUuid: Uuid?
                    val _tmpWorkoutUuid_1: String?
                    if (_tempStmt.isNull(_columnIndexOfWorkoutUuid)) {
                        _tmpWorkoutUuid_1 = null
                    } else {
                        _tmpWorkoutUuid_1 = _tempStmt.getText(_columnIndexOfWorkoutUuid)
                    }
                    // workout_uuid may be null, so the converter's result is passed on without a
                    // check.
                    _tmpWorkoutUuid = dao.__uuidConverter.fromStringToUuid(_tmpWorkoutUuid_1)
                    // Arguments are positional and follow the constructor order (id, course,
                    // exercise, post exercise, uuid, executedAt, repeats, value, comment,
                    // workoutUuid), not the order the columns were read in.
                    _item = ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpExerciseId,_tmpPostExerciseId,_tmpUuid,_tmpExecutedAt,_tmpRepeats,_tmpValue,_tmpComment,_tmpWorkoutUuid)
                    _result.add(_item)
                }
                _result
            } finally {
                _tempStmt.close()
            }
        }
        // Only the first matching row is mapped. Without ORDER BY, which row comes first is
        // unspecified if several rows share the uuid.
        1 -> _connection.prepare("SELECT * FROM exercise_completed_sets WHERE uuid = ?").let { _tmpStmt ->
            try {
                var _argIndex: Int = 1
                // The binding matches kind 0: a null conversion binds NULL, which matches no row
                // and leads to a null result.
                val _tmp: String? = dao.__uuidConverter.fromUuidToString(uuid)
                if (_tmp == null) {
                    _tmpStmt.bindNull(_argIndex)
                } else {
                    _tmpStmt.bindText(_argIndex, _tmp)
                }
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_tmpStmt, "uuid")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_tmpStmt, "id")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_tmpStmt, "course_id")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_tmpStmt, "exercise_id")
                val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_tmpStmt, "post_exercise_id")
                val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_tmpStmt, "executed_at")
                val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_tmpStmt, "repeats")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_tmpStmt, "value")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_tmpStmt, "comment")
                val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_tmpStmt, "workout_uuid")
                val _result: ExerciseCompletedSetEntity?
                if (_tmpStmt.step()) {
                    val _tmpUuid: Uuid
                    val _tmpUuid_1: String?
                    if (_tmpStmt.isNull(_columnIndexOfUuid)) {
                        _tmpUuid_1 = null
                    } else {
                        _tmpUuid_1 = _tmpStmt.getText(_columnIndexOfUuid)
                    }
                    // The same non-null rules as in the list branch apply: a NULL uuid or
                    // executed_at throws instead of returning null.
                    val _tmp_1: Uuid? = dao.__uuidConverter.fromStringToUuid(_tmpUuid_1)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    } else {
                        _tmpUuid = _tmp_1
                    }
                    val _tmpId: Long
                    _tmpId = _tmpStmt.getLong(_columnIndexOfId)
                    val _tmpCourseId: Long
                    _tmpCourseId = _tmpStmt.getLong(_columnIndexOfCourseId)
                    val _tmpExerciseId: Long
                    _tmpExerciseId = _tmpStmt.getLong(_columnIndexOfExerciseId)
                    val _tmpPostExerciseId: Long
                    _tmpPostExerciseId = _tmpStmt.getLong(_columnIndexOfPostExerciseId)
                    val _tmpExecutedAt: Instant
                    val _tmp_2: Long?
                    if (_tmpStmt.isNull(_columnIndexOfExecutedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _tmpStmt.getLong(_columnIndexOfExecutedAt)
                    }
                    val _tmp_3: Instant? = dao.__instantLongConverter.formLongToInstant(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpExecutedAt = _tmp_3
                    }
                    val _tmpRepeats: Int
                    _tmpRepeats = _tmpStmt.getLong(_columnIndexOfRepeats).toInt()
                    val _tmpValue: String?
                    if (_tmpStmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _tmpStmt.getText(_columnIndexOfValue)
                    }
                    val _tmpComment: String?
                    if (_tmpStmt.isNull(_columnIndexOfComment)) {
                        _tmpComment = null
                    } else {
                        _tmpComment = _tmpStmt.getText(_columnIndexOfComment)
                    }
                    val _tmpWorkoutUuid: Uuid?
                    val _tmpWorkoutUuid_1: String?
                    if (_tmpStmt.isNull(_columnIndexOfWorkoutUuid)) {
                        _tmpWorkoutUuid_1 = null
                    } else {
                        _tmpWorkoutUuid_1 = _tmpStmt.getText(_columnIndexOfWorkoutUuid)
                    }
                    // As in the list branch, a NULL workout_uuid stays null in the entity.
                    _tmpWorkoutUuid = dao.__uuidConverter.fromStringToUuid(_tmpWorkoutUuid_1)
                    _result = ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpExerciseId,_tmpPostExerciseId,_tmpUuid,_tmpExecutedAt,_tmpRepeats,_tmpValue,_tmpComment,_tmpWorkoutUuid)
                } else {
                    // Null stands for "no row with this uuid", while conversion failures throw.
                    _result = null
                }
                _result
            } finally {
                _tmpStmt.close()
            }
        }
        else -> _connection.prepare("DELETE FROM exercise_completed_sets WHERE uuid = ?").let { _tmpStmt ->
            try {
                val _argIndex: Int = 1
                val _tmp: String? = dao.__uuidConverter.fromUuidToString(uuid)
                if (_tmp == null) {
                    _tmpStmt.bindNull(_argIndex)
                } else {
                    _tmpStmt.bindText(_argIndex, _tmp)
                }
                // A single step() executes the DELETE. Its return value is discarded, so a uuid
                // with no matching row and a real deletion look the same to the caller.
                _tmpStmt.step()
            } finally {
                _tmpStmt.close()
            }
            // Unit is produced after the finally block has closed the statement, so the delete
            // branch never returns the step() result.
            Unit
        }
    }
}
