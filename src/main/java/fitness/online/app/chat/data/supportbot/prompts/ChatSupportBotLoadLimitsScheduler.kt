/*
 * Keeps the support bot's load limit refreshed while a chat is open. onInit starts a collector
 * that pairs the current limit with whether an active chat id exists. Each new pair cancels and
 * relaunches two jobs in appIoScope: a one-shot reload after the limit's remaining time, and a
 * loop reloading every UPDATE_INTERVAL. A null limit or no active chat cancels both jobs.
 */
package fitness.online.app.chat.data.supportbot.prompts

import fitness.online.app.chat.data.ActiveChatLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.combineToPair
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive

class ChatSupportBotLoadLimitsScheduler(
    private val appIoScope: AppIoScope,
    private val stateDataSource: ChatSupportBotStateInMemoryDataSource,
    private val loadLimitsService: ChatSupportLoadLimitsUpdater,
    private val activeChatLocalDataSource: ActiveChatLocalDataSource,
) {

    /**
     * Held so later emissions can cancel it, because it runs in appIoScope rather than inside
     * collectLatest and so outlives the emission that started it.
     */
    private var remainingTimeJob: Job? = null

    private var periodicJob: Job? = null

    fun onInit() {
        appIoScope.launchTracking(EmptyCoroutineContext) {
            val state = stateDataSource.observeState()
            val limitFlow = state
                .map { it.limit }
                .distinctUntilChanged()
            val hasActiveChatFlow = activeChatLocalDataSource.observeActiveChatId()
                .map { it != null }
                .distinctUntilChanged()

            // With distinctUntilChanged on both inputs, the timers restart only when the limit or
            // chat presence actually changes.
            combineToPair(limitFlow, hasActiveChatFlow)
                .collectLatest { (limit, isActiveChatExist) ->
                    if (limit != null && isActiveChatExist) {
                        val remainingTimeMills = limit.remainingTimeMills
                        // Cancelled before the null check, so a limit without remaining time also
                        // drops the older one-shot reload.
                        remainingTimeJob?.cancel()
                        if (remainingTimeMills != null) {
                            // Reload the limit once the remaining time has passed
                            remainingTimeJob = appIoScope.launchTracking(EmptyCoroutineContext) {
                                delay(remainingTimeMills)
                                loadLimitsService.updateLimit()
                            }
                        }
                        periodicJob?.cancel()
                        periodicJob = appIoScope.launchTracking(EmptyCoroutineContext) {
                            while (isActive) {
                                delay(UPDATE_INTERVAL)
                                loadLimitsService.updateLimit()
                            }
                        }
                    } else {
                        remainingTimeJob?.cancel()
                        periodicJob?.cancel()
                    }
                }
        }
    }

    companion object {
        /**
         * 30 * 1000 = 30 000 ms, which is 30 seconds for delay.
         */
        private const val UPDATE_INTERVAL = 30 * 1000L
    }
}
