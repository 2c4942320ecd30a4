/*
 * Copies each emission of the interactor's muscle-group filter into state.musclesFilter. An
 * upstream error is logged and passed to handleError, after which the flow completes and no
 * further filter updates arrive.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun MusclesViewModel.collectSelectedMuscleGroupIds() {
    analyticsInteractor.observeMusclesGroupFilter()
        .catch { e ->
            Timber.e(e, "Unexpected error in MusclesViewModel.observeSelectedMuscleGroupIds()")
            handleError(e)
        }
        .collectLatest { cymeVio ->
            state.update { it.copy(musclesFilter = cymeVio) }
        }
}
