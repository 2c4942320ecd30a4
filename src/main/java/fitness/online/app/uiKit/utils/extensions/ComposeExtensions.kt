/*
 * Small Compose helpers: fixed spacers, a ripple switch-off, click modifiers with ripple or
 * pressed-alpha feedback, resolving TextUi to text, an RTL check, long-press detection, a
 * conditional modifier and a top border. When no callback is given, each click helper returns its
 * receiver unchanged, so no click handling is added. pressedAlphaClickable shares one interaction
 * source between pressedAlpha and clickable, so the clickable's presses drive the fade.
 */
package fitness.online.app.uiKit.utils.extensions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi

@Composable
@JvmName("SpacerHeight_8Feqmps")
fun SpacerHeight(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
@JvmName("SpacerWidth_8Feqmps")
fun SpacerWidth(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

@Composable
fun WithDisabledRipple(content: @Composable () -> Unit) {
    // Providing null for the ripple configuration turns off Material ripples for everything inside
    // content.
    CompositionLocalProvider(
        LocalRippleConfiguration provides null,
        content = content
    )
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.clickableWithRipple(
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    source: MutableInteractionSource? = remember { MutableInteractionSource() }
): Modifier {
    // If only onLongClick is given, onClick becomes an empty lambda, because combinedClickable
    // needs a non-null click handler.
    return if(onClick != null || onLongClick != null) {
        val indication = ripple(
            color = colorResource(R.color.graySelectAlpha)
        )

        combinedClickable(
            interactionSource = source,
            indication = indication,
            enabled = enabled,
            onLongClick = onLongClick,
            onClick = onClick ?: {},
        )
    } else {
        this
    }
}

@Composable
fun TextUi.getString(): String = when(this) {
    TextUi.EmptyText -> ""
    is TextUi.Quantity ->
        pluralStringResource(quantityResId, quantity)
    is TextUi.Res -> if(arguments.isEmpty()) {
        // Without arguments the plain overload is used, so the text is not run through format
        // handling.
        stringResource(resId)
    } else {
        stringResource(resId, *arguments)
    }
    is TextUi.Text -> value
}

val LayoutDirection.isRtl: Boolean get() = this == LayoutDirection.Rtl

/**
 * Only a long-press handler is given to the tap detector, so taps get no handler from this
 * modifier.
 */
fun Modifier.onLongPress(onLongPress: () -> Unit) = then(
    Modifier.pointerInput(Unit) {
        detectTapGestures(onLongPress = { onLongPress() })
    }
)

/**
 * Adds alpha to [Modifier] as response to press events
 *
 * @see pressedAlphaClickable
 */
@Composable
fun Modifier.pressedAlpha(
    interactionSource: MutableInteractionSource
): Modifier {
    val pressed = interactionSource.collectIsPressedAsState().value
    // A press dims the content to 0.7 at once (0 ms), and a release fades it back to 1 over 100
    // ms.
    val alpha by animateFloatAsState(
        targetValue = if(pressed) 0.7f else 1f,
        animationSpec = tween(durationMillis = if(pressed) 0 else 100),
        label = "PressedAlpha"
    )
    return alpha(alpha)
}

/**
 * Adds pressed alpha response and click handling without indication
 *
 * @param onClick - called on click
 *
 * @see pressedAlpha
 */
@Composable
fun Modifier.pressedAlphaClickable(
    onClick: (() -> Unit)?
): Modifier {
    return if(onClick != null) {
        // The remembered source is passed to both pressedAlpha and clickable, so clicks feed the
        // pressed state, and indication = null leaves the alpha change as the only feedback.
        val source = remember { MutableInteractionSource() }
        pressedAlpha(source).clickable(
            interactionSource = source,
            indication = null,
            onClick = onClick
        )
    } else {
        this
    }
}

/**
 * A lot same as [then] but applies only if this [condition] is true
 *
 * @return origin [Modifier] if [condition] is false, otherwise - modified [Modifier] by
 * [modifier] function
 *
 * @see then
 */
@Composable
fun Modifier.thenIf(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
) = if(condition) {
    // The lambda runs on this receiver, so whatever it returns is chained onto the existing
    // modifier.
    modifier()
} else {
    this
}

/**
 * Adds top bar with given [color] and [width]
 */
fun Modifier.topBorder(color: Color, width: Dp): Modifier = drawWithContent {
    // The content is drawn first so the line lies over it, and the stroke is centred on y = 0, so
    // only half its width falls inside the top edge.
    drawContent()
    drawLine(
        color = color,
        start = Offset(0f, 0f),
        end = Offset(size.width, 0f),
        strokeWidth = width.toPx()
    )
}
