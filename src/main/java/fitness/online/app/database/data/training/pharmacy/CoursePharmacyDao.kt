/*
 * Declares the Room queries on the course_pharmacy table: a batch upsert, a live query of one
 * course's rows, and deletes of a whole course or of a single course and pharmacy pair. Column
 * names come from the entity's constants.
 */
package fitness.online.app.database.data.training.pharmacy

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface CoursePharmacyDao {

    @Upsert
    suspend fun upsert(pharmacies: List<CoursePharmacyEntity>)

    @Query(
        "SELECT * FROM course_pharmacy " +
            "WHERE ${CoursePharmacyEntity.COLUMN_COURSE_ID} = :courseId"
    )
    fun observeByCourseId(courseId: Long): Flow<List<CoursePharmacyEntity>>

    @Query(
        "DELETE FROM course_pharmacy " +
            "WHERE ${CoursePharmacyEntity.COLUMN_COURSE_ID} = :courseId "
    )
    suspend fun removeByCourseId(courseId: Long)

    @Query(
        "DELETE FROM course_pharmacy " +
            "WHERE ${CoursePharmacyEntity.COLUMN_COURSE_ID} = :courseId " +
            "AND ${CoursePharmacyEntity.COLUMN_PHARMACY_ID} = :pharmacyId"
    )
    suspend fun removeById(courseId: Long, pharmacyId: Long)
}
