/*
 * Stores and reads favorite-exercise rows in the favorite_exercises table through Room. Each row
 * holds an exercise id, a server id and a sync status. insertOrUpdate calls go through one upsert
 * adapter, which inserts a row and falls back to an UPDATE matched on exercise_id when the insert
 * conflicts. Deletes and status changes run statements prepared on the spot, inside write
 * transactions. Every read maps the three columns back to FavoriteExerciseEntity with the same
 * SyncStatusConverter used for writes, either as a one-shot suspending query or as a Flow that
 * re-runs whenever the table changes.
 */
package fitness.online.app.database.data.exercise

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.core.converter.SyncStatusConverter
import fitness.online.app.database.data.common.sync.SyncStatus

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

public class FavoriteExerciseDao_Impl(
  __db: RoomDatabase,
) : FavoriteExerciseDao {
  /**
   * Every statement below runs against this database, which also provides the write transactions
   * and the table-change tracking behind observeFavoriteExercises.
   */
  private val __db: RoomDatabase

  /**
   * One instance serves both binding and reading sync_status, so a status written here reads back
   * through the same mapping.
   */
  internal val __syncStatusConverter: SyncStatusConverter = SyncStatusConverter()

  /**
   * Built once in init and reused by both insertOrUpdate methods; it pairs the INSERT adapter with
   * the UPDATE adapter.
   */
  private val __upsertAdapterOfFavoriteExerciseEntity: EntityUpsertAdapter<FavoriteExerciseEntity>
  init {
    this.__db = __db
    // The upsert tries this INSERT first; if it fails on a unique-key conflict, Room runs the
    // UPDATE adapter instead, so an existing favorite is overwritten rather than duplicated.
    this.__upsertAdapterOfFavoriteExerciseEntity = EntityUpsertAdapter<FavoriteExerciseEntity>(object : EntityInsertAdapter<FavoriteExerciseEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `favorite_exercises` (`exercise_id`,`server_id`,`sync_status`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteExerciseEntity) {
        statement.bindLong(1, entity.exerciseId)
        statement.bindLong(2, entity.serverId)
        // sync_status is stored as the converter's integer form, widened to a long for binding.
        statement.bindLong(3, __syncStatusConverter.fromSyncStatus(entity.syncStatus).toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<FavoriteExerciseEntity>() {
      protected override fun createQuery(): String = "UPDATE `favorite_exercises` SET `exercise_id` = ?,`server_id` = ?,`sync_status` = ? WHERE `exercise_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteExerciseEntity) {
        statement.bindLong(1, entity.exerciseId)
        statement.bindLong(2, entity.serverId)
        statement.bindLong(3, __syncStatusConverter.fromSyncStatus(entity.syncStatus).toLong())
        // The fourth placeholder is the WHERE key, so the update finds the row by the entity's own
        // exercise_id.
        statement.bindLong(4, entity.exerciseId)
      }
    })
  }

  /**
   * With read-only set to false and the transaction flag set to true, the single upsert runs as a
   * write in its own transaction.
   */
  public override suspend fun insertOrUpdateFavoriteExercise(favorite: FavoriteExerciseEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfFavoriteExerciseEntity.upsert(_connection, favorite)
  }

  /**
   * The whole list is upserted in one transaction, so a failure on any item leaves none of the
   * earlier items written. An empty list writes nothing.
   */
  public override suspend fun insertOrUpdateFavoriteExercises(favorites: List<FavoriteExerciseEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfFavoriteExerciseEntity.upsert(_connection, favorites)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceSyncedFavorites(favorites: List<FavoriteExerciseEntity>): Unit = performInTransactionSuspending(__db) {
    // Because the transaction wraps the whole default body, a failure partway through rolls back
    // all of its writes together.
    super@FavoriteExerciseDao_Impl.replaceSyncedFavorites(favorites)
  }

  /**
   * Removes every row whose status matches. Matching zero rows is not an error.
   */
  public override suspend fun deleteFavoriteBySyncStatus(syncStatus: SyncStatus) {
    val _sql: String = "DELETE FROM favorite_exercises WHERE sync_status = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, __syncStatusConverter.fromSyncStatus(syncStatus).toLong())
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteFavoriteByExerciseId(exerciseId: Long) {
    val _sql: String = "DELETE FROM favorite_exercises WHERE exercise_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, exerciseId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no row has this exerciseId, and LIMIT 1 stops after the first match.
   */
  public override suspend fun getFavoriteExercise(exerciseId: Long): FavoriteExerciseEntity? {
    val _sql: String = "SELECT * FROM favorite_exercises WHERE exercise_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, exerciseId)
        // Column positions are looked up by name, and a missing column throws here before any row
        // is read.
        val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _result: FavoriteExerciseEntity?
        if (_stmt.step()) {
          val _tmpExerciseId: Long
          _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
          val _tmpServerId: Long
          _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          val _tmpSyncStatus: SyncStatus
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfSyncStatus)
          // The status is read as a long and narrowed to Int before conversion, mirroring the
          // toLong() used when binding.
          _tmpSyncStatus = __syncStatusConverter.toSyncStatus(_tmp.toInt())
          _result = FavoriteExerciseEntity(_tmpExerciseId,_tmpServerId,_tmpSyncStatus)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-shot snapshot of every favorite, in no specified order since there is no ORDER
   * BY. An empty table gives an empty list, not null.
   */
  public override suspend fun getFavoriteExercises(): List<FavoriteExerciseEntity> {
    val _sql: String = "SELECT * FROM favorite_exercises"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _result: MutableList<FavoriteExerciseEntity> = mutableListOf()
        // One entity is built per row until step() returns false.
        while (_stmt.step()) {
          val _item: FavoriteExerciseEntity
          val _tmpExerciseId: Long
          _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
          val _tmpServerId: Long
          _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          val _tmpSyncStatus: SyncStatus
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfSyncStatus)
          _tmpSyncStatus = __syncStatusConverter.toSyncStatus(_tmp.toInt())
          _item = FavoriteExerciseEntity(_tmpExerciseId,_tmpServerId,_tmpSyncStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not suspending: the query runs when the Flow is collected, and again whenever a write
   * invalidates favorite_exercises, each time emitting the full list.
   */
  public override fun observeFavoriteExercises(): Flow<List<FavoriteExerciseEntity>> {
    val _sql: String = "SELECT * FROM favorite_exercises"
    // Only the table named here is watched, so writes to other tables do not re-run this query.
    return createFlow(__db, false, arrayOf("favorite_exercises")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exercise_id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _result: MutableList<FavoriteExerciseEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteExerciseEntity
          val _tmpExerciseId: Long
          _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
          val _tmpServerId: Long
          _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          val _tmpSyncStatus: SyncStatus
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfSyncStatus)
          _tmpSyncStatus = __syncStatusConverter.toSyncStatus(_tmp.toInt())
          _item = FavoriteExerciseEntity(_tmpExerciseId,_tmpServerId,_tmpSyncStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the status column. An exerciseId with no row updates nothing and does not throw.
   */
  public override suspend fun updateFavoriteExerciseSyncStatus(exerciseId: Long, syncStatus: SyncStatus) {
    val _sql: String = "UPDATE favorite_exercises SET sync_status = ? WHERE exercise_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, __syncStatusConverter.fromSyncStatus(syncStatus).toLong())
        // Placeholder order follows the SQL text: the status is parameter 1 and the WHERE id is
        // parameter 2.
        _argIndex = 2
        _stmt.bindLong(_argIndex, exerciseId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Declares no required converters, because SyncStatusConverter is constructed directly as a
     * field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
