package fitness.online.app.util

import android.app.ActivityManager
import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.crashlytics.CrashlyticsKey
import fitness.online.app.util.performance.DevicePerformanceTier
import fitness.online.app.util.performance.providers.LegacyWeakDeviceTierProvider

/**
 * Classifies the device once at startup. Until [initialize] completes the device counts as
 * neither weak nor low on RAM.
 */
object WeakDeviceHelper {

    @Volatile
    var isWeakDevice: Boolean = false
        private set

    @Volatile
    var isLowRamDevice: Boolean = false
        private set

    /**
     * The tier comes from the CPU estimate of [LegacyWeakDeviceTierProvider].
     */
    suspend fun initialize(context: Context, crashlyticsFacade: CrashlyticsFacade) {
        isLowRamDevice = context.getSystemService(ActivityManager::class.java)?.isLowRamDevice == true
        val tier = LegacyWeakDeviceTierProvider.getLegacyTier()
        this.tier = tier
        isWeakDevice = tier == DevicePerformanceTier.LOW
        crashlyticsFacade.setCustomKey(CrashlyticsKey.CustomKey("device_tier"), tier.name)
    }

    fun canAnimate(): Boolean = !isWeakDevice

    fun isNotWeakDevice(): Boolean = !isWeakDevice

    /** A low-end device is a weak one (the LOW tier). */
    fun isLowEndDevice(): Boolean = isWeakDevice

    /** The tier found by [initialize]; null until then. */
    @Volatile
    private var tier: DevicePerformanceTier? = null

    /** True only for the HIGH tier; false until [initialize] completes. */
    fun isHighEndDevice(): Boolean = tier == DevicePerformanceTier.HIGH

    /**
     * True for the MEDIUM tier and above, so a high-end device that misses another condition of a
     * higher level still qualifies for the medium one; false until [initialize] completes.
     */
    fun isMidRangeDevice(): Boolean =
        tier == DevicePerformanceTier.MEDIUM || tier == DevicePerformanceTier.HIGH

    /**
     * Weak devices buffer less video ahead to save memory; others keep the player's default
     * (null).
     */
    fun getDefaultLoadControl(): LoadControl? =
        if (isWeakDevice) {
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    WEAK_MIN_BUFFER_MS,
                    WEAK_MAX_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
                )
                .build()
        } else {
            null
        }

    private const val WEAK_MIN_BUFFER_MS = 5_000
    private const val WEAK_MAX_BUFFER_MS = 15_000
}
