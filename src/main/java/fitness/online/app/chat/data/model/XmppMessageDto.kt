/*
 * Models the two XMPP JSON payloads as one sealed type: a full message and a read notice. The Gson
 * adapter built in GsonXmppMessageProvider selects the subtype by the type value.
 */
package fitness.online.app.chat.data.model

import com.google.gson.annotations.SerializedName

sealed class XmppMessageDto {

    data class MessageDto(
        @SerializedName(FIELD_NAME_TYPE)
        val type: String,
        @SerializedName(FIELD_NAME_MESSAGE)
        val message: MessageDataDto
    ) : XmppMessageDto()

    /**
     * The type field defaults to TYPE_READ, so a read notice built with no arguments already
     * carries its registered label.
     */
    data class XmppReadDto(
        @SerializedName(FIELD_NAME_TYPE)
        val type: String = TYPE_READ
    ) : XmppMessageDto()

    companion object {
        const val FIELD_NAME_TYPE = "type"
        const val FIELD_NAME_MESSAGE = "message"
        /**
         * This has the same string as FIELD_NAME_MESSAGE, but one is a type value and the other a
         * JSON key.
         */
        const val TYPE_MESSAGE = "message"
        const val TYPE_READ = "read"
    }
}
