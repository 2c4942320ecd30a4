/*
 * Pairs a chat user's id with that user's current typing state.
 */
package fitness.online.app.chat.model

data class UserTypingStatus(
    val userId: Long,
    val typingStatus: TypingStatus,
)
