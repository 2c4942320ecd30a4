package fitness.online.app.activity.prileTec.result.viewModel

import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Сохраняет состояние маркеров мышц и обновляет state.
 */
internal suspend fun Syntax<ViewState, ViewEffect>.handleSetMuscleMarkersEnabled(
    viewModel: PrileTecViewModel,
    enabled: Boolean,
) {
    viewModel.musclesAnalyticsInteractor.getStorage().setMuscleMarkersEnabled(enabled)
    // The flag is persisted first; the domain state then carries the same value to the current
    // screen.
    viewModel.getDomainStateFlow().update { it.copyWith(isMuscleMarkersEnabled = enabled) }
}
