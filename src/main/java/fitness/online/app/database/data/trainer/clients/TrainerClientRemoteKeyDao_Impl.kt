package fitness.online.app.database.data.trainer.clients

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TrainerClientRemoteKeyDao_Impl(
    __db: RoomDatabase,
) : TrainerClientRemoteKeyDao {
    private val __db: RoomDatabase

    private val __upsertAdapterOfTrainerClientRemoteKeyEntity: EntityUpsertAdapter<TrainerClientRemoteKeyEntity>
    init {
        this.__db = __db
        this.__upsertAdapterOfTrainerClientRemoteKeyEntity = EntityUpsertAdapter<TrainerClientRemoteKeyEntity>(object : EntityInsertAdapter<TrainerClientRemoteKeyEntity>() {
            protected override fun createQuery(): String = "INSERT INTO `trainer_client_remote_key` (`filter_key`,`next_before_id`,`end_reached`,`last_synced_at`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TrainerClientRemoteKeyEntity) {
                statement.bindText(1, entity.filterKey)
                val _tmpNextBeforeId: Long? = entity.nextBeforeId
                if (_tmpNextBeforeId == null) {
                  statement.bindNull(2)
                } else {
                  statement.bindLong(2, _tmpNextBeforeId)
                }
                val _tmp: Int = if (entity.endReached) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindLong(4, entity.lastSyncedAtEpochMs)
              }
        }
        , object : EntityDeleteOrUpdateAdapter<TrainerClientRemoteKeyEntity>() {
            protected override fun createQuery(): String = "UPDATE `trainer_client_remote_key` SET `filter_key` = ?,`next_before_id` = ?,`end_reached` = ?,`last_synced_at` = ? WHERE `filter_key` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: TrainerClientRemoteKeyEntity) {
                statement.bindText(1, entity.filterKey)
                val _tmpNextBeforeId: Long? = entity.nextBeforeId
                if (_tmpNextBeforeId == null) {
                  statement.bindNull(2)
                } else {
                  statement.bindLong(2, _tmpNextBeforeId)
                }
                val _tmp: Int = if (entity.endReached) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindLong(4, entity.lastSyncedAtEpochMs)
                statement.bindText(5, entity.filterKey)
              }
        }
        )
    }

    public override suspend fun insertOrUpdate(entity: TrainerClientRemoteKeyEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfTrainerClientRemoteKeyEntity.upsert(_connection, entity)
    }

    public override suspend fun getByFilter(filterKey: String): TrainerClientRemoteKeyEntity? {
        val _sql: String = "SELECT * FROM trainer_client_remote_key WHERE filter_key = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, filterKey)
                val _columnIndexOfFilterKey: Int = getColumnIndexOrThrow(_stmt, "filter_key")
                val _columnIndexOfNextBeforeId: Int = getColumnIndexOrThrow(_stmt, "next_before_id")
                val _columnIndexOfEndReached: Int = getColumnIndexOrThrow(_stmt, "end_reached")
                val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt, "last_synced_at")
                val _result: TrainerClientRemoteKeyEntity?
                if (_stmt.step()) {
                  val _tmpFilterKey: String
                  _tmpFilterKey = _stmt.getText(_columnIndexOfFilterKey)
                  val _tmpNextBeforeId: Long?
                  if (_stmt.isNull(_columnIndexOfNextBeforeId)) {
                    _tmpNextBeforeId = null
                  } else {
                    _tmpNextBeforeId = _stmt.getLong(_columnIndexOfNextBeforeId)
                  }
                  val _tmpEndReached: Boolean
                  val _tmp: Int
                  _tmp = _stmt.getLong(_columnIndexOfEndReached).toInt()
                  _tmpEndReached = _tmp != 0
                  val _tmpLastSyncedAtEpochMs: Long
                  _tmpLastSyncedAtEpochMs = _stmt.getLong(_columnIndexOfLastSyncedAt)
                  _result = TrainerClientRemoteKeyEntity(_tmpFilterKey,_tmpNextBeforeId,_tmpEndReached,_tmpLastSyncedAtEpochMs)
                } else {
                  _result = null
                }
                return@performSuspending _result
              } finally {
                _stmt.close()
              }
        }
    }

    public override suspend fun deleteByFilter(filterKey: String) {
        val _sql: String = "DELETE FROM trainer_client_remote_key WHERE filter_key = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, filterKey)
                _stmt.step()
              } finally {
                _stmt.close()
              }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
