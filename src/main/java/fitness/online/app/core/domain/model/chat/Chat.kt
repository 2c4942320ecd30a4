/*
 * Links a chat id and a user id to a creation status and to optional read and peer-displayed
 * message ids.
 */
package fitness.online.app.core.domain.model.chat

data class Chat(val chatId: Long, val userId: Long, val createStatus: ChatCreateStatus, val localReadExternalId: Long?, val peerDisplayedExternalId: Long?) {
    /**
     * Shortcut that sets chatId to 0 and both external message id markers to null.
     */
    constructor(userId: Long, status: ChatCreateStatus) : this(chatId = 0, userId = userId, createStatus = status, localReadExternalId = null, peerDisplayedExternalId = null)
}
