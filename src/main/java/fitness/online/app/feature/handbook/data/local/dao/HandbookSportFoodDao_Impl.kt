/*
 * Reads and writes sport food rows in the `sport_foods` table of the given Room database, mapping
 * each row to HandbookSportFoodEntity and back column by column. The batch insert and the delete
 * by id run through performSuspending as writes inside a transaction. The reads by category and by
 * id run read-only without one. Only the `warning` column is treated as nullable in both
 * directions; every other column is bound and read as a non-null value. No type converter is used,
 * so getRequiredConverters returns an empty list.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity
import kotlin.reflect.KClass

@Suppress(names = arrayOf("ObjectLiteralToLambda", "RedundantProjection", "RemoveRedundantQualifierName", "UNCHECKED_CAST"))
public class HandbookSportFoodDao_Impl(
  __db: RoomDatabase,
) : HandbookSportFoodDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfHandbookSportFoodEntity: EntityInsertAdapter<HandbookSportFoodEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfHandbookSportFoodEntity = object : EntityInsertAdapter<HandbookSportFoodEntity>() {
      // Conflicting rows are replaced, so inserting a food whose key already exists overwrites it;
      // the entity's photoUrl goes to the `photo` column.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sport_foods` (`id`,`title`,`warning`,`category_id`,`description`,`photo`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookSportFoodEntity) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindText(index = 2, value = entity.title)
        val _tmpWarning: String? = entity.warning
        // A null warning needs bindNull because bindText takes a non-null String; this keeps the
        // column NULL rather than empty text.
        if (_tmpWarning == null) {
          statement.bindNull(index = 3)
        } else {
          statement.bindText(index = 3, value = _tmpWarning)
        }
        statement.bindLong(index = 4, value = entity.categoryId)
        statement.bindText(index = 5, value = entity.description)
        statement.bindText(index = 6, value = entity.photoUrl)
      }
    }
  }

  /**
   * All rows of the list are written by one adapter call inside one transaction.
   */
  public override suspend fun insertSportFoods(sportFoods: List<HandbookSportFoodEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookSportFoodEntity.insert(_connection, sportFoods)
  }

  public override suspend fun getSportFoods(sportFoodCategoryId: Long?): List<HandbookSportFoodEntity> {
    val _sql: String = "SELECT * FROM sport_foods WHERE category_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The nullable parameter is bound as SQL NULL; since `category_id = NULL` never evaluates
        // true, a null category yields an empty list, not every row.
        if (sportFoodCategoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, sportFoodCategoryId)
        }
        // Indices are resolved by name once per query, before stepping, and throw if the result
        // lacks a column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt, "warning")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _result: MutableList<HandbookSportFoodEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HandbookSportFoodEntity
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
          // Read into photoUrl, matching the column-to-field mapping used by the insert adapter.
          _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          _item = HandbookSportFoodEntity(
            id = _tmpId,
            title = _tmpTitle,
            warning = _tmpWarning,
            categoryId = _tmpCategoryId,
            description = _tmpDescription,
            photoUrl = _tmpPhotoUrl,
          )
          _result.add(_item)
        }
        _result
      } finally {
        // Released in finally so that a failed mapping still closes the statement.
        _stmt.close()
      }
    }
  }

  public override suspend fun getSportFoodById(id: Long): HandbookSportFoodEntity? {
    val _sql: String = "SELECT * FROM sport_foods WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt, "warning")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _result: HandbookSportFoodEntity?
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
          _result = HandbookSportFoodEntity(
            id = _tmpId,
            title = _tmpTitle,
            warning = _tmpWarning,
            categoryId = _tmpCategoryId,
            description = _tmpDescription,
            photoUrl = _tmpPhotoUrl,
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

  public override suspend fun deleteSportFoodById(id: Long) {
    val _sql: String = "DELETE FROM sport_foods WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Executes the DELETE; a missing id is a no-op.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because no column in this DAO needs a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
