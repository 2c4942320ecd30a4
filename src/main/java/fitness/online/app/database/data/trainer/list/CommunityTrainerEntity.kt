/*
 * Room entity for one cached trainer in the community_trainers table, keyed by the trainer id. It
 * also has a position column that the domain model lacks, and that column orders the stored page.
 */
package fitness.online.app.database.data.trainer.list

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "community_trainers"
)
/**
 * The local data source sets position from the list index, so it starts at 0 and follows the order
 * of the last page written.
 */
data class CommunityTrainerEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "full_name")
    val fullName: String,

    @ColumnInfo(name = "avatar_url")
    val avatarUrl: String?,

    @ColumnInfo(name = "achievement")
    val achievement: String?,

    @ColumnInfo(name = "rating_average")
    val ratingAverage: Float,

    @ColumnInfo(name = "rating_total")
    val ratingTotal: Int,

    @ColumnInfo(name = "service_name")
    val serviceName: String?,

    @ColumnInfo(name = "service_price")
    val servicePrice: String?,

    @ColumnInfo(name = "service_currency")
    val serviceCurrency: String?,

    @ColumnInfo(name = "position")
    val position: Int
)
