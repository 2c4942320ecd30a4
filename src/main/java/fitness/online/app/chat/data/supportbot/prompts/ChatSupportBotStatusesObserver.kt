/*
 * Keeps the in-memory support bot state in step with two live signals: whether the active chat
 * mode is the support bot mode, and whether the bot is typing. The flows are collected in the app
 * IO scope and each new pair is written into the state source, after which the prompt-loading,
 * prompt-preloading, limit-updating and limit-scheduling services are initialised.
 */
package fitness.online.app.chat.data.supportbot.prompts

import fitness.online.app.chat.data.supportbot.ActiveChatModeObserver
import fitness.online.app.chat.data.supportbot.ChatSupportBotTypingObserver
import fitness.online.app.core.domain.model.chat.ChatModeType
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Наблюдает за режимом чата (бот поддержки или нет) и набором текста ботом,
 * сохраняет эти статусы и запускает сервисы подсказок и лимитов.
 */
class ChatSupportBotStatusesObserver(
    private val appIoScope: AppIoScope,
    private val stateDataSource: ChatSupportBotStateInMemoryDataSource,
    private val chatModeObserver: ActiveChatModeObserver,
    private val supportBotTypingObserver: ChatSupportBotTypingObserver,
    private val loadPromptsService: ChatSupportLoadPromptsService,
    private val preloadPromptsService: ChatSupportPreloadPromptsService,
    private val loadLimitsService: ChatSupportLoadLimitsUpdater,
    private val loadLimitsScheduler: ChatSupportBotLoadLimitsScheduler,
) {
    fun onInit() {
        // combine writes nothing until both flows have emitted once, then writes the latest pair
        // on any change; switching between two non-support modes still maps to false, so
        // distinctUntilChanged skips that write.
        combine(
            chatModeObserver.observeChatMode()
                .map { mode -> mode == ChatModeType.SUPPORT_BOT }
                .distinctUntilChanged(),
            supportBotTypingObserver.observeBotTyping(),
        ) { showPrompts, isBotTyping -> stateDataSource.setStatuses(showPrompts, isBotTyping) }
            .launchInTracking(appIoScope)
        // These services start right after the collection is launched, not after its first write.
        loadPromptsService.onInit()
        preloadPromptsService.onInit()
        loadLimitsService.onInit()
        loadLimitsScheduler.onInit()
    }
}
