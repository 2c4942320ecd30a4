package fitness.online.app.database.data.diet

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel

internal class DietEntityMapper {

    internal fun mapToDomain(entity: DietWithMealsJoin): DietModel = entity.toDomain()

    internal fun mapToDomain(entity: MealProductEntity): MealProductModel = entity.toDomain()

    /**
     * Each meal row takes the diet's courseId, because DietWithMealsJoin finds meals by course_id.
     * Each product row takes the mealId of the meal it sits under. For example, a diet with
     * courseId 7 and meal 3 holding two products gives one meal row (3, course 7) and two product
     * rows with mealId 3.
     */
    internal fun mapToEntity(model: DietModel): DietWithMealsJoin = model.run {
        DietWithMealsJoin(
            diet = DietEntity(
                dietId = dietId,
                courseId = courseId,
                commonAdvices = commonAdvices,
                totalEnergyValue = totalEnergyValue,
                proteinAmount = proteinAmount,
                fatAmount = fatAmount,
                carbohydrateAmount = carbohydrateAmount,
            ),
            meals = meals.map { meal ->
                MealWithProductJoin(
                    meal = MealEntity(
                        mealId = meal.mealId,
                        courseId = model.courseId,
                        time = meal.consumeTime,
                    ),
                    products = meal.products.map { product ->
                        MealProductEntity(
                            productId = product.productId,
                            mealId = meal.mealId,
                            courseId = product.courseId,
                            handbookProductId = product.handbookProductId,
                            productPortionGrams = product.productPortionGrams,
                            comment = product.comment,
                            title = product.title,
                        )
                    }
                )
            },
        )
    }

    /**
     * courseId comes from the caller, not from MealModel, so the row stays tied to the diet it
     * belongs to.
     */
    internal fun mapToEntity(courseId:Long, model: MealModel): MealEntity = model.run {
         MealEntity(
            mealId = mealId,
            courseId = courseId,
            time = consumeTime,
        )
    }

    /**
     * MealProductModel holds no meal id, so the caller supplies the owning meal's id.
     */
    internal fun mapToEntity(mealId: Int, model: MealProductModel): MealProductEntity = model.run {
        MealProductEntity(
            productId = productId,
            mealId = mealId,
            courseId = courseId,
            handbookProductId = handbookProductId,
            productPortionGrams = productPortionGrams,
            comment = comment,
            title = title,
        )
    }

    internal fun DietWithMealsJoin.toDomain(): DietModel = DietModel(
        dietId = diet.dietId,
        courseId = diet.courseId,
        commonAdvices = diet.commonAdvices,
        totalEnergyValue = diet.totalEnergyValue,
        proteinAmount = diet.proteinAmount,
        fatAmount = diet.fatAmount,
        carbohydrateAmount = diet.carbohydrateAmount,
        meals = meals.map { it.toDomain() },
    )

    /**
     * The domain meal keeps the courseId stored on its own row.
     */
    internal fun MealWithProductJoin.toDomain(): MealModel = MealModel(
        mealId = meal.mealId,
        consumeTime = meal.time,
        products = products.map { it.toDomain() },
        courseId = meal.courseId,
    )

    /**
     * The row's mealId is dropped here and must be passed back in when mapping to an entity.
     */
    internal fun MealProductEntity.toDomain(): MealProductModel = MealProductModel(
        productId = productId,
        courseId = courseId,
        handbookProductId = handbookProductId,
        productPortionGrams = productPortionGrams,
        comment = comment,
        title = title,
    )
}
