/*
 * Backs the chat messages screen with an Orbit MVI container that holds a ViewState and emits
 * SideEffects. The chat to show comes from OpenChatParams in the SavedStateHandle. When the
 * container is created, it starts a set of loaders, each in its own intent. The paged message list
 * is built by mapping the interactor's paging data to UI items and merging it with the support
 * bot's quick prompts. UI actions either go to lazily created handlers or are run in intents
 * against this ViewModel. Interactors are dagger Lazy, so each one is only created on its first
 * get().
 */
package fitness.online.app.chat.ui.messages

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import dagger.Lazy
import fitness.online.app.chat.domain.ChatListInteractor
import fitness.online.app.chat.domain.ChatMessagesInteractor
import fitness.online.app.chat.domain.ChatStatusesInteractor
import fitness.online.app.chat.domain.OpenCourseFromChatInteractor
import fitness.online.app.chat.domain.SupportBotInteractor
import fitness.online.app.chat.ui.messages.model.OpenChatParams
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.MediaFileRepository
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.plus
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class ChatMessagesViewModel(
    val savedStateHandle: SavedStateHandle,
    mediaFileRepository: MediaFileRepository,
    val chatMessagesInteractor: Lazy<ChatMessagesInteractor>,
    val chatStatusesInteractor: Lazy<ChatStatusesInteractor>,
    val supportBotInteractor: Lazy<SupportBotInteractor>,
    val chatListInteractor: Lazy<ChatListInteractor>,
    val openCourseFromChatInteractor: Lazy<OpenCourseFromChatInteractor>,
    val chatMessageUiMapper: ChatMessageUiMapper,
    val supportBotLimitUiMapper: SupportBotLimitUiMapper,
    val userNameFormatter: UserNameFormatter,
) : ViewModel(),
    ContainerHost<ViewState, SideEffect> {

    /**
     * requireNotNull throws IllegalArgumentException with this message while the ViewModel is
     * being constructed, so a screen opened without params fails at once instead of running with
     * no chat.
     */
    val openChatParams = requireNotNull(savedStateHandle.get<OpenChatParams>(ARG_OPEN_CHAT_PARAMS)) {
        "$ARG_OPEN_CHAT_PARAMS is not set for ${ChatMessagesViewModel::class.java}"
    }
    /**
     * The chat is identified by the participant's userId; every handler and interactor call gets
     * this same value.
     */
    val chatId = openChatParams.userId

    /**
     * Each handler acts on this ViewModel's container and is created only on first access.
     */
    val messageClickActionHandler by lazy { ChatMessageClickActionHandler(chatId, this, chatMessagesInteractor.get()) }
    val mediaActionHandler by lazy { ChatMessageSendMediaActionHandler(this, mediaFileRepository) }
    val inputActionHandler by lazy { ChatMessageInputActionHandler(chatId, this, chatMessagesInteractor.get(), chatStatusesInteractor.get()) }
    val quickPromptsActionHandler by lazy { ChatQuickPromptsActionHandler(chatId, this, chatMessagesInteractor.get(), supportBotInteractor.get()) }
    internal val openCourseActionHandler by lazy { ChatOpenCourseActionHandler(this, openCourseFromChatInteractor.get()) }

    override val container: Container<ViewState, SideEffect> = container(
        initialState = ViewState(),
        onCreate = {
            supportBotInteractor.get().updateChatMode(chatId)
            quickPromptsActionHandler.onInit()

            // Each loader runs in its own intent, since the observing ones never return.
            val model = this@ChatMessagesViewModel
            intent { loadTempInputText(model) }
            intent { loadServerConnectionStatus(model) }
            intent { loadParticipantUserOnlineStatus(model) }
            intent { loadParticipantTypingStatus(model) }
            intent { loadSendToChatEnableStatus(model) }
            intent { model.loadUserInfo(this) }
            intent { model.tryToCreateLocalChat(this) }
            intent { model.requestPresenceSubscriptionOnChatOpen() }
            intent { loadMessages(model) }
            intent { loadSupportBotLimits(model) }
            intent { model.sendInitMessageIfNeed(this) }
        }
    )

    /**
     * Returns a flow that emits only after both the messages flow and the prompts flow have
     * emitted; the onStart seeds on each side make that happen at once.
     */
    internal suspend fun createMessageFlow(): Flow<PagingData<AdapterDelegateItem>> {
        val mapper = chatMessageUiMapper
        val messageFlow = chatMessagesInteractor
            .get()
            .getMessagesPagingData(chatId)

        val messagesFlow = messageFlow
            .map { pagingData ->
                pagingData.map(mapper::mapMessageToUi)
            }
            .onStart {
                // Without this empty first value, combine would hold back the prompts until the
                // first real page arrived.
                emit(PagingData.empty())
            }
            .cachedIn(viewModelScope + Dispatchers.Default)

        val promptsFlow = supportBotInteractor
            .get()
            .observeQuickPrompts()
            .onStart {
                // An empty list lets messages show before any prompts have been observed.
                emit(emptyList())
            }

        // insertQuickPrompts runs again whenever a new page snapshot or a new prompts list
        // arrives, so prompts stay placed against the current data.
        return combine(messagesFlow, promptsFlow) { pagingData, prompts ->
            mapper.insertQuickPrompts(pagingData, prompts)
        }
    }

    /**
     * Logs every action, then routes it. Grouped actions go to their long-lived handlers, which
     * run their own work. The rest get a fresh handler, or a plain function, inside an intent
     * created here.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)

        when (action) {
            // A new handler object is built for each dispatch, so these handlers keep no state
            // between calls.
            Action.OnScreenOpen -> intent { ScreenOpenHandler(this@ChatMessagesViewModel)() }
            Action.OnScreenClosed -> intent { ScreenCloseHandler(this@ChatMessagesViewModel)() }
            is Action.InputAction -> inputActionHandler.handle(action)
            is Action.PromptAction -> quickPromptsActionHandler.handle(action)
            is Action.OnSendMessageClick -> intent { SendMessageClickHandler(this@ChatMessagesViewModel, action.textMessage)(this) }
            is Action.OnMessageClickAction -> messageClickActionHandler.handle(action)
            is Action.MediaAction -> mediaActionHandler.handle(action)
            Action.OnParticipantAvatarClicked -> intent { handleUserProfileOpen(this@ChatMessagesViewModel) }
            Action.OnScrollToBottom -> intent { ScrollToBottomHandler(this@ChatMessagesViewModel)() }
            is Action.ScrollButtonStateChanged -> intent { ScrollButtonStateHandler(action.buttonState)(this) }
            is Action.OnVisibleBoundaryChanged -> intent { handleVisibleBoundaryChanged(this@ChatMessagesViewModel, action.message) }
            is Action.OnOpenCourseClick -> openCourseActionHandler.handle(action)
        }
    }

    companion object {
        /**
         * Key under which the caller must store OpenChatParams in the saved state before this
         * ViewModel is built.
         */
        const val ARG_OPEN_CHAT_PARAMS = "OPEN_CHAT_KEY"
        const val IS_INIT_NEW_MESSAGE_SENT = "IS_INIT_NEW_MESSAGE_SENT"
    }
}
