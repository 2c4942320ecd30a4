package fitness.online.app.chat.ui.chatlist.model

/**
 * One entry of a chat's long-press options menu; the view model adds them in menu order.
 */
enum class ChatOptionUi {
    PROFILE,
    COMPLAIN,
    ALLOW_MESSAGES,
    BLOCK_MESSAGES,
    DELETE,
}
