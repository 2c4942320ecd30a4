package fitness.online.app.util.performance

/**
 * Rounds the RAM size the system reports (less than installed, since the kernel and firmware
 * reserve some) up to the size it is sold as, e.g. 5.6 GiB reported gives 6 GiB.
 */
object RamMarketingRounding {

    private const val GIB = 1024L * 1024 * 1024

    private val marketingSizesGib = longArrayOf(1, 2, 3, 4, 6, 8, 10, 12, 16, 18, 20, 24, 32)

    /**
     * Null or non-positive input gives null. Sizes above the largest known one are rounded up to
     * a whole GiB.
     */
    fun roundToMarketingGbBytes(totalBytes: Long?): Long? {
        if (totalBytes == null || totalBytes <= 0) return null
        val sizeGib = marketingSizesGib.firstOrNull { it * GIB >= totalBytes }
            ?: ((totalBytes + GIB - 1) / GIB)
        return sizeGib * GIB
    }
}
