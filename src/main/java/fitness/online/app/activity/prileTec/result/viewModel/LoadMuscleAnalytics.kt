/*
 * Runs the full muscle-analytics load inside coRunCatching and logs any failure with the workout
 * UUID.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Загружает мышечную аналитику и сохраняет её в domain-state.
 */
internal suspend fun Syntax<ViewState, SideEffect>.loadMuscleAnalytics(
    viewModel: PrileTecViewModel,
) {
    // The UUID is resolved outside the catch block, so the log can include it, and a failure here
    // is not caught.
    val guid = getSelectedWorkoutUuid(viewModel)

    coRunCatching {
        loadMuscleAnalyticsFull(viewModel, guid)
    }.onFailure { error ->
        Timber.e(error, "Failed muscles to load workout result: $guid")
    }
}
