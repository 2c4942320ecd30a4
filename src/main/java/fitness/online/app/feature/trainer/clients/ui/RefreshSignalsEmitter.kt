/*
 * Pushes one refresh signal into the view model's refreshSignals with tryEmit, which returns
 * without suspending.
 */
package fitness.online.app.feature.trainer.clients.ui

import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab

internal class RefreshSignalsEmitter(private val viewModel: TrainerClientsViewModel) {
    suspend operator fun invoke(tab: TrainerClientsTab) {
        viewModel.refreshSignals.tryEmit(Unit)
    }
}
