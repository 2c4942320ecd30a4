/*
 * Handles three jobs for the chat list, chosen by kind. Kind 0 returns a copy of the chat list
 * state from the orbit intent context, with placed and lazyPlaced as its first two fields and null
 * in the options menu position. Kind 1 builds the blocked screen state. Any other kind walks both
 * lists of Placeable pairs inside a placement scope and passes each Placeable with a packed
 * IntOffset to C.
 */
package chat

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import fitness.online.app.chat.ui.chatlist.ViewState
import kotlin.Pair
import org.orbitmvi.orbit.syntax.IntentContext

class ListPlacementHandler(
    val placed: List<*>?,
    val lazyPlaced: List<*>?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val context = input as IntentContext<*>
                return ViewState.copyWithOptional(
                    context.state as ViewState,
                    placed,
                    (lazyPlaced),
                    (null),
                    false,
                    0,
                    (56)
                )
            }
            1 -> {
                val context = input as IntentContext<*>
                val blocked: fitness.online.app.activity.main.fragment.blocked.ViewState
                // placed must be non-null here or the !! throws; its emptiness chooses Empty,
                // while Content receives lazyPlaced.
                if (placed!!.isEmpty()) {
                    blocked = fitness.online.app.activity.main.fragment.blocked.ViewState.Empty
                } else {
                    blocked = fitness.online.app.activity.main.fragment.blocked.ViewState.Content(this.lazyPlaced)
                }

                return blocked
            }
            else -> {
                val scope = input as Placeable.PlacementScope
                // Pairs in placed carry a ready IntOffset, read through packedValue; a null list
                // is skipped.
                placed?.let { placed ->
                    val size = placed.size
                    var i = 0
                    while (i < size) {
                        val pair = placed[i] as Pair<*, *>
                        Placeable.PlacementScope.C(
                            scope,
                            pair.first as Placeable,
                            (pair.second as IntOffset).packedValue
                        )
                        i = i + 1
                    }
                }
                // Pairs in lazyPlaced carry a function that yields the offset, so the offset is
                // computed only now, during placement.
                this.lazyPlaced?.let { lazyPlaced ->
                    val size = lazyPlaced.size
                    var i = 0
                    while (i < size) {
                        val pair = lazyPlaced[i] as Pair<*, *>
                        val offsetProvider = pair.second as Function0<*>?
                        // Without a provider the placeable goes to the zero offset.
                        val offset: Long
                        if (offsetProvider != null) {
                            offset = (offsetProvider.invoke() as IntOffset).packedValue
                        } else {
                            offset = 0L
                        }
                        Placeable.PlacementScope.C(
                            scope,
                            pair.first as Placeable,
                            offset
                        )
                        i = i + 1
                    }
                }
                // The placement branch has no result of its own, so Unit is returned to fit the
                // Any? signature.
                return Unit
            }
        }
    }
}
