/*
 * Fetches support quick prompts ahead of time once the bot state shows the limit is reached,
 * active prompts exist and nothing is preloaded yet, but only while the internet connection is
 * validated. Calling onInit starts this watch in the app IO scope. Each time the combined
 * condition turns true, limits are refreshed, then the fetched prompts are written back into the
 * in-memory state.
 */
package fitness.online.app.chat.data.supportbot.prompts

import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.network.api.feature.chat.ChatSupportQuickPromptRemoteDataSource
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class ChatSupportPreloadPromptsService(
    private val appIoScope: AppIoScope,
    private val stateDataSource: ChatSupportBotStateInMemoryDataSource,
    private val loadLimitsService: ChatSupportLoadLimitsUpdater,
    private val remoteDataSource: ChatSupportQuickPromptRemoteDataSource,
    private val networkObserver: NetworkConnectionObserver
) {

    fun onInit() {
        appIoScope.launch {
            val stream = stateDataSource.observeState()

            // Preload only while prompts are needed and the internet connection is validated
            stream.map {
                it.isLimitReached && it.activePrompts.isNotEmpty() && it.preloadPrompts.isEmpty()
            }
                .distinctUntilChanged()
                .combine(networkObserver.observeInternetValidated().distinctUntilChanged()) { limit, network ->
                    limit && network
                }
                .distinctUntilChanged()
                .collectLatest {
                    // collectLatest cancels a preload still running if the condition changes
                    // meanwhile, for example when the network drops.
                    if (it) {
                        preloadPrompts()
                    }
                }
        }
    }

    private suspend fun preloadPrompts() {
        // The limit refresh finishes before the prompts are requested.
        loadLimitsService.updateLimit()

        remoteDataSource.getQuickPrompts()
            .onSuccess {
                stateDataSource.setPreloadPrompts(it)
            }
            .onFailure {
                // A failure is only logged, so it is retried only after the condition goes false
                // and then true again.
                Timber.e(it, "Error to preload prompts")
            }
    }
}
