/*
 * Turns a series of change reasons into the app's Context state. AppCreated seeds the params with
 * the system context, no locale override and SYSTEM night mode. Every later reason needs that
 * state, derives new ContextParams and rebuilds a configuration context through createState.
 * createState layers a locale override, or on API 32 and lower the system locales, onto the
 * original system context. Below API 31 it also forces the night mode there. applyConfigChange
 * does the rebuild and logs which configuration fields differ from the previous context.
 */
package fitness.online.app.util.appcontext

import android.content.res.Configuration
import android.os.Build
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.ConfigurationCompat
import fitness.online.app.util.darkMode.DarkModeController
import timber.log.Timber

internal class AppContextReducer {

    /**
     * AppCreated ignores currentState and starts over, dropping any earlier locale or night-mode
     * choice. Every other reason throws IllegalArgumentException while currentState is null.
     */
    fun reduce(currentState: AppContextState?, reason: ContextChangedReason): AppContextState {
        return when (reason) {
            is ContextChangedReason.AppCreated -> {
                Timber.i("Setting context from application")
                val params = ContextParams(
                    systemContext = reason.appContext,
                    overriddenLocale = null,
                    nightMode = DarkModeController.AppLightDarkMode.SYSTEM
                )
                createState(params)
            }

            is ContextChangedReason.NightModeChanged -> {
                currentState ?: throw IllegalArgumentException("Expected AppContextState to be initialized via ContextChangedReason.AppCreated first")
                applyConfigChange(currentState) {
                    it.params.copy(nightMode = reason.newMode)
                }
            }

            is ContextChangedReason.LocaleChanged -> {
                currentState ?: throw IllegalArgumentException("Expected AppContextState to be initialized via ContextChangedReason.AppCreated first")
                when {
                    // Here the params stay as they are, so overriddenLocale keeps its earlier
                    // value, which is null after AppCreated.
                    Build.VERSION.SDK_INT >= 33 -> {
                        // On API 33+ the state is kept as it is
                        currentState
                    }

                    else -> {
                        applyConfigChange(currentState) {
                            it.params.copy(overriddenLocale = reason.newLocale)
                        }
                    }
                }
            }

            is ContextChangedReason.OnConfigurationChangedCalled -> {
                currentState ?: throw IllegalArgumentException("Expected AppContextState to be initialized via ContextChangedReason.AppCreated first")
                // With unchanged params the rebuild reads the system context's current
                // configuration again and logs any fields that moved.
                applyConfigChange(currentState) {
                    // The original base context is kept, and the current
                    // overrides are applied again on top of it.
                    it.params
                }
            }
        }
    }

    companion object {

        /**
         * Always builds from params.systemContext, never from the previous derived context, so
         * overrides are applied once and do not pile up across rebuilds.
         */
        private fun createState(params: ContextParams): AppContextState {
            var context = params.systemContext
            val localesOverride = params.overriddenLocale
            // The override copies the system configuration, sets only the locale and wraps it in a
            // new configuration context.
            val overridenContext = localesOverride?.let {
                val baseConfig = context.resources.configuration
                val newConfig = Configuration(baseConfig)
                newConfig.setLocale(localesOverride)
                context.createConfigurationContext(newConfig)
            }
            context = overridenContext ?: run {
                val newLocales = LocaleManagerCompat.getSystemLocales(context)
                // An empty system locale list, or API 33 and up, leaves the context unchanged.
                if (Build.VERSION.SDK_INT <= 32 && !newLocales.isEmpty) {
                    // Up to API 32 the system locales are put into the configuration explicitly
                    val configuration = Configuration(context.resources.configuration)
                    ConfigurationCompat.setLocales(configuration, newLocales)
                    context.createConfigurationContext(configuration)
                } else context
            }
            if (Build.VERSION.SDK_INT < 31) {
                // Read from the system context rather than the derived one, so SYSTEM follows the
                // device's own night bits. For example, with the system at UI_MODE_NIGHT_YES and
                // LIGHT chosen, desiredMode is UI_MODE_NIGHT_NO.
                val mode = params.systemContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                val desiredMode = when (params.nightMode) {
                    DarkModeController.AppLightDarkMode.SYSTEM -> mode
                    DarkModeController.AppLightDarkMode.LIGHT -> Configuration.UI_MODE_NIGHT_NO
                    DarkModeController.AppLightDarkMode.DARK -> Configuration.UI_MODE_NIGHT_YES
                }
                // A new context is created only when the night bits differ from the desired ones.
                if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != desiredMode) {
                    val newConfig = Configuration(context.resources.configuration) // apparently Configuration class implements copy ctor
                    // Clears only the night bits and ORs in the desired value, keeping the other
                    // uiMode bits.
                    newConfig.uiMode = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or desiredMode
                    context = context.createConfigurationContext(newConfig)
                }
            } // below API 31 the night mode is applied to the configuration manually
            // The params are kept so the next reason can derive its params from them.
            return AppContextState(params, context)
        }

        /**
         * The change lambda gets the whole old state. newState is returned whether or not anything
         * differs; the comparison only feeds the log.
         */
        private fun applyConfigChange(state: AppContextState, change: (AppContextState) -> ContextParams): AppContextState {
            val newState = createState(change(state))
            val oldConfig = state.context.resources.configuration
            val newConfig = newState.context.resources.configuration
            val changeStrings = mutableListOf<String>()
            // Values are compared with equals, so equal locale lists count as unchanged.
            fun addChangeEntry(name: String, oldValue: Any, newValue: Any) {
                if (oldValue != newValue) {
                    changeStrings.add("$name: $oldValue → $newValue")
                }
            }
            addChangeEntry("locales", oldConfig.locales, newConfig.locales)
            addChangeEntry("layoutDirection", oldConfig.layoutDirection, newConfig.layoutDirection)
            addChangeEntry("uiMode", oldConfig.uiMode, newConfig.uiMode)
            // A light/dark switch logs both the full uiMode and this masked night value.
            addChangeEntry("nightMode", oldConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK, newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            addChangeEntry("fontScale", oldConfig.fontScale, newConfig.fontScale)
            addChangeEntry("orientation", oldConfig.orientation, newConfig.orientation)
            addChangeEntry("screenWidthDp", oldConfig.screenWidthDp, newConfig.screenWidthDp)
            addChangeEntry("screenHeightDp", oldConfig.screenHeightDp, newConfig.screenHeightDp)
            addChangeEntry("smallestScreenWidthDp", oldConfig.smallestScreenWidthDp, newConfig.smallestScreenWidthDp)
            addChangeEntry("densityDpi", oldConfig.densityDpi, newConfig.densityDpi)
            // colorMode is read only from API 29.
            if (Build.VERSION.SDK_INT >= 29) {
                addChangeEntry("colorMode", oldConfig.colorMode, newConfig.colorMode)
            }
            if (changeStrings.isEmpty()) {
                Timber.d("no changes for configuration change")
            } else {
                Timber.i("Config changes: ${changeStrings.joinToString("\n")}")
            }
            return newState
        }
    }
}
