/*
 * Caches per-user workout statistics, each row holding a name and a percent for one group type and
 * one period type. Group and period enums are written as text through WorkoutStatisticConverter.
 * The same converter encodes query arguments, so filters compare text in the same form the rows
 * were stored in. Every read, whether one-shot or observed, decodes rows through readRows.
 * replaceAllByUserId runs the interface's default body in one transaction, so its calls commit or
 * roll back together.
 */
package fitness.online.app.database.data.userstats

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.database.core.converter.WorkoutStatisticConverter
import fitness.online.app.database.data.userstats.entites.UserWorkoutStatisticsEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import fitness.online.app.database.data.userstats.entites.WorkoutStatisticGroupType

/**
 * Room DAO over the `user_workout_statistics` table (userId, groupType, periodType, name,
 * percent). Group and period types are stored as text through WorkoutStatisticConverter.
 */
public class UserWorkoutStatisticDao_Impl(
  __db: RoomDatabase,
) : UserWorkoutStatisticDao {
  /**
   * The database every query and Flow runs against, assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * A single instance serves both directions: encoding when binding writes and query filters, and
   * decoding in readRows.
   */
  internal val __workoutStatisticConverter: WorkoutStatisticConverter = WorkoutStatisticConverter()

  private val __insertAdapterOfUserWorkoutStatisticsEntity: EntityInsertAdapter<UserWorkoutStatisticsEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfUserWorkoutStatisticsEntity = object : EntityInsertAdapter<UserWorkoutStatisticsEntity>() {
      // With OR REPLACE, a row whose key clashes with a stored row deletes the old row and inserts
      // the new one, so upsertAll does not fail on duplicate keys.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user_workout_statistics` (`userId`,`groupType`,`periodType`,`name`,`percent`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserWorkoutStatisticsEntity) {
        // Placeholder order follows the column list in createQuery.
        statement.bindLong(1, entity.userId)
        statement.bindText(2, __workoutStatisticConverter.fromGroupType(entity.groupType))
        statement.bindText(3, __workoutStatisticConverter.fromPeriodType(entity.periodType))
        statement.bindText(4, entity.name)
        // percent is a Float widened to Double for binding, and readRows narrows it back.
        statement.bindDouble(5, entity.percent.toDouble())
      }
    }
  }

  /**
   * The whole list is written in one writable transaction. An empty list writes nothing.
   */
  public override suspend fun upsertAll(entities: List<UserWorkoutStatisticsEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserWorkoutStatisticsEntity.insert(_connection, entities)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceAllByUserId(userId: Long, entities: List<UserWorkoutStatisticsEntity>): Unit = performInTransactionSuspending(__db) {
    super@UserWorkoutStatisticDao_Impl.replaceAllByUserId(userId, entities)
  }

  /**
   * The query runs only while the Flow is collected. It runs again after any write to
   * user_workout_statistics, including writes to other users' rows, and emits this user's rows
   * again.
   */
  public override fun observeAllByUserId(userId: Long): Flow<List<UserWorkoutStatisticsEntity>> {
    val _sql: String = "SELECT * FROM user_workout_statistics WHERE userId = ?"
    return createFlow(__db, false, arrayOf("user_workout_statistics")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, userId)
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllByUserId(userId: Long): List<UserWorkoutStatisticsEntity> {
    val _sql: String = "SELECT * FROM user_workout_statistics WHERE userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, userId)
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * groupType is encoded with fromGroupType so it matches the stored text. A user and group with
   * no rows gives an empty list.
   */
  public override suspend fun getByUserIdAndGroupType(userId: Long, groupType: WorkoutStatisticGroupType): List<UserWorkoutStatisticsEntity> {
    val _sql: String = "SELECT * FROM user_workout_statistics WHERE userId = ? AND groupType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, userId)
        _stmt.bindText(2, __workoutStatisticConverter.fromGroupType(groupType))
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByUserIdGroupTypeAndPeriodType(
    userId: Long,
    groupType: WorkoutStatisticGroupType,
    periodType: WorkoutStatisticPeriodType,
  ): List<UserWorkoutStatisticsEntity> {
    // All three filters must match. For example, a user with rows for two periods in one group
    // gets back only the rows for the given period.
    val _sql: String = "SELECT * FROM user_workout_statistics WHERE userId = ? AND groupType = ? AND periodType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, userId)
        _stmt.bindText(2, __workoutStatisticConverter.fromGroupType(groupType))
        _stmt.bindText(3, __workoutStatisticConverter.fromPeriodType(periodType))
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only this user's rows, leaving other users' statistics in place.
   */
  public override suspend fun deleteByUserId(userId: Long) {
    val _sql: String = "DELETE FROM user_workout_statistics WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table for all users.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM user_workout_statistics"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The caller binds and closes the statement. Text columns are decoded back into enums with
   * toGroupType and toPeriodType, and name is read with no null check.
   */
  private fun readRows(_stmt: SQLiteStatement): List<UserWorkoutStatisticsEntity> {
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
    val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
    val _columnIndexOfPeriodType: Int = getColumnIndexOrThrow(_stmt, "periodType")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfPercent: Int = getColumnIndexOrThrow(_stmt, "percent")
    val _result: MutableList<UserWorkoutStatisticsEntity> = mutableListOf()
    while (_stmt.step()) {
      val _tmpUserId: Long = _stmt.getLong(_columnIndexOfUserId)
      val _tmpGroupType: WorkoutStatisticGroupType = __workoutStatisticConverter.toGroupType(_stmt.getText(_columnIndexOfGroupType))
      val _tmpPeriodType: WorkoutStatisticPeriodType = __workoutStatisticConverter.toPeriodType(_stmt.getText(_columnIndexOfPeriodType))
      val _tmpName: String = _stmt.getText(_columnIndexOfName)
      // The REAL column is read as a double and narrowed back to Float, the reverse of the
      // widening in bind.
      val _tmpPercent: Float = _stmt.getDouble(_columnIndexOfPercent).toFloat()
      _result.add(UserWorkoutStatisticsEntity(_tmpUserId,_tmpGroupType,_tmpPeriodType,_tmpName,_tmpPercent))
    }
    return _result
  }

  public companion object {
    /**
     * Empty because the converter is created by the DAO itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
