/*
 * Links a state check to a multiple-permission request. It also adds a camera-specific builder
 * whose result is turned into a PermissionState.
 */
package fitness.online.app.permissions

import androidx.fragment.app.Fragment

fun MultiplePermissionRequest.Builder.checkPermissionsAndRequest(
    checkPermissionState: () -> PermissionState,
    onPermissionStateResolved: (PermissionState) -> Unit
) {
    // Only GRANTED short-circuits. DENIED and PERMANENTLY_DENIED both launch the request, and that
    // outcome reaches the builder's own callback rather than onPermissionStateResolved.
    val state: PermissionState? = checkPermissionState().takeIf { it == PermissionState.GRANTED }
    if (state != null) {
        onPermissionStateResolved(state)
    } else {
        val request: MultiplePermissionRequest = build()
        request.launcher.launch(request.permissionNames)
    }
}

fun Fragment.getCameraPermissionRequestBuilder(
    callback: (PermissionState) -> Unit,
): MultiplePermissionRequest.Builder {
    val builder: MultiplePermissionRequest.Builder = getMultiplePermissionBuilder(
        permissions = AppPermission.cameraPermissionsList.toTypedArray(),
        callback = { results: Map<String, Boolean> ->
            val permissionState: PermissionState = if (results.values.all { it }) {
                PermissionState.GRANTED
            } else {
                checkCameraPermissions()
            }
            callback(permissionState)
        }
    )
    return builder
}
