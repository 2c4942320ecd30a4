package fitness.online.app.util

import android.Manifest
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
}
