/*
 * Orbit reducer that builds a new ViewState from the current one, replacing switches with the view
 * model's uiMapper output for the given flags.
 */
package app.blockflags.ui

import fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsViewModel
import fitness.online.app.activity.main.fragment.user.page.block_flags.ViewState
import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import org.orbitmvi.orbit.syntax.IntentContext

class BlockFlagsStateReducer(
    private val model: UserBlockFlagsViewModel,
    private val flags: BlockedUserFlags,
    private val kind: Int,
) : (IntentContext<ViewState>) -> ViewState {
    override fun invoke(context: IntentContext<ViewState>): ViewState {
        return when (kind) {
            // Kind 0 also sets isLoading to false; any other kind leaves isLoading as it is and
            // replaces only switches.
            0 -> context.state.copy(
                isLoading = false,
                switches = model.uiMapper.mapToUi(flags)
            )

            else -> context.state.copy(
                switches = model.uiMapper.mapToUi(flags)
            )
        }
    }
}
