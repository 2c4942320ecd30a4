/*
 * Persists training advices in Room, keyed by course: reads come as a Flow per course, and a
 * course's set can be replaced atomically or the whole table cleared.
 */
package fitness.online.app.database.data.training.advice

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface TrainingAdviceDao {

    @Upsert
    suspend fun upsert(trainingAdvices: List<TrainingAdviceEntity>)

    @Transaction
    suspend fun replaceForCourse(courseId: Long, trainingAdvices: List<TrainingAdviceEntity>) {
        // Deleting first drops advices missing from the new list; @Transaction rolls the delete
        // back if the upsert fails.
        deleteByCourseId(courseId)
        upsert(trainingAdvices)
    }

    @Query("SELECT * FROM training_advices WHERE ${TrainingAdviceEntity.COLUMN_COURSE_ID} = :courseId")
    fun observeByCourseId(courseId: Long): Flow<List<TrainingAdviceEntity>>

    @Query("DELETE FROM training_advices WHERE ${TrainingAdviceEntity.COLUMN_COURSE_ID} = :courseId")
    suspend fun deleteByCourseId(courseId: Long)

    @Query("DELETE FROM training_advices")
    suspend fun deleteAll()
}
