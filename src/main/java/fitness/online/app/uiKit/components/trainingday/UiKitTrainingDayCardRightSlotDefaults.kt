package fitness.online.app.uiKit.components.trainingday

import androidx.compose.ui.unit.dp

/**
 * Dimensions of the card's right slot. Every right slot state takes [slotSize], so switching
 * states never resizes the row.
 */
internal object UiKitTrainingDayCardRightSlotDefaults {

    val slotSize = 24.dp
    val dragIconSize = 24.dp
    val dragEndPadding = 0.dp
    val dotSize = 8.dp
    val dotEndPadding = 8.dp
}
