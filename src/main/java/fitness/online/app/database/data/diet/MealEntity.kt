/*
 * Room table diet_meals, with one row per meal keyed by meal_id. course_id is indexed for the
 * lookup by course that links meals to a diet. consume_time holds a LocalTime.
 */
package fitness.online.app.database.data.diet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.time.LocalTime

@Entity(
    tableName = "diet_meals",
    primaryKeys = [MealEntity.MEAL_COLUMN_ID],
    indices = [Index(value = [MealEntity.COURSE_COLUMN_ID])],
)
data class MealEntity(
    @ColumnInfo(name = MEAL_COLUMN_ID)
    val mealId: Int,

    @ColumnInfo(index = true, name = COURSE_COLUMN_ID)
    val courseId: Long,

    @ColumnInfo(name = "consume_time")
    val time: LocalTime,
) {
    companion object {
        const val MEAL_COLUMN_ID = "meal_id"
        const val COURSE_COLUMN_ID = "course_id"
    }
}
