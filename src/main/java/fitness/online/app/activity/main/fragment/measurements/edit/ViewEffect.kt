/*
 * One-off UI actions for this measurements edit screen, kept apart from Navigation under
 * SideEffect: hide the keyboard, show an image menu for a type, toggle image progress, report an
 * error, confirm closing, and check camera permissions or report their denial.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType

sealed interface ViewEffect : SideEffect {
    data object HideKeyboard : ViewEffect

    data class ShowImageMenu(
        val type: MeasurementImageType,
        val isRemovable: Boolean,
    ) : ViewEffect

    data class ShowImageProgress(
        val isShow: Boolean,
    ) : ViewEffect

    data class ShowError(
        val error: Throwable,
    ) : ViewEffect

    data object ShowCloseConfirmationAlert : ViewEffect

    data object ShowCameraPermissionsDenied : ViewEffect

    data object CheckCameraPermissions : ViewEffect
}
