package fitness.online.app.util.performance

import android.content.Context

/**
 * One source of the device performance tier; null when this source cannot tell.
 */
interface DeviceTierProvider {
    suspend fun getTierOrNull(context: Context): DevicePerformanceTier?
}
