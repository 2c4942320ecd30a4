package fitness.online.app.database.data.chat

/**
 * isDeleted has no counterpart in the domain Chat, and ChatEntityMapper.fromDomain always writes
 * false.
 */
data class ChatEntity(
    val chatId: Long,
    val userId: Long,
    // Stringified ChatCreateStatus value; unknown values fall back to SYNCED in ChatEntityMapper.
    val createStatus: String,
    val localReadExternalId: Long?,
    val peerDisplayedExternalId: Long?,
    val isDeleted: Boolean
) {
    companion object {
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_CHAT_ID = "chat_id"
        const val CREATE_STATUS_DRAFT = "draft"
    }
}
