/*
 * Provides the training day card's size constants and its composable border, container color and
 * elevation values. Border and elevation are chosen from a ContainerStyle, while cardColors takes
 * a separate Boolean that this object does not link to the style. The functions resolve colors
 * through colorResource, so they must be called during composition.
 */
package fitness.online.app.uiKit.components.trainingday

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import fitness.online.app.R

/**
 * Defaults for the training day card.
 */
object UiKitTrainingDayCardDefaults {

    val CardCornerRadius = 8.dp
    /**
     * These aliases keep each pair equal, so changing CardCornerRadius or CardPadding also changes
     * the values derived from it.
     */
    val ClippedCornerRadius = CardCornerRadius
    val BorderWidth = 1.dp
    val DefaultElevation = 2.dp
    val HighlightedElevation = 0.dp
    val CardPadding = 12.dp
    val CardInnerPadding = CardPadding
    val CardContentPadding = CardInnerPadding
    val CardSpacing = 14.dp

    @Composable
    fun cardBorder(containerStyle: UiKitTrainingDayCardUiModel.ContainerStyle): BorderStroke {
        // DEFAULT and COMPLETED share the plain stroke, and only ACTIVE gets the highlighted
        // stroke.
        val border = when (containerStyle) {
            UiKitTrainingDayCardUiModel.ContainerStyle.DEFAULT,
            UiKitTrainingDayCardUiModel.ContainerStyle.COMPLETED -> R.color.cardViewStroke

            UiKitTrainingDayCardUiModel.ContainerStyle.ACTIVE -> R.color.cardViewHighlightedStroke
        }
        return BorderStroke(
            width = BorderWidth,
            color = colorResource(border)
        )
    }

    @Composable
    fun cardColors(isHighlighted: Boolean = false): CardColors {

        return CardDefaults.cardColors(
            containerColor = colorResource(
                if (isHighlighted) {
                    R.color.highlightContentBg
                } else {
                    R.color.cardViewBg
                }
            )
        )
    }

    @Composable
    fun cardElevation(containerStyle: UiKitTrainingDayCardUiModel.ContainerStyle): CardElevation {

        // ACTIVE gets HighlightedElevation (0 dp), and any other style falls to else and gets 2
        // dp, including any style added later.
        val defaultElevation = when (containerStyle) {
            UiKitTrainingDayCardUiModel.ContainerStyle.ACTIVE -> HighlightedElevation
            else -> DefaultElevation
        }

        return CardDefaults.cardElevation(
            defaultElevation = defaultElevation
        )
    }
}
