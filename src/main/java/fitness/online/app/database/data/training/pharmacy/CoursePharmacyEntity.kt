/*
 * Defines a course_pharmacy row, which is one pharmacy entry of a course. It is keyed by the
 * course and pharmacy ids together and also holds a handbook id, an optional comment and a use
 * date.
 */
package fitness.online.app.database.data.training.pharmacy

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.time.Instant

@Entity(
  tableName = "course_pharmacy",
  primaryKeys = [CoursePharmacyEntity.COLUMN_COURSE_ID, CoursePharmacyEntity.COLUMN_PHARMACY_ID],
)
data class CoursePharmacyEntity(

  @ColumnInfo(COLUMN_COURSE_ID)
  val courseId: Long,

  @ColumnInfo(COLUMN_PHARMACY_ID)
  val pharmacyId: Long,

  @ColumnInfo("handbook_pharmacy_id")
  val handbookPharmacyId: Long,

  @ColumnInfo("comment")
  val comment: String?,

  @ColumnInfo("use_date")
  val useDate: Instant,
) {

  companion object {

    /**
     * These names are shared by the primary key declaration and the DAO queries.
     */
    const val COLUMN_COURSE_ID = "course_id"
    const val COLUMN_PHARMACY_ID = "pharmacy_id"
  }
}
