/*
 * Chat message as carried over XMPP, with an external id that may be absent, optional body text,
 * attached media assets and a creation instant.
 */
package fitness.online.app.chat.domain.model

import fitness.online.app.core.domain.model.media.MediaAsset
import java.time.Instant

data class XmppMessage(
    val externalMessageId: Long?,
    val messageId: String,
    val userIdTo: Long,
    val userFrom: XmppMessageUser,
    val bodyText: String?,
    val mediaAssets: List<MediaAsset>,
    val createTimeAt: Instant,
)
