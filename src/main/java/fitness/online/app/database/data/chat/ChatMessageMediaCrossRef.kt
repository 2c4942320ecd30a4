/*
 * Pairs one chat message id with one media id; the constants hold the matching column names.
 */
package fitness.online.app.database.data.chat

data class ChatMessageMediaCrossRef(
    val chatMessageId: String,
    val mediaId: Long
) {
    companion object {
        internal const val COLUMN_CHAT_MESSAGE_ID = "chat_message_id"
        internal const val COLUMN_MEDIA_ID = "media_id"
    }
}
