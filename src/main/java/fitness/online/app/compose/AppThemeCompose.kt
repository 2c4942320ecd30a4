/*
 * Wraps composable content in the SolmeFenWrapper theme. It passes the dark-mode flag, which
 * defaults to the system setting, and a locale taken from the current resources.
 */
package fitness.online.app.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalResources
import fitness.online.app.uiKit.theme.SolmeFenWrapper
import fitness.online.app.util.locale.LocaleHelper

@Composable
fun AppThemeCompose(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val resources = LocalResources.current
    // Keyed on configuration and resources, so the locale is looked up again only when one of them
    // changes, not on every recomposition.
    val locale = remember(configuration, resources) {
        LocaleHelper.getLocale(resources)
    }
    SolmeFenWrapper(
        darkTheme = darkTheme,
        locale = locale,
        content = content,
    )
}
