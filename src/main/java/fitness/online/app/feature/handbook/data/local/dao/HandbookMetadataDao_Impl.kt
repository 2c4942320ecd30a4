/*
 * Runs the three metadata operations on a RoomDatabase. The insert goes through an INSERT OR
 * REPLACE adapter, and the delete also runs with (false, true); the lookup runs with (true,
 * false). The lookup and the delete each prepare one statement, bind the key to its single
 * placeholder, and close the statement in finally. No type converters are involved, so the
 * companion returns an empty list.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.entity.HandbookMetadataEntity
import kotlin.reflect.KClass

class HandbookMetadataDao_Impl(
  __db: RoomDatabase,
) : HandbookMetadataDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfHandbookMetadataEntity:
      EntityInsertAdapter<HandbookMetadataEntity> = object :
      EntityInsertAdapter<HandbookMetadataEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `metadata` (`meta_key`,`value`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, `entity`: HandbookMetadataEntity) {
      // The key goes to meta_key and the value is bound as text with no null branch, while the
      // reader below does allow a NULL value.
      statement.bindText(1, entity.key)
      statement.bindText(2, entity.value)
    }
  }


  init {
    this.__db = __db
  }

  override suspend fun insertOrUpdate(metadata: HandbookMetadataEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookMetadataEntity.insert(_connection, metadata)
  }

  override suspend fun getValueByKey(key: String): String? = performSuspending(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT value FROM metadata WHERE meta_key = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, key)
      val _result: String?
      if (_stmt.step()) {
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun deleteByKey(key: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM metadata WHERE meta_key = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, key)
      // Deleting a key that is not stored changes no rows and is not an error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
