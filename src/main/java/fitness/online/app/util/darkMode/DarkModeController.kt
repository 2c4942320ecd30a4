package fitness.online.app.util.darkMode

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import fitness.online.app.App
import fitness.online.app.util.appcontext.ContextChangedReason

/**
 * Keeps the light/dark choice made in settings and applies it to the app.
 */
object DarkModeController {

    enum class AppLightDarkMode(val nightMode: Int) {
        LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
        DARK(AppCompatDelegate.MODE_NIGHT_YES),
        SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    }

    private const val KEY_APP_THEME_MODE = "app_theme_mode"

    private val prefs: SharedPreferences by lazy {
        App.appContext.getSharedPreferences("dark mode storage", Context.MODE_PRIVATE)
    }

    /**
     * The stored mode; SYSTEM while nothing (or an unknown name) is stored.
     */
    val appThemeMode: AppLightDarkMode
        get() {
            val stored = prefs.getString(KEY_APP_THEME_MODE, null)
            return AppLightDarkMode.entries.firstOrNull { it.name == stored } ?: AppLightDarkMode.SYSTEM
        }

    /**
     * Applies the stored mode at start-up.
     */
    fun applyAppCurrentMode(application: Application) {
        applyMode(appThemeMode)
    }

    /**
     * Stores and applies [mode]; the caller recreates its screens.
     */
    fun changeMode(mode: AppLightDarkMode, activity: Activity) {
        prefs.edit().putString(KEY_APP_THEME_MODE, mode.name).apply()
        applyMode(mode)
    }

    private fun applyMode(mode: AppLightDarkMode) {
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
        App.singletonEntryPoint.appContextHolder()
            .dispatchChange(ContextChangedReason.NightModeChanged(mode))
    }

    /**
     * Whether the app currently draws in dark: the chosen mode, or the system's for SYSTEM.
     */
    fun isDarkMode(): Boolean = when (appThemeMode) {
        AppLightDarkMode.LIGHT -> false
        AppLightDarkMode.DARK -> true
        AppLightDarkMode.SYSTEM -> isCurrentThemeDark()
    }

    fun isDarkModeEnabled(): Boolean = isDarkMode()

    /**
     * Reads the night bits of the app context's configuration.
     */
    fun isCurrentThemeDark(): Boolean =
        App.appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
}
