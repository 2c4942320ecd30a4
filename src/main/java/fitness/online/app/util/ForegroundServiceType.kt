package fitness.online.app.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import timber.log.Timber

/**
 * The foreground service type the app declares for WorkManager's foreground service in its
 * manifest; 0 when none is declared or the system has no such types.
 */
fun getAppForegroundServiceType(context: Context): Int {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return 0
    return runCatching {
        val component = ComponentName(context, "androidx.work.impl.foreground.SystemForegroundService")
        context.packageManager.getServiceInfo(component, PackageManager.GET_META_DATA).foregroundServiceType
    }.onFailure { Timber.e(it, "Failed to read the foreground service type") }
        .getOrDefault(0)
}
