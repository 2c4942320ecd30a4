/*
 * Callable that, when invoked, calls invalidateItemDecorationsAfterLayout on the fragment's
 * rvBlockSwitches list; kind 0 and every other kind run this same call.
 */
package app.blockflags.ui

import fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsFragment
import fitness.online.app.util.extensions.invalidateItemDecorationsAfterLayout

class BlockFlagsLayoutCallback(
    private val fragment: UserBlockFlagsFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.binding.rvBlockSwitches.invalidateItemDecorationsAfterLayout()
            else -> fragment.binding.rvBlockSwitches.invalidateItemDecorationsAfterLayout()
        }
    }
}
