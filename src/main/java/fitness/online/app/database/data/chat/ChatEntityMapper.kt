/*
 * Converts chat rows to domain Chat objects and back, one by one or as lists, with the list forms
 * mapping each element through the single-item form.
 */
package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.domain.model.chat.ChatCreateStatus
import timber.log.Timber

class ChatEntityMapper {

    /**
     * Always writes isDeleted as false, so a row mapped from a domain Chat is never soft-deleted.
     */
    fun fromDomain(domain: Chat): ChatEntity = ChatEntity(
        chatId = domain.chatId,
        userId = domain.userId,
        createStatus = domain.createStatus.value,
        localReadExternalId = domain.localReadExternalId,
        peerDisplayedExternalId = domain.peerDisplayedExternalId,
        isDeleted = false,
    )

    fun fromDomain(domains: List<Chat>): List<ChatEntity> = domains.map { fromDomain(it) }

    fun toDomain(entity: ChatEntity): Chat = Chat(
        chatId = entity.chatId,
        userId = entity.userId,
        createStatus = ChatCreateStatus.fromValueOrNull(entity.createStatus).also {
            if (it == null) Timber.w("Unknown ChatCreateStatus value '${entity.createStatus}' for chatId=${entity.chatId}, falling back to SYNCED")
        } ?: ChatCreateStatus.SYNCED,
        localReadExternalId = entity.localReadExternalId,
        peerDisplayedExternalId = entity.peerDisplayedExternalId,
    )

    fun toDomain(entities: List<ChatEntity>): List<Chat> = entities.map { toDomain(it) }
}
