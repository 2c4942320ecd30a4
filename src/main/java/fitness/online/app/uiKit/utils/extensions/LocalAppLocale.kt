/*
 * Composition local for the app locale; readers outside any provider get Locale.getDefault()
 * instead.
 */
package fitness.online.app.uiKit.utils.extensions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import java.util.Locale

val LocalAppLocale: ProvidableCompositionLocal<Locale> = staticCompositionLocalOf(Locale::getDefault)
