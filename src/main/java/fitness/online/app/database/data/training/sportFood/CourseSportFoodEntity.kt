/*
 * One row of course_sport_food links a course to a sport-food item, with a handbook id and an
 * optional comment. Because (course_id, sport_food_id) is the primary key, each sport-food id
 * appears at most once per course, and an upsert with the same pair replaces that row.
 */
package fitness.online.app.database.data.training.sportFood

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "course_sport_food",
    primaryKeys = [CourseSportFoodEntity.COLUMN_COURSE_ID, CourseSportFoodEntity.COLUMN_SPORT_FOOD_ID],
)
data class CourseSportFoodEntity(
    @ColumnInfo(name = CourseSportFoodEntity.COLUMN_COURSE_ID)
    val courseId: Long,
    @ColumnInfo(name = CourseSportFoodEntity.COLUMN_SPORT_FOOD_ID)
    val sportFoodId: Long,
    @ColumnInfo(name = "handbook_sport_food_id")
    val handbookSportFoodId: Long,
    @ColumnInfo(name = "comment")
    val comment: String?,
) {
    companion object {
        /**
         * Kept as constants so the primary-key declaration and the DAO's query strings use the
         * same column names.
         */
        const val COLUMN_COURSE_ID = "course_id"
        const val COLUMN_SPORT_FOOD_ID = "sport_food_id"
    }

}
