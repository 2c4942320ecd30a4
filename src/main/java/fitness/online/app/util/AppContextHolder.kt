package fitness.online.app.util

import android.content.Context

/**
 * Gives the current app context, with the app's locale and night mode applied.
 */
interface AppContextHolder {

    /**
     * Throws if no context has been set yet.
     */
    fun requireContext(): Context

    val context: Context
        get() = requireContext()
}
