/*
 * Navigation side effects that tell the vacation sheet how to close.
 */
package fitness.online.app.activity.main.fragment.vacation

sealed interface Navigation : SideEffect {
    data object Close : Navigation
    data object CloseWithPendingAction : Navigation
}
