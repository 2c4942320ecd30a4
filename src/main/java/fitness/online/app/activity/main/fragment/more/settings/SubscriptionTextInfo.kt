/*
 * Subscription wording for the delete-account warning, either plain text or website text paired
 * with separate link text.
 */
package fitness.online.app.activity.main.fragment.more.settings

sealed class SubscriptionTextInfo {
    data class Plain(
        val text: String
    ) : SubscriptionTextInfo()

    data class Link(
        val websiteText: String, val linkText: String
    ) : SubscriptionTextInfo()
}
