/*
 * Runs the training-day queries against a RoomDatabase. Each method prepares a statement on a
 * connection from performSuspending or createFlow, binds arguments and closes the statement in a
 * finally block. Writes pass (false, true), asking for a writable connection inside a transaction,
 * and reads pass (true, false). Rows come back through readTrainingDays and readTrainingDay, while
 * inserts and updates go through one upsert adapter whose two bind methods write the same thirteen
 * columns. Both directions use the shared enum and Instant converters, so stored text and numbers
 * must match what those converters read back.
 */
package fitness.online.app.database.data.training.day

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState
import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Holds the database used by every call and an upsert adapter built once in init; the converters
 * are created here and reused for every row.
 */
@Suppress("UNCHECKED_CAST")
public class TrainingDayDao_Impl(
  __db: RoomDatabase,
) : TrainingDayDao {
  private val __db: RoomDatabase

  /**
   * Turns the status and skip-state enums into the text stored in status and skip_possibility and
   * back; the bind code, the status filter and readTrainingDay all use it, so the strings line up.
   */
  internal val __enumsConverter: CommonEnumsConverter =
      CommonEnumsConverter()

  /**
   * Converts the three nullable Instant columns to and from Long; a null Long is bound as SQL
   * NULL.
   */
  internal val __instantConverter: InstantLongConverter =
      InstantLongConverter()

  /**
   * Tries the INSERT first and, when it fails on a unique-key conflict over day_id, runs the
   * UPDATE for the same entity, so saving an existing day replaces every column.
   */
  private val __upsertAdapterOfTrainingDayEntity: EntityUpsertAdapter<TrainingDayEntity>

  init {
    // The converter properties are declared above this block, so they are already set when the
    // adapter's bind code is built.
    this.__db = __db
    this.__upsertAdapterOfTrainingDayEntity = EntityUpsertAdapter<TrainingDayEntity>(object :
        EntityInsertAdapter<TrainingDayEntity>() {
      // The column list fixes the placeholder numbers: bind uses 1 to 13 in this same order, so
      // adding or moving a column means changing both places.
      protected override fun createQuery(): String =
          "INSERT INTO `training_days` (`day_id`,`course_id`,`status`,`title`,`is_locked`,`ready_to_unlock`,`percentage`,`unlocked_at`,`position`,`estimated_duration`,`skip_possibility`,`skip_unlocked_at`,`progress_reset_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Booleans become 1 or 0, and a null title or Instant becomes NULL; for example, a locked
      // day with no unlock time binds 1 at index 5 and NULL at index 8.
      protected override fun bind(statement: SQLiteStatement, entity: TrainingDayEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.courseId)
        val _tmpStatus: String = __enumsConverter.fromTrainingDayStatusToString(entity.status)
        statement.bindText(3, _tmpStatus)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmp: Int = if (entity.isLocked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isReadyToUnlock) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindLong(7, entity.completePercent.toLong())
        val _tmpUnlockedAt: Long? = __instantConverter.fromInstantToLong(entity.unlockedAt)
        if (_tmpUnlockedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpUnlockedAt)
        }
        statement.bindLong(9, entity.position.toLong())
        statement.bindLong(10, entity.estimatedDuration.toLong())
        val _tmpSkipState: String = __enumsConverter.fromSkipStateToString(entity.skipState)
        statement.bindText(11, _tmpSkipState)
        val _tmpSkipUnlockedAt: Long? = __instantConverter.fromInstantToLong(entity.skipUnlockedAt)
        if (_tmpSkipUnlockedAt == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpSkipUnlockedAt)
        }
        val _tmpProgressResetAt: Long? = __instantConverter.fromInstantToLong(entity.progressResetAt)
        if (_tmpProgressResetAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpProgressResetAt)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<TrainingDayEntity>() {
      // Rewrites every column, including day_id, for the row matched by the fourteenth
      // placeholder.
      protected override fun createQuery(): String =
          "UPDATE `training_days` SET `day_id` = ?,`course_id` = ?,`status` = ?,`title` = ?,`is_locked` = ?,`ready_to_unlock` = ?,`percentage` = ?,`unlocked_at` = ?,`position` = ?,`estimated_duration` = ?,`skip_possibility` = ?,`skip_unlocked_at` = ?,`progress_reset_at` = ? WHERE `day_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TrainingDayEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.courseId)
        val _tmpStatus: String = __enumsConverter.fromTrainingDayStatusToString(entity.status)
        statement.bindText(3, _tmpStatus)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmp: Int = if (entity.isLocked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isReadyToUnlock) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindLong(7, entity.completePercent.toLong())
        val _tmpUnlockedAt: Long? = __instantConverter.fromInstantToLong(entity.unlockedAt)
        if (_tmpUnlockedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpUnlockedAt)
        }
        statement.bindLong(9, entity.position.toLong())
        statement.bindLong(10, entity.estimatedDuration.toLong())
        val _tmpSkipState: String = __enumsConverter.fromSkipStateToString(entity.skipState)
        statement.bindText(11, _tmpSkipState)
        val _tmpSkipUnlockedAt: Long? = __instantConverter.fromInstantToLong(entity.skipUnlockedAt)
        if (_tmpSkipUnlockedAt == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpSkipUnlockedAt)
        }
        val _tmpProgressResetAt: Long? = __instantConverter.fromInstantToLong(entity.progressResetAt)
        if (_tmpProgressResetAt == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpProgressResetAt)
        }
        // The WHERE key gets the same id as index 1, so an update never changes the primary key
        // value itself.
        statement.bindLong(14, entity.id)
      }
    })
  }

  /**
   * Removes every row regardless of status; flows created on training_days run their query again
   * after this write.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM training_days"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Long): Unit {
    // Deleting an id that has no row changes nothing and raises no error.
    val _sql: String = "DELETE FROM training_days WHERE day_id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteTrainingDaysByIds(trainingDayIds: List<Long>): Unit {
    // The IN list gets one placeholder per id, so three ids give "IN (?,?,?)"; this is why the SQL
    // is built on each call instead of held as a constant.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM training_days WHERE day_id IN (")
    val _inputSize: Int = trainingDayIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are numbered from 1 in list order; a repeated id just binds the same value
        // twice.
        for (_item: Long in trainingDayIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: Long): TrainingDayEntity? {
    val _sql: String = "SELECT * FROM training_days WHERE day_id = ?"
    // Passes (true, false): a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // Since day_id is the primary key, at most one row matches; step() returning false means
        // none, and null is returned.
        if (_stmt.step()) readTrainingDay(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeById(trainingDayId: Long): Flow<TrainingDayEntity?> {
    val _sql: String = "SELECT * FROM training_days WHERE day_id = ?"
    // Runs the query now and again after each write to training_days, so it yields null once the
    // row is gone; any write to the table triggers this, not only writes to this id.
    return createFlow(__db, false, arrayOf("training_days")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainingDayId)
        if (_stmt.step()) readTrainingDay(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<TrainingDayEntity> {
    // No status filter, so rows marked deleted are included; without ORDER BY, rows come in
    // whatever order SQLite returns them.
    val _sql: String = "SELECT * FROM training_days"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readTrainingDays(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllByCourseId(courseId: Long): List<TrainingDayEntity> {
    // Includes rows of every status, unlike the position lookup further down.
    val _sql: String = "SELECT * FROM training_days WHERE course_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, courseId)
        readTrainingDays(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByCourseId(id: Long): Flow<List<TrainingDayEntity>> {
    val _sql: String = "SELECT * FROM training_days WHERE course_id = ?"
    // Runs the query again after any write to training_days, including writes for other courses.
    return createFlow(__db, false, arrayOf("training_days")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        readTrainingDays(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTrainingDayByCourseIdAndPosition(courseId: Long, position: Int):
      TrainingDayEntity? {
    // Only the first matching row is read, and with no ORDER BY there is no fixed choice when
    // several undeleted days share one course and position.
    val _sql: String =
        "SELECT * FROM training_days WHERE course_id = ? AND status != 'deleted' AND position = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, courseId)
        _stmt.bindLong(2, position.toLong())
        if (_stmt.step()) readTrainingDay(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllByCourseIdAndStatus(dayId: Long, status: TrainingDayStatus):
      List<TrainingDayEntity> {
    // The first argument is bound to course_id. The status goes through the same converter as the
    // bind code, so the compared text equals the stored text.
    val _sql: String = "SELECT * FROM training_days WHERE course_id = ? AND status = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, dayId)
        _stmt.bindText(2, __enumsConverter.fromTrainingDayStatusToString(status))
        readTrainingDays(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertOrUpdate(trainingDay: TrainingDayEntity): Unit {
    // Inside a write transaction, the adapter inserts this entity or, on a key conflict, updates
    // it.
    performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfTrainingDayEntity.upsert(_connection, trainingDay)
    }
  }

  public override suspend fun insertOrUpdate(trainingDays: List<TrainingDayEntity>): Unit {
    // All entities are upserted in one transaction, so an exception partway through rolls back the
    // ones already written; an empty list writes nothing.
    performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfTrainingDayEntity.upsert(_connection, trainingDays)
    }
  }

  public override suspend fun updateDayCompletedPercentsById(dayId: Long, completePercent: Int):
      Unit {
    // Changes only percentage and leaves the other columns as they are; an unknown id updates no
    // row and raises no error.
    val _sql: String = "UPDATE training_days SET percentage = ? WHERE day_id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, completePercent.toLong())
        _stmt.bindLong(2, dayId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Reads all remaining rows of the statement as entities.
  private fun readTrainingDays(statement: SQLiteStatement): List<TrainingDayEntity> {
    // Steps until the statement has no more rows; a query with no matches yields an empty list.
    val _result: MutableList<TrainingDayEntity> = mutableListOf()
    while (statement.step()) {
      _result.add(readTrainingDay(statement))
    }
    return _result
  }

  // Maps the current row of the statement to an entity.
  private fun readTrainingDay(statement: SQLiteStatement): TrainingDayEntity {
    // Column indexes are looked up by name for each row, so the column order of SELECT * does not
    // matter; a missing column makes getColumnIndexOrThrow throw.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "day_id")
    val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(statement, "course_id")
    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(statement, "status")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
    val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(statement, "is_locked")
    val _columnIndexOfIsReadyToUnlock: Int = getColumnIndexOrThrow(statement, "ready_to_unlock")
    val _columnIndexOfCompletePercent: Int = getColumnIndexOrThrow(statement, "percentage")
    val _columnIndexOfUnlockedAt: Int = getColumnIndexOrThrow(statement, "unlocked_at")
    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(statement, "position")
    val _columnIndexOfEstimatedDuration: Int = getColumnIndexOrThrow(statement, "estimated_duration")
    val _columnIndexOfSkipState: Int = getColumnIndexOrThrow(statement, "skip_possibility")
    val _columnIndexOfSkipUnlockedAt: Int = getColumnIndexOrThrow(statement, "skip_unlocked_at")
    val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(statement, "progress_reset_at")

    val _tmpId: Long = statement.getLong(_columnIndexOfId)
    val _tmpCourseId: Long = statement.getLong(_columnIndexOfCourseId)
    val _tmpStatus: TrainingDayStatus =
        __enumsConverter.fromStringToTrainingDayStatus(statement.getText(_columnIndexOfStatus))
    val _tmpTitle: String? =
        if (statement.isNull(_columnIndexOfTitle)) null else statement.getText(_columnIndexOfTitle)
    // Any nonzero stored value reads as true, which matches the 1 or 0 written by bind.
    val _tmpIsLocked: Boolean = statement.getLong(_columnIndexOfIsLocked).toInt() != 0
    val _tmpIsReadyToUnlock: Boolean = statement.getLong(_columnIndexOfIsReadyToUnlock).toInt() != 0
    val _tmpCompletePercent: Int = statement.getLong(_columnIndexOfCompletePercent).toInt()
    // NULL is checked first because SQLite's getLong returns 0 for NULL, and 0 would turn into a
    // real epoch instant.
    val _tmpUnlockedAtValue: Long? =
        if (statement.isNull(_columnIndexOfUnlockedAt)) null else statement.getLong(_columnIndexOfUnlockedAt)
    val _tmpUnlockedAt: Instant? = __instantConverter.formLongToInstant(_tmpUnlockedAtValue)
    val _tmpPosition: Int = statement.getLong(_columnIndexOfPosition).toInt()
    val _tmpEstimatedDuration: Int = statement.getLong(_columnIndexOfEstimatedDuration).toInt()
    val _tmpSkipState: TrainingDaySkipState =
        __enumsConverter.fromStringToSkipState(statement.getText(_columnIndexOfSkipState))
    val _tmpSkipUnlockedAtValue: Long? =
        if (statement.isNull(_columnIndexOfSkipUnlockedAt)) null else statement.getLong(_columnIndexOfSkipUnlockedAt)
    val _tmpSkipUnlockedAt: Instant? = __instantConverter.formLongToInstant(_tmpSkipUnlockedAtValue)
    val _tmpProgressResetAtValue: Long? =
        if (statement.isNull(_columnIndexOfProgressResetAt)) null else statement.getLong(_columnIndexOfProgressResetAt)
    val _tmpProgressResetAt: Instant? = __instantConverter.formLongToInstant(_tmpProgressResetAtValue)

    // Arguments are positional, so their order must follow the parameter order of
    // TrainingDayEntity's constructor.
    return TrainingDayEntity(_tmpId, _tmpCourseId, _tmpStatus, _tmpTitle, _tmpIsLocked,
        _tmpIsReadyToUnlock, _tmpCompletePercent, _tmpUnlockedAt, _tmpPosition, _tmpEstimatedDuration,
        _tmpSkipState, _tmpSkipUnlockedAt, _tmpProgressResetAt)
  }

  /**
   * Empty because both converters used here are created by this class rather than passed in.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
