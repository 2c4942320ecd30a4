package fitness.online.app.uiKit.components.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import fitness.online.app.uiKit.theme.SolmeFenDefaults

object UiKitToolbarDefaults {
    const val ToolbarHeight = 56f
    const val ActionSpacing = 4f
    const val ActionSize = 48f
    const val IconSize = 24f

    /**
     * Composable getters read the current theme on every access, so they work only inside
     * composition.
     */
    val TITLE_COLOR: Color
        @Composable get() = SolmeFenDefaults.colors.title

    val TITLE_STYLE: TextStyle
        @Composable get() = SolmeFenDefaults.typography.h3Bold
}
