/*
 * Carries a chat message's content as JSON: a uuid, the recipient id, the sender, optional text
 * and optional media. Each JSON key comes from its SerializedName annotation.
 */
package fitness.online.app.chat.data.model

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.legacy.common.media.MediaDto

data class MessageDataDto(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("toId")
    val userIdTo: Long,
    @SerializedName("from")
    val fromUser: XmppMessageUserDto,
    @SerializedName("body")
    val body: String?,
    @SerializedName("mediafiles")
    val mediaFiles: List<MediaDto>?,
    @SerializedName("media")
    val media: MediaDto?
)
