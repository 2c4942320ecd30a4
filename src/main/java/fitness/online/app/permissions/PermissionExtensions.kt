/*
 * Fragment and activity extensions that check, request and classify runtime permissions. Requests
 * go through builders that register an activity-result launcher on the fragment and wrap the
 * caller's lambda. When a result arrives, proceedPermissionResult turns the granted flag and the
 * rationale flag into a PermissionState. The instant and notification helpers report GRANTED
 * without launching when the permission or notifications are already allowed; otherwise they build
 * and launch a single request.
 */
package fitness.online.app.permissions

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment

/**
 * Folds the state of each camera permission into one. GRANTED is returned only if every entry is
 * granted, and PERMANENTLY_DENIED beats DENIED. For example, GRANTED with DENIED gives DENIED, and
 * DENIED with PERMANENTLY_DENIED gives PERMANENTLY_DENIED.
 */
fun Fragment.checkCameraPermissions(): PermissionState {
    val permissions: List<AppPermission> =
        AppPermission.cameraPermissionsList

    val results: List<PermissionState> = permissions.map {
        PermissionsStatusProvider.getPermissionStatus(this, it)
    }

    if (results.all { it == PermissionState.GRANTED }) return PermissionState.GRANTED

    if (results.any { it == PermissionState.PERMANENTLY_DENIED }) return PermissionState.PERMANENTLY_DENIED

    return PermissionState.DENIED
}

fun AppCompatActivity.checkPermission(permission: AppPermission) = ContextCompat.checkSelfPermission(
    this,
    permission.permissionName
) == PackageManager.PERMISSION_GRANTED

/**
 * Registers the launcher at call time, so the returned builder already holds it and build() can be
 * called directly.
 */
fun Fragment.getMultiplePermissionBuilder(permissions: Array<AppPermission>, callback: (Map<String, Boolean>) -> Unit) = MultiplePermissionRequest.Builder(permissions).setResultLauncher(
    registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        MultiplePermissionRequest.ResultCallback(callback)
    )
)

fun Fragment.getSinglePermissionBuilder(
    permission: AppPermission,
    callback: (Boolean) -> Unit
) = SinglePermissionRequest.Builder(permission).setResultLauncher(
    registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        SinglePermissionRequest.ResultCallback(callback)
    )
)

fun Fragment.isPermissionGranted(
    permissionName: String
) = PermissionChecker.checkSelfPermission(
    requireContext(),
    permissionName
) == PermissionChecker.PERMISSION_GRANTED


/**
 * Meant to run right after a result arrives. When the permission was denied, a true rationale flag
 * means the system still lets the app ask again, so the state is DENIED; otherwise it is
 * PERMANENTLY_DENIED.
 */
fun Fragment.proceedPermissionResult(
    permission: AppPermission,
    isGranted: Boolean
) = when {
    isGranted -> PermissionState.GRANTED
    shouldShowRationale(permission) -> PermissionState.DENIED
    else -> PermissionState.PERMANENTLY_DENIED
}


/**
 * Uses the permission's own requestCode, so the activity's onRequestPermissionsResult can tell
 * results apart by that code.
 */
fun AppCompatActivity.requestAllPermissions(
    permission: AppPermission
) = ActivityCompat.requestPermissions(
    this,
    arrayOf(permission.permissionName),
    permission.requestCode
)

fun Fragment.requestInstantPermission(permission: AppPermission, callback: (PermissionState) -> Unit) {
    // Skips registering and launching anything when the permission is already held.
    if (PermissionsStatusProvider.isGranted(requireContext(), permission)) return callback(PermissionState.GRANTED)

    val request = getSinglePermissionBuilder(permission) { isGranted ->
        val permissionState = proceedPermissionResult(permission, isGranted)
        callback(permissionState)
    }.build()

    request.launcher.launch(request.permissionName)
}

fun Fragment.requestPermissionNotification(
    permissionRequestBuilder: SinglePermissionRequest.Builder? = null,
    callback: (PermissionState) -> Unit
) {
    // Checks whether notifications are enabled for the app, not the permission itself, so GRANTED
    // here needs no request.
    if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) return callback(PermissionState.GRANTED)

    // The runtime notification permission only exists from API 33 on
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return callback(PermissionState.GRANTED)

    // A caller-supplied builder carries its own result lambda, so in that case the callback given
    // here is not invoked on the request's result.
    val builder: SinglePermissionRequest.Builder = permissionRequestBuilder ?: getSinglePermissionBuilder(AppPermission.Notifications) { isGranted ->
        val permissionState = proceedPermissionResult(AppPermission.Notifications, isGranted)
        callback(permissionState)
    }

    val permissionRequest = builder.build()
    permissionRequest.launcher.launch(permissionRequest.permissionName)
}

fun AppCompatActivity.shouldRequestPermissionRationale(
    permission: AppPermission
) = ActivityCompat.shouldShowRequestPermissionRationale(
    this,
    permission.permissionName
)

fun Fragment.shouldShowRationale(
    permission: AppPermission
) = shouldShowRequestPermissionRationale(permission.permissionName)
