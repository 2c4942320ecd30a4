/*
 * Reads one page of completed sets for a single post exercise id from exercise_completed_sets and
 * maps each row to an ExerciseCompletedSetEntity, newest first. The class is itself a function of
 * a SQLiteConnection. The constructor fixes the id, page size and offset. Invoke prepares the
 * statement, binds those values, resolves column positions once, then steps through the rows
 * building entities. It converts uuid, workout_uuid and executed_at with the converters held by
 * the DAO instance passed in, so that instance must be ready before invoke runs.
 */
package app.database.queries5

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity

import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class CompletedSetsPagedQuery(
    val postExerciseId: Long,
    val limit: Int,
    val offset: Int,
    val __exerciseCompletedSetsDao_Impl: ExerciseCompletedSetsDao_Impl
) : (SQLiteConnection) -> List<ExerciseCompletedSetEntity> {
    /**
     * Builds a new list on each call. An offset past the last row gives an empty list. A row whose
     * uuid or executed_at converts to null stops the call with an IllegalStateException, and the
     * rows already read are not returned.
     */
    override fun invoke(_connection: SQLiteConnection): List<ExerciseCompletedSetEntity> {
        val __uuidConverter: KotlinUuidConverter = __exerciseCompletedSetsDao_Impl.__uuidConverter
        val __instantLongConverter: InstantLongConverter = __exerciseCompletedSetsDao_Impl.__instantLongConverter
        // The id tiebreak gives rows with the same executed_at a fixed order, so pages that follow
        // one another neither repeat nor skip such rows. For example, limit 20 and offset 40
        // return rows 41 to 60 of that order.
        val _sql: String = """
        SELECT * FROM exercise_completed_sets 
        WHERE post_exercise_id = ? 
        ORDER BY executed_at DESC, id DESC
        LIMIT ?
        OFFSET ?
        """
        // The finally below closes the statement on every path, including a throw from a
        // conversion check in the middle of the loop.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Placeholders count from 1 in the order they appear in the SQL: post exercise id,
            // then limit, then offset.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, postExerciseId)
            _argIndex = 2
            // SQLite treats a negative limit as no upper bound.
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, offset.toLong())
            // Each lookup throws if the result lacks that column, so a schema mismatch fails
            // before any row is read.
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
            val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
            val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
            val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
            val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
            val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
            val _result: MutableList<ExerciseCompletedSetEntity> =
                mutableListOf<ExerciseCompletedSetEntity>()
            while (_stmt.step()) {
                val _item: ExerciseCompletedSetEntity
                val _tmpUuid: Uuid
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfUuid)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfUuid)
                }
                // The entity requires a uuid, so a null from the converter is rejected just below
                // and ends the query.
                val _tmp_1: Uuid? = __uuidConverter.fromStringToUuid(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                } else {
                    _tmpUuid = _tmp_1
                }
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpCourseId: Long
                _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                val _tmpExerciseId: Long
                _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
                val _tmpPostExerciseId: Long
                _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
                val _tmpExecutedAt: Instant
                val _tmp_2: Long?
                if (_stmt.isNull(_columnIndexOfExecutedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfExecutedAt)
                }
                // executed_at is stored as a Long and becomes an Instant through the DAO's
                // converter. A null result fails the same way as a null uuid.
                val _tmp_3: Instant? = __instantLongConverter.formLongToInstant(_tmp_2)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                } else {
                    _tmpExecutedAt = _tmp_3
                }
                val _tmpRepeats: Int
                // toInt keeps only the low 32 bits, so a stored 4294967301 reads back as 5.
                _tmpRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
                val _tmpValue: String?
                if (_stmt.isNull(_columnIndexOfValue)) {
                    _tmpValue = null
                } else {
                    _tmpValue = _stmt.getText(_columnIndexOfValue)
                }
                val _tmpComment: String?
                if (_stmt.isNull(_columnIndexOfComment)) {
                    _tmpComment = null
                } else {
                    _tmpComment = _stmt.getText(_columnIndexOfComment)
                }
                val _tmpWorkoutUuid: Uuid?
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfWorkoutUuid)
                }
                // Unlike uuid, a null workout uuid is kept and passed to the entity as it is.
                _tmpWorkoutUuid = __uuidConverter.fromStringToUuid(_tmp_4)
                _item = ExerciseCompletedSetEntity(
                    uuid = _tmpUuid,
                    id = _tmpId,
                    courseId = _tmpCourseId,
                    exerciseId = _tmpExerciseId,
                    postExerciseId = _tmpPostExerciseId,
                    executedAt = _tmpExecutedAt,
                    repeats = _tmpRepeats,
                    value = _tmpValue,
                    comment = _tmpComment,
                    workoutUuid = _tmpWorkoutUuid
                )
                _result.add(_item)
            }
            // The finally still runs after this return, so the statement is closed before the list
            // reaches the caller.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
