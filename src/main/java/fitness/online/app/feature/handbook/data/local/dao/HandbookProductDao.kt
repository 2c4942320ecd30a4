/*
 * Declares product storage and search over the products table. Searches join products_fts by rowid
 * for full-text matching and consult product_nutrition_info, whose rows pair a product_id with a
 * column_name and a nutrition_value. Plain filtering matches titles with LIKE and caps the
 * filtered list at 30 rows, while both full-text searches rank their matches and return at most
 * 15. Each nullable filter argument turns its own condition off when null. getMaxValueByColumnName
 * builds SQL text at run time and passes it to the raw getValueByRowQuery.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity

@Dao
interface HandbookProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProducts(products: List<HandbookProductEntity>)

    @Query("DELETE FROM products WHERE id = :handbookProductId")
    suspend fun deleteProductById(handbookProductId: Long)

    /**
     * There is no ORDER BY and no LIMIT, so every row comes back in no set order.
     */
    @Query("SELECT * FROM products")
    suspend fun getAllProducts(): List<HandbookProductEntity>

    /**
     * A row passes the text test if its title contains query (LIKE, where % and _ inside query act
     * as wildcards) or if its lowercased title starts with query as given. A null query makes the
     * LIKE branch true for every row. For example, query "app" matches "Pineapple" through LIKE.
     */
    @Query(
        "SELECT * FROM products " +
            "WHERE (:categoryId IS NULL OR category_id = :categoryId) " +
            "AND ((:query IS NULL OR title LIKE '%' || :query || '%') " +
            "OR (instr(LOWER(title), :query) = 1)) "
    )
    suspend fun getProducts(
        query: String?,
        categoryId: Long?,
    ): List<HandbookProductEntity>

    @Query("SELECT * FROM products WHERE id = :handbookProductId")
    suspend fun getProductById(handbookProductId: Long): HandbookProductEntity?

    @Query(
        """
    SELECT products.* FROM products
    JOIN products_fts ON products.rowid = products_fts.rowid
    WHERE products_fts MATCH :ftsQuery
    AND (:categoryId IS NULL OR products.category_id = :categoryId)
    ORDER BY 
        CASE 
            WHEN instr(LOWER(products.title), LOWER(:exactPhrase)) = 1 THEN 1
            WHEN LOWER(products.title) LIKE :startsWith1 THEN 2
            WHEN LOWER(products.title) LIKE :startsWith2 THEN 3
            ELSE 4
        END,
        products.title ASC
    LIMIT 15
"""
    )
    /**
     * ftsQuery must be a valid MATCH expression for products_fts. A match ranks 1 when the
     * lowercased title starts with the lowercased exactPhrase, 2 or 3 when it fits the startsWith1
     * or startsWith2 LIKE pattern, and 4 otherwise; ties sort by title, and the list is cut to 15.
     * A null pattern makes its LIKE NULL, so that rank is skipped. With exactPhrase "oat",
     * "Oatmeal" ranks 1, while "Rolled oats" (instr gives 8) falls to a later rank.
     */
    suspend fun searchProductsFts(
        ftsQuery: String,
        exactPhrase: String,
        categoryId: Long?,
        startsWith1: String?,
        startsWith2: String?,
    ): List<HandbookProductEntity>

    /**
     * The title test here is LIKE only, without the starts-with branch in getProducts. Each
     * nutrient bound is strict and checked in its own subquery, so once a bound is set, a product
     * with no row for that nutrient drops out. With caloriesFrom 100 and caloriesTo 200, a product
     * at 150 stays, but one at exactly 100 or 200 is dropped. There is no ORDER BY, so which 30
     * rows come back is not fixed.
     */
    @Query(
        "SELECT * FROM products " +
            "WHERE " +
            "(:categoryId IS NULL OR category_id = :categoryId)" +
            "AND (:query IS NULL OR title LIKE '%' || :query || '%') " +
            "AND (:caloriesFrom IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'calories' AND nutrition_value > :caloriesFrom)) " +
            "AND (:caloriesTo IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'calories' AND nutrition_value < :caloriesTo)) " +
            "AND (:proteinsFrom IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'proteins' AND nutrition_value > :proteinsFrom)) " +
            "AND (:proteinsTo IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'proteins' AND nutrition_value < :proteinsTo)) " +
            "AND (:carbohydratesFrom IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'carbohydrates' AND nutrition_value > :carbohydratesFrom)) " +
            "AND (:carbohydratesTo IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'carbohydrates' AND nutrition_value < :carbohydratesTo)) " +
            "AND (:fatsFrom IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'fats' AND nutrition_value > :fatsFrom)) " +
            "AND (:fatsTo IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'fats' AND nutrition_value < :fatsTo)) " +
            "AND (:saturatedFatsFrom IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'saturated_fats' AND nutrition_value > :saturatedFatsFrom)) " +
            "AND (:saturatedFatsTo IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'saturated_fats' AND nutrition_value < :saturatedFatsTo)) " +
            "AND (:celluloseFrom IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'cellulose' AND nutrition_value > :celluloseFrom)) " +
            "AND (:celluloseTo IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'cellulose' AND nutrition_value < :celluloseTo)) " +
            "AND (:glycemiaFrom IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'glycemia' AND nutrition_value > :glycemiaFrom)) " +
            "AND (:glycemiaTo IS NULL OR id IN " +
            "(SELECT product_id FROM product_nutrition_info " +
            "WHERE column_name = 'glycemia' AND nutrition_value < :glycemiaTo)) " +
            "LIMIT 30",
    )
    suspend fun getProductsFilteredQuery(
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
    ): List<HandbookProductEntity>

    /**
     * The nutrient tests run in one grouped pass. Each condition is 1 or 0 per row, and MAX over a
     * product's rows is 1 when any row satisfies it, so rows with calories 150 and proteins 10
     * pass caloriesFrom 100 and proteinsTo 20. Because the id IN subquery always applies, a
     * product with no nutrition rows never matches, even when every bound is null. Ranking and the
     * 15-row cap work as in searchProductsFts.
     */
    @Query(
        """
    SELECT products.* FROM products
    JOIN products_fts ON products.rowid = products_fts.rowid
    WHERE products_fts MATCH :ftsQuery
    AND (:categoryId IS NULL OR products.category_id = :categoryId)
    AND id IN (
        SELECT product_id FROM product_nutrition_info
        GROUP BY product_id
        HAVING
            (:caloriesFrom IS NULL OR MAX(column_name = 'calories' AND nutrition_value > :caloriesFrom))
        AND (:caloriesTo IS NULL OR MAX(column_name = 'calories' AND nutrition_value < :caloriesTo))
        AND (:proteinsFrom IS NULL OR MAX(column_name = 'proteins' AND nutrition_value > :proteinsFrom))
        AND (:proteinsTo IS NULL OR MAX(column_name = 'proteins' AND nutrition_value < :proteinsTo))
        AND (:carbohydratesFrom IS NULL OR MAX(column_name = 'carbohydrates' AND nutrition_value > :carbohydratesFrom))
        AND (:carbohydratesTo IS NULL OR MAX(column_name = 'carbohydrates' AND nutrition_value < :carbohydratesTo))
        AND (:fatsFrom IS NULL OR MAX(column_name = 'fats' AND nutrition_value > :fatsFrom))
        AND (:fatsTo IS NULL OR MAX(column_name = 'fats' AND nutrition_value < :fatsTo))
        AND (:saturatedFatsFrom IS NULL OR MAX(column_name = 'saturated_fats' AND nutrition_value > :saturatedFatsFrom))
        AND (:saturatedFatsTo IS NULL OR MAX(column_name = 'saturated_fats' AND nutrition_value < :saturatedFatsTo))
        AND (:celluloseFrom IS NULL OR MAX(column_name = 'cellulose' AND nutrition_value > :celluloseFrom))
        AND (:celluloseTo IS NULL OR MAX(column_name = 'cellulose' AND nutrition_value < :celluloseTo))
        AND (:glycemiaFrom IS NULL OR MAX(column_name = 'glycemia' AND nutrition_value > :glycemiaFrom))
        AND (:glycemiaTo IS NULL OR MAX(column_name = 'glycemia' AND nutrition_value < :glycemiaTo))
    )
    ORDER BY 
        CASE 
            WHEN instr(LOWER(products.title), LOWER(:exactPhrase)) = 1 THEN 1
            WHEN LOWER(products.title) LIKE :startsWith1 THEN 2
            WHEN LOWER(products.title) LIKE :startsWith2 THEN 3
            ELSE 4
        END,
        products.title ASC
    LIMIT 15
"""
    )
    suspend fun searchProductsFtsFiltered(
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
    ): List<HandbookProductEntity>

    /**
     * Backticks inside the name are doubled so it stays one quoted identifier: "x" gives SELECT
     * MAX(`x`) FROM products, and a`b becomes `a``b`. MAX over an empty table is NULL, which comes
     * back as null.
     */
    suspend fun getMaxValueByColumnName(columnName: String): Float? {
        // Column names cannot be bound as parameters, so the name is quoted as an identifier
        val query = "SELECT MAX(`${columnName.replace("`", "``")}`) FROM products"
        return getValueByRowQuery(SimpleSQLiteQuery(query))
    }

    /**
     * Reads the first column of the first row produced by the given SQL as a Float?, so the
     * statement should select one numeric value.
     */
    @RawQuery
    suspend fun getValueByRowQuery(query: SupportSQLiteQuery): Float?
}
