/*
 * Holds the fixed 50 by 24 dp size for the training day card's left slot.
 */
package fitness.online.app.uiKit.components.trainingday

import androidx.compose.ui.unit.dp

internal object UiKitTrainingDayCardLeftSlotDefaults {

    val width = 50.dp
    val height = 24.dp
}
