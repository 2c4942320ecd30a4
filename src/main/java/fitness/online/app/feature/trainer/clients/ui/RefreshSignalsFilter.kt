/*
 * Wraps a shared flow of tabs and passes on only values equal to the view model's currently
 * selected domain tab, checked when each value arrives.
 */
package fitness.online.app.feature.trainer.clients.ui

import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class RefreshSignalsFilter(
    private val upstream: SharedFlow<TrainerClientsTab>,
    private val viewModel: TrainerClientsViewModel,
) : Flow<TrainerClientsTab> {
    override suspend fun collect(collector: FlowCollector<TrainerClientsTab>) {
        upstream.collect {
            // Only pass on signals for the tab that is currently selected
            if (it == viewModel.container.stateFlow.value.selectedTab.domainTab) {
                collector.emit(it)
            }
        }
    }
}
