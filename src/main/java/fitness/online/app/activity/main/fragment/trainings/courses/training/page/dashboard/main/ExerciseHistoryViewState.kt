/*
 * Pairs an exercise's name with the exercise history widget item built for it.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryDelegateItem

data class ExerciseHistoryViewState(
    val exerciseName: String,
    val item: WidgetExerciseHistoryDelegateItem
)
