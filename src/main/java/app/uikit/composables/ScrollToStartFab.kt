/*
 * Interface for a floating action button: implementers give an icon, click handler and container
 * colour, and Content, callable only inside an AnimatedVisibilityScope, passes them unchanged to
 * UiKitFab.
 */
package app.uikit.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import fitness.online.app.uiKit.components.common.UiKitFab

interface ScrollToStartFab {
    val iconRes: Int

    val onClick: () -> Unit

    val containerColor: Color

    @Composable
    fun AnimatedVisibilityScope.Content() {
        UiKitFab(
            iconRes = iconRes,
            onClick = onClick,
            containerColor = containerColor,
        )
    }
}
