/*
 * Exposes the app time formatter to Compose; reading it outside a providing scope throws rather
 * than falling back.
 */
@file:JvmName("AppTimeFormatterKt")

package fitness.online.app.uiKit.utils.extensions.formatter

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalTimeFormatter: ProvidableCompositionLocal<AppTimeFormatter> =
    staticCompositionLocalOf<AppTimeFormatter> { error("AppTimeFormatter is not provided") }
