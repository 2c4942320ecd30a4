/*
 * Closed set of user events, so a `when` over Action can be exhaustive; only menu clicks carry
 * data.
 */
package fitness.online.app.feature.handbook.ui.exercises.details

sealed interface Action {

    data object PreviewPlayClicked : Action

    data class MenuItemClicked(val itemId: Int) : Action

    data object TextSizeClicked : Action

    data object InstructionFullscreenClicked : Action
}
