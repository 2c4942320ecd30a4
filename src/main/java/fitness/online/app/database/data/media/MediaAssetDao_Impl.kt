/*
 * Maps MediaAssetEntity rows to and from the media_asset table for suspend callers. Writes go
 * through two statement adapters built once in init, which share bindColumns so both bind the six
 * columns at the same positions. Reads share readMediaAsset to turn a result row back into an
 * entity. Every call runs through performSuspending: reads are opened read-only outside a
 * transaction, and writes are opened writable inside one. Each query method prepares its own
 * statement and closes it in finally, so no statement outlives its call.
 */
package fitness.online.app.database.`data`.media

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.database.core.converter.CommonEnumsConverter
import kotlin.reflect.KClass

/**
 * Room DAO over the `media_asset` table. Inserts ignore rows whose id is already stored; updates
 * are keyed on id.
 */
public class MediaAssetDao_Impl(
  __db: RoomDatabase,
) : MediaAssetDao {
  private val __db: RoomDatabase

  /**
   * One instance converts the type column between MediaAssetType and stored text for both binding
   * and reading, so both directions use the same mapping.
   */
  private val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

  internal val __insertAdapterOfMediaAssetEntity: EntityInsertAdapter<MediaAssetEntity>

  /**
   * Binds the six new values at indexes 1 to 6 and the entity's id again at 7 for the WHERE
   * clause. A list entry whose id has no stored row changes nothing, and OR ABORT makes a
   * constraint conflict fail the statement instead of skipping it.
   */
  internal val __updateAdapterOfMediaAssetEntity: EntityDeleteOrUpdateAdapter<MediaAssetEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMediaAssetEntity = object : EntityInsertAdapter<MediaAssetEntity>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `media_asset` (`id`,`type`,`width`,`height`,`sequence`,`url`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MediaAssetEntity) {
        bindColumns(statement, entity)
      }
    }
    this.__updateAdapterOfMediaAssetEntity = object : EntityDeleteOrUpdateAdapter<MediaAssetEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `media_asset` SET `id` = ?,`type` = ?,`width` = ?,`height` = ?,`sequence` = ?,`url` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MediaAssetEntity) {
        bindColumns(statement, entity)
        // Index 7 feeds WHERE id, and SET writes the same id from index 1, so the row keeps its
        // key.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Fills parameters 1 to 6 in the column order that both adapter queries list. Nullable fields
   * bind SQL NULL so they read back as Kotlin null. Example: width 640 and height null bind 640 at
   * index 3 and NULL at index 4.
   */
  private fun bindColumns(statement: SQLiteStatement, entity: MediaAssetEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, __commonEnumsConverter.fromMediaAssetTypeToString(entity.type))
    val _tmpWidth: Int? = entity.width
    if (_tmpWidth == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpWidth.toLong())
    }
    val _tmpHeight: Int? = entity.height
    if (_tmpHeight == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpHeight.toLong())
    }
    val _tmpSequence: Int? = entity.sequence
    if (_tmpSequence == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpSequence.toLong())
    }
    val _tmpUrl: String? = entity.url
    if (_tmpUrl == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpUrl)
    }
  }

  /**
   * Builds one entity from the current row using column indexes the caller resolved once, so no
   * names are looked up per row. Each nullable column is checked with isNull first, because
   * getLong on NULL gives 0, and that would make missing and zero look the same.
   */
  private fun readMediaAsset(
    _stmt: SQLiteStatement,
    _columnIndexOfId: Int,
    _columnIndexOfType: Int,
    _columnIndexOfWidth: Int,
    _columnIndexOfHeight: Int,
    _columnIndexOfSequence: Int,
    _columnIndexOfUrl: Int,
  ): MediaAssetEntity {
    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
    val _tmpType: MediaAssetType = __commonEnumsConverter.fromStringToMediaAssetType(_stmt.getText(_columnIndexOfType))
    val _tmpWidth: Int? = if (_stmt.isNull(_columnIndexOfWidth)) null else _stmt.getLong(_columnIndexOfWidth).toInt()
    val _tmpHeight: Int? = if (_stmt.isNull(_columnIndexOfHeight)) null else _stmt.getLong(_columnIndexOfHeight).toInt()
    val _tmpSequence: Int? = if (_stmt.isNull(_columnIndexOfSequence)) null else _stmt.getLong(_columnIndexOfSequence).toInt()
    val _tmpUrl: String? = if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl)
    return MediaAssetEntity(_tmpId, _tmpType, _tmpWidth, _tmpHeight, _tmpSequence, _tmpUrl)
  }

  /**
   * A MediaAssetType text that the converter rejects, or an abort on any entity, rolls back the
   * whole batch because the writes share one transaction.
   */
  public override suspend fun updateMediaAssets(assets: List<MediaAssetEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMediaAssetEntity.handleMultiple(_connection, assets)
  }

  /**
   * Example: if id 5 is already stored, inserting ids 5 and 9 adds only 9 and leaves row 5 as it
   * was; changing stored rows needs updateMediaAssets.
   */
  public override suspend fun insertMediaAssetsIfAbsent(assets: List<MediaAssetEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMediaAssetEntity.insert(_connection, assets)
  }

  public override suspend fun insertMediaAssetIfAbsent(asset: MediaAssetEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMediaAssetEntity.insert(_connection, asset)
  }

  public override suspend fun getAllMediaAssets(): List<MediaAssetEntity> {
    val _sql: String = "select * from media_asset"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<MediaAssetEntity> = mutableListOf()
        // An empty table makes step return false at once, so the result is an empty list rather
        // than null.
        while (_stmt.step()) {
          _result.add(readMediaAsset(_stmt, _columnIndexOfId, _columnIndexOfType, _columnIndexOfWidth,
              _columnIndexOfHeight, _columnIndexOfSequence, _columnIndexOfUrl))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMediaAssetById(assetId: Long): MediaAssetEntity? {
    val _sql: String = "select * from media_asset where id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, assetId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        // Only the first matching row is read, and no match returns null.
        if (_stmt.step()) {
          readMediaAsset(_stmt, _columnIndexOfId, _columnIndexOfType, _columnIndexOfWidth,
              _columnIndexOfHeight, _columnIndexOfSequence, _columnIndexOfUrl)
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteMediaAssetById(id: Long) {
    val _sql: String = "delete from media_asset where id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteMediaAssetByIds(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from media_asset where id in (")
    // Adds one ? per id so each id binds to its own parameter. For ids [3, 8] the SQL becomes in
    // (?,?), with 3 bound at index 1 and 8 at index 2.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllMediaAssets() {
    val _sql: String = "delete from media_asset"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMinMediaAssetId(): Long? {
    val _sql: String = "select min(id) from media_asset"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // On an empty table min(id) still returns one row that holds NULL, so this isNull check is
        // what turns an empty table into null instead of 0.
        if (_stmt.step() && !_stmt.isNull(0)) {
          _stmt.getLong(0)
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because CommonEnumsConverter is constructed inside the DAO rather than
     * supplied by the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
