/*
 * Draws the action button under a channel post as a tappable row: a brand-coloured title followed
 * by a 16 dp right-arrow icon. The whole padded row is the click target, and the caller supplies
 * the text and the click handler.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.SpacerWidth
import fitness.online.app.uiKit.utils.extensions.getString

@Composable
fun ChannelPostActionButtonSection(
    title: TextUi,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    // clickable comes before padding, so the 12 dp by 8 dp padding is part of the touch and ripple
    // area. Reversing the order would shrink the target to the text and icon.
    Row(
        modifier = modifier
            .clickable(
                onClick = onClick
            )
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text and icon use the same brand colour, so the row reads as one link.
        Text(
            text = title.getString(),
            style = SolmeFenDefaults.typography.b3Regular,
            color = SolmeFenDefaults.colors.bgPrimaryBrandJava
        )
        // Fixed 8 dp gap between the title and the arrow.
        SpacerWidth(8.dp)
        // The arrow is decorative: contentDescription is null, so accessibility services announce
        // only the title.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_16),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = SolmeFenDefaults.colors.bgPrimaryBrandJava
        )
    }
}
