/*
 * Room row for a course's diet: its id, advice text, and energy and macronutrient totals. The
 * foreign key ties course_id to a training course, so deleting the course deletes its diet, and a
 * changed course id is carried over here.
 */
package fitness.online.app.database.data.diet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.diet.DietEntity.Companion.COURSE_COLUMN_ID

@Entity(
    tableName = "diet",
    foreignKeys = [
        ForeignKey(
            entity = TrainingCourseEntity::class,
            parentColumns = arrayOf(TrainingCourseEntity.COLUMN_ID),
            childColumns = arrayOf(COURSE_COLUMN_ID),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ],
    indices = [Index(value = [COURSE_COLUMN_ID])]
)
data class DietEntity(
    @ColumnInfo(name = COURSE_COLUMN_ID) val courseId: Long,
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "diet_id") val dietId: Int,
    @ColumnInfo(name = "common_advice") val commonAdvices: String?,
    @ColumnInfo(name = "total_energy_value") val totalEnergyValue: Double,
    @ColumnInfo(name = "protein_amount") val proteinAmount: Double,
    @ColumnInfo(name = "fat_amount") val fatAmount: Double,
    @ColumnInfo(name = "carbohydrate_amount") val carbohydrateAmount: Double,
) {
    companion object {
        /**
         * A single constant names the column for the entity, its foreign key, its index and the
         * DAO queries.
         */
        const val COURSE_COLUMN_ID = "course_id"
    }
}
