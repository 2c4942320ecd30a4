/*
 * Keeps the clients list in the Orbit state in step with the selected tab. Each distinct tab first
 * clears the list. That tab's paged clients are then loaded, mapped to delegate items and cached.
 * Each result is stored with isRefreshing set to false.
 */
package fitness.online.app.feature.trainer.clients.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import org.orbitmvi.orbit.syntax.Syntax

internal class ObserveClientsBlock(
    private val syntax: Syntax<ViewState, *>,
    private val viewModel: TrainerClientsViewModel,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        // combine emits only after both the tab flow and refreshSignals have produced a value.
        // flatMapLatest drops the previous paging flow whenever a new tab or refresh arrives.
        viewModel.container.stateFlow
            .map { it.selectedTab }
            .distinctUntilChanged()
            .onEach {
                // Empties the list as soon as the tab changes, before the new tab's pages load.
                syntax.reduce { state.copy(pagingData = PagingData.empty()) }
            }
            // Re-emit the current tab every time a refresh is signalled
            .combine(viewModel.refreshSignals) { tab, _ -> tab }
            .flatMapLatest { tab ->
                viewModel.clientsInteractor.observeClientsPaged(tab.domainTab)
            }
            .map { pagingData ->
                pagingData.map { client -> viewModel.toDelegateItem(client) }
            }
            .cachedIn(viewModel.viewModelScope + Dispatchers.Default)
            .collect { pagingData ->
                syntax.reduce {
                    state.copy(
                        pagingData = pagingData,
                        isRefreshing = false,
                    )
                }
            }
    }
}
