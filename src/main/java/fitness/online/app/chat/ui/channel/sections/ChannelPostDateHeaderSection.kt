/*
 * Shows a post's creation date as a pill-shaped label centred across the full width, plus an empty
 * spacer of the same height that can stand in for it. The instant is turned into epoch
 * milliseconds, wrapped in a java.util.Date and formatted by DateUtils. The formatted text is
 * cached until the instant or the app locale changes. Both composables take their height from
 * ChannelPostDateHeaderDefaults.labelHeight, so swapping one for the other does not shift the
 * layout.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.LocalAppLocale
import fitness.online.app.util.DateUtils
import java.time.Instant
import java.util.Date

internal val placeholderHeight = ChannelPostDateHeaderDefaults.labelHeight

@Composable
internal fun ChannelPostDateHeaderPlaceholder(
    modifier: Modifier = Modifier,
) {
    // Takes the full width at label height but draws nothing.
    Spacer(modifier = modifier
        .fillMaxWidth()
        .height(placeholderHeight)
    )
}

@Composable
fun ChannelPostDateHeaderSection(
    modifier: Modifier = Modifier,
    createdAt: Instant
) {
    // Locale is only a key so the text is rebuilt when the app locale changes
    val locale = LocalAppLocale.current
    val dateText = remember(createdAt, locale) {
        DateUtils.formatDate(Date(createdAt.toEpochMilli()))
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The inner box wraps its text width, so the pill grows with the date string. Vertical
        // padding is 0 because the fixed 24 dp height already sets the size.
        Box(
            modifier = Modifier
                .wrapContentWidth(Alignment.CenterHorizontally)
                .height(ChannelPostDateHeaderDefaults.labelHeight)
                .background(
                    color = SolmeFenDefaults.colors.bgChangeableMenu,
                    shape = ChannelPostDateHeaderDefaults.labelShape
                )
                .padding(
                    horizontal = ChannelPostDateHeaderDefaults.labelHorizontalPadding,
                    vertical = 0.dp
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Limited to one line, so a long date is clipped rather than growing past the fixed
            // height.
            Text(
                text = dateText,
                color = SolmeFenDefaults.colors.textPrimaryChangeable,
                style = SolmeFenDefaults.typography.b5Medium,
                maxLines = 1,
            )
        }
    }
}
