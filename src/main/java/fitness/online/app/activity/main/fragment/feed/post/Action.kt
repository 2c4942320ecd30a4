/*
 * Lists, as one sealed hierarchy, the events a handler can receive. ActionComment and ActionPost
 * extend it, so an exhaustive when over Action covers their cases too.
 */
package fitness.online.app.activity.main.fragment.feed.post

sealed interface Action {
    data object RefreshRequested : Action
    data object OnCommentsIconClicked : Action
    data object OnMoreClicked : Action
    data class OnSubscribeClicked(val needToSubscribe: Boolean) : Action
    data class SendMessageClicked(val messageText: String) : Action
    data class MessageTextChanged(val draftMessageText: String) : Action
    data object CheckLaunchEffects : Action
    data object MessageBlockerClick : Action
    data object OnMenuCreated : Action
    data object EnterAnimationFinished : Action
}
