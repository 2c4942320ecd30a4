package fitness.online.app.util.appcontext

import android.content.Context
import fitness.online.app.util.darkMode.DarkModeController
import java.util.Locale

/**
 * What the app context is derived from: the system context, the locale override (null for none)
 * and the night mode.
 */
data class ContextParams(
    val systemContext: Context,
    val overriddenLocale: Locale?,
    val nightMode: DarkModeController.AppLightDarkMode,
)
