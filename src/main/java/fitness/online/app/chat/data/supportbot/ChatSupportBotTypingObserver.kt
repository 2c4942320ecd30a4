/*
 * Works out whether the support bot is typing from the chat mode and the last message in the
 * assistant's chat. The constructor subscribes to the mode flow on the IO scope. Each new mode
 * restarts the pipeline, which either emits false or follows the latest message in the assistant
 * chat. Every result is copied into botTyping, which observeBotTyping exposes read-only.
 */
package fitness.online.app.chat.data.supportbot

import fitness.online.app.chat.domain.repository.ChatMessagesRepository
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.chat.ChatModeType
import fitness.online.app.data.repository.users.SystemUsersRegistry
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class ChatSupportBotTypingObserver(
    private val scope: AppIoScope,
    chatModeObserver: ActiveChatModeObserver,
    private val usersRegistry: SystemUsersRegistry,
    private val messagesRepository: ChatMessagesRepository,
    private val localDataSource: ChatLocalDataSource
) {
    /**
     * Starts false, so readers see "not typing" until a mode is handled.
     */
    private val botTyping = MutableStateFlow(false)



    init {
        // transformLatest cancels the previous block when a new mode arrives, including an emitAll
        // that is still following an old chat.
        chatModeObserver.observeChatMode()
            .transformLatest { mode ->

                if (mode != ChatModeType.SUPPORT_BOT) {
                    emit(false)
                    return@transformLatest
                }

                // The chat is looked up once per mode value. A missing assistant id or local chat
                // gives false until the mode changes again.
                val chatId = usersRegistry.provideAssistantId()
                    ?.let { localDataSource.getChatByUserId(it)?.chatId }
                    ?: run {
                        emit(false)
                        return@transformLatest
                    }

                // The bot is considered typing while the last message in its chat is an outgoing one
                emitAll(
                    messagesRepository.observeLastMessageByChat(chatId)
                        .map { it?.type == ChatMessageType.OUTGOING }
                )
            }
            .onEach { typing -> botTyping.update { typing } }
            .launchIn(scope)
    }

    fun observeBotTyping(): StateFlow<Boolean> {
        return botTyping.asStateFlow()
    }
}
