/*
 * A sealed set of actions whose only member is a data-free Refresh.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics

sealed class Action {
    data object Refresh : Action()
}
