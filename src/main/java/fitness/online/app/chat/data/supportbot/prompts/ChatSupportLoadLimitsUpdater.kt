/*
 * Keeps the support bot's message limit in the in-memory state by fetching it from the remote
 * source. onInit starts two collectors on the IO scope. One refetches after subscription changes
 * that report a server subscription. The other refetches when the bot has input enabled but no
 * limit, a chat is active and the internet is validated. Both call updateLimit, which the mutex
 * runs one at a time.
 */
package fitness.online.app.chat.data.supportbot.prompts

import fitness.online.app.chat.data.ActiveChatLocalDataSource
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.network.api.feature.chat.ChatSupportQuickPromptRemoteDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class ChatSupportLoadLimitsUpdater(
    private val appIoScope: AppIoScope,
    private val stateDataSource: ChatSupportBotStateInMemoryDataSource,
    private val remoteDataSource: ChatSupportQuickPromptRemoteDataSource,
    private val activeChatLocalDataSource: ActiveChatLocalDataSource,
    private val networkObserver: NetworkConnectionObserver,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
) {
    /**
     * Serializes updateLimit so the state check and remote fetch never overlap between the
     * collectors or outside callers.
     */
    private val mutex = Mutex()

    /**
     * Each call launches two more collectors that live as long as the scope.
     */
    fun onInit() {
        appIoScope.launch {
            subscriptionHelperFacade
                .observeChanges(true)
                .filter { it.hasServerSubscription }
                .distinctUntilChanged()
                .collectLatest { updateLimit() }
        }
        appIoScope.launch {
            // Reload the limit once the bot needs one, a chat is active and the internet is validated
            combine(
                stateDataSource.observeState()
                    .map { it.isInputEnabled && it.limit == null }
                    .distinctUntilChanged(),
                activeChatLocalDataSource.observeActiveChatId()
                    .map { it != null }
                    .distinctUntilChanged(),
                networkObserver.observeInternetValidated()
                    .distinctUntilChanged(),
            ) { botNeedsLimit, hasActiveChat, internetValidated ->
                botNeedsLimit && hasActiveChat && internetValidated
            }
                .distinctUntilChanged()
                .filter { it }
                .collectLatest { updateLimit() }
        }
    }

    suspend fun updateLimit() {
        mutex.withLock {
            val state = stateDataSource.getState()
            // Skips the fetch whenever input is disabled, whoever asked for it.
            if (!state.isInputEnabled) return

            val result = remoteDataSource.getSupportBotLimit()
            // A failure is only logged and leaves the limit null, so the second collector stays
            // quiet until one of its conditions changes again.
            result.exceptionOrNull()
                ?.let { Timber.e(it, "Error to update limits") }
                ?: stateDataSource.setLimit(result.getOrThrow())
        }
    }
}
