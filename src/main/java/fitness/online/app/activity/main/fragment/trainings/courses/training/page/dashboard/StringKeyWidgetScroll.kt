/*
 * Base for singletons that keep chart scroll offsets and last data sizes by caller-chosen string
 * key for the process lifetime.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard

open class StringKeyWidgetScroll {
    private val scrollsByKey = mutableMapOf<String, Float>()
    private val dataSizesByKey = mutableMapOf<String, Int>()

    fun getScroll(key: String): Float? =
        scrollsByKey[key]

    fun saveScroll(key: String, value: Float) {
        scrollsByKey[key] = value
    }

    fun removeScroll(key: String) {
        scrollsByKey.remove(key)
    }

    fun hasBiggerSize(
        key: String,
        dataSize: Int
    ): Boolean {
        // Missing keys count as size 0; example: sizes 4 then 4 give true then false.
        val hasBiggerSize = (dataSizesByKey[key] ?: 0) < dataSize
        dataSizesByKey[key] = dataSize
        return hasBiggerSize
    }
}
