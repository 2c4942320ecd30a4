/*
 * Sealed root for navigation and view effects, so `when` over them can be exhaustive.
 */
package fitness.online.app.activity.addCourse

sealed interface SideEffect
