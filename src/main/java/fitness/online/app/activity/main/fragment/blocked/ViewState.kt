package fitness.online.app.activity.main.fragment.blocked

import fitness.online.app.activity.main.fragment.blocked.delegates.BlockedUserDelegateItem

sealed interface ViewState {
    data object Empty : ViewState
    data object Refreshing : ViewState
    /**
     * The list could not be read; kept until the screen subscribes again.
     */
    data object Error : ViewState
    /**
     * Always carries the whole list; Empty and Refreshing carry no items.
     */
    data class Content(
        val items: List<BlockedUserDelegateItem>,
    ) : ViewState
}
