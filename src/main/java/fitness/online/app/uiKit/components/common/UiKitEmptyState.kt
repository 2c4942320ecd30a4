/*
 * Draws a placeholder made of an icon, a title and an optional subtitle, centered horizontally in
 * a full-width column stacked from the top. The column's top and bottom padding both default to
 * 120.dp, which takes a lot of space in small containers, so callers there pass smaller values.
 * textColor tints only the icon. The title always uses the primary text color and the subtitle the
 * secondary one, whatever textColor is.
 */
package fitness.online.app.uiKit.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.SpacerHeight
import fitness.online.app.uiKit.utils.extensions.getString

@Composable
@JvmName("UiKitEmptyState_OB_xUEw")
fun UiKitEmptyState(
    title: TextUi,
    subtitle: TextUi? = null,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    textColor: Color = SolmeFenDefaults.colors.textSecondary,
    topPadding: Dp = 120.dp,
    bottomPadding: Dp = 120.dp,
) {
    // Top arrangement keeps the content just below topPadding even when the caller's modifier
    // makes the column taller than its content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding, bottom = bottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // A null contentDescription leaves the icon unannounced by accessibility services, so the
        // title carries the meaning.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier,
            tint = textColor
        )

        SpacerHeight(18.dp)

        Text(
            text = title.getString(),
            style = SolmeFenDefaults.typography.b2Regular,
            color = SolmeFenDefaults.colors.textPrimaryChangeable,
            textAlign = TextAlign.Center,
        )

        // The 12.dp spacer is emitted only together with the subtitle, so a null subtitle leaves
        // no extra gap under the title.
        subtitle?.let {
            SpacerHeight(12.dp)
            Text(
                text = it.getString(),
                style = SolmeFenDefaults.typography.b4Regular,
                color = SolmeFenDefaults.colors.textSecondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
