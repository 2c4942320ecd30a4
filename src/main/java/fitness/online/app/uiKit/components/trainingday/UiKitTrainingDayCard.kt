/*
 * Draws a full-width, tappable card for one training day: a row with a left slot, a day label
 * above a title, and a right slot. The public card takes its shape, colors, elevation and border
 * from UiKitTrainingDayCardDefaults, using the model's containerStyle and the enabled flag. It
 * then hands the model to a private content row. That row reads the model's id, leftSlot,
 * dayLabel, trainingDayTitle and rightSlot and passes each to its own slot composable. A caller's
 * contentModifier travels unchanged through the row to the right slot as its dragModifier.
 */
package fitness.online.app.uiKit.components.trainingday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.clickableWithRipple
import fitness.online.app.uiKit.utils.extensions.getString

/**
 * The enabled flag is passed only to cardColors; clickableWithRipple receives onClick and
 * onLongClick as given, whatever enabled is.
 */
@Composable
fun UiKitTrainingDayCard(
    model: UiKitTrainingDayCardUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    contentModifier: Modifier? = null,
    enabled: Boolean = false
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithRipple(onClick, onLongClick),
        shape = RoundedCornerShape(UiKitTrainingDayCardDefaults.CardCornerRadius),
        colors = UiKitTrainingDayCardDefaults.cardColors(enabled),
        elevation = UiKitTrainingDayCardDefaults.cardElevation(model.containerStyle),
        border = UiKitTrainingDayCardDefaults.cardBorder(model.containerStyle)
    ) {
        // The alpha argument is not passed here, so this card always draws its content at the
        // default alpha of 1f.
        UiKitTrainingDayCardContent(model, rightSlotModifier = contentModifier)
    }
}

@Composable
private fun UiKitTrainingDayCardContent(
    data: UiKitTrainingDayCardUiModel,
    alpha: Float = 1f,
    modifier: Modifier = Modifier,
    rightSlotModifier: Modifier? = null
) {
    // The row sets no start padding. The left edge gap comes from CardContentPadding on the left
    // slot instead, so moving the content's start means changing that slot modifier.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = UiKitTrainingDayCardDefaults.CardPadding,
                end = UiKitTrainingDayCardDefaults.CardInnerPadding,
                bottom = UiKitTrainingDayCardDefaults.CardPadding
            )
            .alpha(alpha = alpha),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        UiKitTrainingDayCardLeftSlot(
            cardId = data.id,
            leftSlot = data.leftSlot,
            modifier = Modifier.padding(start = UiKitTrainingDayCardDefaults.CardContentPadding)
        )
        Spacer(modifier = Modifier.width(UiKitTrainingDayCardDefaults.CardSpacing))
        // weight(1f) gives the text column all the width left over by the slots and spacers, which
        // holds the right slot against the end padding.
        TrainingDayTextContent(
            dayLabel = data.dayLabel,
            title = data.trainingDayTitle,
            modifier = Modifier.weight(1f)
        )
        // The gap before the right slot reuses the ClippedCornerRadius value as its width.
        Spacer(modifier = Modifier.width(UiKitTrainingDayCardDefaults.ClippedCornerRadius))
        UiKitTrainingDayCardRightSlot(
            rightSlot = data.rightSlot,
            dragModifier = rightSlotModifier
        )
    }
}

@Composable
private fun TrainingDayTextContent(
    dayLabel: TextUi,
    title: TextUi,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = dayLabel.getString(),
            color = colorResource(R.color.textColorPrimarySecond),
            style = SolmeFenDefaults.typography.b4Regular
        )

        // A fixed 2 dp gap separates the day label from the title.
        Spacer(modifier = Modifier.height(2.dp))

        Text(
            text = title.getString(),
            color = SolmeFenDefaults.colors.textPrimary,
            style = SolmeFenDefaults.typography.b2Medium
        )
    }
}
