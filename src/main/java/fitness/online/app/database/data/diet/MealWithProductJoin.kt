/*
 * Loads a meal together with every product whose meal_id column equals the meal's MEAL_COLUMN_ID
 * column, as one Room result.
 */
package fitness.online.app.database.data.diet

import androidx.room.Embedded
import androidx.room.Relation

data class MealWithProductJoin(
        @Embedded
        val meal: MealEntity,

        @Relation(
                parentColumn = MealEntity.MEAL_COLUMN_ID,
                entityColumn = MealProductEntity.MEAL_COLUMN_ID,
        )
        val products: List<MealProductEntity>
)
