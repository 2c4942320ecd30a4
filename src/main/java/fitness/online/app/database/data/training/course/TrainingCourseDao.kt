/*
 * Room DAO for training_course rows: bulk upsert, reads of one course or all courses with their
 * joined data, paging newest-first, and targeted updates and deletes. Flow-returning queries emit
 * again whenever the tables they read change.
 */
package fitness.online.app.database.data.training.course

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fitness.online.app.core.domain.model.training.course.CourseStatus
import kotlinx.coroutines.flow.Flow
import java.time.Instant

@Dao
interface TrainingCourseDao {

    /**
     * REPLACE deletes any row with the same primary key and then inserts the new one, so this does
     * not update the row in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(trainingCourses: List<TrainingCourseEntity>)

    /**
     * Transaction gives the course row and the data Room loads for TrainingCourseFullJoin one
     * consistent read. The Flow emits null while no course has this id.
     */
    @Transaction
    @Query("SELECT * FROM training_course WHERE id =:id")
    fun observeById(id: Long): Flow<TrainingCourseFullJoin?>

    @Transaction
    @Query("SELECT * FROM training_course WHERE id =:id")
    suspend fun getById(id: Long): TrainingCourseFullJoin?

    @Query("SELECT id FROM training_course WHERE invoiceId =:invoiceId")
    suspend fun getCourseIdByInvoiceId(invoiceId: Long): Long?

    @Transaction
    @Query("SELECT * FROM training_course")
    suspend fun getAll(): List<TrainingCourseFullJoin>?

    @Query("SELECT MAX(id) FROM training_course")
    suspend fun getMaxCourseId(): Long?

    @Query("SELECT MAX(internalSyncId) FROM training_course")
    suspend fun getMaxInternalSyncId(): Long?

    @Transaction
    @Query("SELECT * FROM training_course WHERE id IN (:ids)")
    suspend fun getSyncIds(ids: List<Long>): List<TrainingCourseEntity.InternalSyncId>?

    @Query("SELECT COUNT(id) FROM training_course")
    suspend fun countAll(): Int?

    @Transaction
    @Query("SELECT * FROM training_course ORDER BY id DESC")
    fun getSyncCoursesPaged(): PagingSource<Int, TrainingCourseFullJoin>

    /**
     * The LEFT JOIN keeps courses that have no matching invoice row. Such courses count here, as
     * do courses whose invoice has a null status.
     */
    @Query(
        "SELECT COUNT(*) FROM training_course " +
            "LEFT JOIN invoice ON invoice.id = training_course.invoiceId " +
            "WHERE invoice.status IS NULL AND training_course.courseStatus LIKE :status"
    )
    fun observeNewInvoicedCoursesCount(status: CourseStatus): Flow<Int>

    @Query("DELETE FROM training_course WHERE id =:id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM training_course")
    suspend fun deleteAll()

    /**
     * COALESCE keeps the stored value when an argument is null, so a null argument cannot clear a
     * column. schedule is always overwritten and becomes 0 when it is not passed. For example,
     * changeCourseSchedule(5, newSchedule = 2, restDays = 1) changes only schedule and restDays.
     */
    @Query(
        "UPDATE training_course SET " +
            "schedule = :newSchedule, " +
            "startOn = COALESCE(:startOn, startOn), " +
            "workoutDays = COALESCE(:workoutDays, workoutDays), " +
            "restDays = COALESCE(:restDays, restDays) " +
            "WHERE id = :id"
    )
    suspend fun changeCourseSchedule(
        id: Long,
        newSchedule: Int = 0,
        startOn: Instant? = null,
        workoutDays: Int? = null,
        restDays: Int? = null
    )

    /**
     * If no course has this id, nothing changes and no error is raised.
     */
    @Query("UPDATE training_course SET name = :newName WHERE id = :id")
    suspend fun changeCourseName(id: Long, newName: String)
}
