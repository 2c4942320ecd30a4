/*
 * Lays out one row of quick navigation circles, each an avatar above a one-line label with an
 * optional unread dot. QuickNavCirclesSection gives every item and every empty slot the same
 * weight, so item width depends on the slot count rather than on how many items are present. Each
 * QuickNavCircle resolves its title, draws the avatar clipped to a 60 dp circle and hands the
 * whole item back through the click callback. QuickNavCircleLabel keeps the dot visible by letting
 * the title shrink and clip.
 */
package fitness.online.app.chat.ui.chatlist.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import fitness.online.app.chat.ui.chatlist.model.QuickNavCircleUi
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.SpacerHeight
import fitness.online.app.uiKit.utils.extensions.SpacerWidth
import fitness.online.app.uiKit.utils.extensions.getString

@Composable
fun QuickNavCirclesSection(
    circles: List<QuickNavCircleUi>,
    avatarSize: Int,
    modifier: Modifier = Modifier,
    onCircleClick: (QuickNavCircleUi) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        circles.forEach { item ->
            QuickNavCircle(
                item = item,
                avatarSize = avatarSize,
                modifier = Modifier.weight(1f),
                onClick = onCircleClick
            )
        }

        // Fill the remaining slots up to four so every circle keeps the same width
        val skeletonsCount = 4 - circles.size
        repeat(skeletonsCount) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun QuickNavCircle(
    item: QuickNavCircleUi,
    avatarSize: Int,
    modifier: Modifier,
    onClick: (QuickNavCircleUi) -> Unit
) {
    val title = item.title.getString()

    Column(
        modifier = modifier.clickable { onClick(item) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        ChatAvatar(
            item.avatar,
            avatarSize,
            Modifier
                .size(60.dp)
                .clip(CircleShape)
        )
        SpacerHeight(5.dp)
        QuickNavCircleLabel(
            title = title,
            showUnreadDot = item.showUnreadDot
        )
    }
}

@Composable
private fun QuickNavCircleLabel(
    title: String,
    showUnreadDot: Boolean
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight with fill set to false makes Compose measure the unweighted spacer and dot first
        // and give the title only the leftover width, so a long title is clipped on its single
        // line instead of pushing the dot out of view.
        Text(
            text = title,
            modifier = Modifier.weight(1f, false),
            style = SolmeFenDefaults.typography.b5Regular.copy(letterSpacing = letterSpacing),
            color = SolmeFenDefaults.colors.textPrimaryChangeable,
            overflow = TextOverflow.Clip,
            maxLines = 1,
        )

        if (showUnreadDot) {
            SpacerWidth(4.dp)
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(SolmeFenDefaults.colors.bgPrimaryBrandJava)
            )
        }
    }
}

private val initialIndex = 0
/**
 * Negative em spacing scales with the label's font size and draws the characters slightly closer
 * together.
 */
private val letterSpacing = (-0.41).em
