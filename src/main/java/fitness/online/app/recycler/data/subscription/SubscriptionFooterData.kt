/*
 * Footer row for subscription lists, holding one Int text value.
 */
package fitness.online.app.recycler.data.subscription

data class SubscriptionFooterData(
        val text: Int
)
