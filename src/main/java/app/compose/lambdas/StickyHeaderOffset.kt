/*
 * Supplies the offset of the sticky date header as a function of Density, reading the vertical
 * position from the shared sticky state.
 */
package app.compose.lambdas

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import fitness.online.app.chat.ui.channel.sections.ChannelPostStickyDateHeaderState

class StickyHeaderOffset(
    private val stickyState: ChannelPostStickyDateHeaderState,
    private val id: Int
) : Function1<Density, IntOffset> {

    override fun invoke(density: Density): IntOffset {
        // Every id gives x = 0 and y = offsetY, read on each call.
        return when (id) {
            0 -> {
                IntOffset(0, stickyState.offsetY)
            }
            else -> IntOffset(0, stickyState.offsetY)
        }
    }
}
