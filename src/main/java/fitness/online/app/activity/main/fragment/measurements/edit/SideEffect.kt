/*
 * Marker supertype with no members that Navigation and ViewEffect both extend, so they share one
 * type.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

interface SideEffect
