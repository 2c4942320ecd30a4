/*
 * Estimates a device performance tier from RAM and CPU readings. getTierOrNull first builds
 * RamMetrics, taken from ActivityManager memory info or, when that gives no size, from
 * /proc/meminfo. It then builds CpuMetrics from the core count and per-core maximum frequencies,
 * and writes both as Crashlytics custom keys. The decision is an ordered chain of early returns:
 * low-RAM flag, core count, unknown RAM, RAM bands, then CPU frequencies, so each earlier check
 * overrides the later ones.
 */
package fitness.online.app.util.performance.providers

import android.app.ActivityManager
import android.content.Context
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.crashlytics.CrashlyticsFacadeImpl
import fitness.online.app.util.crashlytics.CrashlyticsKey
import fitness.online.app.util.extensions.unsafeLazy
import fitness.online.app.util.performance.DevicePerformanceTier
import fitness.online.app.util.performance.DeviceTierProvider
import fitness.online.app.util.performance.RamMarketingRounding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fallback-определитель tier устройства.
 *
 * Источники данных:
 * - ActivityManager (MemoryInfo + isLowRamDevice)
 * - fallback на /proc/meminfo, если MemoryInfo не дал объём памяти
 * - DeviceCpuFrequenciesReader
 *
 * Чтение /proc/meminfo выполняется на Dispatchers.IO.
 */
object FallbackDeviceTierProvider : DeviceTierProvider {

    private val crashlyticsFacade: CrashlyticsFacade by unsafeLazy { CrashlyticsFacadeImpl.INSTANCE }

    override suspend fun getTierOrNull(context: Context): DevicePerformanceTier? {
        val appCtx = context.applicationContext
        val ram = getRamMetrics(appCtx) ?: return null
        val totalBytesDecTmp = ram.totalBytes
        // This rounded value only feeds the Crashlytics key, so it may come from a null total; the
        // decision below rounds again after the null check.
        val totalBytesRounded = RamMarketingRounding.roundToMarketingGbBytes(totalBytesDecTmp)

        crashlyticsFacade.setCustomKey(
            key = CrashlyticsKey.CustomKey("device_ram_metrics"),
            value = "[is_low_ram=${ram.isLowRamDevice}; total_bytes=${ram.totalBytes}; rounded_bytes=$totalBytesRounded]"
        )

        val cpu = getCpuMetrics()

        crashlyticsFacade.setCustomKey(
            key = CrashlyticsKey.CustomKey("device_cpu_metrics"),
            value = "[core_count=${cpu.coreCount}; top_cores_avg_mhz=${cpu.topNCoresAvgMhz}; max_mhz=${cpu.maxFreqMhz}]"
        )

        // Общие ограничения — возвращают до оценки производительности
        if (ram.isLowRamDevice) return DevicePerformanceTier.LOW
        // Two or fewer cores give MEDIUM however much RAM there is; only the low-RAM flag outranks
        // this.
        if (cpu.coreCount <= 2) return DevicePerformanceTier.MEDIUM

        // Невозможность использовать эвристику по ОЗУ (ram.totalBytes == null or == -1L) —
        // возвращает до оценки производительности
        val totalBytes = ram.totalBytes ?: return DevicePerformanceTier.MEDIUM
        if (totalBytes == -1L) return DevicePerformanceTier.MEDIUM // -1L == недоступно


        // If rounding yields null, the raw byte count is compared instead.
        val roundedTotalBytes = totalBytes.let(RamMarketingRounding::roundToMarketingGbBytes) ?: totalBytes

        // Решение уровня
        //     Если значение может быть null, то берётся безопасное значение по умолчанию,
        //     а дальше — чистый ветвящийся код (when/if).

        // Консервативная эвристика “по диапазонам RAM”
        if (roundedTotalBytes <= 3L * 1024 * 1024 * 1024) return DevicePerformanceTier.LOW

        // Для 4.. GiB: разбираем CPU
        val maxFreq = cpu.maxFreqMhz
        // Очень слабый CPU при ОЗУ до 4 GiB — LOW.
        if (maxFreq != null && roundedTotalBytes <= 4L * 1024 * 1024 * 1024 && maxFreq < 2200) {
            // For example, 4 GiB after rounding with a 2000 MHz peak core lands here, while the
            // same RAM with a 2300 MHz peak falls through to the average check.
            return DevicePerformanceTier.LOW
        }

        // With no positive frequency readings there is no average, so the result stays MEDIUM.
        val topAvg = cpu.topNCoresAvgMhz ?: return DevicePerformanceTier.MEDIUM
        return when {
            // RAM above 3 GiB is already guaranteed here; a top average of 2450 with a peak of
            // 2800 MHz gives HIGH, while 2450 with 2600 gives MEDIUM.
            topAvg >= 2400 && maxFreq != null && maxFreq >= 2700 -> DevicePerformanceTier.HIGH
            else -> DevicePerformanceTier.MEDIUM
        }
    }

    private suspend fun getCpuMetrics(): CpuMetrics {
        // A failing or non-positive processor count becomes 1, so the take below always keeps at
        // least one reading.
        val coreCount = runCatching { Runtime.getRuntime().availableProcessors() }
            .getOrDefault(1)
            .coerceAtLeast(1)

        val cpuMaxFreqs = DeviceCpuFrequenciesReader.readCpuMaxFrequenciesMhz()

        crashlyticsFacade.setCustomKey(
            key = CrashlyticsKey.CustomKey("device_cpu_max_freqs"),
            value = cpuMaxFreqs.toString()
        )

        // This takes the highest entry, whatever the reader's order.
        val maxFreq = cpuMaxFreqs.maxOrNull()?.takeIf { it > 0 }
        // Averages the fastest readings, at most four and never more than the core count; with 8
        // cores, readings 1800, 2400, 2400, 2800, 3000 keep 3000, 2800, 2400, 2400 and average
        // 2650.
        val topAvg = cpuMaxFreqs
            .takeIf { it.isNotEmpty() }
            ?.sortedDescending()
            ?.take(4.coerceAtMost(coreCount))
            ?.average()
            ?.toInt()
            ?.takeIf { it > 0 }

        return CpuMetrics(
            coreCount = coreCount,
            topNCoresAvgMhz = topAvg,
            maxFreqMhz = maxFreq
        )
    }

    private suspend fun getRamMetrics(context: Context): RamMetrics? {
        // This is the only path by which the tier becomes null.
        val am = context.getSystemService(ActivityManager::class.java) ?: return null

        val isLowRamDevice = am.isLowRamDevice
        // A total of zero or less becomes a null success, which triggers the file fallback; an
        // exception here yields a failed Result.
        val memInfoBytes = runCatching<Long?> {
            val memoryInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memoryInfo)

            memoryInfo.totalMem.takeIf { it > 0L }
        }

        // A null memory-info value is replaced by the /proc/meminfo reading, then getOrNull and
        // the positivity filter turn a failure or the -1L result into null.
        val fallbackMemInfoBytes = memInfoBytes
            .mapCoCatching { memInfoResult ->
                memInfoResult ?: readTotalRamFromProcMemInfo()
            }
            .getOrNull()
            ?.takeIf { it > 0L }

        return RamMetrics(
            isLowRamDevice = isLowRamDevice,
            totalBytes = fallbackMemInfoBytes,
        )
    }

    // Объём ОЗУ из строки MemTotal (в КиБ) файла /proc/meminfo; -1L, если прочитать не удалось
    private suspend fun readTotalRamFromProcMemInfo(): Long = withContext(Dispatchers.IO) {
        runCatching {
            val procMeminfoPath = "/proc/meminfo"
            File(procMeminfoPath)
                .bufferedReader()
                .useLines { lines ->
                    val memTotalKb = lines
                        .firstOrNull { it.contains("MemTotal:") }
                        ?.split(Regex("\\s+"))
                        ?.getOrNull(1)
                        ?.toLongOrNull()

                    // The second whitespace-separated token of the MemTotal line is the KiB count,
                    // so "MemTotal: 5853240 kB" gives 5853240 * 1024 bytes.
                    memTotalKb?.times(1024L) ?: -1L
                }
        }.getOrDefault(-1L)
    }

    /**
     * Null frequency fields mean no positive reading was available; coreCount is at least 1 as
     * built by getCpuMetrics.
     */
    data class CpuMetrics(
        val coreCount: Int,
        val topNCoresAvgMhz: Int?,
        val maxFreqMhz: Int?,
    )

    /**
     * totalBytes is null when neither source produced a positive value.
     */
    data class RamMetrics(
        val isLowRamDevice: Boolean,
        val totalBytes: Long?,
    )
}
