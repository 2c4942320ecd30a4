/*
 * Gathers what a handbook product screen needs: it reads, adds and updates diet meal products
 * through the diet repository, looks up handbook categories and products, and reads the active
 * user and course. Most methods pass straight through to one repository, while the handbook
 * lookups wrap the call with coRunCatching. createNewDraftProduct reads the current course id when
 * it is called.
 */
package fitness.online.app.activity.main.fragment.handbook.product

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data.DietRepository
import fitness.online.app.core.domain.model.diet.MealProductModel
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.util.emptyString

class HandbookProductInteractor(
    private val dietRepository: DietRepository,
    private val handbookRepository: HandbookRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val activeCourseRepository: ActiveCourseRepository,
    private val coursesRepository: TrainingCoursesRepository
) {

    suspend fun getMealProductByHandbookProductId(handbookProductId: Long): Result<MealProductModel?> =
        dietRepository.getProductByHandbookProductId(handbookProductId)

    /**
     * The draft has productId -1, zero grams, and an empty comment and title, and it takes the
     * course that is current at the moment of creation.
     */
    fun createNewDraftProduct(handbookProductId: Long): MealProductModel = MealProductModel(
        productId = -1,
        courseId = activeCourseRepository.requireCurrentCourseId(),
        handbookProductId = handbookProductId,
        productPortionGrams = 0.0,
        comment = emptyString(),
        title = emptyString()
    )

    suspend fun addProductToDietMeal(
        courseId: Long,
        dietId: Int,
        mealId: Int,
        product: MealProductModel
    ): Result<MealProductModel> =
        dietRepository.addProductToDietMeal(
            courseId,
            dietId,
            mealId,
            product
        )

    /**
     * coRunCatching turns a thrown failure into a failed Result, while a category that is not
     * found stays a successful null.
     */
    suspend fun getHandbookCategoryById(categoryId: Long): Result<HandbookCategory?> = coRunCatching {
        handbookRepository.getCategory(categoryId)
    }

    /**
     * A missing product becomes an IllegalArgumentException, and getOrThrow rethrows it, or any
     * repository failure, to the caller instead of returning a Result.
     */
    suspend fun requireHandbookProductById(productId: Long): HandbookProduct = coRunCatching {
        handbookRepository.getProductById(productId)
            ?: throw IllegalArgumentException("HandbookProduct with id = $productId is expected to be not null")
    }
        .getOrThrow()

    /**
     * Only the core part of the active user record is returned.
     */
    fun requireActiveUser(): UserCore = activeUserRepository.requireActiveUser().core

    /**
     * True only when the product's course is found, using the IF_NULL_FETCH_FROM_REMOTE strategy,
     * and that course has a non-null invoiceId. A course that is not found gives false.
     */
    suspend fun isProductFromTrainer(product: MealProductModel): Boolean = coursesRepository
        .getCourseById(product.courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
        ?.invoiceId != null

    suspend fun updateProduct(courseId: Long,
                              dietId: Int,
                              mealId: Int,
                              product: MealProductModel
    ): Result<MealProductModel> =
        dietRepository.updateProduct(courseId, dietId, mealId, product)
}
