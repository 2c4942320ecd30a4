package fitness.online.app.uiKit.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One shared instance of the spacing and sizes the UiKit components and screens lay out with.
 */
data object UiKitDefaultDimens {
    val horizontalPadding: Dp = 16.dp
    val verticalPadding: Dp = 16.dp
    val contentHorizontalPadding: Dp = 16.dp
    val contentTopPadding: Dp = 16.dp
    val buttonHeight: Dp = 48.dp
    val iconSize: Dp = 24.dp
}

/**
 * Throws on read unless an ancestor provides dimens; no fallback exists.
 */
val LocalUiKitDimens: ProvidableCompositionLocal<UiKitDefaultDimens> = staticCompositionLocalOf {
    error("No UI Kit Dimens provided")
}
