/*
 * Common type for the playback and navigation effects the picker posts.
 */
package fitness.online.app.activity.main.fragment.selectTimerSound

sealed interface SideEffect
