package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem

/**
 * События для View
 */
sealed interface SideEffect
