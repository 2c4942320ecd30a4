/*
 * Builds the Material 3 ButtonColors for the filled, outline and flat button looks from the theme
 * colours in SolmeFenDefaults. It also draws a button's inside as an optional tinted icon followed
 * by one line of text. The colour functions read the theme, so they are composable and must be
 * called from composition.
 */
package fitness.online.app.uiKit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults

/**
 * Colours of the [UiKitButton] styles. A focused (pressed) button is drawn in the pressed shade;
 * a disabled one in the disabled colours.
 */
object UiKitButtonDefaults {

    @Composable
    fun filledColors(isFocused: Boolean, isEnabled: Boolean): ButtonColors {
        val colors = SolmeFenDefaults.colors
        // Focus only changes the enabled shade; a disabled button ignores it.
        val container = if (isFocused) colors.bgPrimaryJavaSelected else colors.bgPrimaryBrandJava
        // The enabled slots already switch to the disabled colours when isEnabled is false. The
        // button therefore looks disabled even while Material still treats it as enabled.
        return ButtonDefaults.buttonColors(
            containerColor = if (isEnabled) container else colors.bgButtonDisabled,
            contentColor = colors.textPrimaryPermanentLight,
            disabledContainerColor = colors.bgButtonDisabled,
            disabledContentColor = colors.textSecondaryDisabled,
        )
    }

    @Composable
    fun outlineColors(isFocused: Boolean, isEnabled: Boolean): ButtonColors {
        val colors = SolmeFenDefaults.colors
        // Outline buttons show focus in their text colour, because their container stays
        // transparent.
        val content = if (isFocused) colors.bgPrimaryJavaSelected else colors.textPrimaryChangeable
        return ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = if (isEnabled) content else colors.textSecondaryDisabled,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = colors.textSecondaryDisabled,
        )
    }

    /**
     * [color] is the text colour; unspecified means the primary text colour.
     */
    @Composable
    fun flatColors(color: Color = Color.Unspecified): ButtonColors {
        // An unspecified colour falls back to the theme's primary text colour; any other colour is
        // used as given.
        val content = color.takeOrElse { SolmeFenDefaults.colors.textPrimaryChangeable }
        // Disabled content uses the same colour, so a flat button looks the same whether it is
        // enabled or not.
        return ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = content,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = content,
        )
    }
}

/**
 * The inside of a [UiKitButton]: the optional icon ([iconId], a drawable) before the text, both in
 * the button's content colour.
 */
@Composable
internal fun ButtonContent(
    text: String,
    textStyle: TextStyle,
    iconId: Int?,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (iconId != null) {
            // The icon is tinted with LocalContentColor, which the button provides, so it follows
            // the text colour in every state. Its null content description leaves it out of
            // accessibility.
            Image(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(SolmeFenDefaults.dimens.iconSize),
                colorFilter = ColorFilter.tint(androidx.compose.material3.LocalContentColor.current),
            )
            // The gap exists only when there is an icon, so text-only buttons have no leading
            // space.
            Spacer(Modifier.width(8.dp))
        }
        // Longer text is cut off at one line.
        Text(text = text, style = textStyle, maxLines = 1)
    }
}
