/*
 * Closed set of three singleton side effects, so a when over ViewEffect needs no else branch.
 */
package fitness.online.app.activity.prileTec.share.selfie

sealed interface ViewEffect : SideEffect {

    data object ShowImageSourceMenu : ViewEffect

    data object CheckCameraPermissions : ViewEffect

    data object ShowCameraPermissionsAreDeniedToast : ViewEffect

}
