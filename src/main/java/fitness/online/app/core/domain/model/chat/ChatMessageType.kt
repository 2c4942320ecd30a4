package fitness.online.app.core.domain.model.chat

/**
 * Stored as stringValue (the constant's name, as the chat queries compare it). An unknown stored
 * value reads back as UNKNOWN, which the UI refuses to show.
 */
enum class ChatMessageType(
    val stringValue: String,
) {
    INCOMING("INCOMING"),
    OUTGOING("OUTGOING"),
    UNKNOWN("UNKNOWN"),
    ;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ChatMessageType = entries.find { it.stringValue == value } ?: UNKNOWN
    }
}
