/*
 * Draws the kit's standard button on top of the Material3 Button. The style enum picks the colour
 * set, an optional outline, the text style and the label casing. A remembered interaction source
 * feeds the pressed state back into the colours, and ButtonContent draws the label and optional
 * icon.
 */
package fitness.online.app.uiKit.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import java.util.Locale

@Composable
@JvmName("UiKitButton_PfoAEA0")
fun UiKitButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: UiKitButtonStyle = UiKitButtonStyle.FILLED,
    enabled: Boolean = true,
    size: Dp = SolmeFenDefaults.dimens.buttonHeight,
    iconId: Int? = null,
) {
    // Throws IllegalArgumentException for a disabled FLAT button; FLAT_SECONDARY is not checked
    // and may be disabled.
    require(style != UiKitButtonStyle.FLAT || enabled) {
        "Flat buttons can't be disabled by design"
    }

    // Remembered so the same source survives recomposition; Button below emits the press events
    // this state reads.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Filled and outline colours react to pressing, passed as the focus flag, and to enabled; flat
    // variants are fixed, secondary only swapping the text colour.
    val colors = when (style) {
        UiKitButtonStyle.FILLED -> UiKitButtonDefaults.filledColors(
            isFocused = isPressed, isEnabled = enabled
        )

        UiKitButtonStyle.OUTLINE -> UiKitButtonDefaults.outlineColors(
            isFocused = isPressed, isEnabled = enabled
        )

        UiKitButtonStyle.FLAT -> UiKitButtonDefaults.flatColors()

        UiKitButtonStyle.FLAT_SECONDARY -> UiKitButtonDefaults.flatColors(
            color = SolmeFenDefaults.colors.textSecondary
        )
    }

    // Only OUTLINE gets a 2dp border, using the disabled stroke colour when not enabled; other
    // styles draw none.
    val border = when (style) {
        UiKitButtonStyle.OUTLINE -> BorderStroke(
            width = 2.dp,
            color = if (enabled) {
                SolmeFenDefaults.colors.strokeChangeable
            } else {
                SolmeFenDefaults.colors.strokeDisabled
            }
        )

        else -> {
            null
        }
    }

    val buttonTextStyle = when (style) {
        UiKitButtonStyle.FILLED, UiKitButtonStyle.OUTLINE -> SolmeFenDefaults.typography.button
        else -> SolmeFenDefaults.typography.b2Medium
    }

    // Filled and outline buttons show upper case text, flat ones sentence case
    val buttonText = remember(text, style) {
        // Casing reruns only when text or style changes, and Locale.ROOT makes the result the same
        // on every device locale; "start NOW" becomes "START NOW" filled and "Start now" flat.
        when (style) {
            UiKitButtonStyle.FILLED, UiKitButtonStyle.OUTLINE -> text.uppercase(Locale.ROOT)
            UiKitButtonStyle.FLAT, UiKitButtonStyle.FLAT_SECONDARY ->
                text.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
        }
    }

    // All elevations are zero, so the button stays flat when idle, pressed or disabled; size sets
    // its height.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.height(size),
        colors = colors,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        shape = SolmeFenDefaults.shapes.buttonShape,
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 2.dp
        ),
        border = border,
        interactionSource = interactionSource
    ) {
        ButtonContent(
            text = buttonText,
            textStyle = buttonTextStyle,
            iconId = iconId
        )
    }
}
