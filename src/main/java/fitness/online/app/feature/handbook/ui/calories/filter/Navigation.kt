/*
 * Holds Close, posted as a side effect after filters are applied or reset.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

sealed interface Navigation {
    data object Close : SideEffect
}
