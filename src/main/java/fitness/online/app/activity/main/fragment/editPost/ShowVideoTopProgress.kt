/*
 * Resets the top progress bar to 0 and only then posts the effect that makes it visible.
 */
package fitness.online.app.activity.main.fragment.editPost

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.showVideoTopProgress() {
    postSideEffect(ViewEffect.ChangeTopProgress(0))
    postSideEffect(ViewEffect.ChangeTopProgressVisibility(true, true))
}
