/*
 * Loads completed-set rows from exercise_completed_sets for one bound id and maps each row to an
 * ExerciseCompletedSetEntity. The type field picks the query each time invoke runs. All three
 * branches follow one path: they take the converters from the DAO, prepare the SQL, bind the id at
 * placeholder 1 and resolve column positions. They then step through the rows and close the
 * statement in finally. The branches differ only in the WHERE column and in ordering, so a change
 * to the row mapping has to be repeated in each branch to keep them alike.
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

/**
 * type 0: sets of a post exercise, newest first; type 1: sets of a course;
 * any other type: sets of a post exercise. courseId holds the bound id in every case.
 */
@OptIn(ExperimentalUuidApi::class)
class CompletedSetsQuery(
    val courseId: Long,
    val __exerciseCompletedSetsDao_Impl: ExerciseCompletedSetsDao_Impl,
    val type: Int
) : (SQLiteConnection) -> List<ExerciseCompletedSetEntity> {
    /**
     * Each branch prepares, runs and closes its own statement, so the same instance can be invoked
     * again and returns a fresh list each time.
     */
    override fun invoke(_connection: SQLiteConnection): List<ExerciseCompletedSetEntity> {
        // type is read on every call. 0 and 1 pick their own branches, and every other value,
        // negative ones included, falls to the else branch.
        when (type) {
            0 -> {
                // The converters are taken from the DAO instance on each call, so that instance
                // must be fully built before invoke is called.
                val __uuidConverter: KotlinUuidConverter = __exerciseCompletedSetsDao_Impl.__uuidConverter
                val __instantLongConverter: InstantLongConverter = __exerciseCompletedSetsDao_Impl.__instantLongConverter
                // Newest first. id DESC orders sets that share an executed_at, so two sets at the
                // same instant with ids 7 and 9 come back as 9, then 7.
                val _sql: String = """
        SELECT * FROM exercise_completed_sets
        WHERE post_exercise_id = ?
        ORDER BY executed_at DESC, id DESC
        """
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The SQL has a single placeholder, so the id binds at index 1, since SQLite
                    // counts positions from 1.
                    _stmt.bindLong(_argIndex, courseId)
                    // Column positions are looked up once per call and reused for every row. A
                    // missing column throws here, before any entity is built.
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
                    // step returns false once the rows run out, so an id with no sets gives an
                    // empty list.
                    while (_stmt.step()) {
                        val _item: ExerciseCompletedSetEntity
                        val _tmpUuid: Uuid
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfUuid)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUuid)
                        }
                        // The entity's uuid is non-null, so a null converter result stops the
                        // whole query with an IllegalStateException. The rows built so far are
                        // dropped.
                        val _tmp_1: Uuid? = __uuidConverter.fromStringToUuid(_tmp)
                        if (_tmp_1 == null) {
                            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                        } else {
                            _tmpUuid = _tmp_1
                        }
                        val _tmpId: Long
                        // The integer columns are read directly with getLong, with no null check.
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
                        // executed_at holds a Long that the DAO's converter turns into an Instant.
                        // A null result ends the query, as in the uuid check.
                        val _tmp_3: Instant? = __instantLongConverter.formLongToInstant(_tmp_2)
                        if (_tmp_3 == null) {
                            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        } else {
                            _tmpExecutedAt = _tmp_3
                        }
                        val _tmpRepeats: Int
                        // Narrowing to Int keeps the low 32 bits, so a stored 2147483648 reads as
                        // -2147483648.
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
                        // A null workout uuid is allowed and stored in the entity unchanged.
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
                    // The finally below still runs after this return and closes the statement.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // This is the only branch that filters on course_id, so it returns sets of every
            // exercise in that course.
            1 -> {
                val __uuidConverter: KotlinUuidConverter = __exerciseCompletedSetsDao_Impl.__uuidConverter
                val __instantLongConverter: InstantLongConverter = __exerciseCompletedSetsDao_Impl.__instantLongConverter
                // The SQL has no ORDER BY, so SQLite gives no ordering guarantee and any caller
                // that relies on order must sort the list itself.
                val _sql: String = "SELECT * FROM exercise_completed_sets WHERE course_id = ?"
                // The statement is closed in finally on every path, including a throw from a
                // conversion check.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, courseId)
                    // These are the same column lookups as in branch 0, because SELECT * returns
                    // every column of the table whatever the filter.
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
                        // The same non-null rule applies as in branch 0: a single null uuid fails
                        // the entire course query.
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
                        val _tmp_3: Instant? = __instantLongConverter.formLongToInstant(_tmp_2)
                        if (_tmp_3 == null) {
                            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        } else {
                            _tmpExecutedAt = _tmp_3
                        }
                        val _tmpRepeats: Int
                        // This is the same 32-bit narrowing as above, so a stored 4294967296 reads
                        // back as 0.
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
                        // A null stays null, so sets that belong to no workout still load.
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
                    // Returns an empty list when the course has no sets.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // This is the fallback for every type other than 0 and 1. It uses the same filter
                // as branch 0 but has no ORDER BY, so SQLite decides the row order.
                val __uuidConverter: KotlinUuidConverter = __exerciseCompletedSetsDao_Impl.__uuidConverter
                val __instantLongConverter: InstantLongConverter = __exerciseCompletedSetsDao_Impl.__instantLongConverter
                val _sql: String = "SELECT * FROM exercise_completed_sets WHERE post_exercise_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, courseId)
                    // As in the other branches, a missing column throws here, before stepping
                    // begins.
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
                        // A null uuid aborts the query, and the rows already collected are lost
                        // with the local list.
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
                        // A null executed_at after conversion aborts the query, just as in the
                        // uuid case.
                        val _tmp_3: Instant? = __instantLongConverter.formLongToInstant(_tmp_2)
                        if (_tmp_3 == null) {
                            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        } else {
                            _tmpExecutedAt = _tmp_3
                        }
                        val _tmpRepeats: Int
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
                        // workout_uuid stays nullable in this branch too.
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
                    // The finally closes the statement after this return.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
