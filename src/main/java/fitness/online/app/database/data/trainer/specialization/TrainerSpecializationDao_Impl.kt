/*
 * Keeps the list of trainer specializations as id and name pairs. upsertAll sends every item
 * through one EntityUpsertAdapter, and replaceAll runs the interface's default body in a single
 * transaction. getAll reads the table once, read-only. observeAll returns a Flow that re-reads the
 * table whenever trainer_specializations changes. Both read paths decode rows with readAll.
 */
package fitness.online.app.database.data.trainer.specialization

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO over the `trainer_specializations` table (id, name). Upserts insert first and fall
 * back to the UPDATE of TrainerSpecializationUpdateAdapter on a key conflict.
 */
public class TrainerSpecializationDao_Impl(
  __db: RoomDatabase,
) : TrainerSpecializationDao {
  private val __db: RoomDatabase

  /**
   * For each item, this adapter tries an insert first and runs the update only on a unique-key
   * conflict.
   */
  private val __upsertAdapterOfTrainerSpecializationEntity: EntityUpsertAdapter<TrainerSpecializationEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfTrainerSpecializationEntity = EntityUpsertAdapter<TrainerSpecializationEntity>(
        TrainerSpecializationInsertAdapter(), TrainerSpecializationUpdateAdapter())
  }

  /**
   * The whole list shares one writable transaction, so a failure other than a key conflict rolls
   * back every item.
   */
  public override suspend fun upsertAll(items: List<TrainerSpecializationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTrainerSpecializationEntity.upsert(_connection, items)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceAll(items: List<TrainerSpecializationEntity>): Unit = performInTransactionSuspending(__db) {
    super@TrainerSpecializationDao_Impl.replaceAll(items)
  }

  public override fun observeAll(): Flow<List<TrainerSpecializationEntity>> {
    // There is no ORDER BY, so row order is left to SQLite and callers should not depend on it.
    // getAll below has the same query.
    val _sql: String = "SELECT * FROM trainer_specializations"
    // Runs nothing until the Flow is collected. After that, it re-runs the query on each write to
    // trainer_specializations and emits the new list.
    return createFlow(__db, false, arrayOf("trainer_specializations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<TrainerSpecializationEntity> {
    val _sql: String = "SELECT * FROM trainer_specializations"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM trainer_specializations"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step executes the DELETE, which empties the table but keeps its schema.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The caller binds and closes the statement. An empty table returns an empty list. name is read
   * with getText and no null check, unlike the nullable columns in the other DAOs.
   */
  private fun readAll(_stmt: SQLiteStatement): List<TrainerSpecializationEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _result: MutableList<TrainerSpecializationEntity> = mutableListOf()
    while (_stmt.step()) {
      val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
      val _tmpName: String = _stmt.getText(_columnIndexOfName)
      _result.add(TrainerSpecializationEntity(_tmpId, _tmpName))
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
