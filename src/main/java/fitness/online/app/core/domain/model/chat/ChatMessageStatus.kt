package fitness.online.app.core.domain.model.chat

/**
 * Stored as stringValue (the constant's name, as the chat queries compare it).
 */
enum class ChatMessageStatus(
    val stringValue: String,
) {
    SENDING("SENDING"),
    SENT("SENT"),
    DELIVERED("DELIVERED"),
    READ("READ"),
    NOT_READ("NOT_READ"),
    SEND_ERROR("SEND_ERROR"),
    ;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ChatMessageStatus = requireNotNull(entries.find { it.stringValue == value }) {
            "Unknown ChatMessageStatus: $value"
        }
    }
}
