/*
 * Turns the result of a Room raw query, run on a given SQLite connection, into a list of
 * ExerciseCompletedSetEntity objects. Invoking the object prepares the query's SQL and lets the
 * query's binding function fill in the arguments. It then resolves each needed column by name
 * once, steps through the rows, and decodes each row into an entity using the dao's UUID and
 * instant converters. The dao supplies those converters, so all calls share them. The statement is
 * closed after reading, whether the loop ends normally or throws.
 */
package app.database.queries5

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsPagingDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity
import java.time.Instant
import kotlin.uuid.Uuid

// Reads the rows of a raw query into completed set entities; every variant maps them the same way.
class ExerciseCompletedSetsQuery3(
  val query: RoomRawQuery,
  val dao: ExerciseCompletedSetsPagingDao_Impl,
  val variant: Int,
) : Function1<SQLiteConnection, List<ExerciseCompletedSetEntity>> {
  /**
   * Chooses a branch by variant: 0, 1 and any other value (for example 2 or -1) each run the same
   * read, so the variant does not change the result.
   */
  public override fun invoke(connection: SQLiteConnection): List<ExerciseCompletedSetEntity> =
      when (variant) {
    0 -> {
      // The converter is read from the dao once per call and reused for both UUID columns of each
      // row.
      val _uuidConverter: KotlinUuidConverter = dao.__uuidConverter
      val _stmt: SQLiteStatement = connection.prepare(query.sql)
      // Arguments must be bound before the first step; the binding function receives the freshly
      // prepared statement and sets its parameters.
      query.bindingFunction.invoke(_stmt)
      // buildList collects the entities in row order and returns them as a List; a query with no
      // rows gives an empty list.
      buildList {
        // The try starts after preparing and binding, so the finally below covers the column
        // lookups and the whole row loop.
        try {
          // Each column index is resolved by name before the loop, so a result set missing any of
          // these ten columns throws at once, before any row is read. The loop then reads by
          // position without repeated name lookups, and column order in the SQL does not matter.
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
          // step returns true while a row is available; after the last row it returns false and
          // the loop ends.
          while (_stmt.step()) {
            val _item: ExerciseCompletedSetEntity
            val _tmpUuid: Uuid?
            val _tmpText: String?
            if (_stmt.isNull(_columnIndexOfUuid)) {
              _tmpText = null
            } else {
              _tmpText = _stmt.getText(_columnIndexOfUuid)
            }
            _tmpUuid = _uuidConverter.fromStringToUuid(_tmpText)
            // The entity's uuid must be non-null, so a row whose uuid converts to null aborts the
            // whole read with IllegalStateException; rows already added are discarded because
            // buildList never returns.
            if (_tmpUuid == null) {
              error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
            }
            val _tmpId: Long
            // The four id columns are read with getLong and no null check; under SQLite's
            // conversion rules a NULL cell reads as 0.
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpCourseId: Long
            _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
            val _tmpExerciseId: Long
            _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
            val _tmpPostExerciseId: Long
            _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
            val _tmpExecutedAt: Instant
            // executed_at is stored as a Long; a NULL cell is passed on as null so the converter
            // decides, and if the converter yields null the elvis below throws
            // IllegalStateException, failing the read.
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfExecutedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfExecutedAt)
            }
            _tmpExecutedAt = dao.__instantLongConverter.formLongToInstant(_tmp)
                ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            val _tmpRepeats: Int
            // repeats is read as a 64-bit value and narrowed with toInt, which keeps the low 32
            // bits: 4294967301 becomes 5, and 2147483648 becomes -2147483648.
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
            val _tmpText_1: String?
            if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
              _tmpText_1 = null
            } else {
              _tmpText_1 = _stmt.getText(_columnIndexOfWorkoutUuid)
            }
            _tmpWorkoutUuid = _uuidConverter.fromStringToUuid(_tmpText_1)
            // Arguments are passed by position, so their order must match the entity constructor:
            // id, course, exercise and post exercise ids, uuid, executed time, repeats, value,
            // comment, workout uuid.
            _item =
                ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpExerciseId,_tmpPostExerciseId,_tmpUuid,_tmpExecutedAt,_tmpRepeats,_tmpValue,_tmpComment,_tmpWorkoutUuid)
            add(_item)
          }
        } finally {
          // Closing in finally releases the statement even when a column lookup or a null check
          // throws mid-read.
          _stmt.close()
        }
      }
    }
    // Variant 1 repeats the mapping of variant 0 step for step; a change to columns or converters
    // has to be made in all three branches to keep their results equal.
    1 -> {
      val _uuidConverter: KotlinUuidConverter = dao.__uuidConverter
      val _stmt: SQLiteStatement = connection.prepare(query.sql)
      query.bindingFunction.invoke(_stmt)
      buildList {
        try {
          // The same ten name lookups as in variant 0 run here, so a missing column fails before
          // any row is read.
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
          while (_stmt.step()) {
            val _item: ExerciseCompletedSetEntity
            val _tmpUuid: Uuid?
            val _tmpText: String?
            if (_stmt.isNull(_columnIndexOfUuid)) {
              _tmpText = null
            } else {
              _tmpText = _stmt.getText(_columnIndexOfUuid)
            }
            _tmpUuid = _uuidConverter.fromStringToUuid(_tmpText)
            // As in variant 0, a null uuid stops the read with an error and no list is returned.
            if (_tmpUuid == null) {
              error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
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
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfExecutedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfExecutedAt)
            }
            _tmpExecutedAt = dao.__instantLongConverter.formLongToInstant(_tmp)
                ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            val _tmpRepeats: Int
            // The same narrowing applies as above: only the low 32 bits of repeats survive.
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
            val _tmpText_1: String?
            if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
              _tmpText_1 = null
            } else {
              _tmpText_1 = _stmt.getText(_columnIndexOfWorkoutUuid)
            }
            _tmpWorkoutUuid = _uuidConverter.fromStringToUuid(_tmpText_1)
            _item =
                ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpExerciseId,_tmpPostExerciseId,_tmpUuid,_tmpExecutedAt,_tmpRepeats,_tmpValue,_tmpComment,_tmpWorkoutUuid)
            add(_item)
          }
        } finally {
          // The statement is closed here on both a normal end and a failure.
          _stmt.close()
        }
      }
    }
    else -> {
      // Any variant other than 0 or 1 lands here, with the same mapping as the branches above.
      val _uuidConverter: KotlinUuidConverter = dao.__uuidConverter
      val _stmt: SQLiteStatement = connection.prepare(query.sql)
      query.bindingFunction.invoke(_stmt)
      buildList {
        try {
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
          while (_stmt.step()) {
            val _item: ExerciseCompletedSetEntity
            val _tmpUuid: Uuid?
            val _tmpText: String?
            if (_stmt.isNull(_columnIndexOfUuid)) {
              _tmpText = null
            } else {
              _tmpText = _stmt.getText(_columnIndexOfUuid)
            }
            _tmpUuid = _uuidConverter.fromStringToUuid(_tmpText)
            // A null uuid aborts the read here exactly as in the other branches.
            if (_tmpUuid == null) {
              error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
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
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfExecutedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfExecutedAt)
            }
            // A null from the instant converter fails the read here, as in the other branches.
            _tmpExecutedAt = dao.__instantLongConverter.formLongToInstant(_tmp)
                ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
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
            val _tmpText_1: String?
            if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
              _tmpText_1 = null
            } else {
              _tmpText_1 = _stmt.getText(_columnIndexOfWorkoutUuid)
            }
            // The workout uuid may be null here as well and is kept as it is.
            _tmpWorkoutUuid = _uuidConverter.fromStringToUuid(_tmpText_1)
            _item =
                ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpExerciseId,_tmpPostExerciseId,_tmpUuid,_tmpExecutedAt,_tmpRepeats,_tmpValue,_tmpComment,_tmpWorkoutUuid)
            add(_item)
          }
        } finally {
          // The final close for this branch runs whether the rows were all read or an error was
          // thrown.
          _stmt.close()
        }
      }
    }
  }
}
