/*
 * Turns quick-prompt actions into chat messages and Orbit side effects for one chat user. handle
 * dispatches each PromptAction. Prompt and support clicks send the prompt text through
 * ChatMessagesInteractor, then either show an error or clear the input, hide the keyboard and play
 * a sent sound. Update requests go to SupportBotInteractor, and onInit watches that interactor's
 * force-update status so that only its errors are shown. Both methods run inside intents of the
 * shared containerHost, which receives every posted effect.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.chat.domain.ChatMessagesInteractor
import fitness.online.app.chat.domain.SupportBotInteractor
import fitness.online.app.core.domain.model.chat.ForceUpdatePromptsStatus
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.emptyString
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import org.orbitmvi.orbit.ContainerHost
import timber.log.Timber

/**
 * Action handler for quick prompt buttons.
 */
class ChatQuickPromptsActionHandler(
    private val chatUserId: Long,
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val chatMessagesInteractor: ChatMessagesInteractor,
    private val supportBotInteractor: SupportBotInteractor
) {
    fun handle(
        action: Action.PromptAction
    ) = containerHost.intent {
        // Each click branch opens its own intent on containerHost, so the send runs apart from the
        // outer intent that dispatches it.
        when (action) {
            is Action.PromptAction.OnPromptClicked -> containerHost.intent {
                // coRunCatching turns a thrown send into a failure result instead of letting it
                // escape the intent.
                coRunCatching {
                    chatMessagesInteractor.sendTextMessage(
                        userId = chatUserId,
                        bodyText = action.prompt.text
                    )
                }
                    .onFailure {
                        Timber.e(it, "failed to send quick prompt")
                        postSideEffect(ViewEffect.ShowError(error = it))
                    }
                    .onSuccess {
                        // These effects follow only a successful send, so a failed send leaves the
                        // typed text and keyboard as they were.
                        postSideEffect(ViewEffect.SetInputMessage(emptyString()))
                        postSideEffect(ViewEffect.HideKeyboard)
                        postSideEffect(ViewEffect.PlayMessageSentSound)
                    }
            }
            is Action.PromptAction.OnSupportClicked -> containerHost.intent {
                coRunCatching {
                    chatMessagesInteractor.sendTextMessage(
                        userId = chatUserId,
                        bodyText = action.prompt.text
                    )
                }
                    .onFailure {
                        Timber.e(it, "failed to send quick prompt")
                        postSideEffect(ViewEffect.ShowError(error = it))
                    }
                    .onSuccess {
                        postSideEffect(ViewEffect.SetInputMessage(emptyString()))
                        postSideEffect(ViewEffect.HideKeyboard)
                        postSideEffect(ViewEffect.PlayMessageSentSound)
                    }
            }
            // Its failure is not handled here; it arrives as an Error status through the stream
            // collected in onInit.
            Action.PromptAction.OnUpdatePrompts -> supportBotInteractor.emitForceUpdatePrompts()
            Action.PromptAction.OnEmptySpaceClicked -> postSideEffect(ViewEffect.HideKeyboard)
        }
    }

    fun onInit() = containerHost.intent {
        // Collection runs only while the container has subscribers. mapNotNull drops non-Error
        // statuses, and collectLatest cancels handling of an older error when a newer one arrives.
        repeatOnSubscription {
            supportBotInteractor.observeForceUpdatePromptsStatus()
                .mapNotNull {
                    (it as? ForceUpdatePromptsStatus.Error)?.exception
                }
                .collectLatest { e ->
                    Timber.e(e, "failed to update quick prompts")
                    postSideEffect(ViewEffect.ShowError(e))
                }
        }
    }
}
