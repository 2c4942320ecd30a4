/*
 * Exposes exercise_completed_sets as Paging 3 PagingSources, always newest first. Room loads pages
 * on demand and invalidates each source when the table changes.
 */
package fitness.online.app.database.data.training.completedSets.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query

import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity

@Dao
interface ExerciseCompletedSetsPagingDao {

    @Query("SELECT * FROM exercise_completed_sets ORDER BY executed_at DESC")
    fun getPagingCompletedSets(): PagingSource<Int, ExerciseCompletedSetEntity>

    @Query("SELECT * FROM exercise_completed_sets WHERE exercise_id = :id ORDER BY executed_at DESC")
    fun observeCompletedSetByHandbookExerciseId(
        id: Long
    ): PagingSource<Int, ExerciseCompletedSetEntity>

    /**
     * Both filters use exercise_id, so handbookId is compared with the column written from
     * dayExerciseId.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE course_id = :courseId AND exercise_id = :handbookId ORDER BY executed_at DESC")
    fun observeCompletedSetsByCourseIdAndHandbookId(
        courseId: Long,
        handbookId: Long
    ): PagingSource<Int, ExerciseCompletedSetEntity>
}
