/*
 * Lists the events the measurement edit screen can emit, as one sealed hierarchy so a when over
 * Action can cover every case. Screen-level save, cancel and back events sit at the top level,
 * photo events sit under ImageAction keyed by MeasurementImageType, and form edits sit under
 * UpdateAction.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import android.net.Uri
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType

sealed interface Action {

    data object OnCancelBtnPressed : Action
    data object OnSaveBtnPressed : Action
    data object OnBackPressed : Action
    data object OnQuitWithoutSaving : Action

    sealed interface ImageAction : Action {
        /**
         * The uri is nullable, so a handler must allow for a selection that returned no image.
         */
        data class OnSelectSuccess(val uri: Uri?) : ImageAction
        data class OnTakeSuccess(val uri: Uri) : ImageAction

        data object PermissionCameraGranted : ImageAction
        data object PermissionCameraDenied : ImageAction

        data class OnDeleteClick(val type: MeasurementImageType) : ImageAction

        data class OnTakeClick(val type: MeasurementImageType) : ImageAction
        data class OnSelectClick(val type: MeasurementImageType) : ImageAction
        data class OnClick(val type: MeasurementImageType) : ImageAction
        data class OnErrorClick(val type: MeasurementImageType) : ImageAction

        data class OnCropSuccess(val uri: Uri) : ImageAction
        /**
         * The throwable is nullable, so a failure may arrive with no cause attached.
         */
        data class OnCropFailed(val throwable: Throwable?) : ImageAction
    }

    sealed interface UpdateAction : Action {
        data object OnDateSelectClick : UpdateAction

        data class OnDateSelectedSuccess(
            val year: Int,
            val month: Int,
            val day: Int,
        ) : UpdateAction

        data class OnMissionChange(val mission: String) : UpdateAction
        data class OnTrainerNameChange(val trainerName: String) : UpdateAction

        /**
         * The value arrives as raw, unparsed text, paired with the measurement type it belongs to.
         */
        data class OnMeasureChanged(
            val type: MeasurementType,
            val value: String,
        ) : UpdateAction
    }
}
