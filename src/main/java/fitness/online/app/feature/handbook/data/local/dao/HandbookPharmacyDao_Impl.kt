/*
 * Implements pharmacy storage over a RoomDatabase. An INSERT OR REPLACE adapter writes batches
 * with performSuspending(false, true). Each read or delete prepares one statement, binds the id or
 * category, steps through the rows and closes the statement in finally. Rows map to
 * HandbookPharmacyEntity by fixed column position, so the adapter and both readers depend on the
 * same six-column order. Only warning has a null branch; the other text columns are bound and read
 * as non-null.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity
import kotlin.reflect.KClass

class HandbookPharmacyDao_Impl(
  __db: RoomDatabase,
) : HandbookPharmacyDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfHandbookPharmacyEntity:
      EntityInsertAdapter<HandbookPharmacyEntity> = object :
      EntityInsertAdapter<HandbookPharmacyEntity>() {
    // There are six placeholders in the order id, title, warning, category_id, description, photo,
    // and bind below must follow that order; the entity's photoUrl field goes into the photo
    // column.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `pharmacies` (`id`,`title`,`warning`,`category_id`,`description`,`photo`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, `entity`: HandbookPharmacyEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.title)
      val _tmpWarning: String? = entity.warning
      // A null warning is stored as SQL NULL, and both readers turn it back into null.
      if (_tmpWarning == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpWarning)
      }
      statement.bindLong(4, entity.categoryId)
      statement.bindText(5, entity.description)
      statement.bindText(6, entity.photoUrl)
    }
  }


  init {
    this.__db = __db
  }

  override suspend fun insertPharmacies(pharmacies: List<HandbookPharmacyEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookPharmacyEntity.insert(_connection, pharmacies)
  }

  override suspend fun deletePharmacyById(id: Long): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM pharmacies WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  override suspend fun getPharmacies(pharmacyCategoryId: Long?): List<HandbookPharmacyEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |SELECT * FROM pharmacies 
        |WHERE (? IS NULL OR category_id = ?) 
        |        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The category is bound twice because each ? is its own positional parameter, and the query
      // uses the value in two places.
      var _argIndex: Int = 1
      if (pharmacyCategoryId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, pharmacyCategoryId)
      }
      // For categoryId 7, both slots get 7, so 7 IS NULL is false and only category_id = 7 passes;
      // for null, both slots get NULL and every row passes.
      _argIndex = 2
      if (pharmacyCategoryId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, pharmacyCategoryId)
      }
      // Positions 0 to 5 rely on SELECT * returning columns in table order; if the table gains or
      // reorders columns, these must change with it.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfWarning: Int = 2
      val _columnIndexOfCategoryId: Int = 3
      val _columnIndexOfDescription: Int = 4
      val _columnIndexOfPhotoUrl: Int = 5
      // The query has no ORDER BY, so the list comes back in no set order; when nothing matches,
      // the list is empty.
      val _result: MutableList<HandbookPharmacyEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: HandbookPharmacyEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpWarning: String?
        if (_stmt.isNull(_columnIndexOfWarning)) {
          _tmpWarning = null
        } else {
          _tmpWarning = _stmt.getText(_columnIndexOfWarning)
        }
        val _tmpCategoryId: Long
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpPhotoUrl: String
        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
        _item =
            HandbookPharmacyEntity(_tmpId,_tmpTitle,_tmpWarning,_tmpCategoryId,_tmpDescription,_tmpPhotoUrl)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun getPharmacyById(id: Long): HandbookPharmacyEntity? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM pharmacies WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfWarning: Int = 2
      val _columnIndexOfCategoryId: Int = 3
      val _columnIndexOfDescription: Int = 4
      val _columnIndexOfPhotoUrl: Int = 5
      val _result: HandbookPharmacyEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpWarning: String?
        if (_stmt.isNull(_columnIndexOfWarning)) {
          _tmpWarning = null
        } else {
          _tmpWarning = _stmt.getText(_columnIndexOfWarning)
        }
        val _tmpCategoryId: Long
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpPhotoUrl: String
        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
        _result =
            HandbookPharmacyEntity(_tmpId,_tmpTitle,_tmpWarning,_tmpCategoryId,_tmpDescription,_tmpPhotoUrl)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
