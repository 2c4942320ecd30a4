/*
 * Bundles a launcher for several permissions with the names it should request. A Builder maps
 * AppPermission entries to their manifest names, and ResultCallback hands the launcher's map of
 * permission name to granted flag to a plain lambda.
 */
package fitness.online.app.permissions

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher

class MultiplePermissionRequest(
    val launcher: ActivityResultLauncher<Array<String>>,
    val permissionNames: Array<String>
) {

    class Builder(private val permissions: Array<AppPermission>) {

        /**
         * Calling build() before setResultLauncher throws, because nothing else sets this
         * property.
         */
        private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

        fun setResultLauncher(resultLauncher: ActivityResultLauncher<Array<String>>): Builder =
            apply { activityResultLauncher = resultLauncher }

        fun build() = MultiplePermissionRequest(
            activityResultLauncher,
            permissions.map { it.permissionName }.toTypedArray()
        )

    }

    class ResultCallback(
        private val callback: (Map<String, Boolean>) -> Unit
    ) : ActivityResultCallback<Map<String, Boolean>> {

        override fun onActivityResult(result: Map<String, Boolean>) {
            callback(result)
        }
    }

}
