/*
 * Parent type for pharmacy details side effects, extended by Navigation.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details

sealed interface SideEffect
