/*
 * Declares the Room queries for the course_sport_food table: a batch upsert, a delete of every row
 * of one course, a delete of one row by its (course, sport food) pair, and a Flow of one course's
 * rows. Column names come from the entity's constants, so the SQL tracks the entity's column
 * naming.
 */
package fitness.online.app.database.data.training.sportFood

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface CourseSportFoodDao {

    @Upsert
    suspend fun upsert(sportFoods: List<CourseSportFoodEntity>)

    @Query(
        "DELETE FROM course_sport_food WHERE ${CourseSportFoodEntity.COLUMN_COURSE_ID} = :courseId"
    )
    suspend fun removeByCourseId(courseId: Long)

    @Query(
        "DELETE FROM course_sport_food WHERE ${CourseSportFoodEntity.COLUMN_COURSE_ID} = :courseId AND ${CourseSportFoodEntity.COLUMN_SPORT_FOOD_ID} = :sportFoodId"
    )
    suspend fun removeById(courseId: Long, sportFoodId: Long)

    /**
     * The filter fixes course_id, so ordering by it has no effect and rows come out ordered by
     * sport_food_id, e.g. ids 7, 3, 12 emit as 3, 7, 12.
     */
    @Query(
        "SELECT * FROM course_sport_food WHERE ${CourseSportFoodEntity.COLUMN_COURSE_ID} = :courseId ORDER BY ${CourseSportFoodEntity.COLUMN_COURSE_ID}, ${CourseSportFoodEntity.COLUMN_SPORT_FOOD_ID}"
    )
    fun observeByCourseId(courseId: Long): Flow<List<CourseSportFoodEntity>>
}
