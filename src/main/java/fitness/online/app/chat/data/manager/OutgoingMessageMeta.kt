/*
 * Pairs an outgoing message's external id with an optional creation time.
 */
package fitness.online.app.chat.data.manager

import java.time.Instant

data class OutgoingMessageMeta(
    val externalMessageId: Long,
    val createTimeAt: Instant?
)
