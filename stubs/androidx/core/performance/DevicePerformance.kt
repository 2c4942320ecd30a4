// Stand-in for Jetpack Core Performance (androidx.core:core-performance / core-performance-play-services; not served on Maven Central): only what the app calls; no network.
package androidx.core.performance

/** The device's media performance class; 0 when the device declares none. */
interface DevicePerformance {
    val mediaPerformanceClass: Int
}
