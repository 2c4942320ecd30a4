/*
 * Runs one of two unrelated statements chosen by type and reads its loosely typed constructor
 * values through casts when invoke runs. With type 0 it selects a course's completed sets that
 * belong to one training day's exercises. It can also keep them within inclusive time bounds,
 * orders them oldest first and maps them to ExerciseCompletedSetEntity. Any other type runs an
 * UPDATE that gives one chat message the next external id in its chat. The result is declared as
 * Any: type 0 returns a List and the other branch returns Unit, so callers must cast according to
 * the type they passed.
 */
package app.database.queries5

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity

import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * type 0: completed sets of a course's training day, optionally limited to a time range
 * (daoOrMessageId is the sets DAO, fromTimestamp and toTimestamp are the bounds).
 * Any other type: gives a chat message the next external id of its chat
 * (courseId is the base id, dayId the chat id, daoOrMessageId the message id,
 * fromTimestamp the chat DAO and toTimestamp the message type).
 */
@OptIn(ExperimentalUuidApi::class)
class CompletedSetsRangeQuery(
    val courseId: Long,
    val dayId: Long,
    val daoOrMessageId: Any?,
    val fromTimestamp: Any?,
    val toTimestamp: Any?,
    val type: Int
) : (SQLiteConnection) -> Any {
    /**
     * Each cast throws ClassCastException when a value does not fit the chosen branch, so the
     * constructor values must be set up for that type.
     */
    override fun invoke(_connection: SQLiteConnection): Any {
        when (type) {
            0 -> {
                val dao = daoOrMessageId as ExerciseCompletedSetsDao_Impl
                // The bounds are cast to nullable Instant, so a null leaves that side of the range
                // open.
                val fromTimestamp = this.fromTimestamp as Instant?
                val toTimestamp = this.toTimestamp as Instant?
                val _sql: String = """
        SELECT sets.* FROM exercise_completed_sets AS sets
        INNER JOIN training_day_exercises AS day_exercises
            ON day_exercises.training_day_exercise_id = sets.exercise_id
        WHERE sets.course_id = ?
            AND day_exercises.training_day_id = ?
            AND (? IS NULL OR sets.executed_at >= ?)
            AND (? IS NULL OR sets.executed_at <= ?)
        ORDER BY sets.executed_at ASC, sets.id ASC
        """
                // The join keeps only sets whose exercise_id is an exercise of the given training
                // day. Rows come back oldest first, and id breaks ties.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // courseId and dayId fill the first two placeholders. Positions 3 to 6 carry
                    // the optional bounds.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, courseId)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, dayId)
                    val __instantLongConverter: InstantLongConverter = dao.__instantLongConverter
                    val __uuidConverter: KotlinUuidConverter = dao.__kotlinUuidConverter
                    _argIndex = 3
                    // Each bound is bound twice because the SQL uses it twice: once in the IS NULL
                    // test that turns the bound off, and once in the comparison. With
                    // fromTimestamp null, placeholders 3 and 4 are NULL, the first test holds, and
                    // no lower limit applies.
                    val _tmp: Long? = __instantLongConverter.fromInstantToLong(fromTimestamp)
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp)
                    }
                    _argIndex = 4
                    val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(fromTimestamp)
                    if (_tmp_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_1)
                    }
                    _argIndex = 5
                    // The upper bound is inclusive, so a set executed exactly at toTimestamp is
                    // kept.
                    val _tmp_2: Long? = __instantLongConverter.fromInstantToLong(toTimestamp)
                    if (_tmp_2 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_2)
                    }
                    _argIndex = 6
                    val _tmp_3: Long? = __instantLongConverter.fromInstantToLong(toTimestamp)
                    if (_tmp_3 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_3)
                    }
                    // Columns are resolved by name on the sets.* result, and a missing one throws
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
                        val _tmp_4: String?
                        if (_stmt.isNull(_columnIndexOfUuid)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfUuid)
                        }
                        // A null uuid aborts the whole query with an IllegalStateException.
                        val _tmp_5: Uuid? = __uuidConverter.fromStringToUuid(_tmp_4)
                        if (_tmp_5 == null) {
                            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                        } else {
                            _tmpUuid = _tmp_5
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
                        val _tmp_6: Long?
                        if (_stmt.isNull(_columnIndexOfExecutedAt)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getLong(_columnIndexOfExecutedAt)
                        }
                        val _tmp_7: Instant? = __instantLongConverter.formLongToInstant(_tmp_6)
                        if (_tmp_7 == null) {
                            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        } else {
                            _tmpExecutedAt = _tmp_7
                        }
                        val _tmpRepeats: Int
                        // Narrowing to Int keeps only the low 32 bits of repeats.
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
                        val _tmp_8: String?
                        if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getText(_columnIndexOfWorkoutUuid)
                        }
                        // A null workout uuid is allowed and passed through.
                        _tmpWorkoutUuid = __uuidConverter.fromStringToUuid(_tmp_8)
                        _item = ExerciseCompletedSetEntity(
                            completedSetUuid = _tmpUuid,
                            id = _tmpId,
                            courseId = _tmpCourseId,
                            dayExerciseId = _tmpExerciseId,
                            completedHandbookExerciseId = _tmpPostExerciseId,
                            completedAt = _tmpExecutedAt,
                            completedRepeats = _tmpRepeats,
                            completedRawValue = _tmpValue,
                            comment = _tmpComment,
                            workoutUuid = _tmpWorkoutUuid
                        )
                        _result.add(_item)
                    }
                    // The list is empty when no set of that day falls in the range. The finally
                    // closes the statement after this return.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // All three casts are to non-null types, so a null in any of these fields throws
                // here.
                val messageId = daoOrMessageId as String
                val chatDao = fromTimestamp as ChatMessageDao_Impl
                val messageType = toTimestamp as ChatMessageType
                // The subquery takes the largest external_id in the chat, or the base id when none
                // is set, and adds 1. Ids 5 and 7 give 8, while a chat with no ids and base 100
                // gives 101. Because of the IS NULL guard, repeat calls leave a message that
                // already has a number unchanged.
                val _sql: String = """
        UPDATE chat_message
        SET external_id = (
            SELECT COALESCE(MAX(external_id), ?) + 1
            FROM chat_message
            WHERE chat_id = ?
        )
        WHERE message_id = ?
        AND external_id IS NULL
        AND message_type = ?
        """
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, courseId)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, dayId)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, messageId)
                    _argIndex = 4
                    // The message type is stored as text, so the chat DAO's enum converter turns
                    // it into a string before binding.
                    _stmt.bindText(_argIndex, chatDao.enumConverter.fromChatMessageTypeToString(messageType))
                    // An UPDATE yields no rows, so a single step runs it. The count of changed
                    // rows is not read.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned because the declared result type is Any.
                return Unit
            }
        }
    }
}
