/*
 * Models the user and screen events of the chat messages screen as one sealed hierarchy, so a
 * handler can match on Action with an exhaustive when. Nested sealed interfaces group related
 * events (text input, message clicks, media, support prompts), so a handler can take a whole group
 * in one branch or match single cases. Data objects stand for events with no payload, and data
 * classes carry the value the event needs.
 */
package fitness.online.app.chat.ui.messages

import android.net.Uri
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt

sealed interface Action {

    sealed interface InputAction : Action {
        data class OnFocusChange(val hasFocus: Boolean) : InputAction
        data class OnMessageTextChanged(val textMessage: String) : InputAction

    }

    sealed interface OnMessageClickAction : Action {
        data class OnClick(val item: ChatMessageDelegateItem) : OnMessageClickAction
        data class OnLongClick(val item: ChatMessageDelegateItem) : OnMessageClickAction
        data class OnBodyClick(val item: ChatMessageDelegateItem) : OnMessageClickAction
    }
    sealed interface MediaAction : Action {
        data object OnAddMediaClick : MediaAction
        /**
         * The uri is nullable, so any handler of this result must cover the null case as well as a
         * selected photo.
         */
        data class OnPhotoSelectionResult(val uri: Uri?) : MediaAction
        data object OnPhotoSelected: MediaAction
        data object OnVideoSelected: MediaAction
        /**
         * Like the photo result, a null uri must be handled.
         */
        data class OnVideoSelectionResult(val uri: Uri?) : MediaAction
    }

    sealed interface PromptAction : Action {
        data class OnSupportClicked(val prompt: ChatSupportQuickPrompt): PromptAction
        data class OnPromptClicked(val prompt: ChatSupportQuickPrompt): PromptAction
        data object OnEmptySpaceClicked : PromptAction
        data object OnUpdatePrompts : PromptAction
    }
    data class OnSendMessageClick(val textMessage: String) : Action

    data class OnOpenCourseClick(val courseId: Long) : Action

    data class OnVisibleBoundaryChanged(val message: ChatMessage) : Action

    data object OnParticipantAvatarClicked : Action

    data class ScrollButtonStateChanged(val buttonState: ScrollToStartButtonState) : Action
    data object OnScrollToBottom: Action
    data object OnScreenOpen: Action
    data object OnScreenClosed: Action
}
