/*
 * Holds the immutable screen state for the chat messages view: the paged message list, input
 * availability flags, connection and progress indicators, details about the other participant and
 * the state of the scroll-to-start button. Every field has a default, so state is created empty
 * and changed through copy().
 */
package fitness.online.app.chat.ui.messages

import androidx.paging.PagingData
import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.chat.ui.messages.model.SupportBotLimitUi
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import fitness.online.app.core.domain.model.chat.ChatUserOnlineStatus
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
        val messages: PagingData<AdapterDelegateItem>? = null,
        val sendMessageEnabled: Boolean = false,
        val addMediaEnabled: Boolean = true,
        val isSendToChatEnabled: Boolean = true,
        val showStopVideoCompressionAlertOnExit: Boolean = false,
        val showTopProgressBar: Boolean = false,
        val isOpenCourseInProgress: Boolean = false,
        val hasChatConnection: Boolean = false,
        val participantState: ParticipantState? = null,
        val participantOnlineStatus: ChatUserOnlineStatus = ChatUserOnlineStatus.UNAVAILABLE,
        val participantTypingStatus: TypingStatus = TypingStatus.NO_TYPING,
        val supportBotLimit: SupportBotLimitUi? = null,
        val fabState: ScrollToStartButtonState = ScrollToStartButtonState.ScrollOppositeDirection
) {
    /**
     * Declared in the class body, so it is not part of equals or copy() arguments, but it is
     * recalculated each time copy() builds a new instance. Example: isSendToChatEnabled false
     * overrides sendMessageEnabled true and gives false.
     */
    val canSendMessage = isSendToChatEnabled && sendMessageEnabled
    val canAddMedia = isSendToChatEnabled && addMediaEnabled
}
