/*
 * Gathers diet operations for a training course's diet page: diet, meal and product reads and
 * writes pass straight to DietRepository, while course lookups, handbook products and the current
 * course id come from the other repositories. Most methods return Result so callers handle
 * failures without try/catch; requireHandbookProductCategoryId throws instead. createMeal depends
 * on an active course being set before it runs.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.domain

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.data.DietRepository
import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class DietInteractor(
	private val dietRepository: DietRepository,
	private val trainingCoursesRepository: TrainingCoursesRepository,
	private val activeCourseRepository: ActiveCourseRepository,
	internal val userRepository: ActiveUserRepository,
	private val handbookRepository: HandbookRepository
) {

	/**
	 * Null emissions are dropped, so collectors see nothing until the repository holds a diet for
	 * this course.
	 */
	fun observeDietByCourseId(courseId: Long): Flow<DietModel> {
		return dietRepository.observeDietByCourseId(courseId).filterNotNull()
	}

	suspend fun refreshDiet(courseId: Long): Result<DietModel?> =
		dietRepository.refreshDiet(courseId)

	suspend fun updateMeal(courseId: Long, dietId: Int, meal: MealModel): Result<MealModel> =
		dietRepository.updateMeal(courseId, dietId, meal)

	suspend fun updateDietWithComment(dietId: Int, comment: String): Result<DietModel> =
		dietRepository.updateDietWithComment(dietId, comment)

	/**
	 * Fetches remotely only when no cached course exists, and turns a still-missing course into a
	 * NoCourseFoundException instead of a null.
	 */
	suspend fun getCourseById(courseId: Long): Result<TrainingCourse> = coRunCatching {
		trainingCoursesRepository.getCourseById(courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
			?: throw NoCourseFoundException("Course with id ${courseId} not found!")
	}

	suspend fun isCourseFromTemplate(courseId: Long): Result<Boolean> {
		// A lookup failure passes through unchanged; otherwise any non-null templateId gives true.
		return getCourseById(courseId).map { it.templateId != null }
	}

	suspend fun loadHandbookProducts(ids: List<Long>): Result<Map<Long, HandbookProduct>> = coRunCatching {
		// Unknown ids are skipped and repeated ids collapse to one key, so ids [5, 7, 5] with 7
		// unknown give a one-entry map keyed 5.
		ids.mapNotNull { handbookRepository.getProductById(it) }.associateBy { it.id }
	}

	suspend fun createMeal(dietId: Int): Result<MealModel> = coRunCatching {
		val courseId = activeCourseRepository.requireCurrentCourseId()
		// getOrThrow rethrows the repository failure inside coRunCatching, so the caller gets one
		// flat Result rather than a nested one.
		return@coRunCatching dietRepository.createMeal(dietId, courseId).getOrThrow()
	}

	suspend fun deleteMeal(dietId: Int, mealId: Int): Result<Unit> =
		dietRepository.deleteMeal(dietId, mealId)

	suspend fun deleteProduct(
		dietId: Int,
		mealId: Int,
		productId: Int,
	): Result<Unit> = dietRepository.deleteProduct(dietId, mealId, productId)

	suspend fun requireHandbookProductCategoryId(): Long {
		// Only top-level categories are searched, and the first one whose post type is PRODUCT
		// wins; if none matches, an exception is thrown.
		val list = handbookRepository.getCategories(parentCategory = null)
		val category = requireNotNull(list.find { it.postType == HandbookCategoryPostType.PRODUCT }) {
			"Product category expected to be not null!"
		}
		return category.id
	}
}
