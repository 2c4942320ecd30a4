/*
 * Stores the muscle-marker toggle, then copies the same value into the domain state.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Сохраняет состояние маркеров мышц и обновляет state.
 */
internal suspend fun Syntax<ViewState, SideEffect>.handleSetMuscleMarkersEnabled(
    viewModel: PrileTecViewModel,
    enabled: Boolean,
) {
    viewModel.musclesAnalyticsInteractor.storage.setMuscleMarkersEnabled(enabled)
    // Runs only after the storage call returns without throwing.
    viewModel.domainStateFlow.update { it.copy(isMuscleMarkersEnabled = enabled) }
}
