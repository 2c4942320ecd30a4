package fitness.online.app.chat.ui.channel

import fitness.online.app.core.domain.model.chat.ChatMessage

/**
 * What the channel screen asks [ChannelViewModel] to do; sealed, so the view model's `when` covers
 * every action.
 */
sealed interface Action {

    data object OnBackClick : Action

    data object OnAvatarClick : Action

    data object OnScreenOpen : Action

    data object OnScreenClose : Action

    data object OnScrollToBottom : Action

    data class OnVisibleBoundaryChanged(
        val message: ChatMessage
    ) : Action

    data class OnActionUrlClick(
        val url: String
    ) : Action
}
