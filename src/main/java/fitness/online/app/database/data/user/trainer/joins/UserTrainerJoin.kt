/*
 * Room builds this result from a UserCoreEntity row, then attaches the extended details and
 * trainer data whose user_id matches. Each attached value is null when no row matches.
 */
package fitness.online.app.database.data.user.trainer.joins

import androidx.room.Embedded
import androidx.room.Relation
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity

class UserTrainerJoin(
    @Embedded
    val coreEntity: UserCoreEntity,
    @Relation(
        parentColumn = UserCoreEntity.COLUMN_USER_ID,
        entityColumn = UserExtendedDetailsEntity.COLUMN_USER_ID
    )
    val detailsEntity: UserExtendedDetailsEntity?,
    @Relation(
        parentColumn = UserCoreEntity.COLUMN_USER_ID,
        entityColumn = UserV2TrainerDataEntity.COLUMN_USER_ID
    )
    val trainerData: UserV2TrainerDataEntity?,
)
