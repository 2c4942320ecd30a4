/*
 * Kind of chat: regular, support bot, or UNKNOWN.
 */
package fitness.online.app.core.domain.model.chat

enum class ChatModeType {
    UNKNOWN,
    REGULAR,
    SUPPORT_BOT,
}
