/*
 * Stores one row of client-only profile data per user, keyed by the user_id column, and builds the
 * short client model by pairing that row with the user's core record.
 */
package fitness.online.app.database.data.user.client.entites

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.database.data.user.AssetEntityJson
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

@Entity
public data class UserClientDataEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_USER_ID)
    val userId: Long,
    val activeCourseId: Long?,
    val clientAchievement: String?,
    val clientFitnessClub: String?,
    val clientTrainingSince: String?,
    val clientOccupation: String?,
    val clientMeasurementsVisible: Boolean,
    val clientWorkoutReviewEnabled: Boolean,
    val isPersonalMessagesEnabled: Boolean?,
    val clientAchievementPhotos: List<AssetEntityJson>,
) {
    public fun toDomainShort(coreEntity: UserCoreEntity): ClientShort {
       return ClientShort(
            coreEntity.toDomain(),
            clientAchievement,
            clientFitnessClub
        )
    }
    public companion object {
        /**
         * Same value as the subscription entity's key column, so both tables name their user key
         * user_id.
         */
        public const val COLUMN_USER_ID: String = "user_id"
    }
}
