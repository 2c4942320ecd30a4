/*
 * Common parent of Navigation and ViewEffect, so handleSideEffect can match every one-off event.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

sealed interface SideEffect
