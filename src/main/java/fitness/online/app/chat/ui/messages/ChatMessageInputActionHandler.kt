/*
 * Handles chat input actions: it saves typed text as the chat's draft and keeps the user's typing
 * status in step with the text and the field's focus. Each text change runs in an Orbit intent
 * that stores the draft first and, only on success, updates typing status and the send button.
 * Focus changes and text changes share hasFocus and typingJob, so typing is only reported while
 * the field is focused.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.chat.domain.ChatMessagesInteractor
import fitness.online.app.chat.domain.ChatStatusesInteractor
import fitness.online.app.util.StringUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.ContainerHost
import timber.log.Timber

class ChatMessageInputActionHandler(
    private val chatUserId: Long,
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val chatMessagesInteractor: ChatMessagesInteractor,
    private val chatStatusesInteractor: ChatStatusesInteractor
) {

    companion object

    /**
     * Timer that ends typing status; it is replaced on every non-blank keystroke.
     */
    private var typingJob: Job? = null

    /**
     * Set only by focus actions and read by the text-change path.
     */
    private var hasFocus: Boolean = false

    /**
     * Returns the launched intent's Job for text changes and Unit for focus changes.
     */
    fun handle(action: Action.InputAction): Any =
        when (action) {
            is Action.InputAction.OnMessageTextChanged -> {
                val textMessage = action.textMessage
                containerHost.intent {
                    val result =
                        chatMessagesInteractor.updateChatTempMessage(
                            userId = chatUserId,
                            tempText = textMessage
                        )
                    if (result.isSuccess) {

                        containerHost.intent {
                            // Whitespace-only text counts as empty, so typing such as "   " stops
                            // the status.
                            if (!StringUtils.isEmptyTrimmed(textMessage) && hasFocus) {
                                // Dropping the old timer restarts the countdown: keystrokes at 0s
                                // and 2s end typing at 5s.
                                typingJob?.cancel()

                                // Stops the typing status when no further input arrives within 3 seconds
                                typingJob = containerHost.intent {
                                    delay(3000)
                                    chatStatusesInteractor.stopTyping(userId = chatUserId)
                                }
                                chatStatusesInteractor.startTyping(userId = chatUserId)
                            } else {
                                containerHost.intent {
                                    typingJob?.cancel()

                                    chatStatusesInteractor.stopTyping(userId = chatUserId)
                                }
                            }
                        }
                        // Send is enabled only for text with non-blank content.
                        reduce { state.copy(sendMessageEnabled = !StringUtils.isEmptyTrimmed(textMessage)) }
                    }
                    // On failure only a log entry is written, so typing status and the send button
                    // stay unchanged.
                    result.onFailure {
                        Timber.e(it, "Failed to update temp message $chatUserId")
                    }
                }
            }

            is Action.InputAction.OnFocusChange -> {
                hasFocus = action.hasFocus

                // Losing focus ends typing at once instead of waiting for the timer.
                if (!hasFocus) {
                    containerHost.intent {
                        typingJob?.cancel()

                        chatStatusesInteractor.stopTyping(userId = chatUserId)
                    }
                }
                Unit
            }

        }
}
