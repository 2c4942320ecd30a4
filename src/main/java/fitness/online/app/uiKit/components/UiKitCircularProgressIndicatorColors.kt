/*
 * Holds the indicator and track colours chosen per progress style.
 */
package fitness.online.app.uiKit.components

import androidx.compose.ui.graphics.Color

internal data class UiKitCircularProgressIndicatorColors(
    val indicatorColor: Color,
    val trackColor: Color
)
