/*
 * Declares the handbook data source: a sync, a locale switch, and lookups for FAQs, categories,
 * products, pharmacies, sport food, exercises and product tags. Single-item getters take an id and
 * have nullable results, while list getters return lists.
 */
package fitness.online.app.feature.handbook.domain

import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookFaq
import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import fitness.online.app.feature.handbook.domain.model.HandbookProductTag
import fitness.online.app.feature.handbook.domain.model.HandbookSportFood

interface HandbookRepository {
    /**
     * The outcome is reported through Result, so callers inspect success or failure instead of a
     * plain return.
     */
    suspend fun syncHandbook(): Result<Unit>
    fun changeLocale(newLocale: String)

    suspend fun getFaqs(): List<HandbookFaq>
    suspend fun getFaq(faqId: Long): HandbookFaq?

    suspend fun getRootCategory(categoryPostType: HandbookCategoryPostType): HandbookCategory?
    suspend fun getCategory(categoryId: Long): HandbookCategory?
    suspend fun getCategories(parentCategory: Long?): List<HandbookCategory>
    suspend fun getAllCategories(): List<HandbookCategory>

    /**
     * Product filters are passed in here, whereas exercise tag and favorite filtering happens in
     * memory after getExercises returns.
     */
    suspend fun getProducts(
        query: String?,
        categoryId: Long?,
        appliedFilters: List<HandbookProductFilter>
    ): List<HandbookProduct>
    suspend fun getProductById(handbookProductId: Long): HandbookProduct?

    suspend fun getPharmacies(pharmacyCategoryId: Long?): List<HandbookPharmacy>
    suspend fun getPharmacy(pharmacyId: Long): HandbookPharmacy?

    suspend fun getSportFoods(sportFoodCategoryId: Long?): List<HandbookSportFood>
    suspend fun getSportFood(sportFoodId: Long): HandbookSportFood?

    suspend fun getExercises(): List<HandbookExercise>
    /**
     * Both arguments are nullable; the exercise list interactor passes its filter's query and
     * selected category id straight through.
     */
    suspend fun getExercises(query: String?, categoryId: Long?): List<HandbookExercise>
    suspend fun getExercise(exerciseId: Long): HandbookExercise?
    suspend fun getExerciseIdsWithAlternatives(exerciseId: Long): List<Long>

    suspend fun getProductTags(): List<HandbookProductTag>
}
