/*
 * Exposes the app number formatter to Compose through a static composition local that throws when
 * read without a provider.
 */
@file:JvmName("AppNumberFormatterKt")

package fitness.online.app.uiKit.utils.extensions.formatter

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalNumberFormatter: ProvidableCompositionLocal<AppNumberFormatter> =
    staticCompositionLocalOf<AppNumberFormatter> { error("AppNumberFormatter is not provided") }
