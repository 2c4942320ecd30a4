package fitness.online.app.core.domain.model.chat

/**
 * UNAVAILABLE: no presence known (not connected or not received yet).
 */
enum class ChatUserOnlineStatus {
    ONLINE,
    OFFLINE,
    UNAVAILABLE,
}
