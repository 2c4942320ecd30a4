/*
 * Effects the screen applies to its own views rather than navigating: setting the input text,
 * playing a sent sound, showing bottom sheets, updating top progress, hiding the keyboard,
 * retrying paging and showing an error.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem

sealed interface ViewEffect : SideEffect {
    data class SetInputMessage(val inputText: String) : ViewEffect

    data object PlayMessageSentSound : ViewEffect

    data object ShowMediaBottomSheet : ViewEffect

    data class ShowMessageBottomSheet(
        val item: ChatMessageDelegateItem,
    ) : ViewEffect

    data class UpdateTopProgress(
        val progress: Int,
    ) : ViewEffect

    data object HideKeyboard : ViewEffect

    data object RetryPagingDataLoading : ViewEffect

    data class ShowError(
        val error: Throwable,
    ) : ViewEffect
}
