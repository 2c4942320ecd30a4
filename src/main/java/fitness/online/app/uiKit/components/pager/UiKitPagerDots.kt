/*
 * Draws a horizontal row of circular page-indicator dots, one for each page, and fills the dot at
 * the selected index with selectedColor and every other dot with unselectedColor.
 */
package fitness.online.app.uiKit.components.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults

/**
 * Stateless: the caller passes pageCount and selectedPage and must recompose when the page
 * changes, and a selectedPage outside 0 until pageCount highlights no dot.
 */
@Composable
@JvmName("UiKitPagerDots_X_DZ_kE")
fun UiKitPagerDots(
    modifier: Modifier = Modifier,
    pageCount: Int,
    selectedPage: Int,
    dotSize: Dp = UiKitPagerDotsDefaults.DotSize,
    dotSpacing: Dp = UiKitPagerDotsDefaults.DotSpacing,
    selectedColor: Color = SolmeFenDefaults.colors.textPrimaryPermanentLight,
    unselectedColor: Color = SolmeFenDefaults.colors.chipsPageControlImageAlpha60
) {
    // spacedBy puts dotSpacing only between dots, so three default dots span 3 × 6 + 2 × 8 = 34
    // dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dotSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A pageCount of zero or less draws nothing, and pageCount 3 with selectedPage 1 gives
        // unselected, selected, unselected.
        repeat(pageCount) { index ->
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(
                        if (index == selectedPage) selectedColor else unselectedColor
                    )
            )
        }
    }
}
