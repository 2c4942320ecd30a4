package fitness.online.app.database.data.training.fit

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Data Access Object для работы с таблицей training_fit_points.
 */
@Dao
interface TrainingFitPointDao {

    /**
     * Получить все точки данных, начиная с указанного времени.
     * Сортирует по времени в порядке возрастания.
     */
    @Query("""
        SELECT * FROM training_fit_points 
        WHERE time >= :startTime
        ORDER BY time ASC
    """)
    /**
     * Both the start bound and the result order are fixed. A point stored exactly at startTime is
     * included, and the result is an empty list when no point matches.
     */
    suspend fun getFrom(startTime: Long): List<TrainingFitPointEntity>

    /**
     * Получить все точки данных в указанном временном диапазоне.
     * Сортирует по времени в порядке возрастания.
     */
    @Query("""
        SELECT * FROM training_fit_points 
        WHERE time >= :startTime AND time <= :endTime
        ORDER BY time ASC
    """)
    /**
     * Both bounds are inclusive, so startTime == endTime returns the points at that exact time. If
     * startTime > endTime, the result is empty.
     */
    suspend fun getInRange(startTime: Long, endTime: Long): List<TrainingFitPointEntity>

    /**
     * Добавить новую точку данных.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: TrainingFitPointEntity)

    /**
     * Удалить все точки данных.
     */
    @Query("DELETE FROM training_fit_points")
    suspend fun deleteAll()
}
