/*
 * Sealed parent of Navigation and ViewEffect, so a when over SideEffect can handle both.
 */
package fitness.online.app.activity.main.fragment.measurements.list

sealed interface SideEffect
