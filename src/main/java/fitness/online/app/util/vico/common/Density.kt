/*
 * Exposes Context and Resources extension properties for display density, night mode and layout
 * direction, and picks Vico's dark or light DefaultColors from the night-mode check.
 */
package fitness.online.app.util.vico.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import com.patrykandpatrick.vico.core.common.DefaultColors

val Context.density: Float
    get() = resources.displayMetrics.density

val Context.isDarkMode: Boolean
    get() = resources.isDarkMode

/**
 * Only the night bits of uiMode are compared; any value other than UI_MODE_NIGHT_YES, including
 * undefined, counts as light.
 */
val Resources.isDarkMode: Boolean
    get() =
        when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }

val Context.isLtr: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR

@get:SuppressLint("RestrictedApi")
val Context.defaultColors: DefaultColors
    get() = if (isDarkMode) DefaultColors.Dark else DefaultColors.Light
