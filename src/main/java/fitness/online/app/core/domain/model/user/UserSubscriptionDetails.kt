/*
 * Holds a user's subscription end date and days left, with nullable details of a purchased
 * subscription.
 */
package fitness.online.app.core.domain.model.user

import fitness.online.app.core.domain.model.AppSubscriptionSource
import java.time.LocalDate

data class UserSubscriptionDetails(
    val userId: Long,
    val subscriptionPeriodUntil: LocalDate,
    val subscriptionLeftDays: Long,
    val purchasedSubscription: PurchasedSubscription?
) {
    /**
     * Its expiresAt is kept as an unparsed String, unlike the LocalDate in
     * subscriptionPeriodUntil.
     */
    data class PurchasedSubscription(
        val subscriptionSource: AppSubscriptionSource,
        val productId: String,
        val expiresAt: String
    )
}
