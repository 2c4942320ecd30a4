/*
 * Stores, deletes and reads filter tags in the filter_tag table through a RoomDatabase. Writes and
 * the delete run in performSuspending with (false, true), and reads run with (true, false). A
 * tag's type becomes an integer through HandbookTypeConverter on insert and turns back into an
 * enum on read, so the database must supply that converter, which getRequiredConverters reports.
 * Every prepared statement is closed in a finally block, so a failing step or read still releases
 * it.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import kotlin.reflect.KClass

class HandbookFilterTagDao_Impl(
  __db: RoomDatabase,
) : HandbookFilterTagDao {
  private val __db: RoomDatabase

  /**
   * Fetched from the database on first use, not at construction; the insert adapter and both
   * readers share this one instance.
   */
  private val __converters by lazy {
    __db.getTypeConverter(HandbookTypeConverter::class)
  }

  private val __insertAdapterOfHandbookFilterTagEntity: EntityInsertAdapter<HandbookFilterTagEntity>
    = object : EntityInsertAdapter<HandbookFilterTagEntity>() {
    // OR REPLACE means a tag that clashes with a stored row on a unique or primary key replaces
    // that row rather than aborting the insert.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `filter_tag` (`id`,`title`,`type`,`weight`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, `entity`: HandbookFilterTagEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.title)
      // Placeholder 3 gets the converter's integer for the enum; the entity's sortWeight field
      // goes into the weight column at placeholder 4.
      statement.bindLong(3, __converters.fromEnum(entity.type).toLong())
      statement.bindLong(4, entity.sortWeight.toLong())
    }
  }


  init {
    this.__db = __db
  }

  override suspend fun insertFilterTags(filterTags: List<HandbookFilterTagEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfHandbookFilterTagEntity.insert(_connection, filterTags)
      }

  override suspend fun deleteFilterTagById(id: Long): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM filter_tag WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  override suspend fun getFilterTagById(id: Long): HandbookFilterTagEntity? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM filter_tag WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // The fixed indexes 0 to 3 assume SELECT * returns id, title, type and weight in that order;
      // adding or reordering table columns would shift every read below.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfSortWeight: Int = 3
      val _result: HandbookFilterTagEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpType = __converters.toEnumFilterTagTypeEntity(_stmt.getLong(_columnIndexOfType).toInt())
        val _tmpSortWeight: Int
        _tmpSortWeight = _stmt.getLong(_columnIndexOfSortWeight).toInt()
        _result = HandbookFilterTagEntity(_tmpId,_tmpTitle,_tmpType,_tmpSortWeight)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun getAllFilterTags(): List<HandbookFilterTagEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM filter_tag ORDER BY weight DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfSortWeight: Int = 3
      val _result: MutableList<HandbookFilterTagEntity> = mutableListOf()
      // One entity is built per row; an empty table gives an empty list, not null.
      while (_stmt.step()) {
        val _item: HandbookFilterTagEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpType = __converters.toEnumFilterTagTypeEntity(_stmt.getLong(_columnIndexOfType).toInt())
        val _tmpSortWeight: Int
        _tmpSortWeight = _stmt.getLong(_columnIndexOfSortWeight).toInt()
        _item = HandbookFilterTagEntity(_tmpId,_tmpTitle,_tmpType,_tmpSortWeight)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Names the converter class that the lazy __converters lookup fetches from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> =
        listOf(HandbookTypeConverter::class)
  }
}
