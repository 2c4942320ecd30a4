/*
 * Stores and reads product filter settings in the product_filters table, one row per filter type.
 * The filter type enum is written to the id column as text through HandbookTypeConverter, the four
 * float bounds are stored as doubles and the enabled flag as 0 or 1. upsertProductFilter passes
 * the entity to a combined insert-or-update adapter inside a write transaction, and getFilters
 * turns every stored row back into an entity. The converter is taken from the database on first
 * bind or read, so the database must register every class that getRequiredConverters lists.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress(names = arrayOf("ObjectLiteralToLambda", "RedundantProjection", "RemoveRedundantQualifierName", "UNCHECKED_CAST"))
public class HandbookProductFilterDao_Impl(
  __db: RoomDatabase,
) : HandbookProductFilterDao {
  private val __db: RoomDatabase

  /**
   * Looked up on first use. checkNotNull throws IllegalStateException if the database was built
   * without a HandbookTypeConverter.
   */
  private val __typeConverter: Lazy<HandbookTypeConverter> = lazy {
    checkNotNull(__db.getTypeConverter(HandbookTypeConverter::class))
  }

  /**
   * Built in init because both inner statements read __typeConverter when they bind; the INSERT
   * and UPDATE bind the same six values in the same order.
   */
  private val __upsertAdapterOfHandbookProductFilterEntity: EntityUpsertAdapter<HandbookProductFilterEntity>

  init {
    this.__db = __db
    // The upsert tries the plain insert first and, when the id is already stored, runs the update
    // on that row instead.
    this.__upsertAdapterOfHandbookProductFilterEntity = EntityUpsertAdapter<HandbookProductFilterEntity>(object : EntityInsertAdapter<HandbookProductFilterEntity>() {
      // The column order here fixes bind indices 1 to 6 below, so adding a column means changing
      // both lists together.
      protected override fun createQuery(): String = "INSERT INTO `product_filters` (`id`,`min_value`,`max_value`,`value_from`,`value_to`,`is_enabled`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookProductFilterEntity) {
        // The first bind triggers the lazy converter lookup, which throws if the converter is not
        // registered.
        statement.bindText(index = 1, value = __typeConverter.value.fromEnumProductFilter(entity.id))
        // Floats are widened to double, so 0.1f is stored as 0.10000000149011612, and reading it
        // back with toFloat gives 0.1f again.
        statement.bindDouble(index = 2, value = entity.minValue.toDouble())
        statement.bindDouble(index = 3, value = entity.maxValue.toDouble())
        statement.bindDouble(index = 4, value = entity.valueFrom.toDouble())
        statement.bindDouble(index = 5, value = entity.valueTo.toDouble())
        // SQLite has no boolean column here: true is bound as 1 and false as 0.
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(index = 6, value = _tmp.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<HandbookProductFilterEntity>() {
      // The id is both set and matched; both get the same text, so the row's key never changes on
      // update.
      protected override fun createQuery(): String = "UPDATE `product_filters` SET `id` = ?,`min_value` = ?,`max_value` = ?,`value_from` = ?,`value_to` = ?,`is_enabled` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookProductFilterEntity) {
        statement.bindText(index = 1, value = __typeConverter.value.fromEnumProductFilter(entity.id))
        statement.bindDouble(index = 2, value = entity.minValue.toDouble())
        statement.bindDouble(index = 3, value = entity.maxValue.toDouble())
        statement.bindDouble(index = 4, value = entity.valueFrom.toDouble())
        statement.bindDouble(index = 5, value = entity.valueTo.toDouble())
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(index = 6, value = _tmp.toLong())
        // Index 7 is the WHERE key and takes the same converted id as index 1.
        statement.bindText(index = 7, value = __typeConverter.value.fromEnumProductFilter(entity.id))
      }
    })
  }

  /**
   * performSuspending with read-only false and in-transaction true runs the upsert as a write in
   * its own transaction.
   */
  public override suspend fun upsertProductFilter(filter: HandbookProductFilterEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfHandbookProductFilterEntity.upsert(_connection, filter)
  }

  public override suspend fun getFilters(): List<HandbookProductFilterEntity> {
    val _sql: String = "SELECT * FROM product_filters"
    // A read-only call with no transaction, since only one SELECT runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each column index is looked up once before the loop and throws if the column is missing
        // from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "min_value")
        val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "max_value")
        val _columnIndexOfValueFrom: Int = getColumnIndexOrThrow(_stmt, "value_from")
        val _columnIndexOfValueTo: Int = getColumnIndexOrThrow(_stmt, "value_to")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "is_enabled")
        val _result: MutableList<HandbookProductFilterEntity> = mutableListOf()
        // step returns false after the last row, so an empty table yields an empty list.
        while (_stmt.step()) {
          val _item: HandbookProductFilterEntity
          // The id column holds the filter type's stored value string.
          val _tmpId: HandbookProductFilterType
          _tmpId = __typeConverter.value.toEnumProductFilter(_stmt.getText(_columnIndexOfId))
          val _tmpMinValue: Float
          // Each double is narrowed back to float, undoing the widening done on write.
          _tmpMinValue = _stmt.getDouble(_columnIndexOfMinValue).toFloat()
          val _tmpMaxValue: Float
          _tmpMaxValue = _stmt.getDouble(_columnIndexOfMaxValue).toFloat()
          val _tmpValueFrom: Float
          _tmpValueFrom = _stmt.getDouble(_columnIndexOfValueFrom).toFloat()
          val _tmpValueTo: Float
          _tmpValueTo = _stmt.getDouble(_columnIndexOfValueTo).toFloat()
          // Stored as an integer; any non-zero value reads as enabled.
          val _tmpIsEnabled: Boolean
          _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
          _item = HandbookProductFilterEntity(
            id = _tmpId,
            minValue = _tmpMinValue,
            maxValue = _tmpMaxValue,
            valueFrom = _tmpValueFrom,
            valueTo = _tmpValueTo,
            isEnabled = _tmpIsEnabled,
          )
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even when a column lookup or the enum conversion
        // throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Lists HandbookTypeConverter, the only converter this class asks the database for.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(HandbookTypeConverter::class)
  }
}
