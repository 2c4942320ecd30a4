/*
 * Draws a drawable resource as an image that is centered and scaled with ContentScale.Inside, so
 * it shrinks to fit but is never enlarged, and recolored with a tint taken by default from the
 * theme's iconTint.
 */
package fitness.online.app.uiKit.components.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.pressedAlphaClickable

/**
 * The tint goes through ColorFilter.tint, which replaces the drawable's colors with the tint while
 * keeping its shape and transparency.
 */
@Composable
internal fun UiKitIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    tint: Color = SolmeFenDefaults.colors.iconTint,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = contentDescription,
        // Only clickable when a click handler is given
        modifier = if (onClick != null) modifier.pressedAlphaClickable(onClick = onClick) else modifier,
        alignment = Alignment.Center,
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(tint)
    )
}
