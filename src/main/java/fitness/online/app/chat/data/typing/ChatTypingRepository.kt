/*
 * Turns start and stop typing calls for a user into UserTypingStatus messages sent through the
 * XMPP chat-state sender, and exposes that user's typing status as a flow read from local storage,
 * which these calls do not write to.
 */
package fitness.online.app.chat.data.typing

import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.chat.model.UserTypingStatus
import kotlinx.coroutines.flow.Flow

class ChatTypingRepository(
    private val chatStateSender: XmppChatStateSender,
    private val typingStorage: UserTypingStatusLocalDataStorage
) {

    suspend fun observeStatus(userId: Long): Flow<TypingStatus> =
        typingStorage.observeStatus(userId)

    suspend fun startTyping(userId: Long) {
        val status = UserTypingStatus(userId, TypingStatus.TYPING)
        chatStateSender.sendTypingStatus(status)
    }

    suspend fun stopTyping(userId: Long) {
        val status = UserTypingStatus(userId, TypingStatus.NO_TYPING)
        chatStateSender.sendTypingStatus(status)
    }

}
