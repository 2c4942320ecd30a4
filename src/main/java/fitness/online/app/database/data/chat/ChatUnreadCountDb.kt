package fitness.online.app.database.data.chat

/**
 * One row of the unread-count query: a chat and its number of unread messages.
 */
data class ChatUnreadCountDb(
    val chatId: Long,
    val count: Long
)
