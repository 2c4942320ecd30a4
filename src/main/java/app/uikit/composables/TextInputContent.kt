/*
 * Places the caller's editable field inside a Box and surrounds it with an optional label, an
 * optional placeholder, a divider and optional supporting text. Each optional text is drawn only
 * when it differs from TextUi.EmptyText.
 */
package app.uikit.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.components.UiKitDivider
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.SpacerHeight
import fitness.online.app.uiKit.utils.extensions.getString

/**
 * Lays out a text input's label, field area, divider and supporting text around the editable
 * field that the caller supplies. The field area is at least [minHeight] dp high.
 */
@Composable
fun TextInputContent(
    value: TextFieldValue,
    label: TextUi,
    supportingText: TextUi,
    placeholder: TextUi,
    textStyle: TextStyle,
    minHeight: Float,
    innerTextField: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label and its 8 dp gap are skipped together, so with no label the field area starts
        // at the top of the column.
        if (label != TextUi.EmptyText) {
            Text(
                text = label.getString(),
                style = SolmeFenDefaults.typography.b5Regular,
                color = SolmeFenDefaults.colors.labelTextColor
            )
            SpacerHeight(8.dp)
        }

        // heightIn sets only a lower bound: minHeight is a Float converted to dp here, so 48f
        // gives at least 48 dp, and taller content still makes the box grow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The placeholder shows only while the typed text is empty. It is drawn before
            // innerTextField, so in the Box the field sits over it.
            if (value.text.isEmpty() && placeholder != TextUi.EmptyText) {
                Text(
                    text = placeholder.getString(),
                    style = textStyle
                )
            }

            innerTextField()
        }

        SpacerHeight(8.dp)

        UiKitDivider()

        // The 4 dp gap belongs with the supporting text, so without supporting text the divider is
        // the last element.
        if (supportingText != TextUi.EmptyText) {
            SpacerHeight(4.dp)
            Text(
                text = supportingText.getString(),
                style = SolmeFenDefaults.typography.b5Regular,
                color = SolmeFenDefaults.colors.supportingTextColor
            )
        }
    }
}
