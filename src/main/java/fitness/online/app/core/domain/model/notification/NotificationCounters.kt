/*
 * Bundles three integer counters: unread feed items, unread invoices or trainings, and profile
 * incompleteness.
 */
package fitness.online.app.core.domain.model.notification

data class NotificationCounters(
    val unreadFeed: Int,
    val unreadInvoicesOrTrainings: Int,
    val profileIncomplete: Int,
)
