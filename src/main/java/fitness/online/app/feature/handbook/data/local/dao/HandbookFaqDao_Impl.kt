/*
 * Stores and loads FAQs in a RoomDatabase using directly bound SQLite statements. One insert
 * adapter binds the nine faqs columns for batch writes. The two reads map rows back into
 * HandbookFaqEntity using the same column names, and treat warning and warning_html as the only
 * nullable columns. Reads run read-only outside a transaction, writes run inside one, and each
 * prepared statement is closed in a finally block. No type converter is involved, since every
 * column is plain text or an integer.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity
import kotlin.reflect.KClass

public class HandbookFaqDao_Impl(
  __db: RoomDatabase,
) : HandbookFaqDao {
  /**
   * Database that every connection is taken from; assigned once in init.
   */
  val __db: RoomDatabase

  /**
   * Built once in init and reused by insertFaqs for every batch.
   */
  val __insertAdapterOfHandbookFaqEntity: EntityInsertAdapter<HandbookFaqEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfHandbookFaqEntity = object : EntityInsertAdapter<HandbookFaqEntity>() {
      // Because the statement is INSERT OR REPLACE, a row whose key already exists is replaced as
      // a whole.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `faqs` (`id`,`title`,`category_id`,`description`,`description_html`,`warning`,`warning_html`,`photo`,`background_photo`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 9 must follow the column order in createQuery, and both reads
      // use the same column names.
      protected override fun bind(statement: SQLiteStatement, entity: HandbookFaqEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.categoryId)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.descriptionHtml)
        // Both warning fields may be null and are bound as SQL NULL, which the reads turn back
        // into null through isNull.
        val _tmpWarning: String? = entity.warning
        if (_tmpWarning == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpWarning)
        }
        val _tmpWarningHtml: String? = entity.warningHtml
        if (_tmpWarningHtml == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpWarningHtml)
        }
        statement.bindText(8, entity.photoUrl)
        statement.bindText(9, entity.backgroundPhotoUrl)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so the whole list is inserted as one unit.
   */
  public override suspend fun insertFaqs(faqs: List<HandbookFaqEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookFaqEntity.insert(_connection, faqs)
  }

  /**
   * The SQL has no ORDER BY, so row order is not defined. An empty table returns an empty list.
   */
  public override suspend fun getAllFaqs(): List<HandbookFaqEntity> {
    val _sql: String = "SELECT * FROM faqs"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name before stepping. getColumnIndexOrThrow throws if a
        // name is missing from the result set.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDescriptionHtml: Int = getColumnIndexOrThrow(_stmt, "description_html")
        val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt, "warning")
        val _columnIndexOfWarningHtml: Int = getColumnIndexOrThrow(_stmt, "warning_html")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _columnIndexOfBackgroundPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "background_photo")
        val _result: MutableList<HandbookFaqEntity> = mutableListOf()
        // Each step yields one row, and each row becomes one entity; the loop ends when step
        // returns false.
        while (_stmt.step()) {
          // Arguments are positional and must follow HandbookFaqEntity's constructor order. Only
          // the two warning columns are checked for NULL.
          val _item = HandbookFaqEntity(
            _stmt.getLong(_columnIndexOfId),
            _stmt.getText(_columnIndexOfTitle),
            _stmt.getLong(_columnIndexOfCategoryId),
            _stmt.getText(_columnIndexOfDescription),
            _stmt.getText(_columnIndexOfDescriptionHtml),
            if (_stmt.isNull(_columnIndexOfWarning)) null else _stmt.getText(_columnIndexOfWarning),
            if (_stmt.isNull(_columnIndexOfWarningHtml)) null else _stmt.getText(_columnIndexOfWarningHtml),
            _stmt.getText(_columnIndexOfPhotoUrl),
            _stmt.getText(_columnIndexOfBackgroundPhotoUrl),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no FAQ has this id.
   */
  public override suspend fun getFaqById(id: Long): HandbookFaqEntity? {
    val _sql: String = "SELECT * FROM faqs WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is bound before the statement is stepped; the column positions are resolved next.
        _stmt.bindLong(1, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDescriptionHtml: Int = getColumnIndexOrThrow(_stmt, "description_html")
        val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt, "warning")
        val _columnIndexOfWarningHtml: Int = getColumnIndexOrThrow(_stmt, "warning_html")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _columnIndexOfBackgroundPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "background_photo")
        val _result: HandbookFaqEntity?
        if (_stmt.step()) {
          _result = HandbookFaqEntity(
            _stmt.getLong(_columnIndexOfId),
            _stmt.getText(_columnIndexOfTitle),
            _stmt.getLong(_columnIndexOfCategoryId),
            _stmt.getText(_columnIndexOfDescription),
            _stmt.getText(_columnIndexOfDescriptionHtml),
            if (_stmt.isNull(_columnIndexOfWarning)) null else _stmt.getText(_columnIndexOfWarning),
            if (_stmt.isNull(_columnIndexOfWarningHtml)) null else _stmt.getText(_columnIndexOfWarningHtml),
            _stmt.getText(_columnIndexOfPhotoUrl),
            _stmt.getText(_columnIndexOfBackgroundPhotoUrl),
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

  /**
   * Runs inside a write transaction. Deleting an id that is not stored changes nothing.
   */
  public override suspend fun deleteFaqById(id: Long) {
    val _sql: String = "DELETE FROM faqs WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // A single step executes the DELETE; it returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converters are needed, because every FAQ column is a plain text or integer value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
