/*
 * Groups one user's core entity with optional extended details, client data and subscription
 * entities, so these rows can be passed around as a single value.
 */
package fitness.online.app.database.data.user.client.joins

import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity

class UserClientJoin(
    val coreEntity: UserCoreEntity,
    val detailsEntity: UserExtendedDetailsEntity?,
    val clientDataEntity: UserClientDataEntity?,
    val subscriptionEntity: UserSubscriptionEntity?,
)
