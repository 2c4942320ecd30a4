/*
 * Navigation side effects form a subset of SideEffect, with Close as the only case.
 */
package fitness.online.app.activity.main.fragment.feed.post

sealed interface Navigation : SideEffect {
    data object Close : Navigation
}
