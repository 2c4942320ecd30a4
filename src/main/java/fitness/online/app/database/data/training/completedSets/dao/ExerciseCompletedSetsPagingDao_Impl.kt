/*
 * Serves completed exercise sets from the exercise_completed_sets table one page at a time, for
 * the paging library. Each method returns a LimitOffsetPagingSource over its own base query. The
 * library wraps that query with LIMIT and OFFSET, and the convertRows override turns each page's
 * rows into ExerciseCompletedSetEntity objects. The three row readers map columns the same way and
 * share the two converter fields, which parse stored uuid text and stored executed_at longs.
 * Passing the table name lets Room invalidate a source whenever that table changes, so the pager
 * loads again from a new source.
 */
package fitness.online.app.database.data.training.completedSets.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity

import kotlin.reflect.KClass

internal class ExerciseCompletedSetsPagingDao_Impl(
    __db: RoomDatabase
) : ExerciseCompletedSetsPagingDao {
    /**
     * Every paging source built here reads through this database, so it must be the database that
     * holds exercise_completed_sets.
     */
    private val __db: RoomDatabase

    /**
     * One converter instance serves all three sources and parses both the uuid and the
     * workout_uuid text columns.
     */
    private val __kotlinUuidConverter: KotlinUuidConverter = KotlinUuidConverter()

    /**
     * Turns the stored executed_at long into the completedAt instant for each row.
     */
    private val __instantLongConverter: InstantLongConverter = InstantLongConverter()

    init {
        this.__db = __db
    }

    /**
     * Pages through every row with no filter and no ORDER BY, so the order of rows across pages
     * follows SQLite's scan order rather than any column.
     */
    public override fun getPagingCompletedSets(): PagingSource<Int,
            ExerciseCompletedSetEntity> = object :
            LimitOffsetPagingSource<ExerciseCompletedSetEntity>(
            RoomRawQuery("SELECT * FROM exercise_completed_sets"), __db,
            "exercise_completed_sets") {
        // Runs once for each page load, on a read-only connection and outside a transaction.
        // limitOffsetQuery is the base SELECT with this page's limit and offset added, for example
        // LIMIT 20 OFFSET 40 for the third page of twenty.
        protected override suspend fun convertRows(
            limitOffsetQuery: RoomRawQuery,
            itemCount: Int
        ): List<ExerciseCompletedSetEntity> = performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
            // Applies the query's own argument bindings to the prepared statement before the first
            // step. The unfiltered query has no placeholders to fill.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            // The statement is closed in finally, so an exception thrown while converting a row
            // still releases it.
            try {
                // Column positions are looked up by name once per page, not once per row. A
                // missing column throws before any row is read, so a table that no longer matches
                // the entity fails at once.
                val _columnIndexOfCompletedSetUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
                val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
                val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
                val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
                val _columnIndexOfCompletedRawValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
                // A page past the last row leaves the loop at once and returns an empty list.
                val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
                while (_stmt.step()) {
                    // A NULL uuid column, or a null result from the converter, aborts the whole
                    // page with IllegalStateException, because completedSetUuid on the entity is
                    // non-null.
                    val _tmpCompletedSetUuid = __kotlinUuidConverter.fromStringToUuid(
                            if (_stmt.isNull(_columnIndexOfCompletedSetUuid)) null
                            else _stmt.getText(_columnIndexOfCompletedSetUuid))
                            ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
                    val _tmpExerciseId: Long = _stmt.getLong(_columnIndexOfExerciseId)
                    val _tmpPostExerciseId: Long = _stmt.getLong(_columnIndexOfPostExerciseId)
                    // executed_at is required in the same way: a null instant throws instead of
                    // producing a set with no completion time.
                    val _tmpCompletedAt = __instantLongConverter.formLongToInstant(
                            if (_stmt.isNull(_columnIndexOfCompletedAt)) null
                            else _stmt.getLong(_columnIndexOfCompletedAt))
                            ?: error("Expected NON-NULL 'completedAt', but it was NULL.")
                    // Repeats are read as a 64-bit integer and narrowed with toInt, which keeps
                    // only the low 32 bits. A stored 12 reads back as 12.
                    val _tmpRepeats: Int = _stmt.getLong(_columnIndexOfRepeats).toInt()
                    // value and comment stay nullable, so a NULL column becomes a null string
                    // rather than an empty one.
                    val _tmpCompletedRawValue: String? =
                            if (_stmt.isNull(_columnIndexOfCompletedRawValue)) null
                            else _stmt.getText(_columnIndexOfCompletedRawValue)
                    val _tmpComment: String? =
                            if (_stmt.isNull(_columnIndexOfComment)) null
                            else _stmt.getText(_columnIndexOfComment)
                    // workout_uuid is optional: whatever the converter returns, null included, is
                    // passed on without a check.
                    val _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(
                            if (_stmt.isNull(_columnIndexOfWorkoutUuid)) null
                            else _stmt.getText(_columnIndexOfWorkoutUuid))
                    // The constructor takes id, course, exercise, post exercise, uuid, completion
                    // time, repeats, value, comment and workout uuid in that order, which differs
                    // from the lookup order above. A new column must be added in both places.
                    val _item = ExerciseCompletedSetEntity(_tmpId, _tmpCourseId, _tmpExerciseId,
                            _tmpPostExerciseId, _tmpCompletedSetUuid, _tmpCompletedAt, _tmpRepeats,
                            _tmpCompletedRawValue, _tmpComment, _tmpWorkoutUuid)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Filters by post_exercise_id and puts the newest executed_at first. id DESC orders sets that
     * share a timestamp, so those rows keep a fixed order as OFFSET advances from page to page.
     */
    public override fun observeCompletedSetByHandbookExerciseId(id: Long):
            PagingSource<Int, ExerciseCompletedSetEntity> = object :
            LimitOffsetPagingSource<ExerciseCompletedSetEntity>(
            RoomRawQuery("\n        SELECT * FROM exercise_completed_sets\n        WHERE post_exercise_id = ?\n        ORDER BY executed_at DESC, id DESC\n        ") { _stmt ->
                _stmt.bindLong(1, id)
            }, __db, "exercise_completed_sets") {
        // Maps rows exactly like the unfiltered source; only the query and its binding differ.
        protected override suspend fun convertRows(
            limitOffsetQuery: RoomRawQuery,
            itemCount: Int
        ): List<ExerciseCompletedSetEntity> = performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
            // Binds the captured id to placeholder 1 of the wrapped query before stepping.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
                val _columnIndexOfCompletedSetUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
                val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
                val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
                val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
                val _columnIndexOfCompletedRawValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
                val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpCompletedSetUuid = __kotlinUuidConverter.fromStringToUuid(
                            if (_stmt.isNull(_columnIndexOfCompletedSetUuid)) null
                            else _stmt.getText(_columnIndexOfCompletedSetUuid))
                            ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
                    val _tmpExerciseId: Long = _stmt.getLong(_columnIndexOfExerciseId)
                    val _tmpPostExerciseId: Long = _stmt.getLong(_columnIndexOfPostExerciseId)
                    val _tmpCompletedAt = __instantLongConverter.formLongToInstant(
                            if (_stmt.isNull(_columnIndexOfCompletedAt)) null
                            else _stmt.getLong(_columnIndexOfCompletedAt))
                            ?: error("Expected NON-NULL 'completedAt', but it was NULL.")
                    val _tmpRepeats: Int = _stmt.getLong(_columnIndexOfRepeats).toInt()
                    val _tmpCompletedRawValue: String? =
                            if (_stmt.isNull(_columnIndexOfCompletedRawValue)) null
                            else _stmt.getText(_columnIndexOfCompletedRawValue)
                    val _tmpComment: String? =
                            if (_stmt.isNull(_columnIndexOfComment)) null
                            else _stmt.getText(_columnIndexOfComment)
                    val _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(
                            if (_stmt.isNull(_columnIndexOfWorkoutUuid)) null
                            else _stmt.getText(_columnIndexOfWorkoutUuid))
                    val _item = ExerciseCompletedSetEntity(_tmpId, _tmpCourseId, _tmpExerciseId,
                            _tmpPostExerciseId, _tmpCompletedSetUuid, _tmpCompletedAt, _tmpRepeats,
                            _tmpCompletedRawValue, _tmpComment, _tmpWorkoutUuid)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Narrows the per-exercise listing to one course. Placeholder 1 takes courseId and placeholder
     * 2 takes handbookId, in the order of the WHERE conditions. For courseId 7 and handbookId 12,
     * only rows with course_id 7 and post_exercise_id 12 are paged, newest first.
     */
    public override fun observeCompletedSetsByCourseIdAndHandbookId(
        courseId: Long,
        handbookId: Long
    ): PagingSource<Int, ExerciseCompletedSetEntity> = object :
            LimitOffsetPagingSource<ExerciseCompletedSetEntity>(
            RoomRawQuery("\n        SELECT * FROM exercise_completed_sets\n        WHERE course_id = ?\n        AND post_exercise_id = ?\n        ORDER BY executed_at DESC, id DESC\n        ") { _stmt ->
                _stmt.bindLong(1, courseId)
                // Both arguments are plain longs, so swapping these two indices would still
                // compile but would filter each column by the other's value.
                _stmt.bindLong(2, handbookId)
            }, __db, "exercise_completed_sets") {
        // This row mapping repeats the two above, so a change to the entity or to the table's
        // columns must be made in all three readers.
        protected override suspend fun convertRows(
            limitOffsetQuery: RoomRawQuery,
            itemCount: Int
        ): List<ExerciseCompletedSetEntity> = performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
                val _columnIndexOfCompletedSetUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
                val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
                val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
                val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
                val _columnIndexOfCompletedRawValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
                val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpCompletedSetUuid = __kotlinUuidConverter.fromStringToUuid(
                            if (_stmt.isNull(_columnIndexOfCompletedSetUuid)) null
                            else _stmt.getText(_columnIndexOfCompletedSetUuid))
                            ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
                    val _tmpExerciseId: Long = _stmt.getLong(_columnIndexOfExerciseId)
                    val _tmpPostExerciseId: Long = _stmt.getLong(_columnIndexOfPostExerciseId)
                    val _tmpCompletedAt = __instantLongConverter.formLongToInstant(
                            if (_stmt.isNull(_columnIndexOfCompletedAt)) null
                            else _stmt.getLong(_columnIndexOfCompletedAt))
                            ?: error("Expected NON-NULL 'completedAt', but it was NULL.")
                    val _tmpRepeats: Int = _stmt.getLong(_columnIndexOfRepeats).toInt()
                    val _tmpCompletedRawValue: String? =
                            if (_stmt.isNull(_columnIndexOfCompletedRawValue)) null
                            else _stmt.getText(_columnIndexOfCompletedRawValue)
                    val _tmpComment: String? =
                            if (_stmt.isNull(_columnIndexOfComment)) null
                            else _stmt.getText(_columnIndexOfComment)
                    val _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(
                            if (_stmt.isNull(_columnIndexOfWorkoutUuid)) null
                            else _stmt.getText(_columnIndexOfWorkoutUuid))
                    val _item = ExerciseCompletedSetEntity(_tmpId, _tmpCourseId, _tmpExerciseId,
                            _tmpPostExerciseId, _tmpCompletedSetUuid, _tmpCompletedAt, _tmpRepeats,
                            _tmpCompletedRawValue, _tmpComment, _tmpWorkoutUuid)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list, so Room expects no converter instances to be supplied for this
         * DAO; both converters are created directly as fields.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
