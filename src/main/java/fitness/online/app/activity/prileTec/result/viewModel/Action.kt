/*
 * Defines the closed set of events, each a singleton data object when it has no data or a data
 * class holding its payload. Because the interface is sealed, a when over Action can cover every
 * case without an else branch. The event types are named for the things they report, such as
 * clicks, tab selection, delete confirmation and sharing.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import android.graphics.Bitmap
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.prileTec.result.adapter.PrileTecExerciseDelegateItem
import fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareEntryPoint
import fitness.online.app.analytics.modelviewer.FitnessModelCameraState

sealed interface Action {
    data object ScreenDestroyed : Action
    /**
     * User clicked to the exercise
     */
    data class ExerciseClicked(val exercise: PrileTecExerciseDelegateItem) : Action
    data class WorkoutTabSelected(val index: Int) : Action
    /**
     * User clicked to the delete button
     */
    data object DeleteButtonClicked : Action
    /**
     * User confirmed 'delete workout' dialog
     */
    data object DeleteConfirmed : Action
    /**
     * Carries the WorkoutResultShareEntryPoint value for where sharing was started.
     */
    data class ShareResultButtonClicked(val entryPoint: WorkoutResultShareEntryPoint) : Action

    /**
     * Share data (screenshot and optional model camera state) is ready.
     */
    data class ShareDataReady(
        val screenshot: Bitmap,
        val modelCameraState: FitnessModelCameraState?,
    ) : Action

    /**
     * Wraps an InitState from MuscleModelViewManager as it changes.
     */
    data class MuscleModelViewStateChanged(
        val state: MuscleModelViewManager.InitState,
    ) : Action

    data class SetMuscleMarkersEnabled(val isEnabled: Boolean) : Action
    data object ShareReportTooltipShown : Action
}
