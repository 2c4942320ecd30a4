/*
 * Serves the local diet store by calling DietDao and passing every row through DietEntityMapper.
 * Reads return domain models, or null when the DAO finds no diet or product. Writes map domain
 * models to entities before handing them to the DAO.
 */
package fitness.online.app.database.data.diet

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel
import fitness.online.app.database.api.DietLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DietLocalDataSourceImpl(
    private val dietDao: DietDao,
    private val mapper: DietEntityMapper,
) : DietLocalDataSource {

    override suspend fun getDietByCourseId(courseId: Long): DietModel? {
        return dietDao
            .getDietWithMealsJoinByCourseId(courseId)
            ?.let { mapper.mapToDomain(it) }
    }

    override suspend fun isDietHasMeals(courseId: Long): Boolean {
        // Returns true only when a diet exists for the course and has at least one meal. A missing
        // diet gives false, since null == true is false. The whole diet, with its products, is
        // loaded just for this check.
        return getDietByCourseId(courseId)?.meals?.isNotEmpty() == true
    }

    override fun observeDietByCourseId(courseId: Long): Flow<DietModel?> {
        return dietDao.observeDietWithMealsJoinByCourseId(courseId).map { diet->
            diet?.let { mapper.mapToDomain(it) }
        }
    }

    override suspend fun getProductByHandbookProductId(handbookProductId: Long): MealProductModel? {
        return dietDao.getProductByHandbookProductId(handbookProductId)?.let { mapper.mapToDomain(it) }
    }

    override suspend fun deleteMeal(mealId: Int) {
        dietDao.deleteMealEntity(mealId)
    }

    override suspend fun deleteProduct(productId: Int) {
        dietDao.deleteProductEntity(productId)
    }

    override suspend fun updateMeal(courseId:Long, meal: MealModel) {
        dietDao.updateMealEntity(mapper.mapToEntity(courseId, meal))
    }

    override suspend fun updateProduct(mealId: Int, product: MealProductModel) {
        dietDao.updateProductEntity(mapper.mapToEntity(mealId, product))
    }

    override suspend fun saveDiet(diet: DietModel) {
        dietDao.insertDietJoin(mapper.mapToEntity(diet))
    }
}
