/*
 * Event telling which message, by external id, a given user marked as displayed.
 */
package fitness.online.app.chat.domain.model

data class XmppDisplayedMarkerEvent(
    val displayedExternalId: Long,
    val fromUserId: Long,
)
