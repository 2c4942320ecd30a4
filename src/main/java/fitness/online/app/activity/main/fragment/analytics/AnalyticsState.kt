/*
 * Models the analytics screen state as a sealed type with a single Success value.
 */
package fitness.online.app.activity.main.fragment.analytics

sealed class AnalyticsState {
    data object Success: AnalyticsState()
}
