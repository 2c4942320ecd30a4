/*
 * Stores and reads product tags in the `product_tags` table of the given Room database. Every
 * public method runs its SQL on a connection from performSuspending. The insert and delete ask for
 * a writable connection inside a transaction, and the two reads ask for a read-only one without a
 * transaction. The `type` column holds an integer that HandbookTypeConverter makes from the
 * entity's enum on insert and turns back into the enum on read, using one converter instance
 * fetched lazily from the database.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress(names = arrayOf("ObjectLiteralToLambda", "RedundantProjection", "RemoveRedundantQualifierName", "UNCHECKED_CAST"))
public class HandbookProductTagDao_Impl(
  __db: RoomDatabase,
) : HandbookProductTagDao {
  private val __db: RoomDatabase

  /**
   * Resolved on first access, not at construction, from the converters registered on the database;
   * checkNotNull throws IllegalStateException when HandbookTypeConverter was not supplied, which
   * getRequiredConverters declares as needed.
   */
  private val __typeConverter: Lazy<HandbookTypeConverter> = lazy {
    checkNotNull(__db.getTypeConverter(HandbookTypeConverter::class))
  }

  private val __insertAdapterOfHandbookProductTagEntity: EntityInsertAdapter<HandbookProductTagEntity>

  init {
    this.__db = __db
    // Built once and reused for every insert; bind indices are 1-based and follow the column order
    // in the INSERT text.
    this.__insertAdapterOfHandbookProductTagEntity = object : EntityInsertAdapter<HandbookProductTagEntity>() {
      // OR REPLACE deletes a row that conflicts on a uniqueness constraint and writes the new one,
      // so reinserting a tag with an existing key overwrites it instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `product_tags` (`id`,`title`,`type`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookProductTagEntity) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindText(index = 2, value = entity.title)
        // The enum is stored as the converter's integer widened to Long; reading it back relies on
        // toEnumHandbookProductTagTypeEntity reversing fromEnum.
        statement.bindLong(index = 3, value = __typeConverter.value.fromEnum(entity.type).toLong())
      }
    }
  }

  /**
   * The whole list goes through one adapter call inside a single transaction.
   */
  public override suspend fun insertProductTags(tags: List<HandbookProductTagEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookProductTagEntity.insert(_connection, tags)
  }

  public override suspend fun getAllProductTags(): List<HandbookProductTagEntity> {
    val _sql: String = "SELECT * FROM product_tags"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once before the loop; a missing column throws
        // instead of a wrong index being read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<HandbookProductTagEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HandbookProductTagEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpType: Long
          _tmpType = _stmt.getLong(_columnIndexOfType)
          _item = HandbookProductTagEntity(
            id = _tmpId,
            title = _tmpTitle,
            type = __typeConverter.value.toEnumHandbookProductTagTypeEntity(_tmpType.toInt()),
          )
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a lookup or the enum
        // conversion throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getProductTagById(id: Long): HandbookProductTagEntity? {
    val _sql: String = "SELECT * FROM product_tags WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: HandbookProductTagEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpType: Long
          _tmpType = _stmt.getLong(_columnIndexOfType)
          _result = HandbookProductTagEntity(
            id = _tmpId,
            title = _tmpTitle,
            type = __typeConverter.value.toEnumHandbookProductTagTypeEntity(_tmpType.toInt()),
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

  public override suspend fun deleteProductTagById(id: Long) {
    val _sql: String = "DELETE FROM product_tags WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // A single step runs the DELETE; an id with no row deletes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(HandbookTypeConverter::class)
  }
}
