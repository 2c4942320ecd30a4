/*
 * Builds the subscription row's title, adding a formatted expiry date when one can be derived from
 * the purchased subscription.
 */
package fitness.online.app.activity.main.fragment.more

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSimpleDelegateItem
import fitness.online.app.core.domain.model.AppSubscriptionSource
import fitness.online.app.core.domain.model.user.UserSubscriptionDetails
import fitness.online.app.util.DateUtils
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import java.time.OffsetDateTime
import java.util.Date

class MoreUiSubscriptionMapper(private val resources: ResourcesFacade) {

    fun subscriptionItem(subscription: UserSubscriptionDetails.PurchasedSubscription?): SettingsSimpleDelegateItem {
        // A null subscription is not Play Market, but it still yields no date because the chain
        // below starts from null. Play Market subscriptions never show a date.
        val isPlayMarket = subscription?.subscriptionSource == AppSubscriptionSource.PLAY_MARKET
        val date = subscription
            ?.takeUnless { isPlayMarket }
            ?.let { purchased ->
                val expiresAt = purchased.expiresAt
                // Try the date-time form first, then fall back to the plain date form
                val parsed: Date? = synchronized(DateUtils::class.java) {
                    // A parse failure is turned into null so the DateUtils.parseDate fallback gets
                    // a chance.
                    runCatching { Date.from(OffsetDateTime.parse(expiresAt).toInstant()) }.getOrNull()
                } ?: DateUtils.parseDate(expiresAt)
                parsed?.let {
                    // The shared DateUtils.dateFormat is used only under the DateUtils class lock,
                    // the same lock held around parsing.
                    val serverDate = synchronized(DateUtils::class.java) {
                        DateUtils.dateFormat.format(it)
                    }
                    StringUtils.convertNumbersToArabic(serverDate)
                }
            }

        return SettingsSimpleDelegateItem(
            itemId = R.id.item_subscription,
            title = when {
                // With a date, the title is the available-title text, a space and the formatted
                // period; otherwise it is the plain subscription title.
                date != null -> "${resources.getString(R.string.subscription_title_available)} ${
                    resources.getString(
                        R.string.subscription_period,
                        date
                    )
                }"

                else -> resources.getString(R.string.subscription_title)
            },
            iconRes = R.drawable.ic_subscription
        )
    }
}
