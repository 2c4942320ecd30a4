/*
 * Runs one of four read-only SQL selects against the exercise_completed_sets table on a connection
 * supplied by the caller, and turns every returned row into an ExerciseCompletedSetEntity. The
 * object carries an id filter, optional time bounds and a variant number, and invoke uses
 * queryVariant to pick the statement: 0 and 1 filter by course_id, while 2 and every other value
 * filter by exercise_id. Each branch follows the same order: prepare, bind the parameters from
 * left to right, find the column indices by name, step through the rows, then close the statement
 * in finally. Time values pass through the dao's InstantLongConverter in both directions, and UUID
 * text passes through its KotlinUuidConverter.
 */
package app.database.queries5

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity
import java.time.Instant
import kotlin.uuid.Uuid

/**
 * Holds the inputs of one query, and as a Function1 it can be passed wherever a (SQLiteConnection)
 * -> List function is expected. targetId is compared with course_id when queryVariant is 0 or 1,
 * and with exercise_id otherwise. from and to are inclusive bounds on executed_at, and dao is read
 * only for its two converters. The connection is never closed here, so its lifetime stays with the
 * caller, while each prepared statement belongs to invoke and is closed there.
 */
class ExerciseCompletedSetsQuery2(
    val targetId: Long,
    val dao: ExerciseCompletedSetsDao_Impl,
    val from: Instant?,
    val to: Instant?,
    val queryVariant: Int,
) : Function1<SQLiteConnection, List<ExerciseCompletedSetEntity>> {
    /**
     * Any queryVariant other than 0, 1 or 2, negatives included, falls to the else branch. Each
     * branch builds and returns a new list, which is empty when no row matches.
     */
    override fun invoke(connection: SQLiteConnection): List<ExerciseCompletedSetEntity> = when(queryVariant) {
        0 -> {
            // Course query with optional bounds. Each bound appears twice because the pattern ? IS
            // NULL OR executed_at >= ? needs the same value once for the null test and once for
            // the comparison. For example, with from null and to set, parameters 2 and 3 are NULL,
            // so the lower clause is always true, while 4 and 5 carry the converted to value and
            // keep only rows whose executed_at is at or below it. Rows come back oldest first.
            val _stmtAcc = connection.prepare("\n        SELECT * FROM exercise_completed_sets \n        WHERE course_id = ?\n        AND (? IS NULL OR executed_at >= ?)\n        AND (? IS NULL OR executed_at <= ?)\n        ORDER BY executed_at\n        ")
            // The try starts right after prepare, so finally closes the statement whether a bind,
            // a missing column or a null check throws.
            try {
                var _argIndex = 1
                // Parameter indices start at 1, and index 1 holds the course id.
                _stmtAcc.bindLong(_argIndex, targetId)
                _argIndex = 2
                // Both converters are fetched once here and reused for every row in the loop
                // below.
                val _tmpInstantLongConverter: InstantLongConverter = dao.instantLongConverter
                val _tmpUuidConverter: KotlinUuidConverter = dao.uuidConverter
                val _tmpFrom: Instant? = from
                // When the converter returns null, SQL NULL is bound, which turns off the lower
                // bound in this branch.
                val _tmp: Long? = _tmpInstantLongConverter.fromInstantToLong(_tmpFrom)
                if (_tmp == null) {
                    _stmtAcc.bindNull(_argIndex)
                } else {
                    _stmtAcc.bindLong(_argIndex, _tmp)
                }
                // Index 3 receives the same from value again; a different value here would make
                // the null test and the comparison disagree.
                _argIndex = 3
                val _tmpInstantLongConverter_1: InstantLongConverter = dao.instantLongConverter
                val _tmpFrom_1: Instant? = from
                val _tmp_1: Long? = _tmpInstantLongConverter_1.fromInstantToLong(_tmpFrom_1)
                if (_tmp_1 == null) {
                    _stmtAcc.bindNull(_argIndex)
                } else {
                    _stmtAcc.bindLong(_argIndex, _tmp_1)
                }
                _argIndex = 4
                val _tmpInstantLongConverter_2: InstantLongConverter = dao.instantLongConverter
                val _tmpTo: Instant? = to
                val _tmp_2: Long? = _tmpInstantLongConverter_2.fromInstantToLong(_tmpTo)
                if (_tmp_2 == null) {
                    _stmtAcc.bindNull(_argIndex)
                } else {
                    _stmtAcc.bindLong(_argIndex, _tmp_2)
                }
                // Indexes 4 and 5 repeat the same pattern for the upper bound, with one value in
                // both places.
                _argIndex = 5
                val _tmpInstantLongConverter_3: InstantLongConverter = dao.instantLongConverter
                val _tmpTo_1: Instant? = to
                val _tmp_3: Long? = _tmpInstantLongConverter_3.fromInstantToLong(_tmpTo_1)
                if (_tmp_3 == null) {
                    _stmtAcc.bindNull(_argIndex)
                } else {
                    _stmtAcc.bindLong(_argIndex, _tmp_3)
                }
                // Column positions are found by name once, before stepping, so the column order of
                // SELECT * does not matter. If any named column is absent, the lookup throws and
                // finally still closes the statement.
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmtAcc, "uuid")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtAcc, "id")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmtAcc, "course_id")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmtAcc, "exercise_id")
                val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmtAcc, "post_exercise_id")
                val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmtAcc, "executed_at")
                val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmtAcc, "repeats")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmtAcc, "value")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmtAcc, "comment")
                val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmtAcc, "workout_uuid")
                val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf<ExerciseCompletedSetEntity>()
                // step moves to the next row and returns false after the last one, so an empty
                // result skips the loop and yields an empty list.
                while (_stmtAcc.step()) {
                    val _item: ExerciseCompletedSetEntity
                    val _tmpUuid: Uuid?
                    val _tmpKotlinUuidConverter: KotlinUuidConverter = _tmpUuidConverter
                    // The column is checked for SQL NULL before any text is read, so the converter
                    // receives a Kotlin null in that case.
                    val _tmp_4: String?
                    if (_stmtAcc.isNull(_columnIndexOfUuid)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmtAcc.getText(_columnIndexOfUuid)
                    }
                    _tmpUuid = _tmpKotlinUuidConverter.fromStringToUuid(_tmp_4)
                    // A row whose uuid is NULL, or whose text the converter maps to null, stops
                    // the whole query with IllegalStateException. Rows already collected are
                    // discarded, because the list is never returned.
                    if (_tmpUuid == null) {
                        error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    }
                    val _tmpId: Long
                    _tmpId = _stmtAcc.getLong(_columnIndexOfId)
                    val _tmpCourseId: Long
                    _tmpCourseId = _stmtAcc.getLong(_columnIndexOfCourseId)
                    val _tmpExerciseId: Long
                    _tmpExerciseId = _stmtAcc.getLong(_columnIndexOfExerciseId)
                    val _tmpPostExerciseId: Long
                    _tmpPostExerciseId = _stmtAcc.getLong(_columnIndexOfPostExerciseId)
                    val _tmpExecutedAt: Instant
                    val _tmpInstantLongConverter_4: InstantLongConverter = _tmpInstantLongConverter
                    val _tmp_6: Long?
                    if (_stmtAcc.isNull(_columnIndexOfExecutedAt)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmtAcc.getLong(_columnIndexOfExecutedAt)
                    }
                    // executed_at is required as well: a NULL column, or a null from
                    // formLongToInstant, raises IllegalStateException through the elvis operator.
                    _tmpExecutedAt = _tmpInstantLongConverter_4.formLongToInstant(_tmp_6)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpRepeats: Int
                    // repeats is read as a Long and narrowed with toInt, which keeps only the low
                    // 32 bits, so a stored 4294967297 would become 1.
                    _tmpRepeats = _stmtAcc.getLong(_columnIndexOfRepeats).toInt()
                    // value and comment are kept as nullable strings and read directly, with no
                    // converter.
                    val _tmpValue: String?
                    if (_stmtAcc.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmtAcc.getText(_columnIndexOfValue)
                    }
                    val _tmpComment: String?
                    if (_stmtAcc.isNull(_columnIndexOfComment)) {
                        _tmpComment = null
                    } else {
                        _tmpComment = _stmtAcc.getText(_columnIndexOfComment)
                    }
                    // Unlike uuid, workout_uuid may remain null, so no check follows its
                    // conversion.
                    val _tmpWorkoutUuid: Uuid?
                    val _tmpKotlinUuidConverter_1: KotlinUuidConverter = _tmpUuidConverter
                    val _tmp_10: String?
                    if (_stmtAcc.isNull(_columnIndexOfWorkoutUuid)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _stmtAcc.getText(_columnIndexOfWorkoutUuid)
                    }
                    _tmpWorkoutUuid = _tmpKotlinUuidConverter_1.fromStringToUuid(_tmp_10)
                    // Arguments are positional in the entity's constructor order (id, course,
                    // exercise, post exercise, uuid, executed_at, repeats, value, comment, workout
                    // uuid), which differs from the lookup order above. Reordering the entity's
                    // parameters means reordering these in all four branches.
                    _item = ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpExerciseId,_tmpPostExerciseId,_tmpUuid,_tmpExecutedAt,_tmpRepeats,_tmpValue,_tmpComment,_tmpWorkoutUuid)
                    _result.add(_item)
                }
                // The list is the value of the try expression and so of this branch, and finally
                // runs before it is handed back.
                _result
            } finally {
                _stmtAcc.close()
            }
        }

        1 -> {
            // Course query in which both bounds are required and there is no ORDER BY, so from and
            // to are each bound only once. A null bound is bound as NULL, and in SQLite a
            // comparison with NULL is never true, so no row matches. Both bounds are inclusive,
            // and without ordering the row order is whatever SQLite produces.
            val _stmtAcc_1 =
                connection.prepare("\n        SELECT * FROM exercise_completed_sets \n        WHERE course_id = ?\n        AND executed_at >= ? AND executed_at <= ?\n        ")
            try {
                var _argIndex_1 = 1
                // This statement has only three placeholders, so the indices stop at 3.
                _stmtAcc_1.bindLong(_argIndex_1, targetId)
                _argIndex_1 = 2
                val _tmpInstantLongConverter_1: InstantLongConverter = dao.instantLongConverter
                val _tmpUuidConverter_1: KotlinUuidConverter = dao.uuidConverter
                val _tmpFrom_1: Instant? = from
                // The converted from value fills the single >= placeholder at index 2.
                val _tmp_1: Long? = _tmpInstantLongConverter_1.fromInstantToLong(_tmpFrom_1)
                if (_tmp_1 == null) {
                    _stmtAcc_1.bindNull(_argIndex_1)
                } else {
                    _stmtAcc_1.bindLong(_argIndex_1, _tmp_1)
                }
                _argIndex_1 = 3
                val _tmpInstantLongConverter_2: InstantLongConverter = dao.instantLongConverter
                val _tmpTo_1: Instant? = to
                val _tmp_3: Long? = _tmpInstantLongConverter_2.fromInstantToLong(_tmpTo_1)
                // The converted to value fills the <= placeholder at index 3, again as NULL when
                // the converter returns null.
                if (_tmp_3 == null) {
                    _stmtAcc_1.bindNull(_argIndex_1)
                } else {
                    _stmtAcc_1.bindLong(_argIndex_1, _tmp_3)
                }
                // The lookup by name matches variant 0, and the _1 suffixes only keep local names
                // distinct within the when.
                val _columnIndexOfUuid_1: Int = getColumnIndexOrThrow(_stmtAcc_1, "uuid")
                val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmtAcc_1, "id")
                val _columnIndexOfCourseId_1: Int = getColumnIndexOrThrow(_stmtAcc_1, "course_id")
                val _columnIndexOfExerciseId_1: Int =
                    getColumnIndexOrThrow(_stmtAcc_1, "exercise_id")
                val _columnIndexOfPostExerciseId_1: Int =
                    getColumnIndexOrThrow(_stmtAcc_1, "post_exercise_id")
                val _columnIndexOfExecutedAt_1: Int =
                    getColumnIndexOrThrow(_stmtAcc_1, "executed_at")
                val _columnIndexOfRepeats_1: Int = getColumnIndexOrThrow(_stmtAcc_1, "repeats")
                val _columnIndexOfValue_1: Int = getColumnIndexOrThrow(_stmtAcc_1, "value")
                val _columnIndexOfComment_1: Int = getColumnIndexOrThrow(_stmtAcc_1, "comment")
                val _columnIndexOfWorkoutUuid_1: Int =
                    getColumnIndexOrThrow(_stmtAcc_1, "workout_uuid")
                val _result_1: MutableList<ExerciseCompletedSetEntity> =
                    mutableListOf<ExerciseCompletedSetEntity>()
                // Row mapping here matches variant 0 step for step, so a change to a column or to
                // the entity must be made in every branch.
                while (_stmtAcc_1.step()) {
                    val _item_1: ExerciseCompletedSetEntity
                    val _tmpUuid_1: Uuid?
                    val _tmpKotlinUuidConverter_2: KotlinUuidConverter = _tmpUuidConverter_1
                    val _tmp_12: String?
                    if (_stmtAcc_1.isNull(_columnIndexOfUuid_1)) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 = _stmtAcc_1.getText(_columnIndexOfUuid_1)
                    }
                    _tmpUuid_1 = _tmpKotlinUuidConverter_2.fromStringToUuid(_tmp_12)
                    // A uuid that is missing or cannot be converted makes this branch throw as
                    // well, and the statement is still closed by finally.
                    if (_tmpUuid_1 == null) {
                        error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    }
                    val _tmpId_1: Long
                    _tmpId_1 = _stmtAcc_1.getLong(_columnIndexOfId_1)
                    val _tmpCourseId_1: Long
                    _tmpCourseId_1 = _stmtAcc_1.getLong(_columnIndexOfCourseId_1)
                    val _tmpExerciseId_1: Long
                    _tmpExerciseId_1 = _stmtAcc_1.getLong(_columnIndexOfExerciseId_1)
                    val _tmpPostExerciseId_1: Long
                    _tmpPostExerciseId_1 = _stmtAcc_1.getLong(_columnIndexOfPostExerciseId_1)
                    val _tmpExecutedAt_1: Instant
                    val _tmpInstantLongConverter_5: InstantLongConverter = _tmpInstantLongConverter_1
                    val _tmp_16: Long?
                    if (_stmtAcc_1.isNull(_columnIndexOfExecutedAt_1)) {
                        _tmp_16 = null
                    } else {
                        _tmp_16 = _stmtAcc_1.getLong(_columnIndexOfExecutedAt_1)
                    }
                    _tmpExecutedAt_1 = _tmpInstantLongConverter_5.formLongToInstant(_tmp_16)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpRepeats_1: Int
                    // A repeats value inside Int range, such as -1 or 12, passes through toInt
                    // unchanged.
                    _tmpRepeats_1 = _stmtAcc_1.getLong(_columnIndexOfRepeats_1).toInt()
                    val _tmpValue_1: String?
                    if (_stmtAcc_1.isNull(_columnIndexOfValue_1)) {
                        _tmpValue_1 = null
                    } else {
                        _tmpValue_1 = _stmtAcc_1.getText(_columnIndexOfValue_1)
                    }
                    val _tmpComment_1: String?
                    if (_stmtAcc_1.isNull(_columnIndexOfComment_1)) {
                        _tmpComment_1 = null
                    } else {
                        _tmpComment_1 = _stmtAcc_1.getText(_columnIndexOfComment_1)
                    }
                    val _tmpWorkoutUuid_1: Uuid?
                    val _tmpKotlinUuidConverter_3: KotlinUuidConverter = _tmpUuidConverter_1
                    val _tmp_18: String?
                    if (_stmtAcc_1.isNull(_columnIndexOfWorkoutUuid_1)) {
                        _tmp_18 = null
                    } else {
                        _tmp_18 = _stmtAcc_1.getText(_columnIndexOfWorkoutUuid_1)
                    }
                    _tmpWorkoutUuid_1 = _tmpKotlinUuidConverter_3.fromStringToUuid(_tmp_18)
                    _item_1 = ExerciseCompletedSetEntity(
                        _tmpId_1,
                        _tmpCourseId_1,
                        _tmpExerciseId_1,
                        _tmpPostExerciseId_1,
                        _tmpUuid_1,
                        _tmpExecutedAt_1,
                        _tmpRepeats_1,
                        _tmpValue_1,
                        _tmpComment_1,
                        _tmpWorkoutUuid_1
                    )
                    _result_1.add(_item_1)
                }
                // The list keeps the rows in the order SQLite returned them, because the statement
                // has no ORDER BY.
                _result_1
            } finally {
                _stmtAcc_1.close()
            }
        }

        2 -> {
            // Exercise query: targetId is matched against exercise_id using the same
            // optional-bound pattern as variant 0, but ORDER BY executed_at DESC returns the
            // newest rows first. Rows with equal executed_at have no further sort key, so their
            // relative order is not fixed.
            val _stmtAcc_2 =
                connection.prepare("\n        SELECT * FROM exercise_completed_sets \n        WHERE exercise_id = ?\n        AND (? IS NULL OR executed_at >= ?)\n        AND (? IS NULL OR executed_at <= ?)\n        ORDER BY executed_at DESC \n        ")
            try {
                var _argIndex_2 = 1
                // Index 1 now holds the exercise id instead of a course id.
                _stmtAcc_2.bindLong(_argIndex_2, targetId)
                _argIndex_2 = 2
                // _tmpInstantLongConverter_4 is local to this branch and has no link to the
                // variable of the same name inside variant 0's loop.
                val _tmpInstantLongConverter_4: InstantLongConverter = dao.instantLongConverter
                val _tmpUuidConverter_2: KotlinUuidConverter = dao.uuidConverter
                val _tmpFrom_4: Instant? = from
                val _tmp_9: Long? = _tmpInstantLongConverter_4.fromInstantToLong(_tmpFrom_4)
                if (_tmp_9 == null) {
                    _stmtAcc_2.bindNull(_argIndex_2)
                } else {
                    _stmtAcc_2.bindLong(_argIndex_2, _tmp_9)
                }
                // As in variant 0, from is bound at both 2 and 3 so that the null test and the
                // comparison see one value.
                _argIndex_2 = 3
                val _tmpInstantLongConverter_5: InstantLongConverter = dao.instantLongConverter
                val _tmpFrom_5: Instant? = from
                val _tmp_11: Long? = _tmpInstantLongConverter_5.fromInstantToLong(_tmpFrom_5)
                if (_tmp_11 == null) {
                    _stmtAcc_2.bindNull(_argIndex_2)
                } else {
                    _stmtAcc_2.bindLong(_argIndex_2, _tmp_11)
                }
                // Indexes 4 and 5 both take the converted to value.
                _argIndex_2 = 4
                val _tmpInstantLongConverter_6: InstantLongConverter = dao.instantLongConverter
                val _tmpTo_4: Instant? = to
                val _tmp_13: Long? = _tmpInstantLongConverter_6.fromInstantToLong(_tmpTo_4)
                if (_tmp_13 == null) {
                    _stmtAcc_2.bindNull(_argIndex_2)
                } else {
                    _stmtAcc_2.bindLong(_argIndex_2, _tmp_13)
                }
                _argIndex_2 = 5
                val _tmpInstantLongConverter_7: InstantLongConverter = dao.instantLongConverter
                val _tmpTo_6: Instant? = to
                val _tmp_15: Long? = _tmpInstantLongConverter_7.fromInstantToLong(_tmpTo_6)
                if (_tmp_15 == null) {
                    _stmtAcc_2.bindNull(_argIndex_2)
                } else {
                    _stmtAcc_2.bindLong(_argIndex_2, _tmp_15)
                }
                // Positions are found again, because each branch prepares its own statement.
                val _columnIndexOfUuid_2: Int = getColumnIndexOrThrow(_stmtAcc_2, "uuid")
                val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmtAcc_2, "id")
                val _columnIndexOfCourseId_2: Int = getColumnIndexOrThrow(_stmtAcc_2, "course_id")
                val _columnIndexOfExerciseId_2: Int =
                    getColumnIndexOrThrow(_stmtAcc_2, "exercise_id")
                val _columnIndexOfPostExerciseId_2: Int =
                    getColumnIndexOrThrow(_stmtAcc_2, "post_exercise_id")
                val _columnIndexOfExecutedAt_2: Int =
                    getColumnIndexOrThrow(_stmtAcc_2, "executed_at")
                val _columnIndexOfRepeats_2: Int = getColumnIndexOrThrow(_stmtAcc_2, "repeats")
                val _columnIndexOfValue_2: Int = getColumnIndexOrThrow(_stmtAcc_2, "value")
                val _columnIndexOfComment_2: Int = getColumnIndexOrThrow(_stmtAcc_2, "comment")
                val _columnIndexOfWorkoutUuid_2: Int =
                    getColumnIndexOrThrow(_stmtAcc_2, "workout_uuid")
                val _result_2: MutableList<ExerciseCompletedSetEntity> =
                    mutableListOf<ExerciseCompletedSetEntity>()
                // Because of the descending ORDER BY, the first element of the list has the latest
                // executed_at.
                while (_stmtAcc_2.step()) {
                    val _item_2: ExerciseCompletedSetEntity
                    val _tmpUuid_2: Uuid?
                    val _tmpKotlinUuidConverter_4: KotlinUuidConverter = _tmpUuidConverter_2
                    val _tmp_17: String?
                    if (_stmtAcc_2.isNull(_columnIndexOfUuid_2)) {
                        _tmp_17 = null
                    } else {
                        _tmp_17 = _stmtAcc_2.getText(_columnIndexOfUuid_2)
                    }
                    _tmpUuid_2 = _tmpKotlinUuidConverter_4.fromStringToUuid(_tmp_17)
                    // The non-null uuid rule applies here as well and throws
                    // IllegalStateException.
                    if (_tmpUuid_2 == null) {
                        error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    }
                    val _tmpId_2: Long
                    _tmpId_2 = _stmtAcc_2.getLong(_columnIndexOfId_2)
                    val _tmpCourseId_2: Long
                    _tmpCourseId_2 = _stmtAcc_2.getLong(_columnIndexOfCourseId_2)
                    val _tmpExerciseId_2: Long
                    _tmpExerciseId_2 = _stmtAcc_2.getLong(_columnIndexOfExerciseId_2)
                    val _tmpPostExerciseId_2: Long
                    _tmpPostExerciseId_2 = _stmtAcc_2.getLong(_columnIndexOfPostExerciseId_2)
                    val _tmpExecutedAt_2: Instant
                    // This alias points to the converter fetched at the top of this branch; the
                    // else branch declares its own _tmpInstantLongConverter_8 at a different
                    // place.
                    val _tmpInstantLongConverter_8: InstantLongConverter = _tmpInstantLongConverter_4
                    val _tmp_20: Long?
                    if (_stmtAcc_2.isNull(_columnIndexOfExecutedAt_2)) {
                        _tmp_20 = null
                    } else {
                        _tmp_20 = _stmtAcc_2.getLong(_columnIndexOfExecutedAt_2)
                    }
                    // A missing or unconvertible executed_at stops the query here in the same way.
                    _tmpExecutedAt_2 = _tmpInstantLongConverter_8.formLongToInstant(_tmp_20)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpRepeats_2: Int
                    _tmpRepeats_2 = _stmtAcc_2.getLong(_columnIndexOfRepeats_2).toInt()
                    val _tmpValue_2: String?
                    if (_stmtAcc_2.isNull(_columnIndexOfValue_2)) {
                        _tmpValue_2 = null
                    } else {
                        _tmpValue_2 = _stmtAcc_2.getText(_columnIndexOfValue_2)
                    }
                    val _tmpComment_2: String?
                    if (_stmtAcc_2.isNull(_columnIndexOfComment_2)) {
                        _tmpComment_2 = null
                    } else {
                        _tmpComment_2 = _stmtAcc_2.getText(_columnIndexOfComment_2)
                    }
                    val _tmpWorkoutUuid_2: Uuid?
                    val _tmpKotlinUuidConverter_5: KotlinUuidConverter = _tmpUuidConverter_2
                    val _tmp_22: String?
                    if (_stmtAcc_2.isNull(_columnIndexOfWorkoutUuid_2)) {
                        _tmp_22 = null
                    } else {
                        _tmp_22 = _stmtAcc_2.getText(_columnIndexOfWorkoutUuid_2)
                    }
                    // A NULL workout_uuid is allowed and stays null in the entity.
                    _tmpWorkoutUuid_2 = _tmpKotlinUuidConverter_5.fromStringToUuid(_tmp_22)
                    _item_2 = ExerciseCompletedSetEntity(
                        _tmpId_2,
                        _tmpCourseId_2,
                        _tmpExerciseId_2,
                        _tmpPostExerciseId_2,
                        _tmpUuid_2,
                        _tmpExecutedAt_2,
                        _tmpRepeats_2,
                        _tmpValue_2,
                        _tmpComment_2,
                        _tmpWorkoutUuid_2
                    )
                    _result_2.add(_item_2)
                }
                // The result has newest entries first, as the ORDER BY gives them.
                _result_2
            } finally {
                _stmtAcc_2.close()
            }
        }

        else -> {
            // Every queryVariant not matched above ends here. The filters are identical to variant
            // 2, and only ORDER BY executed_at ASC differs, so the same inputs return the same
            // rows in reverse order, apart from ties.
            val _stmtAcc_3 =
                connection.prepare("\n        SELECT * FROM exercise_completed_sets \n        WHERE exercise_id = ? \n        AND (? IS NULL OR executed_at >= ?)\n        AND (? IS NULL OR executed_at <= ?)\n        ORDER BY executed_at ASC\n        ")
            try {
                var _argIndex_3 = 1
                // The exercise id again goes to index 1.
                _stmtAcc_3.bindLong(_argIndex_3, targetId)
                _argIndex_3 = 2
                val _tmpInstantLongConverter_7: InstantLongConverter = dao.instantLongConverter
                val _tmpUuidConverter_3: KotlinUuidConverter = dao.uuidConverter
                val _tmpFrom_7: Instant? = from
                val _tmp_19: Long? = _tmpInstantLongConverter_7.fromInstantToLong(_tmpFrom_7)
                if (_tmp_19 == null) {
                    _stmtAcc_3.bindNull(_argIndex_3)
                } else {
                    _stmtAcc_3.bindLong(_argIndex_3, _tmp_19)
                }
                // Index 3 repeats from for the second half of the lower-bound clause.
                _argIndex_3 = 3
                val _tmpInstantLongConverter_8: InstantLongConverter = dao.instantLongConverter
                val _tmpFrom_8: Instant? = from
                val _tmp_21: Long? = _tmpInstantLongConverter_8.fromInstantToLong(_tmpFrom_8)
                if (_tmp_21 == null) {
                    _stmtAcc_3.bindNull(_argIndex_3)
                } else {
                    _stmtAcc_3.bindLong(_argIndex_3, _tmp_21)
                }
                _argIndex_3 = 4
                val _tmpInstantLongConverter_9: InstantLongConverter = dao.instantLongConverter
                val _tmpTo_6: Instant? = to
                val _tmp_23: Long? = _tmpInstantLongConverter_9.fromInstantToLong(_tmpTo_6)
                if (_tmp_23 == null) {
                    _stmtAcc_3.bindNull(_argIndex_3)
                } else {
                    _stmtAcc_3.bindLong(_argIndex_3, _tmp_23)
                }
                // Index 5 repeats to for the second half of the upper-bound clause.
                _argIndex_3 = 5
                val _tmpInstantLongConverter_10: InstantLongConverter = dao.instantLongConverter
                val _tmpTo_9: Instant? = to
                val _tmp_25: Long? = _tmpInstantLongConverter_10.fromInstantToLong(_tmpTo_9)
                if (_tmp_25 == null) {
                    _stmtAcc_3.bindNull(_argIndex_3)
                } else {
                    _stmtAcc_3.bindLong(_argIndex_3, _tmp_25)
                }
                // Any missing column name throws here before a single row is read.
                val _columnIndexOfUuid_3: Int = getColumnIndexOrThrow(_stmtAcc_3, "uuid")
                val _columnIndexOfId_3: Int = getColumnIndexOrThrow(_stmtAcc_3, "id")
                val _columnIndexOfCourseId_3: Int = getColumnIndexOrThrow(_stmtAcc_3, "course_id")
                val _columnIndexOfExerciseId_3: Int =
                    getColumnIndexOrThrow(_stmtAcc_3, "exercise_id")
                val _columnIndexOfPostExerciseId_3: Int =
                    getColumnIndexOrThrow(_stmtAcc_3, "post_exercise_id")
                val _columnIndexOfExecutedAt_3: Int =
                    getColumnIndexOrThrow(_stmtAcc_3, "executed_at")
                val _columnIndexOfRepeats_3: Int = getColumnIndexOrThrow(_stmtAcc_3, "repeats")
                val _columnIndexOfValue_3: Int = getColumnIndexOrThrow(_stmtAcc_3, "value")
                val _columnIndexOfComment_3: Int = getColumnIndexOrThrow(_stmtAcc_3, "comment")
                val _columnIndexOfWorkoutUuid_3: Int =
                    getColumnIndexOrThrow(_stmtAcc_3, "workout_uuid")
                val _result_3: MutableList<ExerciseCompletedSetEntity> =
                    mutableListOf<ExerciseCompletedSetEntity>()
                // The ascending ORDER BY puts the oldest executed_at first in the list.
                while (_stmtAcc_3.step()) {
                    val _item_3: ExerciseCompletedSetEntity
                    val _tmpUuid_3: Uuid?
                    val _tmpKotlinUuidConverter_6: KotlinUuidConverter = _tmpUuidConverter_3
                    val _tmp_27: String?
                    if (_stmtAcc_3.isNull(_columnIndexOfUuid_3)) {
                        _tmp_27 = null
                    } else {
                        _tmp_27 = _stmtAcc_3.getText(_columnIndexOfUuid_3)
                    }
                    _tmpUuid_3 = _tmpKotlinUuidConverter_6.fromStringToUuid(_tmp_27)
                    // A uuid that is NULL or cannot be converted aborts the branch, and finally
                    // still releases the statement.
                    if (_tmpUuid_3 == null) {
                        error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    }
                    val _tmpId_3: Long
                    _tmpId_3 = _stmtAcc_3.getLong(_columnIndexOfId_3)
                    val _tmpCourseId_3: Long
                    _tmpCourseId_3 = _stmtAcc_3.getLong(_columnIndexOfCourseId_3)
                    val _tmpExerciseId_3: Long
                    _tmpExerciseId_3 = _stmtAcc_3.getLong(_columnIndexOfExerciseId_3)
                    val _tmpPostExerciseId_3: Long
                    _tmpPostExerciseId_3 = _stmtAcc_3.getLong(_columnIndexOfPostExerciseId_3)
                    val _tmpExecutedAt_3: Instant
                    // This alias reuses the converter fetched at the start of this branch rather
                    // than reading dao again.
                    val _tmpInstantLongConverter_11: InstantLongConverter = _tmpInstantLongConverter_7
                    val _tmp_30: Long?
                    if (_stmtAcc_3.isNull(_columnIndexOfExecutedAt_3)) {
                        _tmp_30 = null
                    } else {
                        _tmp_30 = _stmtAcc_3.getLong(_columnIndexOfExecutedAt_3)
                    }
                    // An executed_at that cannot be converted raises IllegalStateException, like
                    // the uuid check above.
                    _tmpExecutedAt_3 = _tmpInstantLongConverter_11.formLongToInstant(_tmp_30)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpRepeats_3: Int
                    // The narrowing to Int behaves as in the other branches.
                    _tmpRepeats_3 = _stmtAcc_3.getLong(_columnIndexOfRepeats_3).toInt()
                    val _tmpValue_3: String?
                    if (_stmtAcc_3.isNull(_columnIndexOfValue_3)) {
                        _tmpValue_3 = null
                    } else {
                        _tmpValue_3 = _stmtAcc_3.getText(_columnIndexOfValue_3)
                    }
                    val _tmpComment_3: String?
                    if (_stmtAcc_3.isNull(_columnIndexOfComment_3)) {
                        _tmpComment_3 = null
                    } else {
                        _tmpComment_3 = _stmtAcc_3.getText(_columnIndexOfComment_3)
                    }
                    val _tmpWorkoutUuid_3: Uuid?
                    val _tmpKotlinUuidConverter_7: KotlinUuidConverter = _tmpUuidConverter_3
                    val _tmp_32: String?
                    if (_stmtAcc_3.isNull(_columnIndexOfWorkoutUuid_3)) {
                        _tmp_32 = null
                    } else {
                        _tmp_32 = _stmtAcc_3.getText(_columnIndexOfWorkoutUuid_3)
                    }
                    // workout_uuid is optional, so a null from the converter is stored as it is.
                    _tmpWorkoutUuid_3 = _tmpKotlinUuidConverter_7.fromStringToUuid(_tmp_32)
                    // Positional arguments must match the entity's constructor order, as in the
                    // other three branches.
                    _item_3 = ExerciseCompletedSetEntity(
                        _tmpId_3,
                        _tmpCourseId_3,
                        _tmpExerciseId_3,
                        _tmpPostExerciseId_3,
                        _tmpUuid_3,
                        _tmpExecutedAt_3,
                        _tmpRepeats_3,
                        _tmpValue_3,
                        _tmpComment_3,
                        _tmpWorkoutUuid_3
                    )
                    _result_3.add(_item_3)
                }
                // The list is returned once finally has closed the statement.
                _result_3
            } finally {
                // Closing here releases the statement on both the normal path and the exception
                // path, and leaves the connection open for the caller.
                _stmtAcc_3.close()
            }
        }
    }

}
