// Stand-in for Jetpack Core Performance (androidx.core:core-performance / core-performance-play-services; not served on Maven Central): only what the app calls; no network.
package androidx.core.performance

import android.os.Build

/** The class the platform declares (Build.VERSION.MEDIA_PERFORMANCE_CLASS, API 31+); 0 below API 31. */
class DefaultDevicePerformance : DevicePerformance {
    override val mediaPerformanceClass: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.VERSION.MEDIA_PERFORMANCE_CLASS else 0
}
