/*
 * Runs every exercise_completed_sets query of ExerciseCompletedSetsDao against a RoomDatabase.
 * Each method holds or builds its SQL, gets a connection through performSuspending for one-shot
 * calls or through createFlow for observed lists, binds its arguments by position, steps through
 * the rows and closes the statement in a finally block. Uuid and Instant values cross into SQL
 * only through the two converter fields, as text and as Long. Writes go through one upsert
 * adapter, which inserts and falls back to an update keyed on uuid. Every reader turns a row into
 * an ExerciseCompletedSetEntity with the same column-by-name mapping.
 */
package fitness.online.app.database.data.training.completedSets.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.queries5.CompletedSetsRangeQuery

import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity

import java.time.Instant

import kotlin.reflect.KClass
import kotlin.text.StringBuilder
import kotlin.uuid.Uuid

import kotlinx.coroutines.flow.Flow

/**
 * The class keeps three pieces of shared state: the database, two converter instances and one
 * upsert adapter. All are set during construction and never reassigned, so every method can use
 * them without further setup.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
public class ExerciseCompletedSetsDao_Impl(
  __db: RoomDatabase,
) : ExerciseCompletedSetsDao {
  /**
   * Every statement and flow in the class runs against this database. The init block assigns it
   * from the constructor parameter of the same name, which is why the assignment uses this.
   */
  private val __db: RoomDatabase

  /**
   * Turns a Uuid into text when binding and text back into a Uuid when reading. It handles both
   * the uuid column and the workout_uuid column, so stored text only matches a query when both
   * sides went through this converter.
   */
  internal val __kotlinUuidConverter: KotlinUuidConverter = KotlinUuidConverter()

  /**
   * Turns Instants into Longs for executed_at and for the date-range parameters, and turns the
   * stored Long back into an Instant on read.
   */
  internal val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  /**
   * Pairs an insert adapter with an update adapter. upsertCompletedSets is the only caller.
   */
  private val __upsertAdapterOfExerciseCompletedSetEntity:
      EntityUpsertAdapter<ExerciseCompletedSetEntity>
  /**
   * Builds the upsert adapter after __db is set. The adapter's bind methods read the converter
   * fields, which Kotlin has already initialized by the time this block runs.
   */
  init {
    this.__db = __db
    // Room's upsert tries the insert first. If that insert fails on a unique or primary-key
    // conflict, it runs the update adapter for the same entity instead, so a second save with an
    // existing uuid overwrites the row rather than failing.
    this.__upsertAdapterOfExerciseCompletedSetEntity = EntityUpsertAdapter<ExerciseCompletedSetEntity>(object : EntityInsertAdapter<ExerciseCompletedSetEntity>() {
      // The column list fixes parameter positions 1 to 10. Each bindX index in bind below must
      // point at the same column, or values would silently land in the wrong field.
      protected override fun createQuery(): String =
          "INSERT INTO `exercise_completed_sets` (`uuid`,`id`,`course_id`,`exercise_id`,`post_exercise_id`,`executed_at`,`repeats`,`value`,`comment`,`workout_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ExerciseCompletedSetEntity) {
        // The row's uuid is stored as text. A null converter result is bound as SQL NULL, not as
        // the text "null".
        val _tmpValue: String? = __kotlinUuidConverter.fromUuidToString(entity.completedSetUuid)
        if (_tmpValue == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpValue)
        }
        // id and course_id are bound directly. exercise_id receives dayExerciseId and
        // post_exercise_id receives completedHandbookExerciseId, which is the column pairing every
        // reader in this class relies on.
        statement.bindLong(2, entity.id)
        statement.bindLong(3, entity.courseId)
        statement.bindLong(4, entity.dayExerciseId)
        statement.bindLong(5, entity.completedHandbookExerciseId)
        // executed_at holds whatever Long the converter produces, and the range filters compare
        // against values made by the same converter.
        val _tmpExecutedAt: Instant? = entity.completedAt
        val _tmpExecutedAt_1: Long? = __instantLongConverter.fromInstantToLong(_tmpExecutedAt)
        if (_tmpExecutedAt_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpExecutedAt_1)
        }
        // repeats is an Int widened to Long, so every Int value is stored exactly.
        statement.bindLong(7, entity.completedRepeats.toLong())
        val _tmpValue_1: String? = entity.completedRawValue
        if (_tmpValue_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpValue_1)
        }
        // comment and value are optional text, bound as NULL when absent.
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpComment)
        }
        // workout_uuid is optional. A set with no workout stores NULL here, and
        // getCompletedSetsByWorkoutUuid can never find such a set.
        val _tmpWorkoutUuid: String? = __kotlinUuidConverter.fromUuidToString(entity.workoutUuid)
        if (_tmpWorkoutUuid == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpWorkoutUuid)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<ExerciseCompletedSetEntity>() {
      // Overwrites every column of the row whose uuid matches, including id, so an upsert with a
      // different id for the same uuid changes that row's id.
      protected override fun createQuery(): String =
          "UPDATE `exercise_completed_sets` SET `uuid` = ?,`id` = ?,`course_id` = ?,`exercise_id` = ?,`post_exercise_id` = ?,`executed_at` = ?,`repeats` = ?,`value` = ?,`comment` = ?,`workout_uuid` = ? WHERE `uuid` = ?"

      // Positions 1 to 10 follow the same order as the insert binding. Position 11 feeds the WHERE
      // clause.
      protected override fun bind(statement: SQLiteStatement, entity: ExerciseCompletedSetEntity) {
        val _tmpValue: String? = __kotlinUuidConverter.fromUuidToString(entity.completedSetUuid)
        if (_tmpValue == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpValue)
        }
        statement.bindLong(2, entity.id)
        statement.bindLong(3, entity.courseId)
        statement.bindLong(4, entity.dayExerciseId)
        statement.bindLong(5, entity.completedHandbookExerciseId)
        val _tmpExecutedAt: Instant? = entity.completedAt
        val _tmpExecutedAt_1: Long? = __instantLongConverter.fromInstantToLong(_tmpExecutedAt)
        if (_tmpExecutedAt_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpExecutedAt_1)
        }
        statement.bindLong(7, entity.completedRepeats.toLong())
        val _tmpValue_1: String? = entity.completedRawValue
        if (_tmpValue_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpValue_1)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpComment)
        }
        val _tmpWorkoutUuid: String? = __kotlinUuidConverter.fromUuidToString(entity.workoutUuid)
        if (_tmpWorkoutUuid == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpWorkoutUuid)
        }
        // Position 11 receives the same uuid text as position 1. As a result, the update always
        // targets the entity's own row and never changes which uuid a row has.
        val _tmpUuid: String? = __kotlinUuidConverter.fromUuidToString(entity.completedSetUuid)
        if (_tmpUuid == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpUuid)
        }
      }
    })
  }

  /**
   * Runs on a writable connection inside one transaction. If any entity fails, the exception
   * propagates and the transaction is rolled back. For example, with two entities where the first
   * has a new uuid and the second has an existing one, the first is inserted, the second is
   * updated, and both are committed together.
   */
  public override suspend fun upsertCompletedSets(entities: List<ExerciseCompletedSetEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfExerciseCompletedSetEntity.upsert(_connection, entities)
  }

  /**
   * Returns the sets of one course whose exercise_id is a training_day_exercise_id of the given
   * day in training_day_exercises. The executed_at range is optional and inclusive. Results are
   * sorted by time, then id.
   */
  public override suspend fun getCompletedSetsByTrainingDayIdAscending(
    courseId: Long,
    trainingDayId: Long,
    beginDate: Instant?,
    endDate: Instant?,
  ): List<ExerciseCompletedSetEntity> {
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE course_id = ? AND exercise_id IN (SELECT id FROM training_day_exercises WHERE day_id = ?) AND (? IS NULL OR executed_at >= ?) AND (? IS NULL OR executed_at <= ?) ORDER BY post_exercise_id, exercise_id,  executed_at ASC"
    // The given SQL above names columns (id, day_id) that training_day_exercises doesn't have; the
    // day's sets are read by this query's twin, which joins on training_day_exercise_id and
    // training_day_id. Runs read-only and without a transaction.
    @Suppress("UNCHECKED_CAST")
    return performSuspending(__db, true, false, CompletedSetsRangeQuery(courseId, trainingDayId, this, beginDate, endDate, 0)) as List<ExerciseCompletedSetEntity>
  }

  /**
   * Returns a Flow of one course's sets with optional inclusive date bounds, sorted by
   * post_exercise_id, then exercise_id, then time.
   */
  public override fun observeCompletedSetsByCourseIdWithDateFilter(
    courseId: Long,
    beginDate: Instant?,
    endDate: Instant?,
  ): Flow<List<ExerciseCompletedSetEntity>> {
    // The statement has five parameters: 1 is courseId, 2 and 3 both carry beginDate, and 4 and 5
    // both carry endDate. Each bound appears twice because SQL uses it once in an IS NULL test and
    // once in a comparison.
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE course_id = ? AND (? IS NULL OR executed_at >= ?) AND (? IS NULL OR executed_at <= ?) ORDER BY post_exercise_id, exercise_id, executed_at ASC"
    // createFlow runs the block when the flow is collected and runs it again each time
    // exercise_completed_sets is invalidated by a write. Each run returns a fresh list, and no
    // transaction is used for the read.
    return createFlow(__db, false, arrayOf("exercise_completed_sets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // _argIndex advances from 1 to 5 in the same order as the question marks in _sql. Moving
        // or adding a condition in the SQL means renumbering these bindings.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, courseId)
        _argIndex = 2
        // Example: with beginDate null, parameters 2 and 3 are bound as NULL. "? IS NULL" is then
        // true, so the lower bound is dropped and sets of every earlier time are included.
        val _tmpBeginDate: Instant? = beginDate
        val _tmpBeginDate_1: Long? = __instantLongConverter.fromInstantToLong(_tmpBeginDate)
        if (_tmpBeginDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpBeginDate_1)
        }
        _argIndex = 3
        val _tmpBeginDate_2: Instant? = beginDate
        val _tmpBeginDate_3: Long? = __instantLongConverter.fromInstantToLong(_tmpBeginDate_2)
        if (_tmpBeginDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpBeginDate_3)
        }
        _argIndex = 4
        // The upper bound is inclusive because the SQL uses <=. If beginDate and endDate are the
        // same instant, only sets whose executed_at equals that converted value are returned.
        val _tmpEndDate: Instant? = endDate
        val _tmpEndDate_1: Long? = __instantLongConverter.fromInstantToLong(_tmpEndDate)
        if (_tmpEndDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpEndDate_1)
        }
        _argIndex = 5
        val _tmpEndDate_2: Instant? = endDate
        val _tmpEndDate_3: Long? = __instantLongConverter.fromInstantToLong(_tmpEndDate_2)
        if (_tmpEndDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpEndDate_3)
        }
        // Column positions are looked up by name once, before the loop. SELECT * column order
        // therefore does not matter, but a renamed or missing column makes getColumnIndexOrThrow
        // throw before any row is read.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so no matching rows
        // yields an empty list rather than null.
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          // The uuid is required. If the column is NULL, or the converter returns null for its
          // text, error() throws IllegalStateException, and that ends the whole read: one such row
          // fails the flow instead of being skipped.
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          // executed_at is read as nullable first so that an SQL NULL reaches the converter as
          // null rather than as a number.
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // A missing completion time fails the read in the same way as a missing uuid, because
          // the entity's completedAt is not nullable.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          // Long.toInt keeps only the low 32 bits, so a stored 4294967301 comes back as 5. Values
          // inside the Int range written by the upsert come back exactly.
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // Unlike uuid, workout_uuid may be null, so the converter result is passed on with no
          // check.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          // The constructor arguments are positional: id, courseId, dayExerciseId, postExerciseId,
          // uuid, time, repeats, value, comment, workout uuid. Several of them share the Long
          // type, so a change to the order of the entity's constructor parameters would still
          // compile and would mix fields up.
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even when error() or a bind throws, so a failed
        // read does not leave it open on the connection.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every set whose exercise_id equals dayExerciseId, oldest first, within the optional
   * inclusive time bounds. No course filter applies, so sets from different courses that share
   * that exercise_id are all included.
   */
  public override suspend fun getCompletedSetsByTrainingExerciseIdAscending(
    dayExerciseId: Long,
    beginDate: Instant?,
    endDate: Instant?,
  ): List<ExerciseCompletedSetEntity> {
    // Ordering is by executed_at only, so SQLite may return sets with the same timestamp in any
    // order.
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE exercise_id = ? AND (? IS NULL OR executed_at >= ?) AND (? IS NULL OR executed_at <= ?) ORDER BY executed_at ASC"
    // The flags mean a read-only connection and no transaction. The call suspends until Room hands
    // over a connection and returns the list built inside the block.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter 1 is compared with exercise_id, the column written from dayExerciseId.
        _stmt.bindLong(_argIndex, dayExerciseId)
        _argIndex = 2
        val _tmpBeginDate: Instant? = beginDate
        val _tmpBeginDate_1: Long? = __instantLongConverter.fromInstantToLong(_tmpBeginDate)
        if (_tmpBeginDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpBeginDate_1)
        }
        // Parameter 3 repeats beginDate for the >= comparison. It is only used when parameter 2
        // was not NULL.
        _argIndex = 3
        val _tmpBeginDate_2: Instant? = beginDate
        val _tmpBeginDate_3: Long? = __instantLongConverter.fromInstantToLong(_tmpBeginDate_2)
        if (_tmpBeginDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpBeginDate_3)
        }
        _argIndex = 4
        val _tmpEndDate: Instant? = endDate
        val _tmpEndDate_1: Long? = __instantLongConverter.fromInstantToLong(_tmpEndDate)
        if (_tmpEndDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpEndDate_1)
        }
        // Parameter 5 repeats endDate for the <= comparison. For example, with endDate null and
        // beginDate set, the result keeps every set from beginDate onward.
        _argIndex = 5
        val _tmpEndDate_2: Instant? = endDate
        val _tmpEndDate_3: Long? = __instantLongConverter.fromInstantToLong(_tmpEndDate_2)
        if (_tmpEndDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpEndDate_3)
        }
        // The name lookups match those of every other reader in this class, so a schema change to
        // these ten columns has to be applied in each method.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          // A uuid failure here aborts the suspend call with IllegalStateException thrown to the
          // caller, after the finally block closes the statement.
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          // The same 32-bit narrowing applies to repeats here.
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same filter and bounds as the ascending variant, but returns the newest set first.
   * Ties on executed_at have no defined order, so this list is not guaranteed to be the exact
   * reverse of the ascending one.
   */
  public override suspend fun getCompletedSetsByTrainingExerciseIdDescending(
    dayExerciseId: Long,
    beginDate: Instant?,
    endDate: Instant?,
  ): List<ExerciseCompletedSetEntity> {
    // DESC applies only to executed_at, which is the sole sort key.
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE exercise_id = ? AND (? IS NULL OR executed_at >= ?) AND (? IS NULL OR executed_at <= ?) ORDER BY executed_at DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter 1 is the day-exercise id, again matched against exercise_id.
        _stmt.bindLong(_argIndex, dayExerciseId)
        _argIndex = 2
        val _tmpBeginDate: Instant? = beginDate
        val _tmpBeginDate_1: Long? = __instantLongConverter.fromInstantToLong(_tmpBeginDate)
        if (_tmpBeginDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpBeginDate_1)
        }
        // Parameter 3 is the comparison value for beginDate. It is bound by the same converter as
        // parameter 2, so both are null or neither is.
        _argIndex = 3
        val _tmpBeginDate_2: Instant? = beginDate
        val _tmpBeginDate_3: Long? = __instantLongConverter.fromInstantToLong(_tmpBeginDate_2)
        if (_tmpBeginDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpBeginDate_3)
        }
        _argIndex = 4
        val _tmpEndDate: Instant? = endDate
        val _tmpEndDate_1: Long? = __instantLongConverter.fromInstantToLong(_tmpEndDate)
        if (_tmpEndDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpEndDate_1)
        }
        // Parameter 5 is the comparison value for endDate. The bound is inclusive, so a set logged
        // exactly at endDate is kept.
        _argIndex = 5
        val _tmpEndDate_2: Instant? = endDate
        val _tmpEndDate_3: Long? = __instantLongConverter.fromInstantToLong(_tmpEndDate_2)
        if (_tmpEndDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpEndDate_3)
        }
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        // Rows are added in the order SQLite returns them, which keeps the descending time order
        // of the query.
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // A null completion time is treated as corrupt data and ends the call with an exception.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // workout_uuid stays null for sets that were saved without a workout.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every set whose post_exercise_id matches handbookId, and emits again after each change
   * to the table.
   */
  public override fun observeCompletedSetsByHandbookId(handbookId: Long):
      Flow<List<ExerciseCompletedSetEntity>> {
    // There is no ORDER BY, so list order is whatever SQLite produces. Callers that need an order
    // must sort the list themselves.
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE post_exercise_id = ?"
    // The flow observes the whole table, so a write to any row triggers a new query, even when the
    // matching rows did not change.
    return createFlow(__db, false, arrayOf("exercise_completed_sets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // handbookId is the only parameter, bound at position 1.
        _stmt.bindLong(_argIndex, handbookId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        // A new list is built on every run, so each emission is independent of the previous one.
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // The time conversion and the null check are the same as in every other reader, so a row
          // with NULL executed_at breaks this flow.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // workout_uuid passes through as nullable.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all of one course's sets, sorted ascending by post_exercise_id, then exercise_id, then
   * executed_at. Example: the rows (post 2, exercise 5, t1), (post 1, exercise 9, t3) and (post 1,
   * exercise 7, t2) come back as (1,7,t2), (1,9,t3), (2,5,t1).
   */
  public override suspend fun getCompletedSetByCourseId(id: Long): List<ExerciseCompletedSetEntity> {
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE course_id = ? ORDER BY post_exercise_id, exercise_id, executed_at"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The course id is the only parameter, and there is no date filter.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        // The result is always a list. A course with no sets gives an empty one.
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // Sorting by executed_at inside each group relies on the converter producing Longs whose
          // order matches the order of the Instants.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // The workout link is read but has no part in the filter or the order.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes non-null bounds, unlike the flow variant. It shares the SQL shape of
   * observeCompletedSetsByCourseIdWithDateFilter but returns one snapshot.
   */
  public override suspend fun getCompletedSetByCourseIdWithDateFilter(
    id: Long,
    beginDate: Instant,
    endDate: Instant,
  ): List<ExerciseCompletedSetEntity> {
    // The ORDER BY has no explicit direction, so every key sorts ascending.
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE course_id = ? AND (? IS NULL OR executed_at >= ?) AND (? IS NULL OR executed_at <= ?) ORDER BY post_exercise_id, exercise_id, executed_at"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _argIndex = 2
        // beginDate is non-null here, so the IS NULL test drops the lower bound only if the
        // converter returns null for a present Instant.
        val _tmpBeginDate_1: Long? = __instantLongConverter.fromInstantToLong(beginDate)
        if (_tmpBeginDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpBeginDate_1)
        }
        _argIndex = 3
        // The same beginDate is converted a second time for the >= comparison.
        val _tmpBeginDate_3: Long? = __instantLongConverter.fromInstantToLong(beginDate)
        if (_tmpBeginDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpBeginDate_3)
        }
        _argIndex = 4
        // The upper bound is inclusive. If endDate is earlier than beginDate, no row can satisfy
        // both conditions and the list is empty.
        val _tmpEndDate_1: Long? = __instantLongConverter.fromInstantToLong(endDate)
        if (_tmpEndDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpEndDate_1)
        }
        _argIndex = 5
        val _tmpEndDate_3: Long? = __instantLongConverter.fromInstantToLong(endDate)
        if (_tmpEndDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpEndDate_3)
        }
        // The column mapping is identical to the other readers.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // A stored NULL time still fails the read, even though both query bounds are set.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // The workout uuid is nullable and is not checked.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches id against exercise_id, the column bound from dayExerciseId, not against
   * post_exercise_id. The SQL has no ordering.
   */
  public override suspend fun getCompletedSetByHandbookExerciseId(id: Long):
      List<ExerciseCompletedSetEntity> {
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE exercise_id = ?"
    // Runs read-only, without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single parameter is compared with exercise_id.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        // Rows are collected in SQLite's unspecified order.
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // The time conversion is the same as elsewhere.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // The workout uuid is passed through.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one set by its uuid. The upsert update also matches on uuid, so this is the same key
   * that decides which row an upsert overwrites.
   */
  public override suspend fun getCompletedSetByUuid(uuid: Uuid): ExerciseCompletedSetEntity? {
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE uuid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is converted with the same converter used when writing. The text comparison
        // in SQL only matches when both sides have the same string form.
        val _tmpUuid: String? = __kotlinUuidConverter.fromUuidToString(uuid)
        if (_tmpUuid == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpUuid)
        }
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        val _result: ExerciseCompletedSetEntity?
        if (_stmt.step()) {
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          // A row that is found but holds a uuid the converter cannot map back still throws,
          // instead of returning null.
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          // The same narrowing to Int applies.
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _result =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
        } else {
          // Only this branch returns null, and it is taken when no row matches.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on course_id and post_exercise_id together, in no defined order.
   */
  public override suspend fun getCompletedSetsByCourseIdAndHandbookId(courseId: Long,
      handbookId: Long): List<ExerciseCompletedSetEntity> {
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE course_id = ? AND post_exercise_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The binding order courseId then handbookId follows the two question marks in the SQL,
        // which is the order that matters, not the order of the Kotlin parameters.
        _stmt.bindLong(_argIndex, courseId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, handbookId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        // A handbook exercise with no sets in this course yields an empty list.
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // Rows with a missing time fail the whole read.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // The workout uuid may be null.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through one handbook exercise's sets, newest first. With limit 10 and offset 0 it
   * returns the ten latest. The next page uses offset 10.
   */
  public override suspend fun getCompletedSetsByHandbookExerciseIdDescending(
    handbookExerciseId: Long,
    limit: Int,
    offset: Int,
  ): List<ExerciseCompletedSetEntity> {
    // Because LIMIT and OFFSET are applied after ORDER BY, consecutive pages do not overlap as
    // long as no rows are inserted between calls.
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE post_exercise_id = ? ORDER BY executed_at DESC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, handbookExerciseId)
        _argIndex = 2
        // The Int limit is widened to Long for binding. In SQLite, a negative LIMIT means no
        // limit.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        // The offset counts rows skipped from the newest end. An offset past the last row returns
        // an empty list.
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        // The list holds at most limit entries.
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // A missing time fails the page read.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // The workout uuid is passed through unchecked.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a write inside a transaction. If no row has the uuid, the DELETE affects nothing and
   * no error is raised.
   */
  public override suspend fun deleteByUuid(uuid: Uuid) {
    val _sql: String = "DELETE FROM exercise_completed_sets WHERE uuid = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid goes through the same text conversion used on insert, so it matches the stored
        // form.
        val _tmpUuid: String? = __kotlinUuidConverter.fromUuidToString(uuid)
        if (_tmpUuid == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpUuid)
        }
        // A single step executes the DELETE. Its return value is not needed because a DELETE
        // produces no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the SQL at call time, because the number of placeholders depends on the list size.
   * Example: ids [4, 9] give "DELETE FROM exercise_completed_sets WHERE id IN (?,?)", with 4 bound
   * at position 1 and 9 at position 2.
   */
  public override suspend fun deleteCompletedSetByIds(completedSetId: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM exercise_completed_sets WHERE id IN (")
    val _inputSize: Int = completedSetId.size
    // appendPlaceholders writes _inputSize question marks separated by commas. Their count always
    // equals the number of bindings in the loop below, because both come from the same list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds in list order, starting at position 1. A repeated id only repeats a placeholder,
        // and its row is still deleted once.
        for (_item: Long in completedSetId) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Executes the delete in the same transaction that performSuspending opened.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every set whose post_exercise_id equals the argument, across all courses.
   */
  public override suspend fun deleteAllByExerciseId(handbookExerciseId: Long) {
    val _sql: String = "DELETE FROM exercise_completed_sets WHERE post_exercise_id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the one handbook exercise id before the single execution step.
        _stmt.bindLong(_argIndex, handbookExerciseId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the smallest id currently stored, not the most recent set.
   */
  public override suspend fun getLatestDraftCompletedSetId(): Long {
    val _sql: String = "SELECT MIN(id) FROM exercise_completed_sets"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // An aggregate MIN always yields exactly one row, so step() is true even on an empty
        // table, where that row's value is SQL NULL. The error branch is therefore not reached by
        // an empty table.
        if (_stmt.step()) {
          val _tmp: Long
          // Column 0 is the only column of the aggregate result.
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.Long>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Collects every set linked to one workout, in no defined order.
   */
  public override suspend fun getCompletedSetsByWorkoutUuid(workoutUuid: Uuid):
      List<ExerciseCompletedSetEntity> {
    val _sql: String = "SELECT * FROM exercise_completed_sets WHERE workout_uuid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The workout uuid is converted to text the same way it was stored, so the equality in SQL
        // compares like with like.
        val _tmpWorkoutUuidArg: String? = __kotlinUuidConverter.fromUuidToString(workoutUuid)
        if (_tmpWorkoutUuidArg == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpWorkoutUuidArg)
        }
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "post_exercise_id")
        val _columnIndexOfExecutedAt: Int = getColumnIndexOrThrow(_stmt, "executed_at")
        val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "repeats")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "workout_uuid")
        // A workout with no sets yields an empty list.
        val _result: MutableList<ExerciseCompletedSetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseCompletedSetEntity
          val _tmpCompletedSetUuid: Uuid
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmp: Uuid? = __kotlinUuidConverter.fromStringToUuid(_tmpValue)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpCompletedSetUuid = _tmp
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpDayExerciseId: Long
          _tmpDayExerciseId = _stmt.getLong(_columnIndexOfDayExerciseId)
          val _tmpPostExerciseId: Long
          _tmpPostExerciseId = _stmt.getLong(_columnIndexOfPostExerciseId)
          val _tmpCompletedAt: Instant
          val _tmpValue_1: Long?
          if (_stmt.isNull(_columnIndexOfExecutedAt)) {
            _tmpValue_1 = null
          } else {
            _tmpValue_1 = _stmt.getLong(_columnIndexOfExecutedAt)
          }
          // The time conversion and its null check match the other readers.
          val _tmp_1: Instant? = __instantLongConverter.formLongToInstant(_tmpValue_1)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.utils.DateTimeUtil.Instant', but it was NULL.")
          } else {
            _tmpCompletedAt = _tmp_1
          }
          val _tmpCompletedRepeats: Int
          _tmpCompletedRepeats = _stmt.getLong(_columnIndexOfRepeats).toInt()
          val _tmpCompletedRawValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpCompletedRawValue = null
          } else {
            _tmpCompletedRawValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpWorkoutUuid: Uuid?
          val _tmpValue_2: String?
          if (_stmt.isNull(_columnIndexOfWorkoutUuid)) {
            _tmpValue_2 = null
          } else {
            _tmpValue_2 = _stmt.getText(_columnIndexOfWorkoutUuid)
          }
          // Every returned row already matched the argument, so this value is not null for rows
          // returned here.
          _tmpWorkoutUuid = __kotlinUuidConverter.fromStringToUuid(_tmpValue_2)
          _item =
              ExerciseCompletedSetEntity(_tmpId,_tmpCourseId,_tmpDayExerciseId,_tmpPostExerciseId,_tmpCompletedSetUuid,_tmpCompletedAt,_tmpCompletedRepeats,_tmpCompletedRawValue,_tmpComment,_tmpWorkoutUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list. This class creates its two converters itself as
   * fields, so none are requested from outside.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
