/*
 * Singleton keeping workout chart scroll offsets and data sizes by string key.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard

object WorkoutWidgetScroll : StringKeyWidgetScroll()
