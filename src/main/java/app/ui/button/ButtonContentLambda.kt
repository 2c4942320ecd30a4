/*
 * Implements one three-argument function whose meaning depends on `variant`, with `first`,
 * `second` and `third` as captured values and `p1` to `p3` as call arguments. Variant 0 is a
 * select-clause callback that passes an element it did not take to the channel's
 * undelivered-element handler. Any other variant builds the button's row content from a label, a
 * text style and an optional icon resource, then runs it with the row scope, composer and change
 * flags it receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.selects.SelectInstance

class ButtonContentLambda(val first: Any?,
                          val second: Any?,
                          val third: Any?,
                          val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // Hands an element that a select clause did not take back to the channel's handler.
                val channel = second as BufferedChannel<Any?>
                val instance = third as SelectInstance<*>
                // `CHANNEL_CLOSED` is a marker rather than a real element, so the handler is not
                // called for it.
                if (first !== CHANNEL_CLOSED) {
                    // The non-null assertion throws if the channel was created without an
                    // undelivered-element handler.
                    channel.onUndeliveredElement!!.callUndeliveredElement(first, instance.context)
                }
            }
            else -> {
                val text = first as String
                val style = second as TextStyle
                // A null icon renders the label alone.
                val icon = third as Int?
                // Row content of the UiKit button: the label, then an optional icon.
                val content: @Composable RowScope.() -> Unit = {
                    Text(
                        text = text,
                        modifier = Modifier.weight(1.0f, false),
                        style = style,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        softWrap = false)
                    if (icon != null) {
                        // The icon is decorative, with no content description, and sits 10 dp
                        // after the label. The label's weight with fill set to false lets it
                        // shrink and end with an ellipsis instead of pushing the icon out.
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 10.dp).size(SolmeFenDefaults.dimens.iconSize))
                    }
                }
                // A composable lambda is invoked with the caller's composer and change flags.
                (content as Function3<RowScope, Composer, Int, Unit>).invoke(p1 as RowScope, p2 as Composer, p3 as Int)
            }
        }
        // Both branches return Unit, because the function type's result is unused.
        return Unit
    }

}
