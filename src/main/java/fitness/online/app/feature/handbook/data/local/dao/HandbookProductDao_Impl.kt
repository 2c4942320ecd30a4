/*
 * Reads and writes handbook products in the `products` table for suspend callers. Writes run
 * through performSuspending as non-read-only work inside a transaction, and reads run as read-only
 * work outside one. Every query that returns products hands its statement to readProducts, which
 * builds HandbookProductEntity rows with the same HandbookTypeConverter the insert adapter uses
 * for the receipt list. Searches combine an optional category, a title match or an FTS match
 * against products_fts, and optional nutrient bounds looked up in product_nutrition_info. A null
 * argument switches its clause off through the `? IS NULL OR ...` pattern.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import kotlin.reflect.KClass

/**
 * Room DAO for the `products` table. Each call prepares its own statement inside
 * performSuspending and closes it in a finally block, so a failed bind or read never leaves a
 * statement open. Each `:name` of a query is bound once per occurrence, in the order it appears.
 */
public class HandbookProductDao_Impl(
  __db: RoomDatabase,
) : HandbookProductDao {
  /**
   * Used by every performSuspending call and by the converter lookup; it is set in init from the
   * constructor parameter of the same name.
   */
  val __db: RoomDatabase

  /**
   * The converter is looked up from the database on first use and then reused. Building the DAO
   * does not touch the converter registry.
   */
  val __typeConverter: Lazy<HandbookTypeConverter> = lazy {
    // bind and readProducts both go through this one Lazy, so writes and reads share a single
    // converter instance.
    __db.getTypeConverter(HandbookTypeConverter::class)
  }

  /**
   * Built once in init and reused by every insertProducts call.
   */
  val __insertAdapterOfHandbookProductEntity: EntityInsertAdapter<HandbookProductEntity>

  init {
    this.__db = __db
    // INSERT OR REPLACE replaces the whole row when an id already exists. The placeholders follow
    // the column list, and bind() must use the same indices in that order.
    this.__insertAdapterOfHandbookProductEntity = object : EntityInsertAdapter<HandbookProductEntity>() {
      // Thirty-six columns and thirty-six placeholders. Adding a column to the entity means
      // extending the column list, the placeholders and bind together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `products` (`id`,`category_id`,`title`,`description`,`calories`,`proteins`,`cellulose`,`carbohydrates`,`cholesterol`,`fats`,`monounsaturated_fats`,`saturated_fats`,`trans_fatty_acids`,`polyunsaturated_fats`,`beta_carotene`,`vitamin_a`,`vitamin_b12`,`vitamin_b6`,`vitamin_c`,`vitamin_d`,`vitamin_e`,`riboflavin`,`iron`,`potassium`,`calcium`,`magnesium`,`cuprum`,`natrium`,`phosphorus`,`zinc`,`glycemia_index`,`density_of_calories_index`,`inflammatory_factor`,`antioxidant`,`photo`,`receipt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called once for each entity in the inserted list. Every index below is the 1-based
      // position of its column in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: HandbookProductEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.categoryId)
        statement.bindText(3, entity.title)
        val _tmpDescription: String? = entity.description
        // description is the only nullable value written here, so an absent one is stored as SQL
        // NULL instead of text.
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        // Each Float is widened to double for binding. A Float widened to Double and narrowed back
        // is unchanged, so readProducts returns the same number, for example 52.3f stays 52.3f.
        statement.bindDouble(5, entity.calories.toDouble())
        statement.bindDouble(6, entity.proteins.toDouble())
        statement.bindDouble(7, entity.cellulose.toDouble())
        statement.bindDouble(8, entity.carbohydrates.toDouble())
        statement.bindDouble(9, entity.cholesterol.toDouble())
        statement.bindDouble(10, entity.fats.toDouble())
        statement.bindDouble(11, entity.monounsaturatedFats.toDouble())
        statement.bindDouble(12, entity.saturatedFats.toDouble())
        statement.bindDouble(13, entity.transFattyAcids.toDouble())
        statement.bindDouble(14, entity.polyunsaturatedFats.toDouble())
        statement.bindDouble(15, entity.betaCarotene.toDouble())
        statement.bindDouble(16, entity.vitaminA.toDouble())
        statement.bindDouble(17, entity.vitaminB12.toDouble())
        statement.bindDouble(18, entity.vitaminB6.toDouble())
        statement.bindDouble(19, entity.vitaminC.toDouble())
        statement.bindDouble(20, entity.vitaminD.toDouble())
        statement.bindDouble(21, entity.vitaminE.toDouble())
        statement.bindDouble(22, entity.riboflavin.toDouble())
        statement.bindDouble(23, entity.iron.toDouble())
        statement.bindDouble(24, entity.potassium.toDouble())
        statement.bindDouble(25, entity.calcium.toDouble())
        statement.bindDouble(26, entity.magnesium.toDouble())
        statement.bindDouble(27, entity.cuprum.toDouble())
        statement.bindDouble(28, entity.natrium.toDouble())
        statement.bindDouble(29, entity.phosphorus.toDouble())
        statement.bindDouble(30, entity.zinc.toDouble())
        statement.bindDouble(31, entity.glycemiaIndex.toDouble())
        statement.bindDouble(32, entity.densityOfCaloriesIndex.toDouble())
        // inflammatoryFactor is an Int, so it is bound as an integer and read back with
        // getLong().toInt() in readProducts.
        statement.bindLong(33, entity.inflammatoryFactor.toLong())
        statement.bindDouble(34, entity.antioxidant.toDouble())
        // The entity field photoUrl goes to the column `photo`, the same name readProducts reads
        // it from.
        statement.bindText(35, entity.photoUrl)
        // The receipt list is stored as text; reads use toStringList.
        statement.bindText(36, __typeConverter.value.fromStringList(entity.receipt))
      }
    }
  }

  /**
   * Runs as a write inside one transaction, so the whole list is stored or none of it is.
   */
  public override suspend fun insertProducts(products: List<HandbookProductEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookProductEntity.insert(_connection, products)
  }

  /**
   * Deletes inside a write transaction. An id that matches no row deletes nothing and raises no
   * error.
   */
  public override suspend fun deleteProductById(handbookProductId: Long) {
    val _sql: String = "DELETE FROM products WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so binding starts at index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, handbookProductId)
        _argIndex++
        _stmt.step()
      } finally {
        // Closed in finally, so the statement is released even when step throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with no ORDER BY or LIMIT, so the order is whatever SQLite yields; an empty
   * table gives an empty list.
   */
  public override suspend fun getAllProducts(): List<HandbookProductEntity> {
    val _sql: String = "SELECT * FROM products"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readProducts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getProducts(query: String?, categoryId: Long?): List<HandbookProductEntity> {
    // A null query matches every row. Otherwise a row passes when its title contains the query
    // through LIKE, which SQLite compares case-insensitively for ASCII, or when its lowercased
    // title starts with the query exactly as passed. For example, "app" matches "Apple" through
    // the LIKE branch. A null categoryId matches every category. There is no ORDER BY and no
    // LIMIT.
    val _sql: String = "SELECT * FROM products WHERE (? IS NULL OR category_id = ?) AND ((? IS NULL OR title LIKE '%' || ? || '%') OR (instr(LOWER(title), ?) = 1)) "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Five placeholders in the order they appear in _sql: categoryId fills the first two and
        // query the next three.
        var _argIndex: Int = 1
        if (categoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, categoryId)
        }
        _argIndex++
        if (categoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, categoryId)
        }
        _argIndex++
        if (query == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, query)
        }
        _argIndex++
        if (query == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, query)
        }
        _argIndex++
        if (query == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, query)
        }
        _argIndex++
        readProducts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getProductById(handbookProductId: Long): HandbookProductEntity? {
    val _sql: String = "SELECT * FROM products WHERE id = ?"
    // Shares readProducts with the list queries, so a single-row read maps columns exactly as they
    // do.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, handbookProductId)
        _argIndex++
        // Only the first row is used. Returns null when no row matches.
        readProducts(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * ftsQuery goes to MATCH unchanged, so it must be valid FTS query syntax; a malformed expression
   * makes SQLite fail the statement.
   */
  public override suspend fun searchProductsFts(
    ftsQuery: String,
    exactPhrase: String,
    categoryId: Long?,
    startsWith1: String?,
    startsWith2: String?,
  ): List<HandbookProductEntity> {
    // The join on rowid pairs each products row with the products_fts row that has the same rowid.
    // Rank 1 is a lowercased title that starts with the lowercased exactPhrase. Ranks 2 and 3 are
    // the LIKE patterns startsWith1 and startsWith2, used as given against the lowercased title.
    // For example, with "rice", "Rice, boiled" gets rank 1, while in "Brown rice" instr returns 7,
    // so that title falls to the LIKE checks. Ties are broken by title ascending, and at most 15
    // rows come back.
    val _sql: String = "\n    SELECT products.* FROM products\n    JOIN products_fts ON products.rowid = products_fts.rowid\n    WHERE products_fts MATCH ?\n    AND (? IS NULL OR products.category_id = ?)\n    ORDER BY \n        CASE \n            WHEN instr(LOWER(products.title), LOWER(?)) = 1 THEN 1\n            WHEN LOWER(products.title) LIKE ? THEN 2\n            WHEN LOWER(products.title) LIKE ? THEN 3\n            ELSE 4\n        END,\n        products.title ASC\n    LIMIT 15\n"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding follows the placeholders: ftsQuery, categoryId twice, then exactPhrase,
        // startsWith1 and startsWith2 for the ORDER BY. A null pattern makes its LIKE yield NULL,
        // which CASE treats as no match, so that rank is skipped.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ftsQuery)
        _argIndex++
        if (categoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, categoryId)
        }
        _argIndex++
        if (categoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, categoryId)
        }
        _argIndex++
        _stmt.bindText(_argIndex, exactPhrase)
        _argIndex++
        if (startsWith1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, startsWith1)
        }
        _argIndex++
        if (startsWith2 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, startsWith2)
        }
        _argIndex++
        readProducts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A title search with LIKE plus optional nutrient ranges, with no ordering and at most 30 rows.
   */
  public override suspend fun getProductsFilteredQuery(
    categoryId: Long?,
    query: String?,
    caloriesFrom: Float?,
    caloriesTo: Float?,
    proteinsFrom: Float?,
    proteinsTo: Float?,
    carbohydratesFrom: Float?,
    carbohydratesTo: Float?,
    fatsFrom: Float?,
    fatsTo: Float?,
    saturatedFatsFrom: Float?,
    saturatedFatsTo: Float?,
    celluloseFrom: Float?,
    celluloseTo: Float?,
    glycemiaFrom: Float?,
    glycemiaTo: Float?,
  ): List<HandbookProductEntity> {
    // Each bound is its own IN subquery over product_nutrition_info rows whose column_name names
    // the nutrient, and every comparison is strict. With caloriesFrom 100 and caloriesTo 200, a
    // product whose 'calories' row holds 150 is kept, while one holding exactly 100 or 200 is
    // dropped. A product without a 'calories' row is dropped as soon as either calorie bound is
    // set. The values come from product_nutrition_info, not from the products columns of similar
    // names.
    val _sql: String = "SELECT * FROM products WHERE (? IS NULL OR category_id = ?)AND (? IS NULL OR title LIKE '%' || ? || '%') AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'calories' AND nutrition_value > ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'calories' AND nutrition_value < ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'proteins' AND nutrition_value > ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'proteins' AND nutrition_value < ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'carbohydrates' AND nutrition_value > ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'carbohydrates' AND nutrition_value < ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'fats' AND nutrition_value > ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'fats' AND nutrition_value < ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'saturated_fats' AND nutrition_value > ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'saturated_fats' AND nutrition_value < ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'cellulose' AND nutrition_value > ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'cellulose' AND nutrition_value < ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'glycemia' AND nutrition_value > ?)) AND (? IS NULL OR id IN (SELECT product_id FROM product_nutrition_info WHERE column_name = 'glycemia' AND nutrition_value < ?)) LIMIT 30"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Thirty-two placeholders: categoryId twice, query twice, then 28 for the 14 bounds. The
        // bounds go calories, proteins, carbohydrates, fats, saturated fats, cellulose, glycemia,
        // with From before To.
        var _argIndex: Int = 1
        if (categoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, categoryId)
        }
        _argIndex++
        if (categoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, categoryId)
        }
        _argIndex++
        if (query == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, query)
        }
        _argIndex++
        if (query == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, query)
        }
        _argIndex++
        if (caloriesFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, caloriesFrom.toDouble())
        }
        _argIndex++
        if (caloriesFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, caloriesFrom.toDouble())
        }
        _argIndex++
        if (caloriesTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, caloriesTo.toDouble())
        }
        _argIndex++
        if (caloriesTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, caloriesTo.toDouble())
        }
        _argIndex++
        if (proteinsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, proteinsFrom.toDouble())
        }
        _argIndex++
        if (proteinsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, proteinsFrom.toDouble())
        }
        _argIndex++
        if (proteinsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, proteinsTo.toDouble())
        }
        _argIndex++
        if (proteinsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, proteinsTo.toDouble())
        }
        _argIndex++
        if (carbohydratesFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, carbohydratesFrom.toDouble())
        }
        _argIndex++
        if (carbohydratesFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, carbohydratesFrom.toDouble())
        }
        _argIndex++
        if (carbohydratesTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, carbohydratesTo.toDouble())
        }
        _argIndex++
        if (carbohydratesTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, carbohydratesTo.toDouble())
        }
        _argIndex++
        if (fatsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, fatsFrom.toDouble())
        }
        _argIndex++
        if (fatsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, fatsFrom.toDouble())
        }
        _argIndex++
        if (fatsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, fatsTo.toDouble())
        }
        _argIndex++
        if (fatsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, fatsTo.toDouble())
        }
        _argIndex++
        if (saturatedFatsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, saturatedFatsFrom.toDouble())
        }
        _argIndex++
        if (saturatedFatsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, saturatedFatsFrom.toDouble())
        }
        _argIndex++
        if (saturatedFatsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, saturatedFatsTo.toDouble())
        }
        _argIndex++
        if (saturatedFatsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, saturatedFatsTo.toDouble())
        }
        _argIndex++
        if (celluloseFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, celluloseFrom.toDouble())
        }
        _argIndex++
        if (celluloseFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, celluloseFrom.toDouble())
        }
        _argIndex++
        if (celluloseTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, celluloseTo.toDouble())
        }
        _argIndex++
        if (celluloseTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, celluloseTo.toDouble())
        }
        _argIndex++
        if (glycemiaFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, glycemiaFrom.toDouble())
        }
        _argIndex++
        if (glycemiaFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, glycemiaFrom.toDouble())
        }
        _argIndex++
        if (glycemiaTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, glycemiaTo.toDouble())
        }
        _argIndex++
        if (glycemiaTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, glycemiaTo.toDouble())
        }
        _argIndex++
        readProducts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Combines the FTS match and ranking of searchProductsFts with the nutrient bounds of
   * getProductsFilteredQuery, and keeps the limit of 15.
   */
  public override suspend fun searchProductsFtsFiltered(
    ftsQuery: String,
    exactPhrase: String,
    categoryId: Long?,
    startsWith1: String?,
    startsWith2: String?,
    caloriesFrom: Float?,
    caloriesTo: Float?,
    proteinsFrom: Float?,
    proteinsTo: Float?,
    carbohydratesFrom: Float?,
    carbohydratesTo: Float?,
    fatsFrom: Float?,
    fatsTo: Float?,
    saturatedFatsFrom: Float?,
    saturatedFatsTo: Float?,
    celluloseFrom: Float?,
    celluloseTo: Float?,
    glycemiaFrom: Float?,
    glycemiaTo: Float?,
  ): List<HandbookProductEntity> {
    // The nutrient rows are grouped by product. MAX(condition) is 1 when at least one of that
    // product's rows satisfies the condition. For rows (calories 150) and (proteins 8),
    // caloriesFrom 100 gives 1 and keeps the product, while proteinsTo 5 gives 0 and drops it. A
    // product with no product_nutrition_info rows never enters the IN list, so it is left out even
    // when every bound is null.
    val _sql: String = "\n    SELECT products.* FROM products\n    JOIN products_fts ON products.rowid = products_fts.rowid\n    WHERE products_fts MATCH ?\n    AND (? IS NULL OR products.category_id = ?)\n    AND id IN (\n        SELECT product_id FROM product_nutrition_info\n        GROUP BY product_id\n        HAVING\n            (? IS NULL OR MAX(column_name = 'calories' AND nutrition_value > ?))\n        AND (? IS NULL OR MAX(column_name = 'calories' AND nutrition_value < ?))\n        AND (? IS NULL OR MAX(column_name = 'proteins' AND nutrition_value > ?))\n        AND (? IS NULL OR MAX(column_name = 'proteins' AND nutrition_value < ?))\n        AND (? IS NULL OR MAX(column_name = 'carbohydrates' AND nutrition_value > ?))\n        AND (? IS NULL OR MAX(column_name = 'carbohydrates' AND nutrition_value < ?))\n        AND (? IS NULL OR MAX(column_name = 'fats' AND nutrition_value > ?))\n        AND (? IS NULL OR MAX(column_name = 'fats' AND nutrition_value < ?))\n        AND (? IS NULL OR MAX(column_name = 'saturated_fats' AND nutrition_value > ?))\n        AND (? IS NULL OR MAX(column_name = 'saturated_fats' AND nutrition_value < ?))\n        AND (? IS NULL OR MAX(column_name = 'cellulose' AND nutrition_value > ?))\n        AND (? IS NULL OR MAX(column_name = 'cellulose' AND nutrition_value < ?))\n        AND (? IS NULL OR MAX(column_name = 'glycemia' AND nutrition_value > ?))\n        AND (? IS NULL OR MAX(column_name = 'glycemia' AND nutrition_value < ?))\n    )\n    ORDER BY \n        CASE \n            WHEN instr(LOWER(products.title), LOWER(?)) = 1 THEN 1\n            WHEN LOWER(products.title) LIKE ? THEN 2\n            WHEN LOWER(products.title) LIKE ? THEN 3\n            ELSE 4\n        END,\n        products.title ASC\n    LIMIT 15\n"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Thirty-four placeholders: the MATCH text, categoryId twice, 28 for the bounds in the
        // same order as getProductsFilteredQuery, then the three ORDER BY values, which come last
        // because they are last in the SQL.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ftsQuery)
        _argIndex++
        if (categoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, categoryId)
        }
        _argIndex++
        if (categoryId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, categoryId)
        }
        _argIndex++
        if (caloriesFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, caloriesFrom.toDouble())
        }
        _argIndex++
        if (caloriesFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, caloriesFrom.toDouble())
        }
        _argIndex++
        if (caloriesTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, caloriesTo.toDouble())
        }
        _argIndex++
        if (caloriesTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, caloriesTo.toDouble())
        }
        _argIndex++
        if (proteinsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, proteinsFrom.toDouble())
        }
        _argIndex++
        if (proteinsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, proteinsFrom.toDouble())
        }
        _argIndex++
        if (proteinsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, proteinsTo.toDouble())
        }
        _argIndex++
        if (proteinsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, proteinsTo.toDouble())
        }
        _argIndex++
        if (carbohydratesFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, carbohydratesFrom.toDouble())
        }
        _argIndex++
        if (carbohydratesFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, carbohydratesFrom.toDouble())
        }
        _argIndex++
        if (carbohydratesTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, carbohydratesTo.toDouble())
        }
        _argIndex++
        if (carbohydratesTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, carbohydratesTo.toDouble())
        }
        _argIndex++
        if (fatsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, fatsFrom.toDouble())
        }
        _argIndex++
        if (fatsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, fatsFrom.toDouble())
        }
        _argIndex++
        if (fatsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, fatsTo.toDouble())
        }
        _argIndex++
        if (fatsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, fatsTo.toDouble())
        }
        _argIndex++
        if (saturatedFatsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, saturatedFatsFrom.toDouble())
        }
        _argIndex++
        if (saturatedFatsFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, saturatedFatsFrom.toDouble())
        }
        _argIndex++
        if (saturatedFatsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, saturatedFatsTo.toDouble())
        }
        _argIndex++
        if (saturatedFatsTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, saturatedFatsTo.toDouble())
        }
        _argIndex++
        if (celluloseFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, celluloseFrom.toDouble())
        }
        _argIndex++
        if (celluloseFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, celluloseFrom.toDouble())
        }
        _argIndex++
        if (celluloseTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, celluloseTo.toDouble())
        }
        _argIndex++
        if (celluloseTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, celluloseTo.toDouble())
        }
        _argIndex++
        if (glycemiaFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, glycemiaFrom.toDouble())
        }
        _argIndex++
        if (glycemiaFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, glycemiaFrom.toDouble())
        }
        _argIndex++
        if (glycemiaTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, glycemiaTo.toDouble())
        }
        _argIndex++
        if (glycemiaTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, glycemiaTo.toDouble())
        }
        _argIndex++
        _stmt.bindText(_argIndex, exactPhrase)
        _argIndex++
        if (startsWith1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, startsWith1)
        }
        _argIndex++
        if (startsWith2 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, startsWith2)
        }
        _argIndex++
        readProducts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL and its bindings come from the caller; the first column of the first row is read as a
   * Float, and null is returned when there is no row or the value is NULL.
   */
  public override suspend fun getValueByRowQuery(query: SupportSQLiteQuery): Float? {
    // copyFrom takes the caller's SQL and argument bindings. toRoomRawQuery yields the SQL text
    // plus a function that writes those bindings into a prepared statement.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The caller's arguments are written into the freshly prepared statement before it is
      // stepped.
      _rawQuery.getBindingFunction().invoke(_stmt)
      try {
        // Example: `SELECT MAX(calories) FROM products` on an empty table returns one row holding
        // NULL, which gives null. An integer result is converted by getDouble, so 12 becomes
        // 12.0f.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getDouble(0).toFloat() else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the same lazily created converter instance on every call.
   */
  @Suppress("UNCHECKED_CAST")
  fun getTypeConverter(): HandbookTypeConverter {
    val _tmp: HandbookTypeConverter by __typeConverter
    return _tmp
  }

  /** Maps every remaining row of [_stmt] to a product entity. */
  private fun readProducts(_stmt: SQLiteStatement): MutableList<HandbookProductEntity> {
    // Columns are found by name, so their order in the result does not matter, and a missing
    // column throws before any row is mapped. Every caller here selects * or products.*.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
    val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
    val _columnIndexOfProteins: Int = getColumnIndexOrThrow(_stmt, "proteins")
    val _columnIndexOfCellulose: Int = getColumnIndexOrThrow(_stmt, "cellulose")
    val _columnIndexOfCarbohydrates: Int = getColumnIndexOrThrow(_stmt, "carbohydrates")
    val _columnIndexOfCholesterol: Int = getColumnIndexOrThrow(_stmt, "cholesterol")
    val _columnIndexOfFats: Int = getColumnIndexOrThrow(_stmt, "fats")
    val _columnIndexOfMonounsaturatedFats: Int = getColumnIndexOrThrow(_stmt, "monounsaturated_fats")
    val _columnIndexOfSaturatedFats: Int = getColumnIndexOrThrow(_stmt, "saturated_fats")
    val _columnIndexOfTransFattyAcids: Int = getColumnIndexOrThrow(_stmt, "trans_fatty_acids")
    val _columnIndexOfPolyunsaturatedFats: Int = getColumnIndexOrThrow(_stmt, "polyunsaturated_fats")
    val _columnIndexOfBetaCarotene: Int = getColumnIndexOrThrow(_stmt, "beta_carotene")
    val _columnIndexOfVitaminA: Int = getColumnIndexOrThrow(_stmt, "vitamin_a")
    val _columnIndexOfVitaminB12: Int = getColumnIndexOrThrow(_stmt, "vitamin_b12")
    val _columnIndexOfVitaminB6: Int = getColumnIndexOrThrow(_stmt, "vitamin_b6")
    val _columnIndexOfVitaminC: Int = getColumnIndexOrThrow(_stmt, "vitamin_c")
    val _columnIndexOfVitaminD: Int = getColumnIndexOrThrow(_stmt, "vitamin_d")
    val _columnIndexOfVitaminE: Int = getColumnIndexOrThrow(_stmt, "vitamin_e")
    val _columnIndexOfRiboflavin: Int = getColumnIndexOrThrow(_stmt, "riboflavin")
    val _columnIndexOfIron: Int = getColumnIndexOrThrow(_stmt, "iron")
    val _columnIndexOfPotassium: Int = getColumnIndexOrThrow(_stmt, "potassium")
    val _columnIndexOfCalcium: Int = getColumnIndexOrThrow(_stmt, "calcium")
    val _columnIndexOfMagnesium: Int = getColumnIndexOrThrow(_stmt, "magnesium")
    val _columnIndexOfCuprum: Int = getColumnIndexOrThrow(_stmt, "cuprum")
    val _columnIndexOfNatrium: Int = getColumnIndexOrThrow(_stmt, "natrium")
    val _columnIndexOfPhosphorus: Int = getColumnIndexOrThrow(_stmt, "phosphorus")
    val _columnIndexOfZinc: Int = getColumnIndexOrThrow(_stmt, "zinc")
    val _columnIndexOfGlycemiaIndex: Int = getColumnIndexOrThrow(_stmt, "glycemia_index")
    val _columnIndexOfDensityOfCaloriesIndex: Int = getColumnIndexOrThrow(_stmt, "density_of_calories_index")
    val _columnIndexOfInflammatoryFactor: Int = getColumnIndexOrThrow(_stmt, "inflammatory_factor")
    val _columnIndexOfAntioxidant: Int = getColumnIndexOrThrow(_stmt, "antioxidant")
    val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photo")
    val _columnIndexOfReceipt: Int = getColumnIndexOrThrow(_stmt, "receipt")
    val _result: MutableList<HandbookProductEntity> = mutableListOf()
    // step() returns false after the last row, so a statement with no rows gives an empty list.
    while (_stmt.step()) {
      val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
      val _tmpCategoryId: Long = _stmt.getLong(_columnIndexOfCategoryId)
      val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
      // description is the only column checked for NULL before reading, matching the only nullable
      // bind in the insert adapter.
      val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
      // Reals come back as double and are narrowed to Float, which restores exactly the Float that
      // bind widened.
      val _tmpCalories: Float = _stmt.getDouble(_columnIndexOfCalories).toFloat()
      val _tmpProteins: Float = _stmt.getDouble(_columnIndexOfProteins).toFloat()
      val _tmpCellulose: Float = _stmt.getDouble(_columnIndexOfCellulose).toFloat()
      val _tmpCarbohydrates: Float = _stmt.getDouble(_columnIndexOfCarbohydrates).toFloat()
      val _tmpCholesterol: Float = _stmt.getDouble(_columnIndexOfCholesterol).toFloat()
      val _tmpFats: Float = _stmt.getDouble(_columnIndexOfFats).toFloat()
      val _tmpMonounsaturatedFats: Float = _stmt.getDouble(_columnIndexOfMonounsaturatedFats).toFloat()
      val _tmpSaturatedFats: Float = _stmt.getDouble(_columnIndexOfSaturatedFats).toFloat()
      val _tmpTransFattyAcids: Float = _stmt.getDouble(_columnIndexOfTransFattyAcids).toFloat()
      val _tmpPolyunsaturatedFats: Float = _stmt.getDouble(_columnIndexOfPolyunsaturatedFats).toFloat()
      val _tmpBetaCarotene: Float = _stmt.getDouble(_columnIndexOfBetaCarotene).toFloat()
      val _tmpVitaminA: Float = _stmt.getDouble(_columnIndexOfVitaminA).toFloat()
      val _tmpVitaminB12: Float = _stmt.getDouble(_columnIndexOfVitaminB12).toFloat()
      val _tmpVitaminB6: Float = _stmt.getDouble(_columnIndexOfVitaminB6).toFloat()
      val _tmpVitaminC: Float = _stmt.getDouble(_columnIndexOfVitaminC).toFloat()
      val _tmpVitaminD: Float = _stmt.getDouble(_columnIndexOfVitaminD).toFloat()
      val _tmpVitaminE: Float = _stmt.getDouble(_columnIndexOfVitaminE).toFloat()
      val _tmpRiboflavin: Float = _stmt.getDouble(_columnIndexOfRiboflavin).toFloat()
      val _tmpIron: Float = _stmt.getDouble(_columnIndexOfIron).toFloat()
      val _tmpPotassium: Float = _stmt.getDouble(_columnIndexOfPotassium).toFloat()
      val _tmpCalcium: Float = _stmt.getDouble(_columnIndexOfCalcium).toFloat()
      val _tmpMagnesium: Float = _stmt.getDouble(_columnIndexOfMagnesium).toFloat()
      val _tmpCuprum: Float = _stmt.getDouble(_columnIndexOfCuprum).toFloat()
      val _tmpNatrium: Float = _stmt.getDouble(_columnIndexOfNatrium).toFloat()
      val _tmpPhosphorus: Float = _stmt.getDouble(_columnIndexOfPhosphorus).toFloat()
      val _tmpZinc: Float = _stmt.getDouble(_columnIndexOfZinc).toFloat()
      val _tmpGlycemiaIndex: Float = _stmt.getDouble(_columnIndexOfGlycemiaIndex).toFloat()
      val _tmpDensityOfCaloriesIndex: Float = _stmt.getDouble(_columnIndexOfDensityOfCaloriesIndex).toFloat()
      // Read as an integer, matching bindLong at index 33 in the insert adapter.
      val _tmpInflammatoryFactor: Int = _stmt.getLong(_columnIndexOfInflammatoryFactor).toInt()
      val _tmpAntioxidant: Float = _stmt.getDouble(_columnIndexOfAntioxidant).toFloat()
      val _tmpPhotoUrl: String = _stmt.getText(_columnIndexOfPhotoUrl)
      // toStringList reverses the fromStringList call made at insert time, through the same
      // converter instance.
      val _tmpReceipt: List<String> = getTypeConverter().toStringList(_stmt.getText(_columnIndexOfReceipt))
      // The arguments are positional, so their order must follow the constructor's parameter order
      // of HandbookProductEntity.
      val _item = HandbookProductEntity(
        _tmpId,
        _tmpCategoryId,
        _tmpTitle,
        _tmpDescription,
        _tmpCalories,
        _tmpProteins,
        _tmpCellulose,
        _tmpCarbohydrates,
        _tmpCholesterol,
        _tmpFats,
        _tmpMonounsaturatedFats,
        _tmpSaturatedFats,
        _tmpTransFattyAcids,
        _tmpPolyunsaturatedFats,
        _tmpBetaCarotene,
        _tmpVitaminA,
        _tmpVitaminB12,
        _tmpVitaminB6,
        _tmpVitaminC,
        _tmpVitaminD,
        _tmpVitaminE,
        _tmpRiboflavin,
        _tmpIron,
        _tmpPotassium,
        _tmpCalcium,
        _tmpMagnesium,
        _tmpCuprum,
        _tmpNatrium,
        _tmpPhosphorus,
        _tmpZinc,
        _tmpGlycemiaIndex,
        _tmpDensityOfCaloriesIndex,
        _tmpInflammatoryFactor,
        _tmpAntioxidant,
        _tmpPhotoUrl,
        _tmpReceipt,
      )
      _result.add(_item)
    }
    // A fresh list for each call; callers may change it without affecting the DAO.
    return _result
  }

  /**
   * Lists the converter class this DAO needs, so the database has to be given a
   * HandbookTypeConverter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(HandbookTypeConverter::class)
  }
}
