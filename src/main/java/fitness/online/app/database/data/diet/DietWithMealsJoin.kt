/*
 * Room result holding one diet row and every meal whose course_id matches the diet's course_id,
 * each meal with its products.
 */
package fitness.online.app.database.data.diet

import androidx.room.Embedded
import androidx.room.Relation

data class DietWithMealsJoin(
    @Embedded
    val diet: DietEntity,

    @Relation(
        entity = MealEntity::class,
        parentColumn = DietEntity.COURSE_COLUMN_ID,
        entityColumn = MealEntity.COURSE_COLUMN_ID,
    )
    val meals: List<MealWithProductJoin>,
)
