package fitness.online.app.activity.subscription.analytics

import fitness.online.app.analytics.AnalyticsParams
import fitness.online.app.analytics.AppAnalyticsLogger

/**
 * Analytics of the subscription screen. Every event carries the place the screen was opened from
 * as "source".
 */
class SubscriptionAnalytics(
    private val logger: AppAnalyticsLogger
) {

    fun screenOpened(source: String) {
        logEvent("subscription_screen_opened", source) {}
    }

    /**
     * [benefitNumber] is 1-based.
     */
    fun benefitClicked(source: String, benefitNumber: Int) {
        logEvent("subscription_benefit_clicked", source) {
            put("benefit_number", benefitNumber)
        }
    }

    fun subscriptionPurchased(source: String, productId: String) {
        logEvent("subscription_purchased", source) {
            putSubscriptionType(productId)
        }
    }

    /**
     * [errorCode] is the billing response code, or null when there is none.
     */
    fun subscriptionError(source: String, errorCode: Int?) {
        logEvent("subscription_error", source) {
            put("error_code", errorCode)
        }
    }

    private fun logEvent(event: String, source: String, params: AnalyticsParams.() -> Unit) {
        logger.logEvent(event) {
            put("source", source)
            params(this)
        }
    }

    /**
     * Only the exact ids "subscription_month" and "subscription_year" map to "month" and "year";
     * any other id is reported as "unknown".
     */
    private fun AnalyticsParams.putSubscriptionType(productId: String?) {
        put(
            "subscription_type",
            when (productId) {
                "subscription_month" -> "month"
                "subscription_year" -> "year"
                else -> "unknown"
            }
        )
    }
}
