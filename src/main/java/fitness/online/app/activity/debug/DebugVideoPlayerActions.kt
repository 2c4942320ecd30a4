/*
 * Turns the fragment's suspending player openers into plain callbacks; each call launches one
 * coroutine in the view lifecycle scope, so it is cancelled with the view.
 */
package fitness.online.app.activity.debug

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun DebugVideoPlayerFragment.openRandomHlsPlayerAction(): () -> Unit = {
    viewLifecycleOwner.lifecycleScope.launch { openRandomHlsPlayer() }
}

internal fun DebugVideoPlayerFragment.openRandomDefaultPlayerAction(withSeek: Boolean): () -> Unit = {
    viewLifecycleOwner.lifecycleScope.launch { openRandomDefaultPlayer(withSeek) }
}
