/*
 * Actions the replace-exercise sheet dispatches; a tapped exercise carries its id.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace

interface Action {
    data class ExerciseClicked(val exerciseId: Long) : Action
}
