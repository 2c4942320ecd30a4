/*
 * Events the reducer handles: app creation with the base context, a chosen locale or night mode,
 * and a configuration change that carries no data.
 */
package fitness.online.app.util.appcontext

import android.content.Context
import fitness.online.app.util.darkMode.DarkModeController
import java.util.Locale

sealed interface ContextChangedReason {
    data class AppCreated(val appContext: Context) : ContextChangedReason
    data class LocaleChanged(val newLocale: Locale) : ContextChangedReason
    data class NightModeChanged(val newMode: DarkModeController.AppLightDarkMode) : ContextChangedReason
    data object OnConfigurationChangedCalled : ContextChangedReason
}
