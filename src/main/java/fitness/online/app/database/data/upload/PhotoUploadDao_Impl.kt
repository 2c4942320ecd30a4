/*
 * Implements the photo upload DAO by preparing SQL statements on database connections and
 * converting each Uuid guid to and from text through one shared converter. Every write goes
 * through performSuspending on a writable connection inside a transaction. The read is wrapped in
 * a flow that re-runs the query whenever photo_uploads changes. Each statement is closed in a
 * finally block, so it is released even when binding or stepping throws.
 */
package fitness.online.app.database.data.upload

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.KotlinUuidConverter
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"))
public class PhotoUploadDao_Impl(
  __db: RoomDatabase,
) : PhotoUploadDao {
  private val __db: RoomDatabase

  /**
   * Shared by the insert adapter, the reader and the guid-keyed writes, so guids are stored and
   * compared in one text form.
   */
  internal val __converter: KotlinUuidConverter = KotlinUuidConverter()

  private val __insertAdapterOfPhotoUploadEntity: EntityInsertAdapter<PhotoUploadEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPhotoUploadEntity = object : EntityInsertAdapter<PhotoUploadEntity>() {
      protected override fun createQuery(): String {
        // nullif turns a bound id of 0 into NULL, so SQLite assigns the next rowid: id 0 inserts a
        // new row, while id 5 writes row 5 or aborts if that row exists.
        return "INSERT OR ABORT INTO `photo_uploads` (`id`,`guid`,`path`,`status`) VALUES (nullif(?, 0),?,?,?)"
      }

      protected override fun bind(statement: SQLiteStatement, entity: PhotoUploadEntity) {
        statement.bindLong(1, entity.id)
        val _tmp: String? = __converter.fromUuidToString(entity.guid)
        // A null converter result is bound as SQL NULL.
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.path)
        statement.bindText(4, entity.status)
      }
    }
  }

  public override suspend fun insertPhotoUpload(entity: PhotoUploadEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPhotoUploadEntity.insert(_connection, entity)
  }

  public override fun observeAll(): Flow<List<PhotoUploadEntity>> {
    val _sql: String = "SELECT * FROM photo_uploads"
    // The table list ties the flow to photo_uploads, so each committed change to that table makes
    // collectors receive a fresh full list.
    return createFlow(__db, false, arrayOf("photo_uploads")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once before the loop; a missing column throws instead of
        // reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: MutableList<PhotoUploadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpGuid: Uuid
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGuid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGuid)
          }
          val _tmp_1: Uuid? = __converter.fromStringToUuid(_tmp)
          // If the stored guid is NULL or converts to null, the whole emission fails with
          // IllegalStateException instead of skipping the row.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
          } else {
            _tmpGuid = _tmp_1
          }
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          _result.add(PhotoUploadEntity(id = _tmpId,guid = _tmpGuid,path = _tmpPath,status = _tmpStatus))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateStatusByGuid(guid: Uuid, status: String) {
    val _sql: String = "UPDATE photo_uploads SET status = ? WHERE guid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        val _tmp: String? = __converter.fromUuidToString(guid)
        // With NULL bound, guid = NULL is never true in SQL, so no row is updated.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // The step result is not checked, so updating a guid with no matching row finishes
        // silently.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByGuid(guid: Uuid) {
    val _sql: String = "DELETE FROM photo_uploads WHERE guid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __converter.fromUuidToString(guid)
        // As in the update, a NULL guid matches and deletes nothing.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM photo_uploads"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Deletes every row in one step; collectors of observeAll then get an empty list.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the converter is created directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
