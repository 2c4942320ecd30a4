/*
 * Persists HandbookTagEntity rows in the `tags` table of the given Room database. The insert
 * adapter and both reads map between the entity and four columns. The sortWeight field is stored
 * in `weight`, and tagType is stored as an integer in `tag_type` through a HandbookTypeConverter
 * taken lazily from the database. Insert and delete run via performSuspending as writes inside a
 * transaction, and the two reads run read-only without one. Every query closes its prepared
 * statement in a finally block before returning.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagEntity
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress(names = arrayOf("ObjectLiteralToLambda", "RedundantProjection", "RemoveRedundantQualifierName", "UNCHECKED_CAST"))
public class HandbookTagDao_Impl(
  __db: RoomDatabase,
) : HandbookTagDao {
  private val __db: RoomDatabase

  /**
   * Fetched on first use from the database's registered converters; checkNotNull throws
   * IllegalStateException if HandbookTypeConverter is absent, which is why getRequiredConverters
   * lists it.
   */
  private val __typeConverter: Lazy<HandbookTypeConverter> = lazy {
    checkNotNull(__db.getTypeConverter(HandbookTypeConverter::class))
  }

  private val __insertAdapterOfHandbookTagEntity: EntityInsertAdapter<HandbookTagEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfHandbookTagEntity = object : EntityInsertAdapter<HandbookTagEntity>() {
      // OR REPLACE turns a conflicting insert into delete-then-write, so reinserting a tag with an
      // existing key overwrites it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tags` (`id`,`title`,`weight`,`tag_type`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookTagEntity) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindText(index = 2, value = entity.title)
        // The Int weight is widened to Long for binding; reads narrow it back with toInt.
        statement.bindLong(index = 3, value = entity.sortWeight.toLong())
        // The tag type is written as the converter's integer for the enum; reads depend on
        // toEnumHandbookTagType reversing fromEnum.
        statement.bindLong(index = 4, value = __typeConverter.value.fromEnum(entity.tagType).toLong())
      }
    }
  }

  /**
   * The whole list goes through one adapter call within a single transaction.
   */
  public override suspend fun insertTags(tags: List<HandbookTagEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookTagEntity.insert(_connection, tags)
  }

  public override suspend fun getAllTags(): List<HandbookTagEntity> {
    val _sql: String = "SELECT * FROM tags"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSortWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfTagType: Int = getColumnIndexOrThrow(_stmt, "tag_type")
        val _result: MutableList<HandbookTagEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HandbookTagEntity
          val _tmpTagId: Long
          _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSortWeight: Long
          _tmpSortWeight = _stmt.getLong(_columnIndexOfSortWeight)
          val _tmpTagType: Long
          _tmpTagType = _stmt.getLong(_columnIndexOfTagType)
          _item = HandbookTagEntity(
            id = _tmpTagId,
            title = _tmpTitle,
            sortWeight = _tmpSortWeight.toInt(),
            tagType = __typeConverter.value.toEnumHandbookTagType(_tmpTagType.toInt()),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTagById(id: Long): HandbookTagEntity? {
    val _sql: String = "SELECT * FROM tags WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSortWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfTagType: Int = getColumnIndexOrThrow(_stmt, "tag_type")
        val _result: HandbookTagEntity?
        if (_stmt.step()) {
          val _tmpTagId: Long
          _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSortWeight: Long
          _tmpSortWeight = _stmt.getLong(_columnIndexOfSortWeight)
          val _tmpTagType: Long
          _tmpTagType = _stmt.getLong(_columnIndexOfTagType)
          _result = HandbookTagEntity(
            id = _tmpTagId,
            title = _tmpTitle,
            sortWeight = _tmpSortWeight.toInt(),
            tagType = __typeConverter.value.toEnumHandbookTagType(_tmpTagType.toInt()),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteTagById(id: Long) {
    val _sql: String = "DELETE FROM tags WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // One step executes the DELETE; if no row matches, nothing is removed and no error is
        // raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Tells the database which converters it must provide before this DAO's lazy lookup can
     * succeed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(HandbookTypeConverter::class)
  }
}
