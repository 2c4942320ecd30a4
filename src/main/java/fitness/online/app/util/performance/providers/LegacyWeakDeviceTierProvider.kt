package fitness.online.app.util.performance.providers

import android.os.Build

import fitness.online.app.util.performance.DevicePerformanceTier

import java.io.RandomAccessFile
import java.util.Locale

import kotlin.math.ceil

/**
 * Heuristically selects a performance tier.
 *
 * Uses simple per-core CPU frequency analysis + core count.
 * Available on all Android versions.
 */
object LegacyWeakDeviceTierProvider {

    /* SDK level the version thresholds below are relative to */
    private val sdkBaseline = 36
    /**
     * Get device performance tier from the SDK level, the core count
     * and the average max CPU frequency.
     */
    fun getLegacyTier(): DevicePerformanceTier {
        // The core count also sets how many per-core frequency files are probed.
        val coreCount: Int = Runtime.getRuntime().availableProcessors()
        val cpuMhz: Int = getAverageMaxCpuFreqMhzSafe(coreCount)
        val androidApiVer: Int = Build.VERSION.SDK_INT
        // Score is total MHz over 17,200. For example, 8 cores at 2,400 MHz give 19,200 / 17,200 ≈
        // 1.12, which is HIGH on API 34+.
        return if (cpuMhz <= 0 || coreCount <= 0) {
            // CPU info unavailable - assume a medium device
            DevicePerformanceTier.MEDIUM
        } else {
            // Evaluate
            when {
                // High tier:
                ( // For devices starting with API 34...
                    androidApiVer >= sdkBaseline - 2 && //  ~ Android 14
                    // ...with atleast 8 cores...
                    coreCount >= 8 &&
                    // ...and a total frequency score of at least 1.1
                    ((cpuMhz * coreCount) / 17_200.0) >= 1.1
                ) -> DevicePerformanceTier.HIGH
                // Medium tier:
                ( // For devices above API 27...
                    androidApiVer > sdkBaseline - 9 && // ~ Android 8.1
                    // ...with atleast 4 cores...
                    coreCount >= 4 &&
                    // ...and a total frequency score of at least 0.8
                    ((cpuMhz * coreCount) / 17_200.0) >= 0.8
                ) -> DevicePerformanceTier.MEDIUM
                // Weak device
                else -> DevicePerformanceTier.LOW
            }
        }
    }

    /**
     * Average max frequency (MHz) of all readable cores, or -1 if none could be read.
     */
    private fun getAverageMaxCpuFreqMhzSafe(coreCount: Int): Int {
        var maxFrequencyMhzSum = 0
        var successCount = 0
        for (i in 0 until coreCount) {
            // Unreadable or malformed cores are skipped
            runCatching {
                RandomAccessFile(
                    String.format(
                        Locale.ENGLISH,
                        "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                        i
                    ),
                    "r"
                ).use { reader ->
                    val freqContents = reader.readLine()
                    // A null line means the file was empty. Non-numeric text makes toInt throw, so
                    // runCatching skips the core before it is counted.
                    if (freqContents != null) {
                        // Found a core's frequency
                        val freq = freqContents.toInt()
                        // The file holds kHz and integer division truncates, so 1,804,800 becomes
                        // 1804 MHz.
                        maxFrequencyMhzSum += (freq / 1000)
                        successCount++
                    }
                }
            }
        }
        // Divides only by the cores actually read and rounds up. For example, 4,000 MHz over 3
        // cores is 1333.3, which becomes 1334.
        return when {
            // All calls to the File API were unsuccessful
            successCount <= 0 -> -1
            else -> ceil(maxFrequencyMhzSum / successCount.toDouble()).toInt()
        }
    }
}
