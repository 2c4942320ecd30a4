/*
 * Room row for one specialization, keyed by id so upserts replace matching rows.
 */
package fitness.online.app.database.data.trainer.specialization

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trainer_specializations")
data class TrainerSpecializationEntity(
    @PrimaryKey
    val id: Long,
    val name: String
)
