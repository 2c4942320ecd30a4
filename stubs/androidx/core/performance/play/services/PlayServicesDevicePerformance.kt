// Stand-in for Jetpack Core Performance (androidx.core:core-performance / core-performance-play-services; not served on Maven Central): only what the app calls; no network.
package androidx.core.performance.play.services

import android.content.Context
import androidx.core.performance.DefaultDevicePerformance
import androidx.core.performance.DevicePerformance

/**
 * The class Google Play services would estimate for the device. Play services' device-performance
 * API is not available here, so the platform's declared class is reported, as the library does
 * before Play services has answered.
 */
class PlayServicesDevicePerformance(context: Context) : DevicePerformance {
    override val mediaPerformanceClass: Int = DefaultDevicePerformance().mediaPerformanceClass
}
