/*
 * Marker type for one-off effects; both Navigation cases implement it.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

sealed interface SideEffect
