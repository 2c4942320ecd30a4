/*
 * Common marker type for one-off events the share sheet fragment reacts to.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share

sealed interface SideEffect
