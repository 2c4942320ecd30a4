/*
 * Root of the category screen's one-time effects; only Navigation implements it here.
 */
package fitness.online.app.feature.handbook.ui.category

sealed interface SideEffect
