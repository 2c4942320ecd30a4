package fitness.online.app.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import fitness.online.app.R
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks.
 */
object PermissionsHelper {

    /**
     * Whether the app may talk to paired Bluetooth devices: from Android 12 this needs
     * BLUETOOTH_CONNECT, before that it is granted at install.
     */
    @JvmStatic
    fun hasPermissions(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Tells that a permission the screen needs was refused, and offers the app's system settings
     * where it can be granted.
     */
    @JvmStatic
    fun showPermissionDeniedDialog(activity: Activity) {
        DialogHelper.showDialog(
            activity,
            activity.getString(R.string.attention),
            activity.getString(R.string.permission_denied_message),
            {
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            },
            {},
            activity.getString(R.string.open_settings),
            activity.getString(R.string.cancel),
        )
    }
}
