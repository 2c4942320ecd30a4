package fitness.online.app.core.domain.model.chat

/**
 * How far a chat has got towards the server. A stored status only moves to one of higher priority
 * (see ChatLocalDataSourceImpl.updateChatStatuses).
 */
enum class ChatCreateStatus(
    val value: String,
    val priority: Int,
) {
    DRAFT("draft", 1),
    WAITING_TO_SYNC("waiting_to_sync", 2),
    SYNCED("synced", 3),
    ;

    companion object {
        fun fromValueOrNull(value: String?): ChatCreateStatus? = entries.find { it.value == value }
    }
}
