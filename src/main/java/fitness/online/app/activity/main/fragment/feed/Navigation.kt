/*
 * Navigation is a SideEffect subtype; Close carries no data.
 */
package fitness.online.app.activity.main.fragment.feed

sealed interface Navigation : SideEffect {
    data object Close : Navigation
}
