/*
 * Fixed toolbar, action and icon sizes, plus title color and text style taken from the
 * SolmeFenDefaults theme.
 */
package fitness.online.app.uiKit.components.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults

object UiKitToolbarDefaults {
    val ToolbarHeight = 56.dp
    val ActionSpacing = 4.dp
    val ActionSize = 48.dp
    val IconSize = 24.dp

    val TITLE_COLOR: Color
        @Composable get() = SolmeFenDefaults.colors.textPrimaryChangeable

    val TITLE_STYLE: TextStyle
        @Composable get() = SolmeFenDefaults.typography.h3Bold
}
