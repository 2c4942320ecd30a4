/*
 * Gives the handbook feature one local storage entry point over a Room database. Categories, FAQs,
 * pharmacies, sport foods, tags, filter tags, ingredients, filters and metadata go straight to
 * DAOs; exercise and product work goes to two dedicated data sources. Version numbers are stored
 * as text under fixed metadata keys and parsed back to Long on read. Callers can group several
 * writes through transaction, for example during a sync. Default product filters are built in
 * parallel from the largest stored value in each nutrient column.
 */
package fitness.online.app.feature.handbook.data.local

import androidx.room.withTransaction

import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.data.local.dao.HandbookCategoryDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseFilterDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookFaqDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookFilterTagDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookMetadataDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookPharmacyDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductFilterDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductIngredientDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductTagDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookSportFoodDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookTagDao
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagCrossRef
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterWithTagsEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookMetadataEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagEntity
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow

/**
 * The database and the two delegate data sources are supplied by the caller; this class opens no
 * connection itself and holds no cached rows, only DAO handles.
 */
class HandbookLocalDataSource(
    private val database: HandbookDatabase,
    private val exercisesDataSource: HandbookExercisesLocalDataSource,
    private val productsDataSource: HandbookProductsLocalDataSource
) {
    /**
     * DAO handles are obtained from the database once, at construction, and reused by every call
     * below.
     */
    private val metadataDao = database.metadataDao()
    private val categoryDao = database.categoryDao()
    private val faqDao = database.faqDao()
    private val filterTagDao = database.filterTagDao()
    private val pharmacyDao = database.pharmacyDao()
    private val productIngredientDao = database.productIngredientDao()
    private val productTagDao = database.productTagDao()
    private val sportFoodDao = database.sportFoodDao()
    private val tagDao = database.tagDao()
    private val exerciseFilterDao = database.exerciseFilterDao()
    private val productFilterDao = database.productFilterDao()

    suspend fun deleteCategoryById(categoryId: Long) {
        categoryDao.deleteCategoryById(categoryId)
    }

    /**
     * Exercise reads, writes and deletes go to the exercises data source rather than a DAO field,
     * so exercise-specific storage logic stays there.
     */
    suspend fun deleteExerciseById(exerciseId: Long) {
        exercisesDataSource.deleteExerciseById(exerciseId)
    }

    suspend fun deleteExerciseFilter(filterId: String) {
        exerciseFilterDao.deleteFilter(filterId)
    }

    suspend fun deleteFaqById(faqId: Long) {
        faqDao.deleteFaqById(faqId)
    }

    suspend fun deleteFilterTagById(filterTagId: Long) {
        filterTagDao.deleteFilterTagById(filterTagId)
    }

    suspend fun deletePharmacyById(pharmacyId: Long) {
        pharmacyDao.deletePharmacyById(pharmacyId)
    }

    /**
     * Product reads, writes and deletes likewise go to the products data source, which also
     * answers the max-value lookups used for default filters.
     */
    suspend fun deleteProductById(handbookProductId: Long) {
        productsDataSource.deleteProductById(handbookProductId)
    }

    suspend fun deleteSportFoodById(sportFoodId: Long) {
        sportFoodDao.deleteSportFoodById(sportFoodId)
    }

    suspend fun deleteTagById(tagId: Long) {
        tagDao.deleteTagById(tagId)
    }

    suspend fun getAllCategories(): List<HandbookCategoryEntity> = categoryDao.getAllCategories()

    /**
     * A null parent selects the root categories; any other id returns that category's direct
     * children.
     */
    suspend fun getCategories(parentCategory: Long?) =
        if (parentCategory == null) categoryDao.getRootCategories() else categoryDao.getChildCategories(parentCategory)

    suspend fun getCategory(categoryId: Long) = categoryDao.getCategoryById(categoryId)

    suspend fun getExercise(id: Long) = exercisesDataSource.getExerciseById(id)

    /**
     * Returns null when no filter is stored under this id; the result bundles the filter with its
     * linked tags.
     */
    suspend fun getExerciseFilter(filterId: String): HandbookFilterWithTagsEntity? = exerciseFilterDao.getFilterWithTags(filterId)

    suspend fun getExercises(
        query: String?,
        categoryId: Long?
    ): List<HandbookExerciseEntity> = exercisesDataSource.getExercises(query, categoryId)

    suspend fun getExercisesByIds(ids: List<Long>): List<HandbookExerciseEntity> = exercisesDataSource.getExercisesByIds(ids)

    suspend fun getFaq(faqId: Long) = faqDao.getFaqById(faqId)

    suspend fun getFaqs() = faqDao.getAllFaqs()

    suspend fun getFilterTags() = filterTagDao.getAllFilterTags()

    /**
     * Yields null both when the key was never written and when the stored text is not a valid
     * Long, so callers cannot tell the two cases apart.
     */
    suspend fun getHandbookMediaSyncVersion() = metadataDao.getValueByKey(HANDBOOK_MEDIA_SYNC_VERSION_KEY)?.toLongOrNull()

    suspend fun getHandbookVersion() = metadataDao.getValueByKey(HANDBOOK_VERSION_KEY)?.toLongOrNull()

    suspend fun getPharmacies(pharmacyCategoryId: Long?) = pharmacyDao.getPharmacies(pharmacyCategoryId)

    suspend fun getPharmacy(pharmacyId: Long) = pharmacyDao.getPharmacyById(pharmacyId)

    suspend fun getProductById(handbookProductId: Long): HandbookProductEntity? =
        productsDataSource.getProductById(handbookProductId)

    suspend fun getProductFilters(): List<HandbookProductFilterEntity> = productFilterDao.getFilters()

    suspend fun getProductIngredients() = productIngredientDao.getAllProductIngredients()

    suspend fun getProductTags() = productTagDao.getAllProductTags()

    suspend fun getProducts(
        query: String?,
        categoryId: Long?,
        appliedFilters: List<HandbookProductFilter>
    ): List<HandbookProductEntity> = productsDataSource.getProducts(query, categoryId, appliedFilters)

    /**
     * Looks up the root category for a post type, for callers that only know the content type and
     * not the category id.
     */
    suspend fun getRootCategoryIdByPostType(postType: HandbookCategoryPostType) =
        categoryDao.getRootCategoryIdByPostType(postType)

    suspend fun getSportFood(sportFoodId: Long) = sportFoodDao.getSportFoodById(sportFoodId)

    suspend fun getSportFoods(sportFoodCategoryId: Long?) = sportFoodDao.getSportFoods(sportFoodCategoryId)

    suspend fun getTags(): List<HandbookTagEntity> = tagDao.getAllTags()

    suspend fun insertCategories(categories: List<HandbookCategoryEntity>) {
        categoryDao.insertCategories(categories)
    }

    suspend fun insertExercises(exercises: List<HandbookExerciseEntity>) {
        exercisesDataSource.insertExercises(exercises)
    }

    suspend fun insertFaqs(faqs: List<HandbookFaqEntity>) {
        faqDao.insertFaqs(faqs)
    }

    suspend fun insertFilterTags(filterTags: List<HandbookFilterTagEntity>) {
        filterTagDao.insertFilterTags(filterTags)
    }

    suspend fun insertPharmacies(pharmacies: List<HandbookPharmacyEntity>) {
        pharmacyDao.insertPharmacies(pharmacies)
    }

    suspend fun insertProductIngredients(ingredients: List<HandbookProductIngredientEntity>) {
        productIngredientDao.insertProductIngredients(ingredients)
    }

    suspend fun insertProductTags(productTags: List<HandbookProductTagEntity>) {
        productTagDao.insertProductTags(productTags)
    }

    suspend fun insertProducts(products: List<HandbookProductEntity>) {
        productsDataSource.insertProducts(products)
    }

    suspend fun insertSportFoods(sportFoods: List<HandbookSportFoodEntity>) {
        sportFoodDao.insertSportFoods(sportFoods)
    }

    suspend fun insertTags(tags: List<HandbookTagEntity>) {
        tagDao.insertTags(tags)
    }

    /**
     * Unlike the suspend getter, this returns a Flow that the DAO is expected to re-emit as the
     * stored filter or its tag links change.
     */
    fun observeExerciseFilterFlow(
        filterId: String
    ): Flow<HandbookFilterWithTagsEntity?> = exerciseFilterDao.observeFilterWithTagsFlow(filterId)

    /**
     * Stores a filter together with its tag links; each tag becomes a cross-ref pairing filter.id
     * with the tag's id, so two tags yield two refs and an empty list yields none.
     */
    suspend fun saveExerciseFilter(
        filter: HandbookExerciseFilterEntity,
        tags: List<HandbookFilterTagEntity>
    ) {
        // The DAO receives the filter and all refs in one call, keeping the filter and its links
        // written together.
        exerciseFilterDao.insertFilterWithTagsRefs(filter, tags.map { HandbookFilterTagCrossRef(filter.id, it.id) })
    }

    /**
     * Upsert means saving a filter whose id already exists replaces the stored one instead of
     * adding a second row.
     */
    suspend fun saveProductFilter(filter: HandbookProductFilterEntity) {
        productFilterDao.upsertProductFilter(filter)
    }

    /**
     * The version is written as its decimal string, e.g. 42 becomes "42", which
     * getHandbookMediaSyncVersion parses back.
     */
    suspend fun setHandbookMediaSyncVersion(version: Long) {
        metadataDao.insertOrUpdate(HandbookMetadataEntity(HANDBOOK_MEDIA_SYNC_VERSION_KEY, version.toString()))
    }

    /**
     * Same encoding as the media sync version, under its own key, so the two counters are tracked
     * separately.
     */
    suspend fun setHandbookVersion(version: Long) {
        metadataDao.insertOrUpdate(HandbookMetadataEntity(HANDBOOK_VERSION_KEY, version.toString()))
    }

    /**
     * Room's withTransaction runs every DAO call made inside operations in one database
     * transaction; if operations throws, the writes are rolled back and the exception propagates.
     */
    suspend fun transaction(operations: suspend () -> Unit) {
        database.withTransaction {
            operations()
        }
    }

    /**
     * Starts one async lookup per HandbookProductFilterType entry and joins them into a map with
     * one entry per type. If any lookup throws, awaitAll rethrows and this call fails rather than
     * returning a partial map.
     */
    suspend fun getDefaultProductFiltersMap(): Map<HandbookProductFilterType, HandbookProductFilterEntity> =
        supervisorScope {
            HandbookProductFilterType.entries.map { productFilterType ->
                async { getProductFilterByType(productFilterType) }
            }.awaitAll().toMap()
        }

    /**
     * Builds the default filter for one type from the largest value stored in that type's product
     * column.
     */
    private suspend fun getProductFilterByType(
        productFilterType: HandbookProductFilterType
    ): Pair<HandbookProductFilterType, HandbookProductFilterEntity> {
        // The when covers every enum entry with no else branch, so adding a filter type fails to
        // compile until it is given a column name here.
        val columnName = when (productFilterType) {
            HandbookProductFilterType.CALORIES -> "calories"
            HandbookProductFilterType.PROTEINS -> "proteins"
            HandbookProductFilterType.CARBOHYDRATES -> "carbohydrates"
            HandbookProductFilterType.FATS -> "fats"
            HandbookProductFilterType.SATURATED_FATS -> "saturated_fats"
            HandbookProductFilterType.CELLULOSE -> "cellulose"
            HandbookProductFilterType.GLYCEMIA_INDEX -> "glycemia_index"
        }
        // Queries by column name string, so each name above must match the column in the product
        // table.
        val maxValue = productsDataSource.getMaxValueByColumnName(columnName)
        // Throws IllegalArgumentException when the column has no maximum or its maximum is 0 or
        // below, for example when no products are stored yet; the parallel map then fails as a
        // whole.
        require(maxValue != null && maxValue > 0) { "Max value for column $columnName has to be > 0" }
        // The range always runs from 0 to the column maximum. For PROTEINS with a maximum of 90,
        // the result is a disabled filter selecting 0 to 90; for CALORIES with a maximum of 900,
        // the selection is 0 to 200.
        return HandbookProductFilterEntity(
            id = productFilterType,
            minValue = 0f,
            maxValue = maxValue.toFloat(),
            valueFrom = 0f,
            valueTo = maxValue.toFloat(),
            isEnabled = false,
        ).run {
            // The calories filter starts enabled with an upper bound of 200
            productFilterType to copy(
                valueFrom = 0f,
                valueTo = ((200f).takeIf { productFilterType == HandbookProductFilterType.CALORIES } ?: maxValue).toFloat(),
                minValue = 0f,
                maxValue = maxValue.toFloat(),
                isEnabled = productFilterType == HandbookProductFilterType.CALORIES,
            )
        }
    }

    /**
     * Fixed keys under which the version counters are stored in the metadata table; renaming
     * either makes stored values unreadable and the getters return null.
     */
    private companion object {
        const val HANDBOOK_VERSION_KEY = "handbook_version"
        const val HANDBOOK_MEDIA_SYNC_VERSION_KEY = "handbook_media_sync_version"
    }
}
