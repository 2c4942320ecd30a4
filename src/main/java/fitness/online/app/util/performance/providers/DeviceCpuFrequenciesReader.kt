package fitness.online.app.util.performance.providers

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads each core's maximum frequency from sysfs.
 */
object DeviceCpuFrequenciesReader {

    /**
     * The max frequencies in MHz, in core index order; cores whose file is missing or unreadable
     * are left out, so the list may be empty.
     */
    suspend fun readCpuMaxFrequenciesMhz(): List<Int> = withContext(Dispatchers.IO) {
        val coreCount = runCatching { Runtime.getRuntime().availableProcessors() }.getOrDefault(1)
        (0 until coreCount).mapNotNull { core ->
            runCatching {
                File("/sys/devices/system/cpu/cpu$core/cpufreq/cpuinfo_max_freq")
                    .readText()
                    .trim()
                    .toLong() / 1000
            }.getOrNull()?.toInt()?.takeIf { it > 0 }
        }
    }
}
