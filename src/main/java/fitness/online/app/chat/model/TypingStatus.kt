package fitness.online.app.chat.model

/**
 * Typing state of a chat partner, mapped from XEP-0085 chat states.
 */
enum class TypingStatus {
    TYPING,
    PAUSE,
    NO_TYPING,
}
