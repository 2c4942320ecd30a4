/*
 * Screen state for the alternatives list: loading, loaded with rows, or failed, each held as a
 * separate case.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace

sealed interface State {
    data object Loading : State
    data class Success(
        val items: List<SelectAlternativeExerciseItem>
    ) : State

    /** The alternatives could not be loaded. */
    data object Failure : State
}
