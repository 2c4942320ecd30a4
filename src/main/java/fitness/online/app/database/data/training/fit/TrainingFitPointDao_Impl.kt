/*
 * Implements the training-point queries against a RoomDatabase by preparing SQL directly on the
 * connection that performSuspending hands to each block. Inserts go through one adapter built in
 * init, which binds an entity's five fields to an INSERT OR ABORT statement. Reads bind their time
 * bounds, resolve column indices by name, and build one TrainingFitPointEntity per row in
 * ascending time order. The performSuspending flags mark reads as read-only and run writes in a
 * transaction. Every prepared statement is closed in a finally block, so it is released even when
 * binding or reading throws.
 */
package fitness.online.app.database.data.training.fit

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class TrainingFitPointDao_Impl(
  __db: RoomDatabase,
) : TrainingFitPointDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTrainingFitPointEntity: EntityInsertAdapter<TrainingFitPointEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTrainingFitPointEntity = object :
        EntityInsertAdapter<TrainingFitPointEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key. mapToEntity leaves
      // id at its default 0, so each mapped point gets a new row. A nonzero id that already exists
      // makes the insert fail under ABORT.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `training_fit_points` (`id`,`time`,`pulse`,`steps`,`calories`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TrainingFitPointEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.time)
        // pulse, steps and calories are Ints widened to Long for binding. Reading narrows them
        // back with toInt.
        statement.bindLong(3, entity.pulse.toLong())
        statement.bindLong(4, entity.steps.toLong())
        statement.bindLong(5, entity.calories.toLong())
      }
    }
  }

  public override suspend fun insert(entity: TrainingFitPointEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfTrainingFitPointEntity.insert(_connection, entity)
  }

  public override suspend fun getFrom(startTime: Long): List<TrainingFitPointEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM training_fit_points 
        |        WHERE time >= ?
        |        ORDER BY time ASC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1, and this query has only the single time bound.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startTime)
        // Indices are looked up by column name because the query selects *, so they do not depend
        // on column order. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
        val _result: MutableList<TrainingFitPointEntity> = mutableListOf()
        // step() returns false once rows run out. No matches give an empty list, never null.
        while (_stmt.step()) {
          val _item: TrainingFitPointEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpPulse: Int
          _tmpPulse = _stmt.getLong(_columnIndexOfPulse).toInt()
          val _tmpSteps: Int
          _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          val _tmpCalories: Int
          _tmpCalories = _stmt.getLong(_columnIndexOfCalories).toInt()
          _item = TrainingFitPointEntity(_tmpId,_tmpTime,_tmpPulse,_tmpSteps,_tmpCalories)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both bounds are inclusive: for 100..200, points at exactly 100 and 200 are returned. If
   * startTime is greater than endTime, no row matches and the list is empty.
   */
  public override suspend fun getInRange(startTime: Long, endTime: Long):
      List<TrainingFitPointEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM training_fit_points 
        |        WHERE time >= ? AND time <= ?
        |        ORDER BY time ASC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startTime)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endTime)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
        val _result: MutableList<TrainingFitPointEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TrainingFitPointEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpPulse: Int
          _tmpPulse = _stmt.getLong(_columnIndexOfPulse).toInt()
          val _tmpSteps: Int
          _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          val _tmpCalories: Int
          _tmpCalories = _stmt.getLong(_columnIndexOfCalories).toInt()
          _item = TrainingFitPointEntity(_tmpId,_tmpTime,_tmpPulse,_tmpSteps,_tmpCalories)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM training_fit_points"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE. The number of removed rows is not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps straight to a Long or Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
