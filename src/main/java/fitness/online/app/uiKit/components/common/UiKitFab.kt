/*
 * Wraps a Material3 floating action button in a fixed 56.dp circle that holds a 24.dp icon, with
 * the surface color taken from the theme. Elevation stays at 6.dp except while pressed, when it
 * rises to 8.dp.
 */
package fitness.online.app.uiKit.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults

@Composable
@JvmName("UiKitFab_ww6aTOc")
fun UiKitFab(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier
            .size(56.dp),
        shape = CircleShape,
        containerColor = SolmeFenDefaults.colors.bgChangeableLayer,
        contentColor = SolmeFenDefaults.colors.textPrimaryChangeable,
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = 6.dp,
            pressedElevation = 8.dp,
            focusedElevation = 6.dp,
            hoveredElevation = 6.dp
        )
    ) {
        // The containerColor parameter tints this icon, not the button. With the default
        // Color.Unspecified the Icon applies no tint, so the drawable's own colors show instead of
        // contentColor.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = containerColor
        )
    }
}
