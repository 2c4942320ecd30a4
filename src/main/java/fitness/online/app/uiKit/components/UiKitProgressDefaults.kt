/*
 * Holds a shared default size for progress components.
 */
package fitness.online.app.uiKit.components

import androidx.compose.ui.unit.dp

object UiKitProgressDefaults {
    val DefaultSize = 40.dp
}
