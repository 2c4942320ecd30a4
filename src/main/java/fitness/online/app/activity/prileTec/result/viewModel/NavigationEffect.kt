/*
 * Lists the navigation requests as SideEffect subtypes, so one SideEffect value can hold either
 * these or ViewEffect values, told apart by type. Each data class holds exactly what its
 * destination needs.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import android.net.Uri
import fitness.online.app.activity.prileTec.result.adapter.PrileTecExerciseDelegateItem
import fitness.online.app.activity.prileTec.result.bottomsheet.ActivityTrackingInfoType
import fitness.online.app.analytics.modelviewer.FitnessModelCameraState
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import kotlin.uuid.Uuid

sealed interface NavigationEffect : SideEffect {
    /**
     * exitDelayMs defaults to null, so Close() can be built without giving a delay.
     */
    data class Close(val exitDelayMs: Long? = null) : NavigationEffect

    data class OpenSubscription(
        val analyticsEvent: String,
    ) : NavigationEffect

    data class OpenExerciseHistory(
        val prileTecExercise: PrileTecExerciseDelegateItem,
        val data: WorkoutSessionTimerData,
    ) : NavigationEffect

    data class OpenTrackingInfo(val infoType: ActivityTrackingInfoType) : NavigationEffect

    /**
     * modelCameraState is nullable, like the one in Action.ShareDataReady.
     */
    data class OpenShareScreen(
        val resultUri: Uri,
        val workoutUuid: Uuid,
        val modelCameraState: FitnessModelCameraState?,
    ) : NavigationEffect
}
