/*
 * Handles a back click by posting a navigation effect to go back.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onClickBack() {
    postSideEffect(Navigation.GoBack)
}
