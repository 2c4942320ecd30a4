/*
 * Asks the view to open video selection by posting a one-off effect.
 */
package fitness.online.app.activity.main.fragment.editPost

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, ViewEffect>.selectVideoClicked() {
    postSideEffect(ViewEffect.SelectVideo)
}
