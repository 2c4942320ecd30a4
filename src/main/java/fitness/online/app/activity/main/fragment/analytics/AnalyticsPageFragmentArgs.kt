/*
 * Holds the single boolean navigation argument for the analytics page. It is written to a Bundle
 * under one key and read back from it, and a missing key falls back to false.
 */
package fitness.online.app.activity.main.fragment.analytics

import android.os.Bundle

data class AnalyticsPageFragmentArgs(
    val isInitialPage: Boolean = false
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_initial_page", this.isInitialPage)
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle?): AnalyticsPageFragmentArgs {
            // A null bundle throws, while a bundle without the key yields false.
            bundle ?: throw IllegalArgumentException("Required arguments are missing!")
            bundle.classLoader = AnalyticsPageFragmentArgs::class.java.classLoader
            val isInitialPage = if (bundle.containsKey("is_initial_page")) {
                bundle.getBoolean("is_initial_page")
            } else {
                false
            }
            return AnalyticsPageFragmentArgs(isInitialPage)
        }
    }
}
