/*
 * Picks a device performance tier from the media performance class. It tries the platform build
 * value first, then the Play services value, then the androidx default, and the first positive
 * value wins. Each source that is consulted records its value under its own Crashlytics custom
 * key. The function returns null when no source gives a positive class; otherwise the class maps
 * to HIGH, MEDIUM or LOW.
 */
package fitness.online.app.util.performance.providers

import android.content.Context
import android.os.Build

import androidx.core.performance.DefaultDevicePerformance
import androidx.core.performance.play.services.PlayServicesDevicePerformance

import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.crashlytics.CrashlyticsFacadeImpl
import fitness.online.app.util.crashlytics.CrashlyticsKey
import fitness.online.app.util.extensions.unsafeLazy
import fitness.online.app.util.performance.DevicePerformanceTier
import fitness.online.app.util.performance.DeviceTierProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Use media performance class as the main source of the truth, if available.
 */
object MpcDeviceTierProvider : DeviceTierProvider {

    private val crashlyticsFacade: CrashlyticsFacade by unsafeLazy { CrashlyticsFacadeImpl.INSTANCE }

    override suspend fun getTierOrNull(context: Context): DevicePerformanceTier? {
        // The build field exists only from Android 12 (S); its raw value is logged even when zero,
        // but only a positive value is used.
        val mediaMpcVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val mpc = Build.VERSION.MEDIA_PERFORMANCE_CLASS
            crashlyticsFacade.setCustomKey(CrashlyticsKey.CustomKey("device_mpc"), mpc)
            mpc.takeIf { it > 0 }
        } else null
        val playServicesMpc = mediaMpcVersion ?: run {
            val applicationContext = context.applicationContext
            // The Play services query runs on the IO dispatcher, and any exception becomes null,
            // so the chain falls through to the default source.
            withContext(Dispatchers.IO) {
                runCatching {
                    PlayServicesDevicePerformance(applicationContext).mediaPerformanceClass
                }.getOrNull()?.takeIf { it > 0 }
            }?.also { mpc ->
                crashlyticsFacade.setCustomKey(CrashlyticsKey.CustomKey("device_mpc_play_services"), mpc)
            }
        }
        // The elvis return makes the whole function return null when all three sources yield
        // nothing positive.
        val finalMpc = playServicesMpc ?: DefaultDevicePerformance().mediaPerformanceClass.takeIf { it > 0 }
            ?.also { mpc ->
                crashlyticsFacade.setCustomKey(CrashlyticsKey.CustomKey("device_mpc_default"), mpc)
            }
            ?: return null
        Timber.i("MPC tier is available: $finalMpc")
        // For example, a class of 13 fails the 14 check but meets 12, giving MEDIUM; 11 gives LOW.
        return when {
            // MPC >= 14
            finalMpc >= 14 -> DevicePerformanceTier.HIGH
            // MPC >= 12
            finalMpc >= 12 -> DevicePerformanceTier.MEDIUM
            // MPC < 12
            else -> DevicePerformanceTier.LOW
        }
    }
}
