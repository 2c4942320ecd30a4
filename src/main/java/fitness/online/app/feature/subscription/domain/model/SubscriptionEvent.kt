/*
 * Subscription screen events, each carrying the string sent to the backend; a subscription id maps
 * to its button-click event.
 */
package fitness.online.app.feature.subscription.domain.model

enum class SubscriptionEvent(val backendValue: String) {
    SCREEN_OPENED("SCREEN_OPENED"),
    MONTHLY_BUTTON_CLICKED("BUTTON_MONTHLY_CLICKED"),
    YEARLY_BUTTON_CLICKED("BUTTON_YEARLY_CLICKED");

    companion object {
        /**
         * Any id other than the two listed returns null, so callers must handle having no event.
         */
        fun fromSubscriptionId(subscriptionId: String): SubscriptionEvent? = when (subscriptionId) {
            "subscription_month" -> MONTHLY_BUTTON_CLICKED
            "subscription_year" -> YEARLY_BUTTON_CLICKED
            else -> null
        }
    }
}
