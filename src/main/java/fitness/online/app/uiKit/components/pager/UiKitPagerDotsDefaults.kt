/*
 * Default dot diameter and gap used by UiKitPagerDots.
 */
package fitness.online.app.uiKit.components.pager

import androidx.compose.ui.unit.dp

object UiKitPagerDotsDefaults {
    val DotSize = 6.dp
    val DotSpacing = 8.dp
}
