/*
 * Writes and reads product ingredient rows, each holding a product id, an ingredient product id
 * and a weight. insertProductIngredients sends the whole list through one insert adapter inside a
 * single write transaction. getAllProductIngredients reads every row of product_ingredients back
 * into entities in a read-only call. All three columns are plain numbers, so no type converter is
 * needed.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity
import kotlin.reflect.KClass

@Suppress(names = arrayOf("ObjectLiteralToLambda", "RedundantProjection", "RemoveRedundantQualifierName", "UNCHECKED_CAST"))
public class HandbookProductIngredientDao_Impl(
  __db: RoomDatabase,
) : HandbookProductIngredientDao {
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE statement and its binding; it is created once in init and reused
   * for every batch.
   */
  private val __insertAdapterOfHandbookProductIngredientEntity: EntityInsertAdapter<HandbookProductIngredientEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfHandbookProductIngredientEntity = object : EntityInsertAdapter<HandbookProductIngredientEntity>() {
      // REPLACE keys on the (product_id, ingredient_product_id) pair, so a repeated pair keeps
      // the last weight.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `product_ingredients` (`product_id`,`ingredient_product_id`,`weight`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookProductIngredientEntity) {
        // Both ids are bound as longs at the positions that match the column list in the query.
        statement.bindLong(index = 1, value = entity.productId)
        statement.bindLong(index = 2, value = entity.ingredientProductId)
        // The float weight is widened to double; reading it back narrows it to float again.
        statement.bindDouble(index = 3, value = entity.weight.toDouble())
      }
    }
  }

  /**
   * The whole list is written in one transaction; an empty list writes no rows.
   */
  public override suspend fun insertProductIngredients(ingredients: List<HandbookProductIngredientEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookProductIngredientEntity.insert(_connection, ingredients)
  }

  public override suspend fun getAllProductIngredients(): List<HandbookProductIngredientEntity> {
    val _sql: String = "SELECT * FROM product_ingredients"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are resolved once and throw if a column is missing from the result.
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfIngredientProductId: Int = getColumnIndexOrThrow(_stmt, "ingredient_product_id")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _result: MutableList<HandbookProductIngredientEntity> = mutableListOf()
        // One entity per row, in the order SQLite returns them; no rows gives an empty list.
        while (_stmt.step()) {
          val _item: HandbookProductIngredientEntity
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpIngredientProductId: Long
          _tmpIngredientProductId = _stmt.getLong(_columnIndexOfIngredientProductId)
          val _tmpWeight: Float
          _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
          _item = HandbookProductIngredientEntity(
            productId = _tmpProductId,
            ingredientProductId = _tmpIngredientProductId,
            weight = _tmpWeight,
          )
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed whether the loop finishes or throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, because every column is a number bound directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
