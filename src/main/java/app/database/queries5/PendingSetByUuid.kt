/*
 * Runs one of two statements against the exercise_pending_completed_sets table, matching rows by a
 * set uuid that the dao's uuidConverter turns into text. The delete path binds that text, steps
 * once and returns Unit. The load path binds the same text and looks up every column index by
 * name. It then reads at most one row and rebuilds a PendingExerciseCompletedSetEntity from an
 * action string, a required current set and an optional old set. The dao is used only for its
 * uuid, enum and instant converters, and each path closes its statement in a finally block.
 */
package app.database.queries5

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction
import fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity
import fitness.online.app.database.data.training.completedSets.entities.PendingExerciseCompletedSetEntity
import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Holds the dao (for its converters), the uuid to match and kind, which picks the statement.
 * invoke is typed Any? because the delete path returns Unit while the load path returns an entity
 * or null.
 */
@OptIn(ExperimentalUuidApi::class)
class PendingSetByUuid(
    val dao: PendingExerciseCompletedSetsDao_Impl,
    val setUuid: Uuid,
    val kind: Int
) : Function1<SQLiteConnection, Any?> {

    // kind 0 loads the pending set with the given uuid, any other kind deletes it
    override fun invoke(_connection: SQLiteConnection): Any? {
        if (kind != 0) {
            // Deletes every row whose set_uuid matches. If no row matches, step simply changes
            // nothing and no error is raised.
            val _deleteStmt: SQLiteStatement = _connection.prepare("DELETE FROM exercise_pending_completed_sets WHERE set_uuid = ?")
            try {
                // If the converter gives null, bindNull is used; in SQL, set_uuid = NULL is never
                // true, so nothing is deleted.
                val _deleteArg: String? = dao.uuidConverter.fromUuidToString(setUuid)
                if (_deleteArg == null) {
                    _deleteStmt.bindNull(1)
                } else {
                    _deleteStmt.bindText(1, _deleteArg)
                }
                // Runs the delete once; the step result is not read.
                _deleteStmt.step()
            } finally {
                // Closing in finally releases the statement even when binding or step throws.
                _deleteStmt.close()
            }
            return Unit
        }
        // Only the first matching row is read below, even if several rows share this uuid.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM exercise_pending_completed_sets WHERE set_uuid = ?")
        try {
            // SQLite parameter indexes start at 1.
            val _argIndex: Int = 1
            val _tmp: String? = dao.uuidConverter.fromUuidToString(setUuid)
            if (_tmp == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmp)
            }
            // Each index is resolved by column name and throws if the column is absent. This
            // happens before step, so a missing column fails even when no row matches.
            val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
            val _columnIndexOfSetUuid: Int = getColumnIndexOrThrow(_stmt, "set_uuid")
            val _columnIndexOfSetId: Int = getColumnIndexOrThrow(_stmt, "set_id")
            val _columnIndexOfSetCourseId: Int = getColumnIndexOrThrow(_stmt, "set_course_id")
            val _columnIndexOfSetExerciseId: Int = getColumnIndexOrThrow(_stmt, "set_exercise_id")
            val _columnIndexOfSetPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "set_post_exercise_id")
            val _columnIndexOfSetExecutedAt: Int = getColumnIndexOrThrow(_stmt, "set_executed_at")
            val _columnIndexOfSetRepeats: Int = getColumnIndexOrThrow(_stmt, "set_repeats")
            val _columnIndexOfSetValue: Int = getColumnIndexOrThrow(_stmt, "set_value")
            val _columnIndexOfSetComment: Int = getColumnIndexOrThrow(_stmt, "set_comment")
            val _columnIndexOfSetWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "set_workout_uuid")
            // The old_ columns repeat the set's fields for a second, optional set; together they
            // describe oldSet.
            val _columnIndexOfOldSetUuid: Int = getColumnIndexOrThrow(_stmt, "old_set_uuid")
            val _columnIndexOfOldSetId: Int = getColumnIndexOrThrow(_stmt, "old_set_id")
            val _columnIndexOfOldSetCourseId: Int = getColumnIndexOrThrow(_stmt, "old_set_course_id")
            val _columnIndexOfOldSetExerciseId: Int = getColumnIndexOrThrow(_stmt, "old_set_exercise_id")
            val _columnIndexOfOldSetPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "old_set_post_exercise_id")
            val _columnIndexOfOldSetExecutedAt: Int = getColumnIndexOrThrow(_stmt, "old_set_executed_at")
            val _columnIndexOfOldSetRepeats: Int = getColumnIndexOrThrow(_stmt, "old_set_repeats")
            val _columnIndexOfOldSetValue: Int = getColumnIndexOrThrow(_stmt, "old_set_value")
            val _columnIndexOfOldSetComment: Int = getColumnIndexOrThrow(_stmt, "old_set_comment")
            val _columnIndexOfOldSetWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "old_set_workout_uuid")
            val _result: PendingExerciseCompletedSetEntity?
            if (_stmt.step()) {
                val _tmpAction: PendingSetAction
                val _tmp_1: String
                // The action text is read without a null check and mapped to PendingSetAction by
                // commonEnumsConverter.
                _tmp_1 = _stmt.getText(_columnIndexOfAction)
                _tmpAction = dao.commonEnumsConverter.fromStringToPendingAction(_tmp_1)
                val _tmpSetUuid: Uuid
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfSetUuid)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfSetUuid)
                }
                // set_uuid is nullable in storage but required here. A null column, or a converter
                // that returns null, ends in error(), which throws IllegalStateException.
                val _tmp_3: Uuid? = dao.uuidConverter.fromStringToUuid(_tmp_2)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                } else {
                    _tmpSetUuid = _tmp_3
                }
                val _tmpSetId: Long
                // The id columns are read straight into non-null Long values, with no isNull
                // check.
                _tmpSetId = _stmt.getLong(_columnIndexOfSetId)
                val _tmpSetCourseId: Long
                _tmpSetCourseId = _stmt.getLong(_columnIndexOfSetCourseId)
                val _tmpSetExerciseId: Long
                _tmpSetExerciseId = _stmt.getLong(_columnIndexOfSetExerciseId)
                val _tmpSetPostExerciseId: Long
                _tmpSetPostExerciseId = _stmt.getLong(_columnIndexOfSetPostExerciseId)
                val _tmpSetExecutedAt: Instant
                val _tmp_4: Long?
                if (_stmt.isNull(_columnIndexOfSetExecutedAt)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfSetExecutedAt)
                }
                // executedAt is stored as a Long and turned into an Instant by formLongToInstant.
                // A null result throws, like the uuid case.
                val _tmp_5: Instant? = dao.instantLongConverter.formLongToInstant(_tmp_4)
                if (_tmp_5 == null) {
                    error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                } else {
                    _tmpSetExecutedAt = _tmp_5
                }
                val _tmpSetRepeats: Int
                // repeats is stored as a 64-bit value and narrowed by toInt, which keeps the low
                // 32 bits; for example, 4294967297 becomes 1.
                _tmpSetRepeats = _stmt.getLong(_columnIndexOfSetRepeats).toInt()
                // value and comment stay null when the column is null; no error is raised for
                // them.
                val _tmpSetValue: String?
                if (_stmt.isNull(_columnIndexOfSetValue)) {
                    _tmpSetValue = null
                } else {
                    _tmpSetValue = _stmt.getText(_columnIndexOfSetValue)
                }
                val _tmpSetComment: String?
                if (_stmt.isNull(_columnIndexOfSetComment)) {
                    _tmpSetComment = null
                } else {
                    _tmpSetComment = _stmt.getText(_columnIndexOfSetComment)
                }
                val _tmpSetWorkoutUuid: Uuid?
                val _tmp_6: String?
                if (_stmt.isNull(_columnIndexOfSetWorkoutUuid)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getText(_columnIndexOfSetWorkoutUuid)
                }
                // The workout uuid may stay null, unlike the set uuid.
                _tmpSetWorkoutUuid = dao.uuidConverter.fromStringToUuid(_tmp_6)
                val _tmpSet: ExerciseCompletedSetEntity
                _tmpSet = ExerciseCompletedSetEntity(
                    id = _tmpSetId,
                    courseId = _tmpSetCourseId,
                    exerciseId = _tmpSetExerciseId,
                    postExerciseId = _tmpSetPostExerciseId,
                    uuid = _tmpSetUuid,
                    executedAt = _tmpSetExecutedAt,
                    repeats = _tmpSetRepeats,
                    value = _tmpSetValue,
                    comment = _tmpSetComment,
                    workoutUuid = _tmpSetWorkoutUuid
                )
                val _tmpOldSet: ExerciseCompletedSetEntity?
                val _tmp_7: Boolean
                // oldSet counts as absent only when all ten old_ columns are null. A single
                // non-null column, for example old_set_comment alone, forces the full decode
                // below, where a null old_set_uuid or old_set_executed_at then throws.
                if (_stmt.isNull(_columnIndexOfOldSetUuid) && _stmt.isNull(_columnIndexOfOldSetId) && _stmt.isNull(_columnIndexOfOldSetCourseId) && _stmt.isNull(_columnIndexOfOldSetExerciseId) && _stmt.isNull(_columnIndexOfOldSetPostExerciseId) && _stmt.isNull(_columnIndexOfOldSetExecutedAt) && _stmt.isNull(_columnIndexOfOldSetRepeats) && _stmt.isNull(_columnIndexOfOldSetValue) && _stmt.isNull(_columnIndexOfOldSetComment) && _stmt.isNull(_columnIndexOfOldSetWorkoutUuid)) {
                    _tmp_7 = true
                } else {
                    _tmp_7 = false
                }
                if (_tmp_7) {
                    _tmpOldSet = null
                } else {
                    // Decodes the old set with the same rules as the current set: uuid and
                    // executedAt are required, and repeats is narrowed to Int.
                    val _tmpOldSetUuid: Uuid
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfOldSetUuid)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfOldSetUuid)
                    }
                    val _tmp_9: Uuid? = dao.uuidConverter.fromStringToUuid(_tmp_8)
                    if (_tmp_9 == null) {
                        error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    } else {
                        _tmpOldSetUuid = _tmp_9
                    }
                    val _tmpOldSetId: Long
                    _tmpOldSetId = _stmt.getLong(_columnIndexOfOldSetId)
                    val _tmpOldSetCourseId: Long
                    _tmpOldSetCourseId = _stmt.getLong(_columnIndexOfOldSetCourseId)
                    val _tmpOldSetExerciseId: Long
                    _tmpOldSetExerciseId = _stmt.getLong(_columnIndexOfOldSetExerciseId)
                    val _tmpOldSetPostExerciseId: Long
                    _tmpOldSetPostExerciseId = _stmt.getLong(_columnIndexOfOldSetPostExerciseId)
                    val _tmpOldSetExecutedAt: Instant
                    val _tmp_10: Long?
                    if (_stmt.isNull(_columnIndexOfOldSetExecutedAt)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _stmt.getLong(_columnIndexOfOldSetExecutedAt)
                    }
                    val _tmp_11: Instant? = dao.instantLongConverter.formLongToInstant(_tmp_10)
                    if (_tmp_11 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpOldSetExecutedAt = _tmp_11
                    }
                    val _tmpOldSetRepeats: Int
                    _tmpOldSetRepeats = _stmt.getLong(_columnIndexOfOldSetRepeats).toInt()
                    val _tmpOldSetValue: String?
                    if (_stmt.isNull(_columnIndexOfOldSetValue)) {
                        _tmpOldSetValue = null
                    } else {
                        _tmpOldSetValue = _stmt.getText(_columnIndexOfOldSetValue)
                    }
                    val _tmpOldSetComment: String?
                    if (_stmt.isNull(_columnIndexOfOldSetComment)) {
                        _tmpOldSetComment = null
                    } else {
                        _tmpOldSetComment = _stmt.getText(_columnIndexOfOldSetComment)
                    }
                    val _tmpOldSetWorkoutUuid: Uuid?
                    val _tmp_12: String?
                    if (_stmt.isNull(_columnIndexOfOldSetWorkoutUuid)) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 = _stmt.getText(_columnIndexOfOldSetWorkoutUuid)
                    }
                    _tmpOldSetWorkoutUuid = dao.uuidConverter.fromStringToUuid(_tmp_12)
                    _tmpOldSet = ExerciseCompletedSetEntity(
                        id = _tmpOldSetId,
                        courseId = _tmpOldSetCourseId,
                        exerciseId = _tmpOldSetExerciseId,
                        postExerciseId = _tmpOldSetPostExerciseId,
                        uuid = _tmpOldSetUuid,
                        executedAt = _tmpOldSetExecutedAt,
                        repeats = _tmpOldSetRepeats,
                        value = _tmpOldSetValue,
                        comment = _tmpOldSetComment,
                        workoutUuid = _tmpOldSetWorkoutUuid
                    )
                }
                // Wraps the current set, the possibly null old set and the decoded action into one
                // entity.
                _result = PendingExerciseCompletedSetEntity(
                    set = _tmpSet,
                    oldSet = _tmpOldSet,
                    action = _tmpAction
                )
            } else {
                _result = null
            }
            // The return happens inside try, so finally closes the statement before the value
            // reaches the caller.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
