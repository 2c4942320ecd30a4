/*
 * Turns raw last-message entries into ChatInboxState values and drops entries whose peer is
 * missing or cannot be parsed into a user id. Each entry has two markers, and they are matched by
 * owner JID. The marker owned by the current user gives the last read id, and the one owned by the
 * peer shows how far the peer has seen.
 */
package fitness.online.app.core.network.internal.feature.chat

import fitness.online.app.core.domain.model.chat.ChatInboxState
import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.util.ChatJidParser
import timber.log.Timber

internal class ChatLastMessagesApiMapper {

    /**
     * Checks the sender marker, then the receiver marker, and returns the first whose userJid
     * equals bareJid and that has both messageId and updatedAt. It returns null when neither
     * qualifies.
     */
    private fun findValidMarker(
        dto: ChatLastMessageDto,
        bareJid: String,
    ): ChatLastMessageMarkerDto? {
        return listOfNotNull(dto.senderChatMarker, dto.receiverChatMarker)
            .firstOrNull { marker ->
                marker.userJid == bareJid &&
                    marker.messageId != null &&
                    marker.updatedAt != null
            }
    }

    fun mapToDomain(
        dtos: List<ChatLastMessageDto>,
        selfBareJid: String,
    ): List<ChatInboxState> = dtos.mapNotNull { dto ->
        dto.barePeer ?: return@mapNotNull null
        val companionUserId = ChatJidParser.fromBarePeer(dto.barePeer)
        if (companionUserId == null) Timber.w("Unable to resolve companion user id from barePeer=${dto.barePeer}")
        // An unparseable peer is logged and only that entry is skipped, so the rest of the list is
        // still mapped.
        companionUserId ?: return@mapNotNull null
        ChatInboxState(
            companionUserId = companionUserId,
            lastReadExternalId = findValidMarker(dto, selfBareJid)?.messageId,
            lastMessageExternalId = dto.lastMessageId,
            peerDisplayedExternalId = findValidMarker(dto, dto.barePeer)?.messageId,
            firstUnreadExternalId = dto.firstUnreadMessage,
            unreadCount = dto.unreadCount.orZero(),
        )
    }
}
