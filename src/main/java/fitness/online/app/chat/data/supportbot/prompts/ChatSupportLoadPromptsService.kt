/*
 * Loads the support bot's quick prompts into the shared in-memory state, both automatically and on
 * request. An automatic load runs whenever the limit is reached, no prompts are active and the
 * internet is validated. A forced load first refreshes the limits and runs only while the limit is
 * reached, reporting progress through a status flow. A mutex keeps the two kinds of load from
 * overlapping, and nothing runs until onInit is called.
 */
package fitness.online.app.chat.data.supportbot.prompts

import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.chat.ForceUpdatePromptsStatus
import fitness.online.app.core.network.api.feature.chat.ChatSupportQuickPromptRemoteDataSource
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.util.concurrent.CancellationException

class ChatSupportLoadPromptsService(
    private val appIoScope: AppIoScope,
    private val stateDataSource: ChatSupportBotStateInMemoryDataSource,
    private val loadLimitsService: ChatSupportLoadLimitsUpdater,
    private val remoteDataSource: ChatSupportQuickPromptRemoteDataSource,
    private val networkObserver: NetworkConnectionObserver,
) {

    /**
     * There is no replay or buffer, so an emit made before onInit subscribes is dropped. After
     * that, forceUpdatePrompts suspends until the collector can take the request, so requests are
     * handled one at a time.
     */
    private val forceUpdateRequests = MutableSharedFlow<Unit>()
    /**
     * Statuses are not replayed, so an observer sees only those emitted after it subscribes.
     */
    private val forceUpdateStatus = MutableSharedFlow<ForceUpdatePromptsStatus>()
    private val loadMutex = Mutex()

    suspend fun forceUpdatePrompts() {
        forceUpdateRequests.emit(Unit)
    }

    fun observeForceUpdateStatus(): SharedFlow<ForceUpdatePromptsStatus> {
        return forceUpdateStatus
    }

    fun onInit() {
        appIoScope.launch {
            collectPromptLoadState()
        }
        forceUpdateRequests
            .onEach { onForceUpdatePrompts() }
            .launchIn(appIoScope)
    }

    private suspend fun onForceUpdatePrompts() {
        val isLimitReached = stateDataSource.getState().isLimitReached
        // When the limit is not reached the request is ignored and no status is emitted.
        if (!isLimitReached) return
        forceUpdateStatus.emit(ForceUpdatePromptsStatus.InProgress)
        try {
            // A failed remote call comes back as a Result, so it still ends with Idle; only thrown
            // exceptions reach the catch blocks.
            loadPrompts(true)
            forceUpdateStatus.emit(ForceUpdatePromptsStatus.Idle)
        } catch (e: CancellationException) {
            forceUpdateStatus.emit(ForceUpdatePromptsStatus.Cancelled)
        } catch (e: Exception) {
            forceUpdateStatus.emit(ForceUpdatePromptsStatus.Error(e))
        }
    }

    // Loads are serialized; the remote result is returned whether it succeeded or not
    private suspend fun loadPrompts(forceLimitsUpdate: Boolean) =
        loadMutex.withLock {
            if (forceLimitsUpdate) {
                loadLimitsService.updateLimit()
            }
            remoteDataSource.getQuickPrompts()
                .onSuccess { stateDataSource.setPrompts(it) }
                .onFailure { Timber.e(it, "Error to load prompts") }
        }

    private suspend fun collectPromptLoadState() {
        // For example, if the limit is reached with no prompts but the network is not yet
        // validated, the result is false. Validation flips it to true and starts a load. If it
        // flips back, collectLatest cancels that load and the mutex is released.
        combine(
            stateDataSource.observeState()
                .map { it.isLimitReached && it.activePrompts.isEmpty() }
                .distinctUntilChanged(),
            networkObserver.observeInternetValidated()
                .distinctUntilChanged()
        ) { isChatActive, isInternetValidated -> isChatActive && isInternetValidated }
            .distinctUntilChanged()
            .collectLatest { shouldLoad -> if (shouldLoad) loadPrompts(forceLimitsUpdate = false) }
    }
}
