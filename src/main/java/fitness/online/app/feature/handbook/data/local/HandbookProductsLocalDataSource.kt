/*
 * Fetches handbook products by choosing among four DAO queries: FTS or plain lookup, each with or
 * without nutrient range filters. Filters arrive as a list and are flattened into one from/to pair
 * per nutrient type. The filtered queries take these pairs as separate nullable arguments. The
 * other methods pass straight through to the product DAO.
 */
package fitness.online.app.feature.handbook.data.local

import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType

class HandbookProductsLocalDataSource(
    private val productDao: HandbookProductDao,
    private val ftsQueryNormalizer: HandbookDatabaseFtsQueryNormalizer,
) {

    suspend fun getProducts(
        query: String?,
        categoryId: Long?,
        appliedFilters: List<HandbookProductFilter>,
    ): List<HandbookProductEntity> {
        // All three search forms are built before branching, even though the plain paths do not
        // use them.
        val ftsQuery = ftsQueryNormalizer.createFtsQuery(query)
        val exactPhrasePattern = ftsQueryNormalizer.createExactPhrasePattern(query)
        val startsWithPatterns = ftsQueryNormalizer.createStartsWithPatterns(query)

        // With no filters, the choice depends only on ftsQuery. Null (a blank query or one made
        // only of FTS symbols) falls through to getProducts with the raw query.
        if (appliedFilters.isEmpty()) {
            if (ftsQuery != null) {
                return productDao.searchProductsFts(
                    ftsQuery = ftsQuery,
                    exactPhrase = exactPhrasePattern,
                    categoryId = categoryId,
                    startsWith1 = startsWithPatterns.getOrNull(0),
                    startsWith2 = startsWithPatterns.getOrNull(1),
                )
            }
            return productDao.getProducts(
                query = query,
                categoryId = categoryId,
            )
        }

        // Filters are keyed by type, so if two filters share a type, the later one in the list
        // wins.
        val filters = appliedFilters.associateBy { it.type }

        // A type missing from the list gives null for both bounds, and an applied filter may
        // itself carry a null bound; either way the DAO receives null.
        val caloriesFrom = filters[HandbookProductFilterType.CALORIES]?.valueFrom
        val caloriesTo = filters[HandbookProductFilterType.CALORIES]?.valueTo

        val proteinsFrom = filters[HandbookProductFilterType.PROTEINS]?.valueFrom
        val proteinsTo = filters[HandbookProductFilterType.PROTEINS]?.valueTo

        val carbohydratesFrom = filters[HandbookProductFilterType.CARBOHYDRATES]?.valueFrom
        val carbohydratesTo = filters[HandbookProductFilterType.CARBOHYDRATES]?.valueTo

        val fatsFrom = filters[HandbookProductFilterType.FATS]?.valueFrom
        val fatsTo = filters[HandbookProductFilterType.FATS]?.valueTo

        val saturatedFatsFrom = filters[HandbookProductFilterType.SATURATED_FATS]?.valueFrom
        val saturatedFatsTo = filters[HandbookProductFilterType.SATURATED_FATS]?.valueTo

        val celluloseFrom = filters[HandbookProductFilterType.CELLULOSE]?.valueFrom
        val celluloseTo = filters[HandbookProductFilterType.CELLULOSE]?.valueTo

        val glycemiaIndexFrom = filters[HandbookProductFilterType.GLYCEMIA_INDEX]?.valueFrom
        val glycemiaIndexTo = filters[HandbookProductFilterType.GLYCEMIA_INDEX]?.valueTo

        // The filtered FTS path uses the same ranking patterns as the unfiltered one, plus all
        // fourteen bounds. startsWith2 is null when the two starts-with patterns were merged into
        // one.
        if (ftsQuery != null) {
            return productDao.searchProductsFtsFiltered(
                ftsQuery = ftsQuery,
                exactPhrase = exactPhrasePattern,
                categoryId = categoryId,
                startsWith1 = startsWithPatterns.getOrNull(0),
                startsWith2 = startsWithPatterns.getOrNull(1),
                caloriesFrom = caloriesFrom,
                caloriesTo = caloriesTo,
                proteinsFrom = proteinsFrom,
                proteinsTo = proteinsTo,
                carbohydratesFrom = carbohydratesFrom,
                carbohydratesTo = carbohydratesTo,
                fatsFrom = fatsFrom,
                fatsTo = fatsTo,
                saturatedFatsFrom = saturatedFatsFrom,
                saturatedFatsTo = saturatedFatsTo,
                celluloseFrom = celluloseFrom,
                celluloseTo = celluloseTo,
                glycemiaFrom = glycemiaIndexFrom,
                glycemiaTo = glycemiaIndexTo,
            )
        }

        // The filtered plain path gets the raw query string, not the normalized one, along with
        // the same fourteen bounds.
        return productDao.getProductsFilteredQuery(
            categoryId = categoryId,
            query = query,
            caloriesFrom = caloriesFrom,
            caloriesTo = caloriesTo,
            proteinsFrom = proteinsFrom,
            proteinsTo = proteinsTo,
            carbohydratesFrom = carbohydratesFrom,
            carbohydratesTo = carbohydratesTo,
            fatsFrom = fatsFrom,
            fatsTo = fatsTo,
            saturatedFatsFrom = saturatedFatsFrom,
            saturatedFatsTo = saturatedFatsTo,
            celluloseFrom = celluloseFrom,
            celluloseTo = celluloseTo,
            glycemiaFrom = glycemiaIndexFrom,
            glycemiaTo = glycemiaIndexTo,
        )
    }

    suspend fun getAllProducts(): List<HandbookProductEntity> {
        return productDao.getAllProducts()
    }

    suspend fun getProductById(handbookProductId: Long): HandbookProductEntity? {
        return productDao.getProductById(handbookProductId)
    }

    /**
     * The column name is handed to the DAO unchanged.
     */
    suspend fun getMaxValueByColumnName(columnName: String): Float? {
        return productDao.getMaxValueByColumnName(columnName)
    }

    suspend fun insertProducts(products: List<HandbookProductEntity>) {
        productDao.insertProducts(products)
    }

    suspend fun deleteProductById(handbookProductId: Long) {
        productDao.deleteProductById(handbookProductId)
    }
}
