/*
 * Smaller header row for subscription lists, holding one Int value.
 */
package fitness.online.app.recycler.data.subscription

data class SubscriptionSmallHeaderData(
        val header: Int
)
