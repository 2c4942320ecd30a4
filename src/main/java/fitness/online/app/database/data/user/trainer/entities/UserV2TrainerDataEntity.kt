/*
 * One Room row per user in user_v2_trainer_data, keyed by user_id, holding nullable trainer
 * profile texts and a specialization list, which Room can store only through a type converter.
 */
package fitness.online.app.database.data.user.trainer.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_v2_trainer_data")
data class UserV2TrainerDataEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_USER_ID)
    val userId: Long,
    val trainerSince: String?,
    val trainerAchievements: String?,
    val trainerExperience: String?,
    val trainerEducation: String?,
    val trainerCertificates: String?,
    val trainerAdditionalInfo: String?,
    val trainerSpecialization: TrainerSpecializationEntityList,
) {
    companion object {
        /**
         * Shared so that relations in other classes can name this key column.
         */
        const val COLUMN_USER_ID = "user_id"
    }
}
