/*
 * Defines the runtime permissions the app asks for, each pairing an Android manifest permission
 * name with a request code. The companion exposes the full set and a camera set that depends on
 * the device's API level. The other helpers in this package read permissionName to check or
 * request a permission.
 */
package fitness.online.app.permissions

import android.Manifest
import android.os.Build

sealed class AppPermission(
    val permissionName: String,
    val requestCode: Int
) {

    companion object {
        /**
         * Built on the first read of permissions and reused for every later read.
         */
        private val allPermissions = lazy {
            listOf(
                Camera,
                WriteExternalStorage,
                Notifications,
                AccessFineLocation,
            )
        }

        val permissions: List<AppPermission> get() = allPermissions.value

        /**
         * A getter, so the API check runs on each read. On API 29 it yields Camera and
         * WriteExternalStorage; on API 30 and later it yields only Camera.
         */
        val cameraPermissionsList: List<AppPermission>
            get() = listOfNotNull(
                Camera,
                WriteExternalStorage.takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.R }
            )
    }

    data object Notifications : AppPermission(
        Manifest.permission.POST_NOTIFICATIONS,
        1001
    )

    data object AccessFineLocation : AppPermission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        1002
    )

    data object Camera : AppPermission(
        Manifest.permission.CAMERA,
        1003
    )

    data object WriteExternalStorage : AppPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        1008
    )

}
