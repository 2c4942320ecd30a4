/*
 * Turns incoming Smack stanzas into domain chat events. A forwarded message is unwrapped and
 * stamped with its delay time, then follows the same path as a live message: find a body, read the
 * numeric stanza id, decode the JSON body through XmppMessageApiMapper, and drop the result if the
 * sender named in the body differs from the stanza sender. A displayed marker is mapped separately
 * into a read event keyed by message id and sender id.
 */
package fitness.online.app.chat.data.model.mapper

import fitness.online.app.chat.domain.model.XmppDisplayedMarkerEvent
import fitness.online.app.chat.domain.model.XmppMessage
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.forward.packet.Forwarded
import org.jivesoftware.smackx.sid.element.StanzaIdElement
import timber.log.Timber
import java.time.Instant

class SmackMessageMapper(
    private val jitUserMapper: JitUserMapper,
    private val xmppMessageApiMapper: XmppMessageApiMapper,
) {

    fun mapForwarderToXmppMessage(message: Forwarded<Message>): XmppMessage? {
        val forwardedStanza = message.forwardedStanza ?: return null
        // A forwarded message with no delay stamp throws rather than returning null, unlike the
        // other missing fields in this class.
        val createAt = message.delayInformation?.stamp?.toInstant() ?: throw IllegalArgumentException(
            "Create At Timestamp is not set for message"
        )
        return mapSmackToXmppMessage(forwardedStanza, createAt)
    }

    fun mapSmackToDisplayedMarker(smackMessage: Message): XmppDisplayedMarkerEvent? {
        val displayed = ChatMarkersElements.DisplayedExtension.from(smackMessage)
        // A missing marker and a non-numeric marker id both give null.
        val messageId = displayed?.id?.toLongOrNull() ?: return null
        val fromUser = smackMessage.from?.asBareJid()
        val userId = fromUser?.let { jitUserMapper.createUserIdFromJid(it) } ?: return null
        return XmppDisplayedMarkerEvent(
            displayedExternalId = messageId,
            fromUserId = userId,
        )
    }


    fun mapSmackToXmppMessage(smackMessage: Message, createTimeAt: Instant): XmppMessage? {
        var body: String? = smackMessage.body
        if (body == null) {
            // Fall back to the first non-null body among all message bodies
            val bodies = smackMessage.bodies
            for (messageBody in bodies.filterNotNull()) {
                body = messageBody.message
                if (body != null) break
            }
        }
        val bodyString = body ?: run {
            Timber.d("No body for message: $smackMessage")
            return null
        }

        // Only a numeric stanza id is accepted; a missing or non-numeric id drops the message.
        val externalMessageId =
            smackMessage.getExtension(StanzaIdElement::class.java)?.id?.toLongOrNull() ?: run {
                Timber.d("No external message id in stanza extension for message: $smackMessage")
                return null
            }

        val senderUserId = smackMessage.from?.asBareJid()?.let { jitUserMapper.createUserIdFromJid(it) }

        val xmppMessage = xmppMessageApiMapper.fromXmppMessageDtoJson(
            xmppMessageStr = bodyString,
            externalMessageId = externalMessageId,
            createTimeAt = createTimeAt,
        ) ?: return null

        // If the stanza sender cannot be decoded this check is skipped and the body's sender is
        // used as is; otherwise a stanza from user 5 whose body names user 7 is dropped.
        if (senderUserId != null && xmppMessage.userFrom.userId != senderUserId) {
            Timber.d("Sender in body does not match stanza sender for message: $smackMessage")
            return null
        }
        return xmppMessage
    }
}
