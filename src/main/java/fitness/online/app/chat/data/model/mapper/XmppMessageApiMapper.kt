/*
 * Translates between the chat message JSON carried in stanza bodies and domain messages, using
 * Gson for the envelope and MediaApiMapper for attachments. Decoding yields a message only for the
 * message variant; read notices and unparsable JSON give null. Encoding writes attachments twice,
 * as a full list and as a single first item, and decoding prefers the list and falls back to the
 * single item.
 */
package fitness.online.app.chat.data.model.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fitness.online.app.chat.data.model.MessageDataDto
import fitness.online.app.chat.data.model.XmppMessageDto
import fitness.online.app.chat.data.model.XmppMessageUserDto
import fitness.online.app.chat.domain.model.XmppMessage
import fitness.online.app.chat.domain.model.XmppMessageUser
import fitness.online.app.model.api.media.MediaApiMapper
import timber.log.Timber
import java.time.Instant

class XmppMessageApiMapper(
    private val gson: Gson,
    private val mediaApiMapper: MediaApiMapper,
) {

    /**
     * Parse failures are logged and turned into null, so a malformed body never throws from the
     * parsing step.
     */
    fun fromXmppMessageDtoJson(xmppMessageStr: String, externalMessageId: Long, createTimeAt: Instant): XmppMessage? {
        return runCatching {
            gson.fromJson<XmppMessageDto>(xmppMessageStr, (object : TypeToken<XmppMessageDto>() {}))
        }.onFailure {
            Timber.e(it)
        }.getOrNull()?.let {
            when (it) {
                is XmppMessageDto.MessageDto -> mapToDomain(it.message, externalMessageId, createTimeAt)
                is XmppMessageDto.XmppReadDto -> null
            }
        }
    }

    fun mapToDomain(
        xmppMessage: MessageDataDto,
        externalMessageId: Long,
        createTimeAt: Instant,
    ): XmppMessage {
        return XmppMessage(
            externalMessageId = externalMessageId,
            messageId = xmppMessage.uuid,
            userIdTo = xmppMessage.userIdTo,
            userFrom = xmppMessage.fromUser.run {
                XmppMessageUser(
                    userId = userId,
                    firstName = firstName,
                    lastName = lastName,
                    avatarUrl = avatarUrl,
                )
            },
            bodyText = xmppMessage.body?.trim()?.takeIf { it.isNotEmpty() },
            mediaAssets = xmppMessage.mediaFiles?.takeIf { it.isNotEmpty() }?.let {
                mediaApiMapper.mapToDomain(it)
            } ?: listOfNotNull(xmppMessage.media?.let { mediaApiMapper.mapToDomain(it) }),
            createTimeAt = createTimeAt,
        )
    }

    /**
     * With no attachments both media fields are null; with three, mediaFiles holds all three and
     * media repeats the first.
     */
    fun toXmppMessageDtoJson(message: XmppMessage): String {
        return XmppMessageDto.MessageDto(
            type = XmppMessageDto.TYPE_MESSAGE,
            message = MessageDataDto(
                uuid = message.messageId,
                userIdTo = message.userIdTo,
                fromUser = XmppMessageUserDto(
                    userId = message.userFrom.userId,
                    firstName = message.userFrom.firstName,
                    lastName = message.userFrom.lastName,
                    avatarUrl = message.userFrom.avatarUrl,
                ),
                body = message.bodyText,
                mediaFiles = message.mediaAssets
                    .takeIf { it.isNotEmpty() }
                    ?.map { mediaApiMapper.mapToDto(it) }
                    ?.let(::ArrayList),
                media = message.mediaAssets.firstOrNull()?.let(mediaApiMapper::mapToDto),
            )
        ).let { gson.toJson(it) }
    }

}
