package fitness.online.app.database.data.trainer.service

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * Услуга тренера.
 */
@Entity(tableName = "trainer_services")
data class TrainerServiceEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "trainer_id")
    val trainerId: Long,
    @ColumnInfo(name = "position")
    val position: Int,
    @ColumnInfo(name = "price")
    val price: String?,
    @ColumnInfo(name = "is_enabled")
    val isEnabled: Boolean,
    @ColumnInfo(name = "service_name")
    val serviceName: String?,
    @ColumnInfo(name = "service_type")
    val serviceType: String?,
    @ColumnInfo(name = "currency")
    val currency: String?,
    @ColumnInfo(name = "comment")
    val comment: String?,
    @ColumnInfo(name = "status")
    val status: String?,
    @ColumnInfo(name = "is_general")
    val isGeneral: Boolean,
    @ColumnInfo(name = "created_at")
    val createdAt: Instant?,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Instant?
)
