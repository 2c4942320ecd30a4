/*
 * Shared parent of Navigation and ViewEffect, so both are handled as one type.
 */
package fitness.online.app.feature.handbook.ui.calories

sealed interface SideEffect
