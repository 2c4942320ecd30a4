/*
 * A sealed set of one-off effects whose only member, Dismiss, carries no data.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection

sealed interface SideEffect {
    object Dismiss : SideEffect
}
