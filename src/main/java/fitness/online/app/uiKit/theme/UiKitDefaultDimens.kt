package fitness.online.app.uiKit.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Throws on read unless an ancestor provides dimens; no fallback exists.
 */
val LocalUiKitDimens: ProvidableCompositionLocal<UiKitDefaultDimens> = staticCompositionLocalOf {
    error("No UI Kit Dimens provided")
}
