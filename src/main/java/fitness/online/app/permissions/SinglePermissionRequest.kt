/*
 * Mirrors MultiplePermissionRequest for one permission. The Builder pairs a registered launcher
 * with the permission's manifest name, and ResultCallback forwards the launcher's single granted
 * flag to a lambda.
 */
package fitness.online.app.permissions

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher

class SinglePermissionRequest(
    val launcher: ActivityResultLauncher<String>,
    val permissionName: String
) {

    class Builder(private val permission: AppPermission) {

        /**
         * Must be set through setResultLauncher before build(), which otherwise throws on the
         * unset property.
         */
        private lateinit var activityResultLauncher: ActivityResultLauncher<String>

        fun setResultLauncher(resultLauncher: ActivityResultLauncher<String>): Builder =
            apply { activityResultLauncher = resultLauncher }

        fun build() = SinglePermissionRequest(
            activityResultLauncher,
            permission.permissionName
        )

    }

    class ResultCallback(
        private val callback: (Boolean) -> Unit
    ) : ActivityResultCallback<Boolean> {
        override fun onActivityResult(result: Boolean) {
            callback(result)
        }
    }
}
